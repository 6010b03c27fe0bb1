/*
 * Shows a labelled, collapsible grid of image items. The constructor inflates a title row and a
 * non-scrolling grid, wires the title row to toggle the grid, and applies the XML label. setData
 * must be called first, because it creates the ImageGridAdapter that updateData, getGrideData,
 * hasMinImageCount and both listener setters go through.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.ImageGridAdapter;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.LabelTextRow;

import java.util.ArrayList;

public class ImageLinearLayout extends LinearLayout {

    private NotScrollGridView contentGrid;
    private LabelTextRow titleRow;

    public LabelTextRow getLer_img_title() {
        return titleRow;
    }


    public ImageLinearLayout(Context context) {
        this(context, null);
    }

    public ImageLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.img_linearly, this);
        titleRow = (LabelTextRow) findViewById(R.id.ler_img_title);
        contentGrid = (NotScrollGridView) findViewById(R.id.grid_img_content);

        // Tapping the title switches the grid between shown and gone and swaps the arrow icon to
        // match; isShown also reports false when an ancestor is hidden, in which case a tap makes
        // the grid visible.
        titleRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentGrid.isShown()) {
                    contentGrid.setVisibility(GONE);
                    titleRow.setArrowIcon(R.drawable.ico_arrow_down);
                } else {
                    contentGrid.setVisibility(VISIBLE);
                    titleRow.setArrowIcon(R.drawable.ico_arrow_up);
                }
            }
        });

        applyAttributes(attrs);
    }


    public void setText(String text) {
        titleRow.setText(text);
        // The text is always drawn in the grey color_999, whatever color the row had before.
        titleRow.setTextColor(getResources().getColor(R.color.color_999));
    }

    protected void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // imgShowStart defaults to true when the attribute is absent.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImgTextRow);
            CharSequence title = typedArray.getText(R.styleable.ImgTextRow_imgTitle);
            titleRow.setLabel(title);
            boolean showStart = typedArray.getBoolean(R.styleable.ImgTextRow_imgShowStart, true);
            titleRow.setShowStart(showStart);
            typedArray.recycle();

        }
    }


    private ImageGridAdapter adapter;
    /**
     * Each call builds a new adapter, so listeners set earlier through setOnItemClick or
     * setOnDeleteItemClick stay on the old adapter and must be set again.
     */
    public void setData(ArrayList<ImageItem> dataList) {

        adapter = new ImageGridAdapter(getContext(),dataList);
        contentGrid.setAdapter(adapter);
    }

    public void updateData(ArrayList<ImageItem> datalist) {
        // Before setData there is no adapter, and the new list is dropped.
        if (adapter == null) {
            return;
        }
        adapter.setData(datalist);
    }

    public ArrayList<ImageItem> getGrideData(){
        // null means setData has not been called yet, which callers must tell apart from an empty
        // list.
        if (adapter==null) return null;
        return adapter.getData();
    }

    /**
     * Requires setData first; with no adapter this call throws a NullPointerException.
     */
    public void setOnItemClick(ImageGridAdapter.AddImageListener onOptionListener) {
        adapter.setOnOptionListener(onOptionListener);
    }

    public void setOnDeleteItemClick(ImageGridAdapter.DeleteImageListener onDeleteItemClick) {
        adapter.setOnOptionDeleteItemListener(onDeleteItemClick);
    }

    /**
     * 判断是否有最小数量的图片
     */
    public boolean hasMinImageCount(int min) {
        // Counts items that have an image URL and no video URL, so video entries and empty slots
        // do not count. Example: one photo, one video and one empty slot give a count of 1, so
        // hasMinImageCount(2) is false. Without data it returns false, even for min 0.
        if (getGrideData() == null) {
            return false;
        }
        int count = 0;
        for (ImageItem item : getGrideData()) {
            if (StringUtils.isEmpty(item.getVideoUrl()) && !StringUtils.isEmpty(item.getImgUrl())) {
                count++;
            }
        }
        if (count >= min) {
            return true;
        } else {
            return false;
        }
    }
}

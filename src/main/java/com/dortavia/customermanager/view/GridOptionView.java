/*
 * A clickable grid cell holding a content image, a delete badge and a video icon. The constructor
 * inflates the layout from getLayoutRes, then initViews looks up the views, so subclasses can
 * supply another layout with the same ids. setOptionEnable switches between a clickable cell and a
 * disabled cell that shows its delete badge.
 */
package com.dortavia.customermanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortavia.customermanager.R;

public class GridOptionView extends LinearLayout {
    public ImageView contentImage;
    public ImageView deleteImage;
    public ImageView videoImage;
    public LinearLayout gridRoot;
    private Context context;

    public GridOptionView(Context context) {
        this(context, null);
    }

    public GridOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // getLayoutRes and initViews are called from the constructor. An override runs before the
        // subclass's own fields are initialized.
        View.inflate(context, getLayoutRes(), this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    protected int getLayoutRes() {
        return R.layout.widget_grid_option;
    }

    protected void initViews() {
        gridRoot = (LinearLayout) findViewById(R.id.grid_option_root);
        contentImage = (ImageView) findViewById(R.id.iv_grid_content);
        deleteImage = (ImageView) findViewById(R.id.iv_grid_delete);
        videoImage = (ImageView) findViewById(R.id.iv_grid_video);
        // The default click selector is applied only when no background came from XML or a style.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.selector_item_click);
        }
    }

    public void setOptionEnable(boolean enable) {
        // The delete badge is shown exactly when the cell is disabled, so the two states always
        // change together.
        if (enable) {
            deleteImage.setVisibility(View.GONE);
            setEnabled(true);
        } else {
            deleteImage.setVisibility(View.VISIBLE);
            setEnabled(false);
        }
    }


}

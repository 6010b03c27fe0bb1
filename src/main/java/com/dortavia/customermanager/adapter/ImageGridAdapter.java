/*
 * Shows a photo slot as a grid: each ImageItem becomes a GridOptionView showing the add-photo icon
 * when it has no image path, or a downscaled decode of the file otherwise. Taps on an add tile go
 * to the AddImageListener, and taps on a delete button go to the DeleteImageListener with the
 * item's code and path. Both listeners are optional and checked for null at click time, so they
 * may be set after the grid is shown.
 */
package com.dortavia.customermanager.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.view.GridOptionView;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;

/**
 * Thumbnails of a photo slot, each with a delete button; an item without a file is the "add" tile.
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface AddImageListener {
        void onAddImage();
    }

    public interface DeleteImageListener {
        void onDeleteImage(String imgCode, String imgUrl);
    }

    private final Context context;
    private ArrayList<ImageItem> data;
    private AddImageListener addListener;
    private DeleteImageListener deleteListener;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> data) {
        this.context = context;
        this.data = data;
    }

    public ArrayList<ImageItem> getData() {
        return data;
    }

    public void setData(ArrayList<ImageItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnOptionListener(AddImageListener listener) {
        this.addListener = listener;
    }

    public void setOnOptionDeleteItemListener(DeleteImageListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a GridOptionView; anything else is replaced by
        // a new cell.
        GridOptionView cell = convertView instanceof GridOptionView ? (GridOptionView) convertView : new GridOptionView(context);
        final ImageItem item = data.get(position);
        // An empty or missing image path marks the add tile; the same flag later decides what a
        // tap on the cell does.
        final boolean addTile = StringUtils.isEmpty(item.getImgUrl());
        cell.setOptionEnable(addTile);
        // The video marker is visible only when the item has a non-empty video path.
        cell.videoImage.setVisibility(StringUtils.isEmpty(item.getVideoUrl()) ? View.GONE : View.VISIBLE);
        if (addTile) {
            cell.contentImage.setImageResource(R.drawable.ic_add_photo);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, so a 4000×3000 photo becomes 1000×750,
            // a sixteenth of the pixels, keeping thumbnail memory small.
            options.inSampleSize = 4;
            cell.contentImage.setImageBitmap(BitmapFactory.decodeFile(item.getImgUrl(), options));
        }
        // Listeners are set on every bind because a recycled cell still carries the ones for its
        // previous item.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTile && addListener != null) {
                    addListener.onAddImage();
                }
            }
        });
        cell.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Sends the values of the item bound when the listener was set, captured in
                    // the final local, not a position.
                    deleteListener.onDeleteImage(item.getImgCode(), item.getImgUrl());
                }
            }
        });
        return cell;
    }
}

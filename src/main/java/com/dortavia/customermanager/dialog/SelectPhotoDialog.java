/*
 * Bottom sheet offering photo, camera and optional video choices plus cancel. It is built without
 * ButterKnife: the views are looked up on the inflated layout before it becomes the content.
 * Cancel dismisses the dialog. The three choice buttons share one caller listener given through
 * setBtnOnClickListener, which can tell them apart by the clicked view's id.
 */
package com.dortavia.customermanager.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

/**
 * 选择照片对话框
 */
public class SelectPhotoDialog extends Dialog {
    private Activity activity;
    private LayoutInflater inflater;
    private TextView photoBtn;
    private TextView cameraBtn;
    private TextView cancelBtn;
    private TextView videoBtn;
    /**
     * Still false while the theme constructor body runs, since it is assigned only afterwards, so
     * that constructor always hides the video button.
     */
    private boolean showVideo = false;

    public SelectPhotoDialog(Context context) {
        this(context, R.style.action_sheet);
    }

    /**
     * setVideoVisible must follow the delegation because the theme constructor has already hidden
     * the button; true shows it and false keeps it gone.
     */
    public SelectPhotoDialog(Context context, boolean showVideo) {
        this(context, R.style.action_sheet);
        this.showVideo = showVideo;
        setVideoVisible(showVideo);
    }

    public SelectPhotoDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.select_photo_dialog, null);
        cameraBtn = (TextView) view.findViewById(R.id.camera_btn);
        photoBtn = (TextView) view.findViewById(R.id.photo_btn);
        videoBtn = (TextView) view.findViewById(R.id.video_btn);
        cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        if (showVideo) {
            videoBtn.setVisibility(View.VISIBLE);
        } else {
            videoBtn.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        // Anchored to the bottom of the screen and animated with the action sheet animation style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.action_sheet_animation);
    }

    public void setVideoVisible(boolean flag) {
        if (videoBtn == null) {
            return;
        }
        if (flag) {
            videoBtn.setVisibility(View.VISIBLE);
        } else {
            videoBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The same listener goes to all three choices, including the video button even while it is
     * hidden.
     */
    public void setBtnOnClickListener(View.OnClickListener listener) {
        photoBtn.setOnClickListener(listener);
        cameraBtn.setOnClickListener(listener);
        videoBtn.setOnClickListener(listener);
    }
}

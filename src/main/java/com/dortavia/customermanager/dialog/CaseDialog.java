/*
 * Centered dialog showing a two-image banner with a finish icon and a submit button, both of which
 * dismiss it by default. The constructor inflates the layout, binds the views, sizes the window
 * from the screen and loads the banner. setOKOnClickListener and setCancelOnClickListener replace
 * those default dismiss handlers, so a caller that still wants the dialog closed must dismiss it
 * in its own listener.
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
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.banner.Banner;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Case对话框
 */

public class CaseDialog extends Dialog {
    private Activity activity;
    private LayoutInflater inflater;
    @Bind(R.id.dialog_case_banner)
    Banner dialogCaseBanner;
    @Bind(R.id.btn_finish)
    ImageView btnFinish;
    @Bind(R.id.btn_dialog_sub)
    Button btnDialogSub;

    public CaseDialog(Context context) {
        this(context, R.style.action_sheet);
    }

    public CaseDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_case, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Width and height are inset from the screen size; a 1080 by 1920 screen gives 980 by
        // 1620.
        lp.width = screenWidth - 100;
        lp.height = screenHeight - 300;
        window.setGravity(Gravity.CENTER);

        ButterKnife.bind(this, this);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnDialogSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The banner gets two local drawable ids as its pages and is told not to auto play.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.bg_dailog_case);
        images.add(R.drawable.bg_dailog_case1);
        dialogCaseBanner.setLocalImageList(images);
        dialogCaseBanner.setAutoPlay(false);
    }

    /**
     * A view keeps only one click listener, so this replaces the dismiss listener set in the
     * constructor.
     */
    public void setOKOnClickListener(View.OnClickListener clickListener) {
        btnDialogSub.setOnClickListener(clickListener);
    }

     public void setCancelOnClickListener(View.OnClickListener clickListener) {
        btnFinish.setOnClickListener(clickListener);
    }

}

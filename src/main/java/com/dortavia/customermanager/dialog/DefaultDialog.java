/*
 * Centered confirmation dialog with a title and two text buttons, inflated from the
 * save-apply-info layout. The constructor binds the views and makes the cancel control dismiss the
 * dialog. Callers set the title with setDialogTitle and attach their own handlers. The cancel
 * setter replaces the default dismiss, and the OK button has no handler until one is given.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

/**
 * 默认对话框
 */

public class DefaultDialog extends Dialog {
    private Activity activity;
    private LayoutInflater inflater;
    @Bind(R.id.btn_finish)
    TextView btnFinish;
    @Bind(R.id.btn_dialog_sub)
    TextView btnDialogSub;
    @Bind(R.id.tv_default_dialog_title)
    TextView tvDefaultDialogTitle;

    public DefaultDialog(Context context) {
        this(context, R.style.action_sheet);
    }

    public DefaultDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.dialog_save_apply_info, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setGravity(Gravity.CENTER);

        ButterKnife.bind(this, this);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns without effect if the title view is not bound; otherwise the given text, including
     * null, goes straight to setText.
     */
    public void setDialogTitle(String title) {
        if (tvDefaultDialogTitle == null) {
            return;
        }
        tvDefaultDialogTitle.setText(title);
    }

    public void setOKOnClickListener(View.OnClickListener clickListener) {
        btnDialogSub.setOnClickListener(clickListener);
    }

    /**
     * Replaces the dismiss listener from the constructor, so the new listener must dismiss the
     * dialog itself if that is still wanted.
     */
    public void setCancelOnClickListener(View.OnClickListener clickListener) {
        btnFinish.setOnClickListener(clickListener);
    }
}

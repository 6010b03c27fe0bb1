/*
 * Builds an app update prompt from a title, version and info text through a builder, with a flag
 * that makes the update forced. build inflates the layout, fills in only the non-empty texts,
 * sizes the window and wires two buttons to the listener. The setters must be called before build,
 * because the values are read only there.
 */
package com.dortavia.customermanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;

public class UpdateDialog extends Dialog {

    /**
     * Callbacks for the two buttons: onSure on every confirm, and onCancel only when the update is
     * forced.
     */
    public interface UpdateDialogListener {
        void onSure();
        void onCancel();
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog settings and, after build, the inflated views; each build call creates a
     * new dialog and overwrites these view fields.
     */
    public static class UpdateDialogBuilder {
        private Context context;
        /**
         * When true, neither button closes the dialog, which leaves closing to the listener.
         */
        private boolean forced=false;
        UpdateDialogListener listener;

        View layoutView;
        TextView titleView;
        TextView versionView;
        TextView infoView;

        private String title;
        private String version;
        private String info;

        public UpdateDialogBuilder(Context context) {
            this.context = context;
        }

        public void setListener(UpdateDialogListener listener) {
            this.listener = listener;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setForced(boolean forced){
            this.forced=forced;
        }

        public UpdateDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final UpdateDialog dialog = new UpdateDialog(context, R.style.dialog);
            layoutView = inflater.inflate(R.layout.dialog_update, null);
            titleView = (TextView) layoutView.findViewById(R.id.update_title_tv);
            versionView = (TextView) layoutView.findViewById(R.id.update_version_tv);
            infoView = (TextView) layoutView.findViewById(R.id.update_info_tv);

            // Null or empty values keep the text the layout already has; a version of "2.1" is
            // shown as "v 2.1".
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(version)) {
                versionView.setText("v "+ version);
            }
            if (!TextUtils.isEmpty(info)) {
                infoView.setText(info);
            }

            dialog.addContentView(layoutView, new LinearLayout.LayoutParams(0, 0));
            styleDialog(dialog);

            ImageView cancelBtn= (ImageView) layoutView.findViewById(R.id.update_cancel_btn);
            Button sureBtn= (Button) layoutView.findViewById(R.id.update_sure_btn);

            // cancel button: a forced update notifies the listener instead of closing
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(forced){
                        listener.onCancel();
                    }else{
                        dialog.dismiss();
                    }
                }
            });

            // The listener is told first, then a non-forced dialog is dismissed; a forced one
            // stays open after confirm.
            sureBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onSure();
                    if(!forced){
                        dialog.dismiss();
                    }
                }
            });

            // The dialog is returned without being shown, so the caller must show it.
            dialog.setContentView(layoutView);
            return dialog;
        }

        /**
         * Sets the layout params width to the screen width and centers the window.
         */
        private void styleDialog(Dialog dialog) {
            Window window = dialog.getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context);
            window.setGravity(Gravity.CENTER);
        }
    }
}

/*
 * Builds themed dialogs from a fixed layout with an optional title, a message or a custom view,
 * and up to two buttons. The static helpers chain Builder setters, then call create() and show()
 * the result. Builder only stores settings until create(), which inflates the layout, fills its
 * views, and wires each button. Each button calls its listener, if one is set, and then always
 * dismisses the dialog.
 */
package com.dortavia.dortavia_lib.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.util.SpanBuilder;

public class CustomDialog extends Dialog {

    /**
     * A null button text leaves that button out, because create hides it. If both texts are null,
     * the whole button row is hidden. The shown dialog is returned so the caller can dismiss it
     * later.
     */
    public static Dialog showTextDialog(Context context, String title, String msg, String
            positiveButtonText,
                                        DialogInterface.OnClickListener onPositiveListener,
                                        String negativeButtonText,
                                        DialogInterface
                                                .OnClickListener onNegativeListener) {
        Dialog dialog = new CustomDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positiveButtonText, onPositiveListener)
                .setNegativeButton(negativeButtonText, onNegativeListener


                ).create();
        dialog.show();
        return dialog;
    }

    /**
     * Because a custom view is set, create hides the message row and shows the view instead. Only
     * a positive button is configured.
     */
    public static Dialog showViewDialog(Context context, View view, String title,
                                        String positiveButtonText,
                                        DialogInterface.OnClickListener
                                                onPositiveListener) {
        Dialog dialog = new CustomDialog.Builder(context).setTitle(title).setCustomView(view)
                .setPositiveButton(positiveButtonText, onPositiveListener)

                .create();
        dialog.show();
        return dialog;
    }


    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Settings are only read when create() runs, so setters called after create() do not affect a
     * dialog that was already built.
     */
    public static class Builder {
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private Context context;
        /**
         * Builder has no setter for this field, so it stays 0 and create() always substitutes
         * R.layout.shove_dialog.
         */
        private int layoutId;
        private View customView;
        /**
         * Style resource passed to the dialog in create(). The one-argument constructor defaults
         * it to R.style.base_shove_dialog.
         */
        private int theme;

        public Builder(Context ctx) {
            this(ctx, R.style.base_shove_dialog);
        }

        public Builder(Context ctx, int theme) {
            context = ctx;
            this.theme = theme;
        }

        public Builder setMessage(String s) {
            message = s;
            return this;
        }

        public Builder setTitle(String s) {
            title = s;
            return this;
        }

        public Builder setCustomView(View v) {
            customView = v;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Picks what to show from which fields are set. A custom view replaces the message, and a
         * non-empty title reveals the title row. The button layout follows which button texts are
         * non-null.
         */
        public CustomDialog create() {
            if (layoutId == 0) {
                layoutId = R.layout.shove_dialog;
            }
            // Inflating with a null root means the layout params on the root XML element are not
            // applied to any parent.
            View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId,
                    null);
            final CustomDialog dialog = new CustomDialog(context, theme);
            dialog.setContentView(layout);
            // The layout must contain views with these framework ids. Note that button1 is wired
            // as the negative button and button2 as the positive one.
            TextView titleView = (TextView) layout.findViewById(android.R.id.title);
            TextView messageView = (TextView) layout.findViewById(android.R.id.message);
            Button btn_negative = (Button) layout.findViewById(android.R.id.button1);
            Button btn_positive = (Button) layout.findViewById(android.R.id.button2);
            ViewGroup contentContainer = (ViewGroup) layout.findViewById(android.R.id.content);
            // The custom view goes into the content container, and the message's parent row is
            // hidden, so any message that was set is ignored.
            if (customView != null) {
                contentContainer.addView(customView);
                contentContainer.setVisibility(View.VISIBLE);
                ((ViewGroup) messageView.getParent()).setVisibility(View.GONE);
            } else {
                // Without a custom view, the message is built through SpanBuilder using the
                // jx_dominate_text colour.
                messageView.setText(new SpanBuilder(context.getResources().getColor(R.color.jx_dominate_text), 16).clear().append(message).getBuilder());
            }
            // TextUtils.isEmpty is true for both null and "", so in either case the title row
            // keeps the visibility it has in the layout.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                ((ViewGroup) titleView.getParent()).setVisibility(View.VISIBLE);
            }
            // Three cases follow. Neither text set hides the whole row. Only positive text set
            // uses a centre button when the layout has one. Otherwise each of the two buttons is
            // shown or hidden by whether its own text is non-null.
            if (positiveText == null && negativeText == null) {
                layout.findViewById(R.id.dialog_btn_container).setVisibility(View.GONE);
            } else {
                // Only a positive button: use the centre button if the layout has one
                if (positiveText != null && negativeText == null) {
                    Button btn_centre = (Button) layout.findViewById(android.R.id.button3);
                    // If the layout has no button3, this is null and control falls through to the
                    // two-button path below.
                    if (btn_centre != null) {
                        ((View) btn_positive.getParent()).setVisibility(View.GONE);
                        ((View) btn_centre.getParent()).setVisibility(View.VISIBLE);
                        btn_centre.setText(positiveText);
                        btn_centre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (positiveListener != null)
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                // The dismiss runs whether or not a listener was supplied.
                                dialog.dismiss();
                            }
                        });
                        // Returning here skips the two-button setup below.
                        return dialog;
                    }
                }
                if (positiveText != null) {
                    btn_positive.setText(positiveText);
                    btn_positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (positiveListener != null)
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Reached when only negative text is set, leaving a single negative button.
                    btn_positive.setVisibility(View.GONE);
                }
                if (negativeText != null) {
                    btn_negative.setText(negativeText);
                    btn_negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (negativeListener != null)
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                } else {
                    btn_negative.setVisibility(View.GONE);
                }
            }
            return dialog;
        }
    }
}

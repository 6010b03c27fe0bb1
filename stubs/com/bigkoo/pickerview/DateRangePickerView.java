// Stand-in for the pickerview library's date-range picker (served by no registry here): a dialog with a start and
// an end date (year/month/day wheels), that hands back both dates as "yyyy-MM-dd" on confirm
// (onRangeSelect(start, end, view)) or reports a cleared range (onRangeClear(view)).
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class DateRangePickerView {

    /** Range listener: onRangeSelect(start, end, view) when confirmed, onRangeClear(view) when cleared. */
    public interface OnRangeSelectListener {
        void onRangeSelect(String start, String end, View v);

        void onRangeClear(View v);
    }

    public static class Builder {
        private final Context context;
        private final OnRangeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private int startYear = 1900;
        private int endYear = 2100;
        private boolean cyclic;
        private int background = 0xFFFFFFFF;
        private int titleBackground = 0xFFF0F0F0;
        private boolean outsideCancelable;

        public Builder(Context context, OnRangeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown (only the date ones are used). */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Year range. */
        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /** Wheels wrap around. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Background colour of the wheels. */
        public Builder setBgColor(int color) {
            this.background = color;
            return this;
        }

        /** Background colour of the title row. */
        public Builder setTitleBgColor(int color) {
            this.titleBackground = color;
            return this;
        }

        /** A tap outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public DateRangePickerView build() {
            return new DateRangePickerView(this);
        }
    }

    private final Builder options;
    private final LinearLayout content;
    private final NumberPicker[] start;
    private final NumberPicker[] end;
    private AlertDialog dialog;

    private DateRangePickerView(Builder options) {
        this.options = options;
        content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.background);
        start = addRow("开始时间");
        end = addRow("结束时间");
    }

    private NumberPicker[] addRow(String title) {
        TextView label = new TextView(options.context);
        label.setText(title);
        label.setBackgroundColor(options.titleBackground);
        content.addView(label);
        LinearLayout row = new LinearLayout(options.context);
        Calendar today = Calendar.getInstance();
        NumberPicker[] wheels = {
                wheel(row, options.startYear, options.endYear, today.get(Calendar.YEAR), options.type[0]),
                wheel(row, 1, 12, today.get(Calendar.MONTH) + 1, options.type[1]),
                wheel(row, 1, 31, today.get(Calendar.DAY_OF_MONTH), options.type[2])};
        content.addView(row);
        return wheels;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value, boolean shown) {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(options.cyclic);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        row.addView(picker);
        return picker;
    }

    /** The chosen day as "yyyy-MM-dd", the day kept within its month. */
    private static String format(NumberPicker[] wheels) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int day = Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return String.format("%04d-%02d-%02d", wheels[0].getValue(), wheels[1].getValue(), day);
    }

    /** Shows the picker. */
    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(options.context).setView(content)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            options.listener.onRangeSelect(format(start), format(end), content);
                        }
                    })
                    .setNeutralButton("清除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            options.listener.onRangeClear(content);
                        }
                    })
                    .setNegativeButton("取消", null).create();
            dialog.setCanceledOnTouchOutside(options.outsideCancelable);
        }
        dialog.show();
    }
}

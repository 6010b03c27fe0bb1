/*
 * Collects text in one SpannableStringBuilder through chainable append and clear calls, and keeps
 * a text color and size given at construction.
 */
package com.dortavia.dortavia_lib.lib.util;

import android.text.SpannableStringBuilder;

/**
 * 富文本构建
 */
public class SpanBuilder {
    private SpannableStringBuilder builder;
    private int textColor;
    private int textSize;

    public SpanBuilder(int textColor, int textSize) {
        builder = new SpannableStringBuilder();
        this.textColor = textColor;
        this.textSize = textSize;
    }

    /**
     * 添加内容
     * @param text
     * @return
     */
    public SpanBuilder append(String text) {
        builder.append(text);
        return this;
    }


    public SpanBuilder clear(){
        builder.clear();
        return this;
    }

    /**
     * Returns the live builder, so later append or clear calls change what the caller holds.
     */
    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}

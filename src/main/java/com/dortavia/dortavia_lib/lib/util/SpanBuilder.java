package com.dortavia.dortavia_lib.lib.util;

import android.text.SpannableStringBuilder;

/**
 * 富文本构建
 */
public class SpanBuilder {
    /**
     * getBuilder returns this same instance, so later appends or clear() change text that callers
     * already hold.
     */
    private SpannableStringBuilder builder;
    private int startIndex;
    private int endIndex;

    public SpanBuilder(int startIndex, int endIndex) {
        builder = new SpannableStringBuilder();
        this.startIndex = startIndex;
        this.endIndex = endIndex;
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


    /**
     * Removes all text and spans but keeps the same builder instance.
     */
    public SpanBuilder clear(){
        builder.clear();
        return this;
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}

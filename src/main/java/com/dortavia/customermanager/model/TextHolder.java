/*
 * Wraps a string given at construction, null with the no-argument constructor, plus a private flag
 * that stays false.
 */
package com.dortavia.customermanager.model;

/**
 * 文本持有类
 */
public class TextHolder {
    private boolean flag = false;

    private String text;

    public TextHolder() {
    }

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }


}

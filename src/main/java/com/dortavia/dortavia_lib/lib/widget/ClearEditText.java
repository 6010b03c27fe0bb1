/*
 * Edit text that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when a touch goes down near that icon. The view registers itself
 * on the parent class as both its focus listener and its text watcher. A focus listener set from
 * outside is stored and called after the icon has been updated, so outside code sees the icon
 * state already settled.
 */
package com.dortavia.dortavia_lib.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortavia.dortavia_lib.R;

/**
 * 带清除功能的输入框
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Stays null in edit mode, because init returns before loading it.
     */
    private Drawable clearDrawable;
    /**
     * Outside listener; the parent's real focus-listener slot is kept pointing at this view.
     */
    private View.OnFocusChangeListener focusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        //获取clear图标
        clearDrawable = context.getResources().getDrawable(R.drawable.ic_edit_clear);
        // setCompoundDrawables draws with the drawable's existing bounds and does not size it, so
        // the intrinsic size is set once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        //一开始清除图标不可见（默认空的）
        setClearIconVisible(false);

        //焦点监听注册在父类上，外部设置的监听器另行保存
        super.setOnFocusChangeListener(this);
        //输入监听，改变图标显示
        addTextChangedListener(this);
    }

    /**
     * 去除自带焦点监听器
     */
    public void detachFocusListener() {
        // Afterwards focus changes no longer update the icon, and they no longer reach the stored
        // outside listener.
        super.setOnFocusChangeListener(null);
    }


    /**
     * 覆盖父类的OnFocusChangeListener引用，而不将其传入super
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Only stores the listener; onFocusChange forwards to it.
        focusListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //获取焦点后根据是否为空显示图标
            setClearIconVisible(getText().length() > 0);
        } else {
            //失去焦点后一直不显示图标
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();

        //判断点击范围为清除图标的范围内处理
        if (getCompoundDrawables()[2] != null) {
            // Hit zone runs from 10 px left of the icon to 10 px past the right padding edge. With
            // width 500, paddingRight 20 and an icon 40 wide, x must lie between 430 and 490, both
            // ends excluded.
            if (eventX > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth() - 10) && eventX < getWidth() - getPaddingRight() + 10) {
                // Clears on ACTION_DOWN, before the finger lifts; the event still goes to super,
                // so normal focus and cursor handling continue.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setError(null);
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    final public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置清除图标是否显示
     */
    private void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        Drawable right = visible ? clearDrawable : null;
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                right,
                compoundDrawables[3]);
    }

}

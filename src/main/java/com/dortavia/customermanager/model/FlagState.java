/*
 * Wraps one boolean flag, false by default, which either constructor or setFlag can change.
 */
package com.dortavia.customermanager.model;

/**
 * 共用状态类
 */
public class FlagState {

    private boolean flag = false;

    public FlagState() {
    }

    public FlagState(boolean flag) {
        this.flag = flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

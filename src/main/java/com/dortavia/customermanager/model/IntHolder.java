/*
 * Wraps one int, fixed at construction and read through getValue.
 */
package com.dortavia.customermanager.model;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

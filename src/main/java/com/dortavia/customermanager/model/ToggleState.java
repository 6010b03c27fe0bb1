/*
 * Holds one private boolean, false by default, with no methods.
 */
package com.dortavia.customermanager.model;

/**
 * 切换状态类
 */
public class ToggleState {

    private boolean enabled = false;

}

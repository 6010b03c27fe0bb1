/*
 * Holds one private boolean, false by default, with no methods.
 */
package com.dortavia.customermanager.model;

public class FlagHolder {
    private boolean enabled = false;
}

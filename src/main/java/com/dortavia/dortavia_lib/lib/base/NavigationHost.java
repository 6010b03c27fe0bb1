/*
 * Lets a host say whether back navigation is allowed.
 */
package com.dortavia.dortavia_lib.lib.base;

public interface NavigationHost {

    boolean isBackAllowed();
}

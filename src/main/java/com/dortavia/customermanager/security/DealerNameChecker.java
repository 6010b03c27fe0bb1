package com.dortavia.customermanager.security;

import com.dortavia.dortavia_lib.lib.util.StringUtils;

/**
 * Checks of names and other entered text.
 */
public class DealerNameChecker {

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}

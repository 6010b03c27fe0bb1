package com.dortavia.customermanager.security;

import com.dortavia.dortavia_lib.lib.util.StringUtils;

/**
 * Checks of names and other entered text.
 */
public class DealerNameChecker {

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    /**
     * A search keyword holding a Chinese character is a name; otherwise it is a number (phone, code).
     */
    public static boolean isName(String text) {
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }
}

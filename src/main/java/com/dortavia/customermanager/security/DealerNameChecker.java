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
     * A search keyword made of Chinese characters or letters is a person's name; anything else is
     * taken for a phone number.
     */
    public static boolean isValidName(String text) {
        return text != null && text.trim().matches("[\\u4e00-\\u9fa5a-zA-Z·]+");
    }
}

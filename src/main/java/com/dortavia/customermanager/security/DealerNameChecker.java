/*
 * Static text checks: emptiness through StringUtils, whether a search keyword counts as a name,
 * and number formatting with at most two decimals.
 */
package com.dortavia.customermanager.security;

import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.text.DecimalFormat;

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
        // The text is trimmed first, so outer spaces are allowed but inner spaces or digits fail.
        // null and text that is all blanks give false.
        return text != null && text.trim().matches("[\\u4e00-\\u9fa5a-zA-Z·]+");
    }

    /**
     * A number with at most two decimals and no trailing zeros, e.g. 0.3 gives "0.3" and 1/3 gives "0.33".
     */
    public static String formatNumber(double number) {
        return new DecimalFormat("0.##").format(number);
    }
}

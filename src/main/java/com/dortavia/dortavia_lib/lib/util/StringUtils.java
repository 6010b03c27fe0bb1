/*
 * Null and empty checks for strings; whitespace counts as non-empty, and nullToEmpty also treats
 * the literal texts "null" and "NULL" as empty.
 */
package com.dortavia.dortavia_lib.lib.util;

/**
 * String工具类
 */

public class StringUtils {
    public static boolean isEmpty(String text) {
        if (text == null || text.length() == 0) {
            return true;
        }

        return false;
    }

    public static boolean isEmpty(CharSequence cs) {
        if (cs == null ) {
            return true;
        }

        // Converts to String so both overloads share one rule.
        return isEmpty(cs.toString());
    }

    public static String nullToEmpty(String str){
        if (str == null || "null".equals(str) || "NULL".equals(str)){
            return "";
        }
        return str;
    }

}

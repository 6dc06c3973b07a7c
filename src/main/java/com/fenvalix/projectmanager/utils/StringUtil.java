/*
 * Reports whether a string is neither null nor empty; whitespace-only text counts as valid.
 */
package com.fenvalix.projectmanager.utils;

public class StringUtil {
    public static boolean isValid(String text) {
        return ! ((text == null) || ("".equals(text)));
    }

}

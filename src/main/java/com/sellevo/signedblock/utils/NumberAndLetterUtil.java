package com.sellevo.signedblock.utils;

/**
 * Password strength rule.
 */
public class NumberAndLetterUtil {

    /** True when the text has at least one letter and one digit; other characters are allowed. */
    public static boolean isLetterDigit(String str) {
        if (str == null) return false;
        boolean digit = false, letter = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') digit = true;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = true;
        }
        return digit && letter;
    }
}

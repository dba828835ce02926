package com.sellevo.signedblock.utils;

/**
 * Length limits for input that mixes Chinese and Latin text.
 */
public class StringUtils {

    /** Counts ASCII characters as 1 and every other character (e.g. Chinese) as 2; null gives 0. */
    public static int getCharsCount(String str) {
        if (str == null) return 0;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}

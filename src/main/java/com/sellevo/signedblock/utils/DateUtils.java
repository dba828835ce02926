package com.sellevo.signedblock.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. Server dates come as "yyyy-MM-dd HH:mm:ss" (or shorter) strings or as epoch
 * milliseconds.
 */
public class DateUtils {
    /**
     * Longer patterns come first. parse accepts a matching prefix, so "yyyy-MM-dd" would accept a
     * full timestamp and drop its time.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /** Formats epoch milliseconds with the pattern. */
    public static String format(String pattern, long millis) {
        // A new formatter for each call, because SimpleDateFormat is not thread-safe. It uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Reformats a server date string; null gives "", an unparsable string is returned as it is. */
    public static String stringDate2String(String date, String pattern) {
        if (date == null || date.trim().isEmpty()) return "";
        Date d = parse(date.trim());
        return d == null ? date : format(pattern, d.getTime());
    }

    /** Reformats a date string from inPattern to outPattern; falls back to the server patterns, then to the input. */
    public static String dateStringPattern(String date, String inPattern, String outPattern) {
        if (date == null) return "";
        Date d;
        try {
            d = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(date.trim());
        } catch (ParseException e) {
            d = parse(date.trim());
        }
        // An unparsable date is returned untrimmed, as it was passed in.
        return d == null ? date : format(outPattern, d.getTime());
    }

    /** Current time in epoch seconds, as a string. */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Formats a string of epoch seconds; "" when it is not a number. */
    public static String timeStamp2Date(String seconds, String pattern) {
        try {
            // Seconds become ms: "1" gives 1000. A null or non-numeric string is caught and gives
            // "".
            return format(pattern, Long.parseLong(seconds.trim()) * 1000);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static Date parse(String date) {
        // Only 11 or more digits count as epoch ms. A 10-digit seconds value matches no pattern,
        // so it gives null.
        if (date.matches("\\d{11,}")) return new Date(Long.parseLong(date));
        for (String p : SERVER_PATTERNS) {
            try {
                return new SimpleDateFormat(p, Locale.getDefault()).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}

/*
 * Turns number and flag text into values without throwing, falling back to 0 or a default.
 */
package com.zenbefen.android.util;

/**
 * Lenient conversions of server text: 0 or the default for empty or bad input.
 */
public class ConvertUtils {

    /**
     * Parsing as a double accepts decimal text and truncates toward zero: "3.9" gives 3 and "-2.5"
     * gives -2. A null s throws inside the try and gives 0.
     */
    public static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return (long) toDouble(s);
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** "1" and "true" are true. */
    public static boolean toBoolean(String s) {
        return toBoolean(s, false);
    }

    public static boolean toBoolean(String s, boolean defaultValue) {
        if (s == null || s.trim().isEmpty()) {
            return defaultValue;
        }
        s = s.trim();
        // Any other text, such as "yes" or "0", is false, even when defaultValue is true.
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }
}

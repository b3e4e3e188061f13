package com.zenbefen.android.statistics.util;

/**
 * Reads values of the statistics event maps as text.
 */
public class NewsReportUtil {

    /**
     * null gives "", never "null".
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}

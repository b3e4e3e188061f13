package com.zenbefen.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text.
 */
public class DataConvertUtil {

    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String timestampToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A timestamp (seconds or millis) or a date text, formatted with pattern; the input as is when unparsable. */
    public static String setFormatData(String value, String pattern) {
        Date date = parse(value);
        return date == null ? (value == null || "null".equals(value) ? "" : value)
                : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The list's time text: the time in the given pattern, "" when unparsable. */
    public static String standard_MixList(String time, String pattern) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.matches("\\d{9,13}")) {
            long t = Long.parseLong(value);
            return new Date(value.length() <= 10 ? t * 1000 : t);
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.getDefault()).parse(value);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}

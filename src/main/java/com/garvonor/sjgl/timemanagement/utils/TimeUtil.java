package com.garvonor.sjgl.timemanagement.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the pickers write them: "yyyy-MM-dd HH:mm:ss" for moments, "yyyy-MM-dd"
 * for days (the date picker), "HH:mm" for times of day (the time picker), or epoch millis.
 */
public class TimeUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "HH:mm"};

    private static Long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        return null;
    }

    /** The moment a date text stands for, in millis; 0 for null, "" or text that is no date. */
    public static long getDefTime(String time) {
        Long millis = parse(time);
        return millis == null ? 0 : millis;
    }

    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A date text written in the pattern; text that is no date comes back as it is. */
    public static String getTime(String time, String pattern) {
        Long millis = parse(time);
        return millis == null ? ToolUtils.getString(time) : getTime(millis, pattern);
    }

    /** Millis from one date text to another (negative when to is earlier). */
    public static long getTimeCha(String from, String to) {
        return getDefTime(to) - getDefTime(from);
    }

    /** Today, as the date picker writes it. */
    public static String getCurrentTime() {
        return getTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** The time between two moments, e.g. "1小时5分钟". */
    public static String getTimeText(long start, long end) {
        long minutes = Math.max(0, end - start) / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }
}

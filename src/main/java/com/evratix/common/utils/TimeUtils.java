package com.evratix.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times from the server are UTC strings "yyyy-MM-dd HH:mm:ss"; the display is in local time.
 * Task start and completion times are already local strings of the same form.
 */
public class TimeUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private TimeUtils() {
    }

    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long parse(String time, TimeZone zone) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.getDefault());
        format.setTimeZone(zone);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Milliseconds of a UTC server time; 0 when empty or unreadable.
     */
    public static long utc2LocalLong(String utcTime) {
        return parse(utcTime, TimeZone.getTimeZone("UTC"));
    }

    public static String utc2LocalStr(String utcTime) {
        long millis = utc2LocalLong(utcTime);
        return millis == 0 ? "" : getTime(millis, SERVER_FORMAT);
    }

    /**
     * "刚刚", "n分钟前", "n小时前", "昨天 HH:mm", "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String getTimeFriendlyNormal(String utcTime) {
        long millis = utc2LocalLong(utcTime);
        if (millis == 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (diff < 24 * HOUR && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + getTime(millis, "HH:mm");
        }
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return getTime(millis, "MM-dd");
        }
        return getTime(millis, "yyyy-MM-dd");
    }

    private static String reformatLocal(String localTime, String pattern) {
        long millis = parse(localTime, TimeZone.getDefault());
        return millis == 0 ? (localTime == null ? "" : localTime) : getTime(millis, pattern);
    }

    /**
     * Start time in the task list: "MM月dd日 HH:mm".
     */
    public static String getTimeTaskList(String localTime) {
        return reformatLocal(localTime, "MM月dd日 HH:mm");
    }

    /**
     * Times in the task centre: "yyyy-MM-dd HH:mm".
     */
    public static String getTimeTaskCenterList(String localTime) {
        return reformatLocal(localTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * Time of a claim application: "MM-dd HH:mm".
     */
    public static String getTimeTaskApplyList(long millis) {
        return millis == 0 ? "" : getTime(millis, "MM-dd HH:mm");
    }
}

package com.altetro.rca.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串与时间格式工具类
 */
public class StringUtil {

    /**
     * true for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 日期时间，如 "2024-05-01 08:30:00"
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * 时间选择器的时间，精确到分，如 "2024-05-01 08:30"
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Replaces the "T" between date and time with a space: "2024-05-01T08:30:00" gives
     * "2024-05-01 08:30:00". Null gives "".
     */
    public static String subStrT(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("T", " ");
    }

    /**
     * A duration in seconds as hours, minutes and seconds, leading zero parts left out: 3725 gives
     * "1小时2分5秒", 125 gives "2分5秒", 0 gives "0秒".
     */
    public static String formatDateTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }
}

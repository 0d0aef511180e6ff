/*
 * Formats the current date as a year-month-day string.
 */
package com.norsarix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 获取当前日期
     *
     * @return 日期  年-月-日  例yyyy：年；MM：月；dd：日
     */
    public static String getNowTime() {
        // Uses the device's default locale and time zone, so a date of 5 March 2024 comes out as
        // "2024-03-05", with zero-padded month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date(System.currentTimeMillis());
        String date = sdf.format(currentTime);
        return date;
    }
}

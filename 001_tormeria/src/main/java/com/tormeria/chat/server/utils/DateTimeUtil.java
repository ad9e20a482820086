package com.tormeria.chat.server.utils;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** Calendar.MONTH: 0 for January. */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH);
    }

    public static int getDayOfMonth(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}

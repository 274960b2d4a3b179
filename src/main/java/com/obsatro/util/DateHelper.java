/*
 * Static helpers that convert between Date and whole seconds. truncateToDate works in the device's
 * default time zone.
 */
package com.obsatro.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic in whole seconds.
 */
public final class DateHelper {

    private DateHelper() {
    }

    public static Date dateByAddingSeconds(Date date, int seconds) {
        // The long literal makes the product long, so a large int count cannot overflow before the
        // addition.
        return new Date(date.getTime() + seconds * 1000L);
    }

    /**
     * @return the seconds from now to the date, negative when the date is past.
     */
    public static long timeIntervalSinceNow(Date date) {
        return (date.getTime() - System.currentTimeMillis()) / 1000L;
    }

    public static int getSecondsBetweenDates(Date from, Date to) {
        // Division truncates toward zero: 1999 ms gives 1 and -1999 ms gives -1.
        return (int) ((to.getTime() - from.getTime()) / 1000L);
    }

    public static int getCurrentSystemTimeInSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * @return the local midnight that starts the day of the date.
     */
    public static Date truncateToDate(Date date) {
        // Calendar.getInstance uses the default time zone and locale, so the midnight found
        // depends on the device settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

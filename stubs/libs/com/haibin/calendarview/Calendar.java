/*
 * Stands in for Calendar of the haibin CalendarView (com.haibin.calendarview), which no registry
 * serves: one day of a CalendarView, with its lunar date and zodiac from the served cn.6tail lunar
 * library.
 */
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class Calendar {

    private final int month;
    private final int day;
    private final Lunar lunar;

    /** month is 1 to 12. */
    public Calendar(int year, int month, int day) {
        this.month = month;
        this.day = day;
        lunar = Solar.fromYmd(year, month, day).getLunar();
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The lunar month and day, e.g. 腊月初八. */
    public String getLunar() {
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    /** The zodiac animal of the lunar year, e.g. 龙. */
    public String getZodiac() {
        return lunar.getYearShengXiao();
    }

    /** What a day cell shows under the day: the lunar day, or the lunar month on its first day. */
    String getLunarDay() {
        return lunar.getDay() == 1 ? lunar.getMonthInChinese() + "月" : lunar.getDayInChinese();
    }
}

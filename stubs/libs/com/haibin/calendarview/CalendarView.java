/*
 * Stands in for CalendarView of the haibin CalendarView (com.haibin.calendarview), which no
 * registry serves: a month grid (weeks from Sunday) of day cells showing the day and its lunar
 * day. It opens on the current month with today selected; a tap selects a day, and scrolling to
 * another month selects its first day (today in the current month).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout implements View.OnClickListener {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /** isClick is false when the selection moved with the month. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final TextView[] cells = new TextView[42];
    /** The month shown, month 1 to 12. */
    private int year;
    private int month;
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    /**
     * XML attributes are not read here, so options of the real view such as the week start, custom
     * month views and colours have no effect. Weeks always start on Sunday.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = addRow();
        for (String weekDay : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            addCell(row, weekDay);
        }
        for (int i = 0; i < cells.length; i++) {
            if (i % 7 == 0) {
                row = addRow();
            }
            cells[i] = addCell(row, "");
            cells[i].setOnClickListener(this);
        }
        year = getCurYear();
        month = getCurMonth();
        show(getCurDay());
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** The listener is told the selected day at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void scrollToPre() {
        if (--month == 0) {
            month = 12;
            year--;
        }
        monthChanged();
    }

    public void scrollToNext() {
        if (++month == 13) {
            month = 1;
            year++;
        }
        monthChanged();
    }

    private void monthChanged() {
        show(year == getCurYear() && month == getCurMonth() ? getCurDay() : 1);
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    /** Fills the cells with the shown month and selects its day selectedDay. */
    private void show(int selectedDay) {
        java.util.Calendar first = new GregorianCalendar(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            Calendar calendar = day >= 1 && day <= days ? new Calendar(year, month, day) : null;
            cells[i].setTag(calendar);
            cells[i].setText(calendar == null ? "" : day + "\n" + calendar.getLunarDay());
            if (day == selectedDay) {
                selected = calendar;
            }
            cells[i].setBackgroundColor(day == selectedDay ? 0x332196F3 : Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = (Calendar) v.getTag();
        if (calendar == null) {
            return;
        }
        show(calendar.getDay());
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, true);
        }
    }
}

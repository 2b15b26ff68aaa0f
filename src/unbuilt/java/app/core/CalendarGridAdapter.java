/*
 * Lays out one month as a grid of day cells. Position p shows day p minus the leading offset plus
 * 1, and positions before the first day or after the last are blank. firstDayOffset feeds
 * lastDayPosition, getItem and getView, so all of them agree on where day 1 sits. getItem turns a
 * day cell into the epoch millis of that day.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.appsflyer.R;

import java.util.Calendar;

public final class CalendarGridAdapter extends BaseAdapter {
    /**
     * Calendar field 4 is WEEK_OF_MONTH; this is its largest possible value in the calendar
     * newCalendar(null) returns.
     */
    public static final int MAX_WEEKS = CalendarUtils.newCalendar(null).getMaximum(4);
    public static final int CELL_COUNT;
    public final CalendarSettings settings;
    public final MonthInfo month;
    public TypedHolder holder;

    static {
        // Fields 5 and 7 are DAY_OF_MONTH and DAY_OF_WEEK, so the count is the most cells any
        // month can need; for a Gregorian calendar 7 + 31 - 1 = 37.
        int maximum = CalendarUtils.newCalendar(null).getMaximum(5);
        CELL_COUNT = CalendarUtils.newCalendar(null).getMaximum(7) + maximum - 1;
    }

    public CalendarGridAdapter(MonthInfo monthInfo, CalendarSettings calendarSettings) {
        this.month = monthInfo;
        this.settings = calendarSettings;
        throw null;
    }

    /**
     * Counts blank cells before day 1 as the weekday of month.calendar minus the first weekday,
     * wrapped by the week length; a settings value of 0 or less falls back to the calendar's own
     * first weekday. Wednesday (4) with Sunday (1) first gives 3; Sunday (1) with Monday (2) first
     * gives -1 + 7 = 6.
     */
    public final int firstDayOffset() {
        int i = this.settings.firstDayOfWeek;
        MonthInfo monthInfo = this.month;
        Calendar calendar = monthInfo.calendar;
        int firstDayOfWeek = i > 0 ? i : calendar.getFirstDayOfWeek();
        int i2 = calendar.get(7) - firstDayOfWeek;
        return i2 < 0 ? i2 + monthInfo.daysInWeek : i2;
    }

    /**
     * Position of the month's last day, e.g. offset 3 and 30 days give 32.
     */
    public final int lastDayPosition() {
        return (firstDayOffset() + this.month.daysInMonth) - 1;
    }

    @Override // android.widget.Adapter
    public final Long getItem(int i) {
        // Blank cells yield null, which getView checks as well.
        if (i >= firstDayOffset() && i <= lastDayPosition()) {
            int day = (i - firstDayOffset()) + 1;
            Calendar calendar = CalendarUtils.copyCalendar(this.month.calendar);
            // The day is set on the calendar that copyCalendar returns, not on month.calendar
            // itself.
            calendar.set(5, day);
            return Long.valueOf(calendar.getTimeInMillis());
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return CELL_COUNT;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Row number of the cell, so every cell in a row shares one ID; position 15 with a 7-day
        // week is row 2.
        return i / this.month.daysInWeek;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // The holder is built on the first cell drawn and then kept.
        if (this.holder == null) {
            this.holder = new TypedHolder(context, 4);
        }
        TextView textView = (TextView) view;
        // A recycled cell is reused; a new one is inflated only when none is given.
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day, viewGroup, false);
        }
        int dayIndex = i - firstDayOffset();
        // Cells inside the month show their day number in the view's locale and are VISIBLE and
        // enabled. Cells before or after it are set GONE and disabled, so a recycled cell that
        // once showed a day is hidden again.
        if (dayIndex >= 0) {
            MonthInfo monthInfo = this.month;
            if (dayIndex < monthInfo.daysInMonth) {
                textView.setTag(monthInfo);
                textView.setText(String.format(textView.getResources().getConfiguration().locale, "%d", Integer.valueOf(dayIndex + 1)));
                textView.setVisibility(0);
                textView.setEnabled(true);
            } else {
                textView.setVisibility(8);
                textView.setEnabled(false);
            }
        } else {
            textView.setVisibility(8);
            textView.setEnabled(false);
        }
        if (getItem(i) != null && textView != null) {
            textView.getContext();
            CalendarUtils.todayCalendar().getTimeInMillis();
            throw null;
        }
        return textView;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean hasStableIds() {
        return true;
    }
}

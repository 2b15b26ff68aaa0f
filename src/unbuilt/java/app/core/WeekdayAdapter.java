/*
 * Supplies one weekday header cell per day of the week for a calendar grid, starting from a chosen
 * first day. The week length is the maximum of Calendar's DAY_OF_WEEK field. Both getItem and
 * getView turn a position into a DAY_OF_WEEK value by adding firstDayOfWeek and wrapping past the
 * week's end.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.appsflyer.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter
   extends BaseAdapter
{

   public final Calendar calendar = CalendarUtils.getCalendar(null);

   public final int daysInWeek = this.calendar.getMaximum(7);

   public final int firstDayOfWeek;

   public WeekdayAdapter(int firstDayOfWeek)
   {
      this.firstDayOfWeek = firstDayOfWeek;
   }

   public WeekdayAdapter()
   {
      this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
   }

   @Override
   public final int getCount()
   {
      return this.daysInWeek;
   }

   @Override
   public final Object getItem(int position)
   {
      // Positions past the week have no item.
      if(position >= this.daysInWeek)
         return null;
      // shift by the first day of the week and wrap around the week's end
      int day = position + this.firstDayOfWeek;
      // One subtraction wraps only if firstDayOfWeek is within 1..daysInWeek. With Monday (2)
      // first, position 6 gives 8, which becomes 1 (Sunday).
      if(day > this.daysInWeek)
         return Integer.valueOf(day - this.daysInWeek);

      return Integer.valueOf(day);
   }

   @Override
   public final long getItemId(int position)
   {
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      TextView dayView = (TextView)convertView;
      // A recycled cell is reused as is; a new one is inflated only when none is given.
      if(convertView == null)
         dayView = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
      int day = position + this.firstDayOfWeek;
      int daysInWeek = this.daysInWeek;
      if(day > daysInWeek)
         day = day - daysInWeek;
      Calendar calendar = this.calendar;
      // The shared calendar is set before each read, so its earlier state does not affect the
      // result.
      calendar.set(7, day);
      // Style 4 is Calendar.NARROW_FORMAT, shown in the resources' locale. The content description
      // below uses the long name in the default locale.
      dayView.setText(calendar.getDisplayName(7, 4, dayView.getResources().getConfiguration().locale));
      String header = parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = calendar.getDisplayName(7, 2, Locale.getDefault());
      dayView.setContentDescription(String.format(header, formatArgs));
      return dayView;
   }
}

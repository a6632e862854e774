/*
 * LinearLayoutManager for the calendar's month list: Q0 builds a CalendarSmoothScroller aimed at
 * position i and hands it to R0, and T0 fills both ends of the extra layout space with the
 * calendar's q1 size, width when mode is 0 and height otherwise.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class MonthPagerLayoutManager extends LinearLayoutManager {
   public final MaterialCalendar calendar;
   public final int mode;

   public MonthPagerLayoutManager(MaterialCalendar calendar, Context context, int orientation, int mode) {
      super(context, orientation, false);
      this.calendar = calendar;
      this.mode = mode;
   }

   @Override
   public final void Q0(RecyclerView recyclerView, int i) {
      RecyclerSmoothScrollerBase scroller = new CalendarSmoothScroller(recyclerView.getContext());
      scroller.targetPosition = i;
      this.R0(scroller);
   }

   // Extra layout space of one calendar page in the scroll direction.
   @Override
   public final void T0(RecyclerState state, int[] extraLayoutSpace) {
      // Both entries get the same value; for example, if q1 is 300 px wide and mode is 0, the
      // array becomes {300, 300}.
      if (this.mode == 0) {
         extraLayoutSpace[0] = this.calendar.q1.getWidth();
         extraLayoutSpace[1] = this.calendar.q1.getWidth();
      } else {
         extraLayoutSpace[0] = this.calendar.q1.getHeight();
         extraLayoutSpace[1] = this.calendar.q1.getHeight();
      }

   }
}

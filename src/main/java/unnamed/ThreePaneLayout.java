/*
 * ViewGroup for exactly three children, laid out either as a vertical stack or side by side. In
 * stacked mode the first child is on top, the third at the bottom and the second fills the gap
 * between them, all at full width. In mirrored mode the first and third share a half-width column
 * (top and bottom), and the second takes the other half, centred vertically; right-to-left layout
 * swaps the sides. Measuring goes third, then second, then first, each using what the earlier ones
 * left. maximumHeight caps the height and defaults to no cap.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ThreePaneLayout extends ViewGroup {
   public final boolean mirrored;
   public int maximumHeight;

   public ThreePaneLayout(Context context, boolean mirrored) {
      super(context);
      this.mirrored = mirrored;
      this.maximumHeight = Integer.MAX_VALUE;
   }

   /**
    * Width is always EXACTLY (1073741824), with negative widths clamped to 0. Height is AT_MOST
    * (Integer.MIN_VALUE) of the clamped height when bounded, and UNSPECIFIED of 0 otherwise.
    */
   public static final void measureChild(int width, int height, View child, boolean bounded) {
      int exactWidth = width;
      if (width < 0) {
         exactWidth = 0;
      }

      int heightSize;
      if (bounded && height >= 0) {
         heightSize = height;
      } else {
         heightSize = 0;
      }

      int heightMode;
      if (bounded) {
         heightMode = Integer.MIN_VALUE;
      } else {
         heightMode = 0;
      }

      child.measure(View.MeasureSpec.makeMeasureSpec(exactWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode));
   }

   @Override
   public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
      // New children default to match-parent width (-1) and wrap-content height (-2).
      return new ViewGroup.LayoutParams(-1, -2);
   }

   public final int getMaximumHeight() {
      return this.maximumHeight;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // At least three children are required; measure and layout read indexes 0 to 2 without
      // checking.
      View first = this.getChildAt(0);
      View second = this.getChildAt(1);
      View third = this.getChildAt(2);
      // The third child is pinned to the bottom edge in both modes.
      int thirdTop = this.getMeasuredHeight() - third.getMeasuredHeight();
      if (this.mirrored) {
         boolean rtl = this.getLayoutDirection() == 1;

         int columnX;
         // In right-to-left layout the column moves to the right side. For example, width 800 with
         // a 400-wide first child gives columnX 400 and secondX 0.
         if (rtl) {
            columnX = this.getMeasuredWidth() - first.getMeasuredWidth();
         } else {
            columnX = 0;
         }

         int secondX;
         if (rtl) {
            secondX = 0;
         } else {
            secondX = first.getMeasuredWidth();
         }

         first.layout(columnX, 0, columnX + first.getMeasuredWidth(), first.getMeasuredHeight());
         // The second child is centred vertically, and its top is clamped to 0 when it is taller
         // than this view.
         int secondY = (this.getMeasuredHeight() - second.getMeasuredHeight()) / 2;
         if (secondY < 0) {
            secondY = 0;
         }

         second.layout(secondX, secondY, secondX + second.getMeasuredWidth(), secondY + second.getMeasuredHeight());
         third.layout(columnX, thirdTop, first.getMeasuredWidth() + columnX, this.getMeasuredHeight());
      } else {
         first.layout(0, 0, this.getMeasuredWidth(), first.getMeasuredHeight());
         // The second child is stretched to fill from the bottom of the first child to the top of
         // the third.
         second.layout(0, first.getMeasuredHeight(), this.getMeasuredWidth(), thirdTop);
         third.layout(0, thirdTop, this.getMeasuredWidth(), this.getMeasuredHeight());
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      boolean bounded;
      // Height counts as unbounded only when the parent's spec is UNSPECIFIED and no maximumHeight
      // has been set.
      if (View.MeasureSpec.getMode(heightMeasureSpec) == 0 && this.maximumHeight == Integer.MAX_VALUE) {
         bounded = false;
      } else {
         bounded = true;
      }

      // Takes whichever is smaller of the cap and the parent's size. An UNSPECIFIED spec counts as
      // Integer.MAX_VALUE, so only the cap applies.
      int height = Math.min(this.maximumHeight, View.MeasureSpec.getMode(heightMeasureSpec) != 0 ? View.MeasureSpec.getSize(heightMeasureSpec) : Integer.MAX_VALUE);
      View first = this.getChildAt(0);
      View second = this.getChildAt(1);
      View third = this.getChildAt(2);
      boolean mirrored = this.mirrored;
      int columnWidth;
      if (mirrored) {
         // Mirrored mode splits the width. For example, width 801 gives the column 400 and the
         // second child 801 - 400 = 401.
         columnWidth = width / 2;
      } else {
         columnWidth = width;
      }

      // The third child is measured first, so it claims its height before the others.
      measureChild(columnWidth, height, third, bounded);
      int remaining = height - third.getMeasuredHeight();
      if (remaining < 0) {
         remaining = 0;
      }

      // When mirrored, the second child gets the full height in its own half; in stacked mode it
      // gets only what the third left.
      measureChild(mirrored ? width - columnWidth : width, mirrored ? height : remaining, second, bounded);
      int firstHeight;
      if (mirrored) {
         firstHeight = remaining;
      } else {
         // In stacked mode the first child gets what remains after both the third and second,
         // clamped to 0.
         firstHeight = remaining - second.getMeasuredHeight();
         if (firstHeight < 0) {
            firstHeight = 0;
         }
      }

      measureChild(columnWidth, firstHeight, first, bounded);
      // When the first child came out 0 high in bounded stacked mode, the remaining space is
      // split. For example, with remaining 600 the second child is re-measured with a 300 cap, and
      // the first gets 600 minus the second's height.
      if (!mirrored && bounded && first.getMeasuredHeight() == 0 && remaining > 0) {
         measureChild(width, remaining / 2, second, bounded);
         measureChild(width, remaining - second.getMeasuredHeight(), first, bounded);
      }

      if (mirrored) {
         if (!bounded) {
            // An unbounded mirrored layout is as tall as the greater of the column (first plus
            // third) and the second child. When bounded, it keeps the capped height.
            height = Math.max(first.getMeasuredHeight() + third.getMeasuredHeight(), second.getMeasuredHeight());
         }
      } else {
         // Stacked mode always reports the sum of the three measured heights.
         height = first.getMeasuredHeight() + second.getMeasuredHeight() + third.getMeasuredHeight();
      }

      // resolveSize reconciles each wanted size with the parent's spec mode.
      this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
   }

   public final void setMaximumHeight(int maximumHeight) {
      // A new layout pass is requested only when the cap actually changes.
      if (this.maximumHeight != maximumHeight) {
         this.maximumHeight = maximumHeight;
         this.requestLayout();
      }
   }
}

/*
 * Restores a previously captured look onto one view when invoked, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Writes the captured layout params, padding, minimum size and background onto a {@link View}.
 *
 * <p>Layout params are copied when present. Padding and minimum size are applied unconditionally.
 * When {@code background} is non-null a new mutated drawable is created from it; otherwise the
 * background is cleared.
 */
public final class ViewStateApplier implements Function0 {
   public final View view;
   public final ViewGroup.LayoutParams layoutParams;
   public final int[] padding;
   public final int minWidth;
   public final int minHeight;
   public final Drawable.ConstantState background;

   public ViewStateApplier(ViewGroup.LayoutParams layoutParams, View view, int[] padding, int minWidth, int minHeight, Drawable.ConstantState background) {
      this.layoutParams = layoutParams;
      this.view = view;
      this.padding = padding;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.background = background;
   }

   @Override
   public final Object invoke() {
      ViewGroup.LayoutParams params = this.layoutParams;
      View target = this.view;
      if (params != null) {
         label28: {
            ViewGroup.LayoutParams copy;
            // Copies keep the params' own subtype. The LinearLayout and FrameLayout checks must
            // come before MarginLayoutParams, since both extend it and would otherwise lose their
            // weight or gravity.
            if (params instanceof LinearLayout.LayoutParams) {
               copy = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
            } else if (params instanceof FrameLayout.LayoutParams) {
               copy = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
            } else {
               if (!(params instanceof ViewGroup.MarginLayoutParams)) {
                  // Plain params get a base copy, and the labeled break skips the copy assignment
                  // below.
                  params = new ViewGroup.LayoutParams(params);
                  break label28;
               }

               copy = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
            }

            params = copy;
         }

         // A copy is set so the view does not share the captured params object.
         target.setLayoutParams(params);
      }

      // Relative padding goes in start, top, end, bottom order; padding needs at least four
      // entries, or this throws ArrayIndexOutOfBoundsException.
      target.setPaddingRelative(this.padding[0], this.padding[1], this.padding[2], this.padding[3]);
      target.setMinimumWidth(this.minWidth);
      target.setMinimumHeight(this.minHeight);
      Drawable.ConstantState state = this.background;
      Drawable drawable;
      if (state != null) {
         // A fresh drawable is built with the view's resources and mutated, so its state changes
         // stay out of other drawables from the same constant state.
         Drawable created = state.newDrawable(target.getResources());
         if (created != null) {
            drawable = created.mutate();
         } else {
            drawable = null;
         }
      } else {
         drawable = null;
      }

      target.setBackground(drawable);
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Holds a composable that renders content and callback through one combined slot, and a helper
 * that sets the status-bar style according to the API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class WindowStyles {

   public static final void ComposeEffect(final ContentSlot content,
                                          final Callback4 callback,
                                          w21 $composer, final int $dirty) {
      $composer.X(-932836462);
      // The results of f and h set bit 4 or 2 and bit 32 or 16; with both false and $dirty 0 the
      // value is 18, so (18 & 0x13) != 18 is false.
      int $dirty$iv = ($composer.f(content) ? 4 : 2) | $dirty | ($composer.h(callback) ? 32 : 16);
      if ($composer.O($dirty$iv & 1, ($dirty$iv & 0x13) != 18)) {
         SlotRenderer.render($composer, SlotBuilder.combine(content, callback));
      } else {
         $composer.R();
      }
      final jt5 endRestartGroup = $composer.r();
      if (endRestartGroup != null) {
         // The restarter receives the same content and callback and the original $dirty.
         endRestartGroup.d = new GroupRestarter(content, callback, $dirty, 0);
      }
   }

   public static void setLightStatusBars(Window window, boolean lightStatusBars) {
      if (Build.VERSION.SDK_INT >= 35) {
         WindowFlagsCompat.applyApi35(window,
               lightStatusBars);
      } else if (Build.VERSION.SDK_INT >= 30) {
         WindowFlagsCompat.applyApi30(window,
               lightStatusBars);
      } else {
         final View decorView = window.getDecorView();
         // Reading the current flags first keeps the unrelated bits: the light case clears the
         // mask 1792 and the other case sets it.
         int visibility = decorView.getSystemUiVisibility();
         if (lightStatusBars) {
            visibility &= -1793;   // equivalent to ~0x700

         } else {
            visibility |= 1792;
         }
         decorView.setSystemUiVisibility(visibility);
      }
   }
}

/*
 * A static helper that passes the insets to the view's dispatchApplyWindowInsets and returns
 * whatever insets that call yields.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
   public static final WindowInsets dispatchInsets(View view, WindowInsets insets) {
      int value = StartupConstants.intValue;
      return view.dispatchApplyWindowInsets(insets);
   }
}

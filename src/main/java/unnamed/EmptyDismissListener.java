/*
 * Receives popup dismissal callbacks and ignores each one.
 */
package unnamed;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
   @Override
   public final void onDismiss() {
   }
}

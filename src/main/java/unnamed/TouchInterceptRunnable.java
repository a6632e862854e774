/*
 * Runnable that stops the parent of host.Y from intercepting touches, with the behaviour chosen by
 * kind.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchInterceptRunnable implements Runnable {
   public final int kind;
   public final dy2 host;

   public TouchInterceptRunnable(dy2 host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      dy2 host = this.host;
      switch (kind) {
         // Kind 0 only asks the parent to stop intercepting, and only if there is a parent.
         case 0: {
            ViewParent parent = host.Y.getParent();
            if (parent != null) {
               parent.requestDisallowInterceptTouchEvent(true);
            }
            return;
         }
         default: {
            // Other kinds call host.a() first. They act only when the view is enabled and not
            // long-clickable and host.c() is true. The parent stops intercepting, an ACTION_CANCEL
            // event stamped with the current uptime is sent to the view and then recycled, and
            // host.m0 is set.
            host.a();
            View view = host.Y;
            if (view.isEnabled() && !view.isLongClickable() && host.c()) {
               view.getParent().requestDisallowInterceptTouchEvent(true);
               // Cancel the ongoing gesture on the source view
               long now = SystemClock.uptimeMillis();
               MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
               view.onTouchEvent(event);
               event.recycle();
               host.m0 = true;
            }
            return;
         }
      }
   }
}

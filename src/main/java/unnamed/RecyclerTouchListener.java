/*
 * Item touch listener for a RecyclerView whose behavior is picked by mode. Mode 0 refreshes the
 * lock timer on every touch seen in onInterceptTouchEvent and returns false, so the touch still
 * reaches the list's children. Any other mode requests focus for the list and hides the keyboard
 * in onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.secure.LockTimer;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * 0 selects the lock-timer refresh; any other value selects the focus-and-hide-keyboard
     * behavior.
     */
    public final int mode;

    public RecyclerTouchListener(int i) {
        this.mode = i;
    }

    private final void onFlagChanged(boolean z) {}

    private final void onStateChanged(boolean z) {}

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // getClass only forces a null check on the event.
                motionEvent.getClass();
                return;
            default:
                recyclerView.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(recyclerView);
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                motionEvent.getClass();
                LockTimer lockTimer = LockTimer.INSTANCE;
                lockTimer.updateLockTimer();
                // false leaves the touch with the list's children, so the timer refresh has no
                // effect on scrolling or item clicks.
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
        switch (this.mode) {
        }
    }
}

/*
 * Turns touch drags on an app bar inside a CoordinatorLayout into offset changes and flings.
 * onInterceptTouchEvent decides on ACTION_DOWN whether a drag may start, and claims the gesture
 * once a move passes the touch slop. onTouchEvent then scrolls by each move delta and flings on
 * ACTION_UP. Both methods share the drag flag, the active pointer, the last Y and the velocity
 * tracker.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

public abstract class HeaderBehavior extends OffsetBehaviorBase {
    /**
     * Fling step posted on the view; it is removed before each new fling.
     */
    public IngestionRunnable flingRunnable;
    public OverScroller scroller;
    public boolean isDragging;
    /**
     * -1 means no pointer is tracked.
     */
    public int activePointerId;
    public int lastTouchY;
    public int touchSlop;
    /**
     * Obtained when a drag starts and recycled on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(int i) {
        super(i);
    }

    /**
     * Receives a target offset and bounds: drags pass an upper bound of 0, and setOffset passes
     * the full int range.
     */
    public abstract int applyScroll(CoordinatorLayout coordinatorLayout, View view, int offset, int minOffset, int maxOffset);

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View appBarLayout, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: during a drag, the gesture is intercepted once the finger moves
        // past touchSlop; lastTouchY 100, slop 8 and y 110 give 10 > 8, so it intercepts and
        // records 110.
        if (motionEvent.getActionMasked() == 2 && this.isDragging) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int pointerIndex = motionEvent.findPointerIndex(pointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(pointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN. Without a drag callback, a referenced view permits dragging
        // only if it is non-null, shown and unable to scroll further up; with no reference at all,
        // dragging is permitted.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Requires this to be an AppBarLayout.BaseBehavior and the view to be an AppBarLayout;
            // anything else throws ClassCastException.
            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
            AppBarLayout appBarLayout2 = (AppBarLayout) appBarLayout;
            com.google.android.material.appbar.c dragCallback = baseBehavior.m;
            boolean canDrag;
            if (dragCallback != null) {
                canDrag = dragCallback.a(appBarLayout2);
            } else {
                Reference reference = baseBehavior.l;
                if (reference != null) {
                    View view = (View) reference.get();
                    canDrag = !(view == null || !view.isShown() || view.canScrollVertically(-1));
                } else {
                    canDrag = true;
                }
            }
            this.isDragging = canDrag && coordinatorLayout.p(appBarLayout, x, y);
            if (this.isDragging) {
                this.lastTouchY = y;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A touch during a running fling stops the fling and claims the gesture
                // immediately.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Feeds the tracker so that ACTION_UP can compute a velocity.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View appBarLayout, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        int i;
        handled:
        {
            // Action 1 is ACTION_UP, 3 is ACTION_CANCEL and 6 is ACTION_POINTER_UP; only UP and
            // CANCEL reach the reset below, and UP with a tracker present counts as handled.
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (pointerIndex == -1) {
                        return false;
                    }
                    int y = (int) motionEvent.getY(pointerIndex);
                    // lastTouchY 200 and y 180 give dy 20, which moves an offset of 0 to -20; the
                    // allowed range runs from minus the down nested scroll range plus the top
                    // inset, up to 0.
                    int dy = this.lastTouchY - y;
                    this.lastTouchY = y;
                    AppBarLayout appBarLayout2 = (AppBarLayout) appBarLayout;
                    int minOffset = -appBarLayout2.getDownNestedScrollRange();
                    applyScroll(coordinatorLayout, appBarLayout, getScrollOffset() - dy, minOffset + appBarLayout2.getTopInset(), 0);
                    i = 0;
                    break handled;
                }
                if (actionMasked != 3) {
                    if (actionMasked == 6) {
                        // If the pointer at index 0 lifted, tracking moves to index 1, otherwise
                        // to index 0; lastTouchY is rounded so the next delta starts from that
                        // finger.
                        int actionIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                        this.activePointerId = motionEvent.getPointerId(actionIndex);
                        this.lastTouchY = (int) (motionEvent.getY(actionIndex) + 0.5f);
                    }
                    i = 0;
                    break handled;
                }
                i = 0;
            } else {
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    AppBarLayout appBarLayout3 = (AppBarLayout) appBarLayout;
                    int minOffset = -appBarLayout3.getTotalScrollRange();
                    IngestionRunnable runnable = this.flingRunnable;
                    if (runnable != null) {
                        appBarLayout.removeCallbacks(runnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(appBarLayout.getContext());
                    }
                    // Flings vertically from the current offset, bounded by minus the total scroll
                    // range and 0.
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
                    // While the scroller has distance left, a posted runnable continues the fling
                    // each frame; otherwise the BaseBehavior calls below run at once.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new IngestionRunnable(this, coordinatorLayout, appBarLayout);
                        appBarLayout.postOnAnimation(this.flingRunnable);
                    } else {
                        ((AppBarLayout.BaseBehavior) this).m(coordinatorLayout, appBarLayout3);
                        if (appBarLayout3.u0) {
                            appBarLayout3.h(appBarLayout3.i(AppBarLayout.BaseBehavior.j(coordinatorLayout)));
                        }
                    }
                    i = 1;
                } else {
                    i = 0;
                }
            }
            // Ends the drag and releases the tracker, so the addMovement below finds null.
            this.isDragging = false;
            this.activePointerId = -1;
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.recycle();
                this.velocityTracker = null;
            }
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        // Also true after an ACTION_UP handled with a tracker present.
        return this.isDragging || i != 0;
    }

    public abstract int getScrollOffset();

    public final void setOffset(CoordinatorLayout coordinatorLayout, View view, int i) {
        applyScroll(coordinatorLayout, view, i, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
}

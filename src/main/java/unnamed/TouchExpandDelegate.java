/*
 * Touch delegate that lets touches starting in a target rectangle drive a separate view laid out
 * in another rectangle. A touch counts only if its DOWN lands in targetBounds; its later events
 * are moved into the view's coordinates, with touchStartedInside carrying the decision from one
 * event to the next.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class TouchExpandDelegate extends TouchDelegate {
    public final Rect delegateBounds;
    public final View delegateView;
    public boolean touchStartedInside;
    public final Rect slopBounds;
    public final int touchSlop;
    public final Rect targetBounds;

    public TouchExpandDelegate(View view, Rect targetArea, Rect touchExpandArea) {
        super(targetArea, view);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.targetBounds = new Rect();
        this.slopBounds = new Rect();
        this.delegateBounds = new Rect();
        this.targetBounds.set(targetArea);
        this.slopBounds.set(targetArea);
        // Growing the target by the scaled touch slop on every side gives slopBounds: a target of
        // (0,0,40,40) with a slop of 8 becomes (-8,-8,48,48).
        this.slopBounds.inset(-this.touchSlop, -this.touchSlop);
        this.delegateBounds.set(touchExpandArea);
        this.delegateView = view;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        int handled = event.getAction();
        // Cleared once a move or up event leaves the slop area of a touch that started inside.
        boolean originalTouchStartedInside = true;
        // Actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL. Each DOWN sets touchStartedInside
        // to whether it lands inside the target, and CANCEL clears it.
        switch (handled) {
            case 0:
                this.touchStartedInside = this.targetBounds.contains(x, y);
                sendToDelegate = this.touchStartedInside;
                break;
            case 1:
            case 2:
                sendToDelegate = this.touchStartedInside;
                if (sendToDelegate && !this.slopBounds.contains(x, y)) {
                    originalTouchStartedInside = false;
                }
                break;
            case 3:
                sendToDelegate = this.touchStartedInside;
                this.touchStartedInside = false;
                break;
        }
        // Events of an untracked touch, and any action other than DOWN, UP, MOVE or CANCEL, return
        // false without reaching the view.
        if (!sendToDelegate) {
            return false;
        }
        Rect delegateBounds = this.delegateBounds;
        View delegateView = this.delegateView;
        // While the touch is still within slop, a point outside delegateBounds is snapped to the
        // view's centre; otherwise it is shifted by delegateBounds' top-left corner. With
        // delegateBounds at (100,100) and a 40 by 40 view, a tap at (20,20) arrives at (20,20),
        // while a move past the slop to (60,20) arrives at (-40,-80).
        if (originalTouchStartedInside && !delegateBounds.contains(x, y)) {
            event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
        } else {
            event.setLocation((float) (x - delegateBounds.left), (float) (y - delegateBounds.top));
        }
        return delegateView.dispatchTouchEvent(event);
    }
}

package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Records scroll-wheel events in a ScrollTracker.
 */
public final class ScrollWheelListener implements View.OnGenericMotionListener{

    /**
     * Shared state updated in place; the listener keeps no state of its own.
     */
    public final ScrollTracker scrollTracker;

    public ScrollWheelListener(ScrollTracker scrollTracker){
        this.scrollTracker=scrollTracker;
    }

    @Override
    public final boolean onGenericMotion(View v, MotionEvent event){
        // 8 is ACTION_SCROLL; axes 9 and 10 are AXIS_VSCROLL and AXIS_HSCROLL.
        if(event.getAction()==8){
            float verticalValue=event.getAxisValue(9);
            float horizontalValue=event.getAxisValue(10);
            // Events with zero movement on both axes leave the tracker unchanged.
            if(verticalValue!=0F||horizontalValue!=0F){
                long now=SystemClock.elapsedRealtime();
                // elapsedRealtime is used so wall-clock changes do not affect the stored time; a
                // wheel scroll also clears the drag and fling flags.
                scrollTracker.lastScrollTimeMillis=now;
                scrollTracker.scrolledByWheel=true;
                scrollTracker.dragInProgress=false;
                scrollTracker.flingInProgress=false;
            }
        }
        // Returning false leaves the event unconsumed, so other handling still sees it.
        return false;
    }

}

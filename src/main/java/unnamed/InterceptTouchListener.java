package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the view it is set on (kind 5: the import tutorial's tab dots, so a tab
 * can't be selected by tapping it; the pager and the step list select tabs).
 */
public final class InterceptTouchListener implements View.OnTouchListener {
    public final int kind;

    public InterceptTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

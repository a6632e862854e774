package unnamed;

import android.view.View;

import com.evvitia.roboform.uielements.canvas.AnimationView;
import com.evvitia.roboform.uielements.canvas.ColorAnimator;

/**
 * Fades one PIN cell (PinCodeCellsAdapter.bindCell) to its new colour and finishes the cell's
 * animation step when done; a cell with no step finishes nothing.
 */
public final class CellAnimation extends ColorAnimator {
    private final View view;
    private final AnimationStep step;

    public CellAnimation(View view, AnimationStep step) {
        super((AnimationView) view);
        this.view = view;
        this.step = step;
    }

    /** Starts after delay ms, running duration ms from the colour from to the colour to. */
    public void animate(long duration, long delay, int from, int to) {
        if (delay > 0L) {
            view.postDelayed(() -> animateTo(from, to, duration), delay);
        } else {
            animateTo(from, to, duration);
        }
    }

    @Override
    public void onAnimationFinished() {
        if (step != null) {
            step.finish();
        }
    }
}

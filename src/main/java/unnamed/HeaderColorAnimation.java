package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.evvitia.roboform.uielements.canvas.AnimationView;
import com.evvitia.roboform.uielements.canvas.ColorAnimator;

/**
 * Moves the PIN dialog's header (PinCodeViewUpdater) between two colours and finishes its
 * animation step when done; the same colour twice just holds for the delay.
 */
public final class HeaderColorAnimation extends ColorAnimator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final AnimationStep step;

    public HeaderColorAnimation(AnimationStep step, AnimationView header) {
        super(header);
        this.step = step;
    }

    /** Starts after delay ms, running duration ms from the colour from to the colour to. */
    public void start(long delay, long duration, int from, int to) {
        MAIN.postDelayed(() -> animateTo(from, to, duration), delay);
    }

    @Override
    public void onAnimationFinished() {
        if (step != null) {
            step.finish();
        }
    }
}

/*
 * Shifts a view through window-insets animation callbacks by a translation that runs down to zero.
 * onBeforeStart records the view's screen Y. onEnd sets startOffset to that Y minus the current
 * one and translates the view by it, so it stays where it was. onProgress eases the translation
 * toward 0 by the IME animation's fraction, and onPrepare clears it. startY must be recorded
 * before onEnd reads it.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class InsetsTranslationCallback extends AnimationCallbackBase {
    public final View view;

    /**
     * Reused by both screen-location reads; index 1 holds the Y coordinate.
     */
    public final int[] location;

    public int startOffset;
    public int startY;

    public InsetsTranslationCallback(View view) {
        super(0);
        this.view = view;
        this.location = new int[2];
    }

    @Override
    public final void onBeforeStart(InterpolatorCompat interpolatorCompat) {
        View view = this.view;
        view.getLocationOnScreen(this.location);
        this.startY = this.location[1];
    }

    @Override
    public final void onPrepare(InterpolatorCompat interpolatorCompat) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final aa8 onProgress(aa8 windowInsets, List list) {
        Object obj;
        Iterator it = list.iterator();
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            InterpolatorCompat animation = ((InterpolatorCompat) obj);
            // Type mask 8 marks the IME animation.
            if ((animation.impl.typeMask() & 8) != 0) {
                break;
            }
        } while (true);
        InterpolatorCompat imeAnimation = ((InterpolatorCompat) obj);
        if (imeAnimation != null) {
            float f = InterpolationUtils.lerp(this.startOffset, 0, imeAnimation.impl.interpolatedFraction());
            this.view.setTranslationY(f);
        }
        return windowInsets;
    }

    @Override
    public final MultiRoleAdapter onEnd(InterpolatorCompat interpolatorCompat, MultiRoleAdapter multiRoleAdapter) {
        View view = this.view;
        view.getLocationOnScreen(this.location);
        // Example: a startY of 1200 and a new Y of 900 give a startOffset of 300, so a translation
        // of 300 puts the view back at 1200.
        this.startOffset = this.startY - this.location[1];
        view.setTranslationY((float) this.startOffset);
        return multiRoleAdapter;
    }
}

/*
 * Keeps an InsetsState in step with window insets of type 8, both for instant changes and during
 * an insets animation. Outside an animation, onApplyWindowInsets sets the target and source insets
 * and calls InsetsState.update. onPrepare raises both flags, and onStart drops isAnimating but
 * leaves suppression on. After that, apply calls only record target and lastInsets, while
 * onProgress updates the owner on each frame. onEnd, or on API 30 a posted run(), clears both
 * flags and applies the last recorded insets.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationListener2 extends InsetsAnimationCallback implements Runnable, WindowInsetsListener2, View.OnAttachStateChangeListener {
    public final InsetsState owner;
    /**
     * Set from onPrepare until onEnd or run(); while it is set and isAnimating is not, applied
     * insets update only the target.
     */
    public boolean suppressDispatch;
    /**
     * Set by onPrepare and cleared by onStart, onEnd or run().
     */
    public boolean isAnimating;
    /**
     * Latest insets seen by onApplyWindowInsets, applied when an animation finishes and then
     * cleared.
     */
    public WindowInsetsState lastInsets;

    public InsetsAnimationListener2(InsetsState owner) {
        super(!owner.consumes ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {
        this.isAnimating = false;
        this.suppressDispatch = false;
        WindowInsetsState insets = this.lastInsets;
        // A zero-duration animation, or no recorded insets, leaves the owner unchanged here.
        if (animation.impl.getDurationMillis() > 0L && insets != null) {
            WindowInsetsStateImpl impl = insets.impl;
            this.owner.sourceInsets.setInsets(InsetsConverter.convert(impl.getInsets(8)));
            this.owner.targetInsets.setInsets(InsetsConverter.convert(impl.getInsets(8)));
            InsetsState.update(this.owner, insets);
        }

        this.lastInsets = null;
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        this.isAnimating = true;
        this.suppressDispatch = true;
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        this.lastInsets = insets;
        InsetsHolder target = this.owner.targetInsets;
        WindowInsetsStateImpl impl = insets.impl;
        // 8 selects the IME insets
        target.setInsets(InsetsConverter.convert(impl.getInsets(8)));
        if (this.isAnimating) {
            // Only on API 30, insets applied between onPrepare and onStart queue run(), which
            // completes the update itself if onStart still has not arrived.
            if (Build.VERSION.SDK_INT == 30) {
                view.post((Runnable)this);
            }
        } else if (!this.suppressDispatch) {
            this.owner.sourceInsets.setInsets(InsetsConverter.convert(impl.getInsets(8)));
            InsetsState.update(this.owner, insets);
        }

        WindowInsetsState result;
        if (this.owner.consumes) {
            result = WindowInsetsState.CONSUMED;
        } else {
            result = insets;
        }

        return result;
    }

    @Override
    public final WindowInsetsState onProgress(WindowInsetsState insets, List runningAnimations) {
        InsetsState.update(this.owner, insets);
        WindowInsetsState result;
        if (this.owner.consumes) {
            result = WindowInsetsState.CONSUMED;
        } else {
            result = insets;
        }

        return result;
    }

    @Override
    public final AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds) {
        this.isAnimating = false;
        return bounds;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Asks for a fresh insets pass so the listener gets its first onApplyWindowInsets once the
        // view is attached.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void run() {
        if (this.isAnimating) {
            this.isAnimating = false;
            this.suppressDispatch = false;
            WindowInsetsState insets = this.lastInsets;
            if (insets != null) {
                this.owner.sourceInsets.setInsets(InsetsConverter.convert(insets.impl.getInsets(8)));
                InsetsState.update(this.owner, insets);
                this.lastInsets = null;
            }
        }

    }
}

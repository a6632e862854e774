/*
 * Animator listener whose mode chooses the reaction. In mode 1, an animation end finishes the
 * owning indicator and notifies its listener. In mode 0, each repeat moves the indicator's colour
 * offset. Every other mode and event goes only to the adapter's default handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ProgressIndicator owner;

    public ProgressAnimatorListener(final ProgressIndicator owner, final int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (mode) {
            default: {
                super.onAnimationEnd(animator);
                return;
            }
            case 1: {
                super.onAnimationEnd(animator);
                final ProgressIndicator owner = this.owner;
                // complete runs before the listener is told, and the listener gets the owner's
                // state cast to ProgressState2; with no listener only complete runs.
                owner.complete();
                final ProgressListener listener = owner.listener;
                if (listener != null) {
                    listener.onProgressEnd((ProgressState2)owner.state);
                }
                return;
            }
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animator animator) {
        switch (mode) {
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
            case 0: {
                super.onAnimationRepeat(animator);
                final ProgressIndicator owner = this.owner;
                // The offset moves by 4, wrapping at the number of colours: with 8 colours an
                // offset of 6 becomes 2.
                owner.offset = (owner.offset + 4) % owner.spec.colors.length;
                return;
            }
        }
    }
}

/*
 * Animation callback that serves two kinds of target, picked by which constructor was used. With a
 * wrapper view it shows the toolbar at start and sets the final visibility at the end unless
 * cancelled. With an animation set it reports start once and reports the end after every animator
 * in the set has finished, then resets.
 */
package unnamed;

public final class DelayedVisibilityAction extends NoOpCallbacks {
    // 0: toggles a wrapper's toolbar visibility, 1: forwards to an animation set's listener
    public final int kind;
    public final Object target;
    /**
     * Kind 0: set by cancel so advance leaves the visibility alone. Kind 1: makes sure the
     * listener's start fires only once per run.
     */
    public boolean started;
    /**
     * Kind 0: the visibility applied in advance. Kind 1: the count of animators that have finished
     * in this run.
     */
    public int counter;

    public DelayedVisibilityAction(ViewHolderView wrapper, int visiblity) {
        super();
        this.kind = 0;
        this.target = wrapper;
        this.counter = visiblity;
        started = false;
    }

    public DelayedVisibilityAction(AnimationSet2 set) {
        super();
        this.kind = 1;
        this.target = set;
        started = false;
        counter = 0;
    }

    @Override
    public void cancel() {
        switch (this.kind) {
            case 0:
                // Kind 1 ignores cancel. Its counter still counts toward the end of the set.
                this.started = true;
                break;
            default:
                break;
        }
    }

    @Override
    public final void start() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ViewHolderView) obj).toolbar.setVisibility(0);
                break;
            default:
                // Repeated start calls during one run reach the listener only once, until advance
                // resets started.
                if (!this.started) {
                    this.started = true;
                    AnimationListener animationListener = (AnimationListener) ((AnimationSet2) obj).listener;
                    if (animationListener != null) {
                        animationListener.start();
                    }
                }
                break;
        }
    }

    @Override
    public final void advance() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A cancelled wrapper keeps the VISIBLE state that start set.
                if (!this.started) {
                    ((ViewHolderView) obj).toolbar.setVisibility(this.counter);
                    break;
                }
                break;
            default:
                int i2 = this.counter + 1;
                this.counter = i2;
                AnimationSet2 animationSet2 = (AnimationSet2) obj;
                // For example, with 3 animators the third advance brings the count to 3, so the
                // listener's advance runs. Counter, started and the set's isStarted are then
                // cleared, ready for a new run.
                if (i2 == animationSet2.animators.size()) {
                    AnimationListener animationListener = (AnimationListener) animationSet2.listener;
                    if (animationListener != null) {
                        animationListener.advance();
                    }
                    this.counter = 0;
                    this.started = false;
                    animationSet2.isStarted = false;
                    break;
                }
                break;
        }
    }
}

/*
 * Wraps an animation so that ending a view transition on a parent waits until that animation has
 * finished and a pre-draw pass has followed. getTransformation drives the inner animation and
 * records each drawn frame in pendingRun. run is posted to the parent and reposts itself while
 * frames keep arriving, then calls endViewTransition for the child and sets transitionEnded.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedRemovalAnimation extends AnimationSet implements Runnable {

    public final ViewGroup parent;

    public final View child;

    public boolean pendingRun;

    public boolean animationDone;

    public boolean transitionEnded;

    public DelayedRemovalAnimation(Animation animation, ViewGroup parent, View child) {
        super(false);
        this.pendingRun = true;
        this.parent = parent;
        this.child = child;
        this.addAnimation(animation);
        this.parent.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.pendingRun = true;
        if (this.animationDone) {
            // After the inner animation is done, this keeps reporting true only until run has
            // ended the transition.
            return !this.transitionEnded;
        } else if (!super.getTransformation(currentTime, outTransformation)) {
            this.animationDone = true;
            // The animation has just finished, so this returns true once more and defers ending
            // the transition to the next pre-draw.
            ViewUtils2.runOnPreDraw(this.parent, this);
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void run() {
        // If no frame was drawn since the last post, pendingRun is still false and the transition
        // is ended even though the animation is not done.
        if (!this.animationDone && this.pendingRun) {
            this.pendingRun = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.child);
            this.transitionEnded = true;
        }

    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.pendingRun = true;
        if (this.animationDone) {
            return !this.transitionEnded;
        } else if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.animationDone = true;
            ViewUtils2.runOnPreDraw(this.parent, this);
            return true;
        } else {
            return true;
        }
    }

}

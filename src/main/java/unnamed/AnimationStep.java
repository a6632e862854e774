package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an animation's completion tree (ObservableAdapter hands one to each observer). A
 * step is complete once finish was called on it and every child is complete; the root then checks
 * its trigger.
 */
public final class AnimationStep {
    public final AnimationStep parent;
    public final List<AnimationStep> children = new ArrayList<>();
    public final BaseTrigger trigger;
    private boolean finished;
    private boolean notified;

    public AnimationStep(AnimationStep parent) {
        this(parent, null);
    }

    public AnimationStep(AnimationStep parent, BaseTrigger trigger) {
        this.parent = parent;
        this.trigger = trigger;
    }

    /** Adds count children to this step and returns them. */
    public synchronized List<AnimationStep> split(int count) {
        List<AnimationStep> steps = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            AnimationStep child = new AnimationStep(this);
            children.add(child);
            steps.add(child);
        }
        return steps;
    }

    public void finish() {
        synchronized (this) {
            finished = true;
        }
        onChildDone();
    }

    public synchronized boolean isComplete() {
        if (!finished) {
            return false;
        }
        for (AnimationStep child : children) {
            if (!child.isComplete()) {
                return false;
            }
        }
        return true;
    }

    private void onChildDone() {
        synchronized (this) {
            if (notified || !isComplete()) {
                return;
            }
            notified = true;
        }
        if (parent != null) {
            parent.onChildDone();
        } else if (trigger != null) {
            trigger.check();
        }
    }
}

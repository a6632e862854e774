package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter that tells its observers (PinCodeViewUpdater) about changes. update animates the
 * change and checks the given trigger once every observer's animation has completed;
 * notifyChanged rebuilds the observers' views.
 */
public abstract class ObservableAdapter {
    public final List<PinCodeViewUpdater> observers = new ArrayList<>();

    public void registerObserver(PinCodeViewUpdater observer) {
        synchronized (observers) {
            // An observer is notified once per change, so it is listed at most once.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void addListener(PinCodeViewUpdater observer) {
        registerObserver(observer);
    }

    /** Drops every observer. */
    public void release() {
        synchronized (observers) {
            observers.clear();
        }
    }

    /**
     * Observers are told last registered first, each with its own child step. A null trigger means
     * nothing waits for the animations.
     */
    public void update(BaseTrigger trigger) {
        synchronized (observers) {
            List<AnimationStep> steps = new ArrayList<>();
            if (trigger != null) {
                AnimationStep root = new AnimationStep(null, trigger);
                steps = root.split(observers.size());
                root.finish();
            }
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).applyChanges(i < steps.size() ? steps.get(i) : null);
            }
        }
    }

    public void notifyChanged() {
        synchronized (observers) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).updateState(null);
            }
        }
    }
}

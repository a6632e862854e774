package unnamed;

import android.view.ViewGroup;

public final class SuppressedTransitionListener extends BaseTransitionListener {
    public final ViewGroup container;
    public boolean suppressed = false;

    public SuppressedTransitionListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onDestroyed() {
        LayoutSuppressor.setSuppressed(this.container, true);
    }

    @Override
    public final void onResumed(LifecycleEvent x) {
        LayoutSuppressor.setSuppressed(this.container, false);
        this.suppressed = true;
    }

    @Override
    public final void onStarted(LifecycleEvent x) {
        if (!this.suppressed) {
            LayoutSuppressor.setSuppressed(this.container, false);
        }
        x.removeListener(this);
    }

    @Override
    public final void onStopped() {
        LayoutSuppressor.setSuppressed(this.container, false);
    }
}

package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakTask implements Runnable {
    public final int kind;
    public final WeakReference target;

    public WeakTask(BaseViewModel viewModel, int kind) {
        this.kind = kind;
        if (kind > 0 && kind <= 2) {
            target = new WeakReference<>(viewModel);
        } else {
            this.target = new WeakReference(viewModel);
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Reference target = this.target;
        switch (kind) {
            case 0:
                if (target.get() != null) {
                    ((DelayedActionTarget) target.get()).runDelayedAction();
                }
                return;
            case 1:
                if (target.get() != null) {
                    ((BaseViewModel) target.get()).isSyncing = false;
                }
                return;
            default:
                if (target.get() != null) {
                    ((BaseViewModel) target.get()).mIsEnabled = false;
                }
                return;
        }
    }

    public WeakTask(DelayedActionTarget owner) {
        this.kind = 0;
        this.target = new WeakReference<>(owner);
    }
}

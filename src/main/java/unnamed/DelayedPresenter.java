/*
 * A managed component that builds three helpers around itself and creates a main-thread handler
 * lazily.
 */
package unnamed;

import android.os.Looper;

public final class DelayedPresenter extends ManagedComponent {

    public final ResultHolder resultHolder;

    public final EngagementTimer engagementTimer;

    public final MultiRoleAdapter multiRoleAdapter;

    public LooperHandler handler;

    public boolean attached = true;

    public DelayedPresenter(AppEventReceiverOwner appEventReceiverOwner) {
        super(appEventReceiverOwner);

        // Each helper receives this before the constructor finishes, so a helper must not rely on
        // later fields being set.
        this.resultHolder = new ResultHolder(this);
        this.engagementTimer = new EngagementTimer(this);
        this.multiRoleAdapter = new MultiRoleAdapter(this);
    }

    /**
     * Checks initialization first, then creates the handler at most once and reuses it on later
     * calls.
     */
    public final void ensureHandler() {
        this.checkInitialized();

        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper(), 4);
        }
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }
}

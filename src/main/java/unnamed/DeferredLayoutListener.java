/*
 * One-shot listener that, on the next layout of its view, asks ScrollController to apply a pending
 * scroll, but only while the owner is live and its pending state still carries this listener's
 * version.
 */
package unnamed;

import android.view.View;

public final class DeferredLayoutListener implements View.OnLayoutChangeListener {
    public final ScrollController owner;
    public final long version;

    public DeferredLayoutListener(ScrollController owner, long version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public final void onLayoutChange(View view, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        // Removing itself first means the listener runs at most once per registration, even when
        // the checks below reject the call.
        view.removeOnLayoutChangeListener(this);
        if (!this.owner.cancelled && this.owner.attached) {
            StateValue pending = this.owner.pendingState;
            // A stale listener does nothing: one made for version 5 is ignored once the pending
            // version is 6.
            if (this.version == pending.version) {
                Object obj = pending.value;
                if (((Integer) obj) != null) {
                    ScrollController.applyPendingScroll(this.owner, this.version);
                }
            }
        }
    }
}

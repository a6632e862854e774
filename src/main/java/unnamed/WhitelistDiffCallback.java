/*
 * List-diff callback that compares an old list (primary) with a new list (secondary), both held in
 * a shared DispatchTask2. The current kind in the tertiary field decides whether items are
 * ad-block whitelist entries (kind 0) or desktop-site overrides (any other kind). Items match by
 * id or domain, while their contents match through full equals.
 */
package unnamed;

import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;

import java.util.List;

public final class WhitelistDiffCallback extends DiffCallback2 {
    public final DispatchTask2 data;

    public WhitelistDiffCallback(DispatchTask2 data) {
        this.data = data;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        DispatchTask2 dispatchTask = this.data;
        Object oldItem = ((List) dispatchTask.primary).get(i);
        Object newItem = ((List) dispatchTask.secondary).get(i2);
        // Both items are cast to the type for the current kind, so a list holding the other type
        // throws ClassCastException.
        if (oldItem != null && newItem != null) {
            boolean same;
            switch (((KindValue) ((KindSource) dispatchTask.tertiary).state.value).kind) {
                case 0:
                    same = ((AdblockWhitelistEntry) oldItem).equals((AdblockWhitelistEntry) newItem);
                    break;
                default:
                    same = ((DesktopSiteModeOverride) oldItem).equals((DesktopSiteModeOverride) newItem);
                    break;
            }
            return same;
        }
        // Two nulls count as the same content; a null paired with a non-null is reported through
        // Failures.unexpectedState and treated as different.
        if (oldItem == null && newItem == null) {
            return true;
        }
        Failures.unexpectedState();
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        DispatchTask2 dispatchTask = this.data;
        Object oldItem = ((List) dispatchTask.primary).get(i);
        Object newItem = ((List) dispatchTask.secondary).get(i2);
        if (oldItem != null && newItem != null) {
            boolean same;
            // Identity is the entry id for kind 0 and the domain otherwise, so an override whose
            // mode changed on the same domain matches here but fails areContentsTheSame.
            switch (((KindValue) ((KindSource) dispatchTask.tertiary).state.value).kind) {
                case 0: {
                    AdblockWhitelistEntry oldEntry = (AdblockWhitelistEntry) oldItem;
                    AdblockWhitelistEntry newEntry = (AdblockWhitelistEntry) newItem;
                    same = kotlin.jvm.internal.Intrinsics.areEqual(oldEntry.getId(), newEntry.getId());
                    break;
                }
                default: {
                    DesktopSiteModeOverride oldOverride = (DesktopSiteModeOverride) oldItem;
                    DesktopSiteModeOverride newOverride = (DesktopSiteModeOverride) newItem;
                    same = kotlin.jvm.internal.Intrinsics.areEqual(oldOverride.domain, newOverride.domain);
                    break;
                }
            }
            return same;
        }
        // Unlike areContentsTheSame, a null paired with a non-null simply gives false here,
        // without reporting.
        return oldItem == null && newItem == null;
    }

    @Override
    public final void getChangePayload(int i, int i2) {
        DispatchTask2 dispatchTask = this.data;
        Object oldItem = ((List) dispatchTask.primary).get(i);
        Object newItem = ((List) dispatchTask.secondary).get(i2);
        if (oldItem != null && newItem != null) {
            Object kind = ((KindSource) dispatchTask.tertiary).state.value;
            return;
        }
        Failures.unexpectedState();
    }

    @Override
    public final int getNewListSize() {
        // Sizes are read from the same shared list fields the item checks index into, so indexes
        // stay in range only while those lists stay unchanged.
        return ((List) this.data.secondary).size();
    }

    @Override
    public final int getOldListSize() {
        return ((List) this.data.primary).size();
    }
}

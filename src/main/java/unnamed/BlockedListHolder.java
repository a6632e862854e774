package unnamed;

import com.evvitia.roboform.settings.adapter.BlockedListAdapter;

public final class BlockedListHolder extends androidx.lifecycle.ViewModel {
    /**
     * Empty name and policy NONE until a real item is assigned.
     */
    public BlockedItem blockedPolicy = new BlockedItem("", BlockedListAdapter.BlockedPolicy.NONE);
}

package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.evvitia.roboform.settings.adapter.BlockedListAdapter;

public final class BlockedListHolder extends androidx.lifecycle.ViewModel {
    /**
     * The entry picked for editing. Empty name and policy NONE until a real item is assigned.
     */
    public final MutableLiveData<BlockedItem> itemData =
            new MutableLiveData<>(new BlockedItem("", BlockedListAdapter.BlockedPolicy.NONE));
}

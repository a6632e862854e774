/*
 * Adapts a list of identity groups into bottom-sheet rows. replaceItems wraps each group in a
 * CreateGroupInstanceBottomSheetItem and hands the new list to the base adapter.
 * onCreateViewHolder builds every row from the same layout, and clicks reach the listener given to
 * the base class.
 */
package com.evvitia.roboform.filefragments.identity.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.CreateGroupInstanceBottomSheetItem;
import com.evvitia.roboform.filefragments.identity.viewholders.CreateGroupInstanceViewHolder;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupInstanceRecyclerViewAdapter extends BaseRecyclerAdapter<CreateGroupInstanceBottomSheetItem> {
    public CreateGroupInstanceRecyclerViewAdapter(Context context, RecyclerItemClickListener<CreateGroupInstanceBottomSheetItem> listener) {
        super(context, listener);
    }

    /**
     * Builds a fresh list, so old rows are replaced rather than appended to. An empty groups list
     * leaves the adapter empty, and no placeholder items are produced here.
     */
    public void replaceItems(List<IdentityGroup> groups) {
        List<CreateGroupInstanceBottomSheetItem> items = new ArrayList<>();
        for (IdentityGroup identityGroup : groups) {
            items.add(new CreateGroupInstanceBottomSheetItem(identityGroup));
        }
        setItemsAndRefresh(items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not consulted, so every row gets the same holder and layout.
        return new CreateGroupInstanceViewHolder(
                createItemView(parent, unnamed.LayoutIds.v_create_identity_instance_item));
    }
}

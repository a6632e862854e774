/*
 * Shows identity field items in a list, one holder per row built from a single field-item layout.
 * Item storage, binding and click delivery to the listener come from the base adapter.
 */
package com.evvitia.roboform.filefragments.identity.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.viewholders.IdentityFieldItemViewHolder;

public class IdentityInstanceRecyclerAdapter extends BaseRecyclerAdapter<IdentityFieldItem> {
    public IdentityInstanceRecyclerAdapter(Context context, RecyclerItemClickListener<IdentityFieldItem> listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so all rows share one holder type.
        return new IdentityFieldItemViewHolder(
                createItemView(parent, R.layout.v_identity_field_item));
    }
}

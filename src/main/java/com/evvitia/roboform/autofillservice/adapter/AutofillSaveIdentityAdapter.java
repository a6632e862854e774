/*
 * Recycler adapter whose rows are AutofillSaveIdentityViewHolder instances built from the
 * autofill_save_identity_item layout; items and the click listener are handled by
 * BaseRecyclerAdapter.
 */
package com.evvitia.roboform.autofillservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.viewholder.AutofillSaveIdentityViewHolder;

public class AutofillSaveIdentityAdapter extends BaseRecyclerAdapter {

    public AutofillSaveIdentityAdapter(Context context, RecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        return new AutofillSaveIdentityViewHolder(parent.getContext(), LayoutInflater.from(parent
                .getContext()).inflate(R.layout.autofill_save_identity_item, parent, false));
    }
}

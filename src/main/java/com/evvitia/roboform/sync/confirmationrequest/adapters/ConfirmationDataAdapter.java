/*
 * Base for the confirmation-list adapters. It forwards the context and click listener to
 * BaseRecyclerAdapter and makes each subclass say whether every item has been answered.
 */
package com.evvitia.roboform.sync.confirmationrequest.adapters;

import android.content.Context;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;

public abstract class ConfirmationDataAdapter<T> extends BaseRecyclerAdapter<T> {

    public abstract boolean areAllConfirmed();

    public ConfirmationDataAdapter(Context context, RecyclerItemClickListener<T> itemClickListener) {
        super(context, itemClickListener);
    }
}

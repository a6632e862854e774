/*
 * Recycler adapter over FileItem rows for choosing which identity receives saved data. Item
 * storage and click dispatch are left to BaseRecyclerAdapter together with the given listener.
 */
package com.evvitia.roboform.autofillservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.viewholder.ChooseIdentityForSaveItemViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class ChooseIdentityForSaveRecyclerAdapter extends BaseRecyclerAdapter<FileItem> {
    public ChooseIdentityForSaveRecyclerAdapter(Context context, RecyclerItemClickListener<FileItem> itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. The row is inflated with
        // attachToRoot false because the RecyclerView attaches it itself.
        return new ChooseIdentityForSaveItemViewHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_choose_identity_for_save_item, parent, false));
    }
}

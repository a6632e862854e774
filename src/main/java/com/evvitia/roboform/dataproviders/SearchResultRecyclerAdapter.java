/*
 * RecyclerView adapter for SearchItem results that leaves item storage, binding and click delivery
 * to BaseRecyclerAdapter and overrides only holder creation.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.viewholders.SearchItemViewHolder;
import com.evvitia.roboform.listableitems.SearchItem;

public class SearchResultRecyclerAdapter extends BaseRecyclerAdapter<SearchItem> {

    public SearchResultRecyclerAdapter(Context context, RecyclerItemClickListener<SearchItem> listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from v_iconified_listable_item_with_path with the parent's context
        // and attachToRoot false, because RecyclerView attaches rows itself.
        return new SearchItemViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.v_iconified_listable_item_with_path, parent, false));
    }
}

/*
 * Creates a single kind of row for its list. createItemViewHolder ignores typeView and always
 * returns a WeakViewHolder over the weak-item layout, so this adapter has no group title branch.
 */
package com.evvitia.roboform.passwordaudit.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.passwordaudit.viewholders.WeakViewHolder;

public class WeakAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        return createItemViewHolder(parent, typeView);
    }

    public WeakAdapter(Context context, RecyclerItemClickListener clickListener) {
        super(context, clickListener);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int typeView){
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which adds
        // item views itself.
        return new WeakViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.record_weak_item, parent, false));
    }
}

/*
 * Supplies view holders for a list of reused-password rows in which some items are group titles.
 * getItemViewType reads each ReusedItem's title flag and returns 1 or 0. createItemViewHolder
 * turns that number into either a ReusedViewHolder over the reused-item layout or a
 * WeakGroupTitleViewHolder over the shared group title layout.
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
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem;
import com.evvitia.roboform.passwordaudit.viewholders.ReusedViewHolder;
import com.evvitia.roboform.passwordaudit.viewholders.WeakGroupTitleViewHolder;

public class ReusedAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        return createItemViewHolder(parent, typeView);
    }

    public ReusedAdapter(Context context, RecyclerItemClickListener clickListener) {
        super(context, clickListener);
    }

    /**
     * The numbering must match getItemViewType below. A type other than 0 or 1 returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int typeView){
        if (typeView == 0) {
            return new ReusedViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.record_reused_item, parent, false));
        } else if (typeView == 1){
            return new WeakGroupTitleViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.record_pa_group_title_item, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position){
        // Assumes every item is a ReusedItem; any other item makes the cast throw
        // ClassCastException.
        return ((ReusedItem)getItem(position)).isGroupTitle() ? 1 : 0;
    }
}

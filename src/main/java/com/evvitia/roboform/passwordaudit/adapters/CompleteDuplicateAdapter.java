/*
 * Builds the rows of a list that mixes group title rows with entry rows, choosing a layout and
 * view holder for each row from the item's own flag. getItemViewType maps each
 * CompleteDuplicateItem to 1 for a title and 0 otherwise, and onCreateViewHolder passes that
 * number straight to createItemViewHolder. The two methods therefore share one numbering, and
 * changing it in one place requires the same change in the other.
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
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem;
import com.evvitia.roboform.passwordaudit.viewholders.CompleteDuplicateGroupTitleViewHolder;
import com.evvitia.roboform.passwordaudit.viewholders.CompleteDuplicateViewHolder;

public class CompleteDuplicateAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        return createItemViewHolder(parent, typeView);
    }

    public CompleteDuplicateAdapter(Context context, RecyclerItemClickListener clickListener) {
        super(context, clickListener);
    }


    /**
     * Type 0 inflates the entry layout and type 1 the shared group title layout. Any other number
     * returns null, so a new view type needs both a branch here and a value from getItemViewType.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int typeView){
        if (typeView == 0) {
            return new CompleteDuplicateViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.record_complete_duplicate_item, parent, false));
        } else if (typeView == 1){
            return new CompleteDuplicateGroupTitleViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.record_pa_group_title_item, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position){
        // Every item is cast to CompleteDuplicateItem, so an item of any other type throws
        // ClassCastException.
        return ((CompleteDuplicateItem)getItem(position)).isGroupTitle() ? 1 : 0;
    }
}

/*
 * RecyclerView adapter for the matchings list. It creates a MatchingItemViewHolder from the
 * matching_listable_item layout for every row and binds each one with the item at its position,
 * the row click listener and an info button listener. It also gives the fast scroller a
 * one-character bubble per row.
 */
package com.evvitia.roboform.web.matchings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;

public class MatchingsItemAdapter
        extends BaseRecyclerAdapter<MatchingDialogItem>
        implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Stays null until setInfoButtonListener is called, and each bind passes it as it is at that
     * moment.
     */
    private MatchingItemViewHolder.InfoButtonListener infoButtonListener;

    public MatchingsItemAdapter(Context context, RecyclerItemClickListener<MatchingDialogItem> clickListener) {
        super(context, clickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MatchingItemViewHolder.
        holder.bindLongClick(recyclerView);
        ((MatchingItemViewHolder) holder).bind(getItem(position), itemClickListener, infoButtonListener, position);
    }

    public void setInfoButtonListener(MatchingItemViewHolder.InfoButtonListener listener) {
        this.infoButtonListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself, and the
        // parent is still used for layout params.
        return new MatchingItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matching_listable_item, parent, false));
    }

    @Override
    public String getBubbleText(int pos) {
        // Takes the first character of the display name, so "Bank" gives "B". An empty name throws
        // StringIndexOutOfBoundsException.
        return Character.toString(getItem(pos).getFileItem().getDisplayName().charAt(0));
    }

}

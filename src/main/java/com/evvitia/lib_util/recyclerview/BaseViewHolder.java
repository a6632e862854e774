/*
 * Base holder that keeps the context and root view and sets the click and long-click listeners for
 * the adapter. onAttached and onDetached are empty hooks that the adapter calls as the view enters
 * and leaves the window.
 */
package com.evvitia.lib_util.recyclerview;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder<T> extends SectionedViewHolder {

    protected Context context;
    private View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
    }

    protected Context getContext() {
        return context;
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * Replaces any earlier click listener. The item and position are captured at bind time, and a
     * null listener makes clicks do nothing.
     */
    public void bindItemClick(final T item, final RecyclerItemClickListener<T> listener, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    public void onDetached() {

    }

    public void onAttached() {

    }

    public void bindLongClick(final BaseRecyclerView rv) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press counts as handled only when the RecyclerView actually shows a
                // context menu for this child.
                return rv.showContextMenuForChild(v);

            }
        });
    }
}

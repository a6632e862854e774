/*
 * Base RecyclerView adapter that keeps its own item list, sets click and long-click handling again
 * on every bind, and passes attach and detach events on to the holders. It stores the RecyclerView
 * it is attached to so that holders can open its context menu on a long press. Subclasses still
 * create the holders.
 */
package com.evvitia.lib_util.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> items;
    protected RecyclerItemClickListener<T> itemClickListener;
    protected BaseRecyclerView recyclerView;

    public BaseRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires a BaseRecyclerView. Attaching the adapter to any other RecyclerView
        // throws ClassCastException here.
        this.recyclerView = (BaseRecyclerView) recyclerView;
    }

    /**
     * Returns the live list, not a copy; any change to it needs a notify call afterwards.
     */
    public List<T> getItems() {
        return items;
    }

    protected View createItemView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
    }

    public BaseRecyclerAdapter(Context context) {
        this();
        this.context = context;
        this.itemClickListener = null;
    }

    public BaseRecyclerAdapter(Context context, RecyclerItemClickListener<T> onItemClickListener) {
        this();
        this.context = context;
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Replaces the items without notifying the view. Call a notify method afterwards, or use
     * setItemsAndRefresh.
     */
    public void setItems(List<T> items) {
        replaceItems(items);
    }
    public void setItemsAndRefresh(List<T> items) {
        replaceItems(items);
        notifyDataSetChanged();
    }

    private void replaceItems(List<T> items) {
        // Copying first keeps the content when the argument is this same list, as in
        // setItems(getItems()); clear would otherwise empty it. A null argument throws.
        List<T> copy = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(copy);
    }


    public T getItem2(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Both listeners are set again on every bind, so a recycled holder reports the item and
        // position it now shows. recyclerView is null until onAttachedToRecyclerView has run.
        holder.bindLongClick(recyclerView);
        holder.bindItemClick(items.get(position), itemClickListener, position);

    }

    @Override
    public long getItemId(int position) {
        // Return the stable ID for the item at position
        if (position < items.size()) {
            // The position serves as the id, so ids follow the position rather than the item. Any
            // position past the end gets -1.
            return position;
        } else {
            return -1;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}

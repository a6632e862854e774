/*
 * Feeds a RecyclerView with file items from the base adapter's items list. Each item is laid out
 * as a list card or a grid card, according to the type chosen at construction. Grid cards get
 * their content width forced to itemWidth on every bind; that width starts at 80 dp converted to
 * pixels and can be changed later with setItemWidth. The adapter also gives the fast scroller's
 * bubble the first character of each item's name, and it unbinds holders when they leave the
 * window.
 */
package com.evvitia.roboform.filenavigator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;

public class FilteredFileRecyclerAdapter extends BaseRecyclerAdapter implements RecyclerViewFastScroller.BubbleTextGetter
{
    /**
     * Set once in the constructor and read by onCreateViewHolder, so every holder made by one
     * adapter is of the same kind.
     */
    public enum ListType
    {
        LIST,
        GRID
    }

    private ListType listType;
    /**
     * Pixel width applied to grid cards in onBindViewHolder; list cards ignore it.
     */
    private int itemWidth;

    public FilteredFileRecyclerAdapter(Context context, ListType type, RecyclerItemClickListener clickListener)
    {
        super(context, clickListener);

        listType = type;
        itemWidth = MetricsConverter.dpToPx(context, 80.0F);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public FileItem getFileItem(int position)
    {
        return items.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getFileItem(position);
    }

    public void setItemWidth(int width)
    {
        itemWidth = width;
    }

    @Override
    public String getBubbleText(int pos)
    {
        // Falls back to an empty bubble if the lookup throws a NullPointerException, as a null
        // item or name would; the exception and the current item count go to Crashlytics instead
        // of crashing the scroller.
        String bubbleText = "";
        try
        {
            FileItem item = items.get(pos);
            String fileName = item.getName();
            bubbleText = Character.toString(fileName.charAt(0));
        } catch (NullPointerException exc)
        {
            Crashlytics.log("Page files count: " + items.size());
            Crashlytics.logException(exc);
        }

        return bubbleText;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        // The adapter-wide holderState is set on every bind, so a recycled holder picks up the
        // current state.
        holder.setState(holderState);

        holder.bind(getFileItem(position), itemClickListener, position);

        // The width is reset on every bind, so a width changed through setItemWidth also reaches
        // recycled grid holders; the existing layout params are edited and then set back on the
        // view.
        if (holder instanceof GridViewHolder)
        {
            GridViewHolder gridHolder = (GridViewHolder) holder;
            ViewGroup.LayoutParams params = gridHolder.contentView.getLayoutParams();
            params.width = itemWidth;
            gridHolder.contentView.setLayoutParams(params);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is ignored and only listType picks the layout. Inflating with attachToRoot
        // false leaves adding the view to the RecyclerView while still using the parent's layout
        // params.
        if (listType == ListType.LIST)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fast_scroll_list_list_item_card, parent, false);

            return new ListViewHolder(context, view, false);
        } else
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fast_scroll_list_grid_item_card, parent, false);

            return new GridViewHolder(context, view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);

        // Pairs with the bind in onBindViewHolder: each holder is unbound when it leaves the
        // window, after the base class has handled the detach.
        holder.unbind();
    }
}

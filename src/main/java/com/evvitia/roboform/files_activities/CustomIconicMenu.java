/*
 * Base for a menu bar whose clickable items sit under the view with id items; subclasses implement
 * onShow and onHide. setOnMenuItemSelectedListener walks that view tree and wires each leaf view
 * as an item that reports itself to the listener. On the same walk it picks out the tab_count text
 * view as the counter. setCount depends on that walk, so setOnMenuItemSelectedListener must run
 * first and the counter must lie under items.
 */
package com.evvitia.roboform.files_activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.R;

import java.util.ArrayList;

public abstract class CustomIconicMenu extends LinearLayout
{
    private OnMenuItemSelectedListener itemSelectedListener;
    private TextView countView;

    public CustomIconicMenu(Context context)
    {
        super(context);
    }

    public void setOnMenuItemSelectedListener(final OnMenuItemSelectedListener l)
    {
        itemSelectedListener = l;

        // Every leaf under items except the counter becomes a menu item. Calling this again
        // replaces the click listeners on the same views.
        ArrayList<View> items = collectMenuItems((ViewGroup) findViewById(R.id.items));
        for (final View item : items)
        {
            item.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The clicked view itself is passed, so the listener can tell items apart; the
                    // boolean result is not used here.
                    itemSelectedListener.onItemSelected(item);
                }
            });
        }
    }


    /**
     * Finds a view of icon to change by it's id.
     * Parameters same as for View.findViewById()
     */
    public View findItemView(int id)
    {
        return findViewById(id);
    }

    public abstract void onShow();

    public abstract void onHide();

    /**
     * Sets the title text
     */
    public void setTitle(String title)
    {
        // The title view id comes from the utility library's resources, not from this app's R.
        TextView titleView = (TextView) findViewById(com.evvitia.lib_util.R.id.title);
        titleView.setText(title);
    }

    public void setCount(int count)
    {
        countView.setText(Integer.toString(count));
    }

    /**
     * Recurses depth-first. A view that is not a group comes back as a one-element list, except
     * the tab_count view, which is stored in countView and left out. A group contributes its
     * children's items in child order and is never an item itself, so a row holding two icons
     * yields just the two icons.
     */
    private ArrayList<View> collectMenuItems(View view)
    {
        if (!(view instanceof ViewGroup))
        {
            ArrayList<View> itemList = new ArrayList<>();
            if (view.getId() != R.id.tab_count)
                itemList.add(view);
            else countView = (TextView) view;

            return itemList;
        } else
        {
            ViewGroup group = (ViewGroup) view;
            ArrayList result = new ArrayList();

            for (int i = 0; i < group.getChildCount(); ++i)
            {
                View child = group.getChildAt(i);

                ArrayList itemList = new ArrayList();
                itemList.addAll(collectMenuItems(child));

                result.addAll(itemList);
            }

            return result;
        }
    }

    public interface OnMenuItemSelectedListener
    {
        boolean onItemSelected(View v);
    }
}

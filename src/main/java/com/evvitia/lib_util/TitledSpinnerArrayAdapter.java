/*
 * Keeps a title item as the last entry of an ArrayAdapter and hides it from the count, so the
 * spinner lists only the real items. setTitle must be called after all items are added: it appends
 * the title item, and any add or addAll after that throws. getView writes the title text into
 * android.R.id.text1 when asked for the position just past the visible count, which is where the
 * hidden title entry sits.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collection;

/**
 * For spinners which show element like a title.
 */
public class TitledSpinnerArrayAdapter<T> extends ArrayAdapter<T> {

    private String title;
    private T titleItem;

    public TitledSpinnerArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        
        if (position == getCount()) {
            tv.setText(title);
        }

        return v;
    }

    public int getCount(){
        // Hides the last entry, the title item. For example, 3 items plus the title give a real
        // count of 4 and a reported count of 3; with no items at all it reports -1.
        return super.getCount() - 1;
    }

    public int getVisibleCount() {
        return getCount();
    }

    public void setTitle(String title, T titleItem) {
        // The item is added before titleItem is assigned, so this add still passes the check in
        // add.
        add(titleItem);
        this.title = title;
        this.titleItem = titleItem;
    }

    @Override
    public void add(T object) {
        super.add(object);
        // The check runs after super.add, so an item added after the title is already in the list
        // when the exception is thrown.
        if (titleItem != null) {
            throw new RuntimeException("You need to set title after adding items");
        }
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);
        if (titleItem != null) {
            throw new RuntimeException("You need to set title after adding items");
        }
    }

    @Override
    public void addAll(T... items) {
        super.addAll(items);
        if (titleItem != null) {
            throw new RuntimeException("You need to set title after adding items");
        }
    }

}

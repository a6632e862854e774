/*
 * Builds a clickable menu from an inflated layout. inflateMenu replaces everything in the
 * container with the new layout. It then wraps each direct child of the layout's items view in a
 * FileMenuItem that forwards clicks to the shared listener, and it remembers an optional title
 * view. getItems, findItem and setTitle only see those wrappers and that title, so they have
 * nothing to work on until inflateMenu has run.
 */
package com.evvitia.roboform.files_activities.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.R;

import java.util.ArrayList;
import java.util.List;

public class FileMenu {
    public interface OnIconMenuSelectListener {
        boolean onMenuItemSelected(FileMenuItem item);
    }

    /**
     * Thin wrapper over one child view of the items layout; its id is the view's own id, and
     * visibility uses GONE so a hidden item takes no space.
     */
    public class FileMenuItem {
        private View view;

        public FileMenuItem(View view) {
            this.view = view;
        }

        public void setVisible(boolean visible) {
            this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public int getId() {
            return view.getId();
        }

        public View getView() {
            return view;
        }

        /**
         * The click lambda passes this wrapper rather than the raw view, and it discards the
         * listener's boolean result.
         */
        public void setSelectListener(OnIconMenuSelectListener listener) {
            view.setOnClickListener(view -> listener.onMenuItemSelected(FileMenuItem.this));
        }

        /**
         * Only an ImageButton can show the icon; for any other kind of view the call does nothing.
         */
        public void setIcon(Drawable icon) {
            if (view instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) view;
                imageButton.setImageDrawable(icon);
                return;
            }
        }
    }

    private OnIconMenuSelectListener listener;
    private LinearLayout container;
    private LinearLayout menuLayout;
    private TextView titleView;

    private List<FileMenuItem> items;

    public FileMenu(OnIconMenuSelectListener listener, LinearLayout container) {
        this.listener = listener;
        this.container = container;
        this.items = new ArrayList<>();
    }

    public void inflateMenu(Context context, int layout) {
        // The container is passed as parent only so the layout params resolve; attachToRoot is
        // false because the view is added explicitly after the old children are removed.
        menuLayout = (LinearLayout) LayoutInflater.from(context).inflate(layout, container, false);
        container.removeAllViews();
        container.addView(menuLayout);
        setupItems(menuLayout);
    }

    public List<FileMenuItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void setupItems(LinearLayout container) {
        if (container == null) {
            throw new IllegalStateException("Error menu layout inflate");
        }
        // The title is optional; when the layout has no view with this id, titleView stays null
        // and setTitle silently does nothing.
        titleView = (TextView) menuLayout.findViewById(R.id.title);
        List<View> childViews = getChildViews(menuLayout.findViewById(com.evvitia.roboform.R.id.items));
        for (View item : childViews) {
            FileMenuItem menuItem = new FileMenuItem(item);
            menuItem.setSelectListener(listener);
            items.add(menuItem);
        }
    }

    /**
     * Linear search by view id that returns the first match, or null when no item has that id.
     */
    public FileMenuItem findItem(int id) {
        for (FileMenuItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only direct children are collected, so a view nested inside a group within the items layout
     * becomes one item for the group, not for itself; the argument must be a ViewGroup or the cast
     * fails.
     */
    private ArrayList<View> getChildViews(View layout) {
        ArrayList<View> childViews = new ArrayList<>();
        ViewGroup container = (ViewGroup) layout;

        for (int i = 0; i < container.getChildCount(); i++) {
            childViews.add(container.getChildAt(i));
        }
        return childViews;
    }
}

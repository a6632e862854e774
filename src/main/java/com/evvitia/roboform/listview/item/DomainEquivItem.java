/*
 * List item for one domain-equivalence entry, a value shown under a group title built from the
 * part before "=". loadGroupName must run after mValue is set and before createView, because
 * createView only copies the stored group and value into the view. A click notifies the item's
 * listener; there is no context menu, selection or search key.
 */
package com.evvitia.roboform.listview.item;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.views.items.DomainEquivItemView;
import com.evvitia.roboform.listview.ItemClickEvent;
import com.evvitia.roboform.listview.ListItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class DomainEquivItem extends ListItem {
    private String mGroup;
    private String mValue;


    @Override
    public LinearLayout createView(Context context, View convertView) {
        DomainEquivItemView plView = null;
        // Reused only when the view's class is exactly DomainEquivItemView.
        if(convertView != null && DomainEquivItemView.class.equals(convertView.getClass())){
            plView = (DomainEquivItemView) convertView;
        } else {
            plView = new DomainEquivItemView(context);
        }
        plView.setGroupName(mGroup);
        plView.setValue(mValue);
        return plView;
    }

    public void loadGroupName() {
        mGroup = App.getContext().getString(R.string.domain_equiv_group);
        // Requires a non-null mValue. Example: "a.com=b.com" gives the group prefix followed by
        // "a.com"; a value with no "=" is appended whole.
        String[] parts = mValue.split("=");
        // The length check matters for "=" alone, which split turns into an empty array because
        // trailing empty strings are dropped.
        if (parts != null && parts.length > 0) {
            mGroup += parts[0];
        }
    }

    @Override
    public void onItemClick(Context context, ItemClickEvent clickEvent) {
        // Both event arguments are null, so the listener learns only that the item was clicked.
        getListener().onEvent(null, null);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    public boolean onMenuItemSelected(ProtectedFragmentsActivity activity, MenuItem item) {
        return false;
    }

    @Override
    public boolean isSelectable(Activity activity) {
        return false;
    }

    @Override
    public String getSearchKey() {
        return null;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getValue() {
        return mValue;
    }
}

/*
 * List item for a blocked passcard that shows only a name and a remove button. Clicks, context
 * menus and selection do nothing, and it has no search key.
 */
package com.evvitia.roboform.listview.item;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.roboform.views.items.PasscardItemView;
import com.evvitia.roboform.listview.ItemClickEvent;
import com.evvitia.roboform.listview.ListItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class BlockedPasscardItem extends ListItem {
    /**
     * Defaults to empty, so createView can call replace on it even when no path has been assigned.
     */
    String mPath = "";


    @Override
    public LinearLayout createView(Context context, View convertView) {
        PasscardItemView plView = null;
        // Only a view of exactly PasscardItemView is reused; subclasses and other views get a
        // fresh view.
        if(convertView != null && PasscardItemView.class.equals(convertView.getClass())){
            plView = (PasscardItemView) convertView;
        } else {
            plView = new PasscardItemView(context);
        }
        // Every slash is stripped, so "/Bank/Login" shows as "BankLogin".
        plView.setName(mPath.replace("/", ""));
        // Set again on every call, so a reused view's remove button acts on this item and not on
        // the one it showed before.
        plView.setClickRemoveButtonListener(new RemoveClickListener(this,plView));
        return plView;
    }

    @Override
    public void onItemClick(Context context, ItemClickEvent clickEvent) {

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
}

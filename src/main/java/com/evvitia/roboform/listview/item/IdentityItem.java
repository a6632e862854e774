/*
 * List item for an identity file, shown with a name, an icon and a fill button. loadMetadata takes
 * the icon from the file extension and the display name from the path. It must run before
 * createView, which only copies those stored values into the view. The display name is also the
 * search key; the click, context menu and selection callbacks do nothing.
 */
package com.evvitia.roboform.listview.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.lib_util.PathUtils;
import com.evvitia.roboform.views.items.IdentityItemLayout;
import com.evvitia.roboform.views.items.IdentityItemView;
import com.evvitia.roboform.listview.ItemClickEvent;
import com.evvitia.roboform.listview.ListItem;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class IdentityItem extends ListItem {
	String mPath = "";
    private String name = "";
    private String passcardType;
    IdentityListener listener = null;
    private Drawable icon = null;

    public String getPath(){
    	return mPath;
    }

    public void setListener(IdentityListener listener) {
    	this.listener = listener;
    }

    public void loadMetadata() {
        // Takes the extension of the file-name part only; "rfc" picks a different icon, and any
        // other extension gets the identity icon.
        passcardType = PathUtils.getExtension(PathUtils.getFileName(mPath));
        if (passcardType.equals("rfc")) {
            icon = PasscardDataCommon.getRfcIcon();
        } else {
            icon = PasscardDataCommon.getIdentityIcon();
        }
        name = PathUtils.getDisplayName(mPath);
    }

	@Override
	public LinearLayout createView(Context context, View convertView) {
		IdentityItemView plView=null;
		// A view whose class is not exactly IdentityItemLayout is dropped, and a new
		// IdentityItemView is made.
		if (convertView!=null && !convertView.getClass().equals(IdentityItemLayout.class)){
			convertView=null;
		}
		if(convertView==null){
			plView=new IdentityItemView(context,name, icon);
			// The fill listener is attached only when a view is created, so a reused view keeps
			// the listener bound to the item that created it.
			plView.getFillButton().setOnClickListener(new FillClickListener(this));
		} else {
			plView = (IdentityItemView) convertView;
			// On reuse only the text and icon are rebound.
			plView.setText(name);
			plView.setIcon(icon);
		}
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
        return name;
	}
}

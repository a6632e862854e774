/*
 * Checkable list item built from a FileItem, showing its title and an icon, with info and choice
 * buttons. The checked flag lives here rather than in the view, so createView restores it on every
 * bind and recycled rows show the right state. The search key is the path, not the title, and
 * refreshTitle recomputes the title from the path.
 */
package com.evvitia.roboform.listview.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.lib_util.PathUtils;
import com.evvitia.lib_util.UiUtils;
import com.evvitia.roboform.R;
import com.evvitia.roboform.views.items.MatchingItemView;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listview.ItemClickEvent;
import com.evvitia.roboform.listview.ListItem;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class MatchingItem extends ListItem {
	private String title = null;
	private String mPath = null;
	private String subtitle = null;
	private boolean checked = false;
	private SelectionListener selectionListener = null;
	ActionListener actionListener = null;

	private String gotoUrl;

	public MatchingItem(){}

	/**
	 * Copies the title, path, subtitle and goto URL from the file item; the no-argument
	 * constructor leaves all of them null.
	 */
	public MatchingItem(FileItem item) {
		this.title = item.getTitle();
		this.mPath = item.Path;
		this.subtitle = item.getSubtitle();
		this.gotoUrl = item.GotoUrl;
	}

	public String getTitle() {
		return this.title;
	}
	
	public void refreshTitle() {
		this.title = PathUtils.getDisplayName(this.mPath);
	}

	@Override
	public String getSearchKey(){
		return mPath;
	}

	@Override
	public LinearLayout createView(Context context, View convertView) {

        // The icon lookup falls back in order: by goto URL, then by path, then to the drawable the
        // theme's rfp attribute points to.
        Drawable icon = HomeDir.getIconInfo(gotoUrl, true).icon;
        if (icon == null) icon = HomeDir.getIconInfo(mPath, false).icon;
        if (icon == null) {
            TypedValue iconValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.rfp, iconValue, true);
            icon = context.getResources().getDrawable(iconValue.resourceId);
        }
        
		MatchingItemView plView;
		// Any non-null convertView is cast without a type check, so it must be a MatchingItemView.
		if (convertView == null){
			// The subtitle is passed only when a view is created; reused views keep theirs.
			plView = new MatchingItemView(context, this.title, this.subtitle, icon);
		}else{
			plView = (MatchingItemView) convertView;
		}
		// Set again on every call, so a reused row's info button and check state belong to this
		// item.
		plView.getInfoButton().setOnClickListener(new InfoClickListener(this));
		plView.getChoiceButton().setChecked(checked);
		plView.setText(this.title);
		plView.setIcon(icon);
		return plView;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Only flips the stored flag; the choice button shows the change on the next createView.
	 */
	public void toggleChecked() {
		this.checked = !this.checked;
	}

	public void uncheck() {
		this.checked = false;
	}
	
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void onItemClick(Context context, ItemClickEvent clickEvent) {
		// Shows a fixed message instead of acting on the item.
		UiUtils.showMessage(context, "ITEM CLICK");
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
}

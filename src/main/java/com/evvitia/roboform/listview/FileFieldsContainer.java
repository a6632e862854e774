/*
 * Builds one child view per adapter item directly inside this LinearLayout, so rows are never
 * scrolled or recycled the way a ListView does it. setAdapter moves the data observer to the new
 * adapter and rebuilds every child. refreshViews rebinds the existing children in place, then adds
 * or trims children to match the item count. Each created child gets click and long-click handlers
 * that carry its position, and the item listeners are stored on this container. Footer calls from
 * FooterListView are accepted but do nothing.
 */
package com.evvitia.roboform.listview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** fills the view with the fields from the adapter.
 * */
public class FileFieldsContainer extends LinearLayout implements FooterListView {
	ItemListAdapter adapter;
	Activity activity = null;
	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	private final DataSetObserver dataSetObserver = new ContainerDataObserver(this);
	
	public FileFieldsContainer(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public FileFieldsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FileFieldsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void setAdapter(ListAdapter ladapter) {
		// Unregistering from the old adapter first keeps it from notifying this container after it
		// has been replaced.
		if (adapter != null) adapter.unregisterDataSetObserver(dataSetObserver);
		// The cast means any adapter passed in must be an ItemListAdapter; null is allowed and
		// leaves the container empty.
		adapter = (ItemListAdapter) ladapter;
		if (adapter != null) adapter.registerDataSetObserver(dataSetObserver);
		addAllViews();
	}
	
	private void addAllViews() {
		removeAllViews();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++)
				addView(createItemView(i), i);
		}
	}
	
	/**
	 * Requires a non-null adapter. Example: with 5 children and 3 items, children 0 to 2 are
	 * rebound and 2 views are removed from index 3; with 2 children and 4 items, children 0 and 1
	 * are rebound and items 2 and 3 get new views.
	 */
	final void refreshViews() {
		int vcount = getChildCount();
		int count = adapter.getCount();
		int cmax = Math.min(vcount, count);
		for (int i = 0; i < cmax; i++) {
			// The returned layout is ignored, so rebinding depends on getItemLayout updating the
			// passed child in place.
			adapter.getItemLayout(i, getChildAt(i), this);
		}
		if (vcount < count) {
			for (int i = vcount; i < count; i++) addView(createItemView(i), i);
		}
		else if (vcount > count) {
			// drop the views beyond the adapter's item count
			removeViews(count, vcount - count);
		}
	}
	
	@Override
	public boolean removeFooterView(View v) {
		return false;
	}
	
	@Override
	public void addFooterView(View v) {
	}
	
	private View createItemView(int position) {
		LinearLayout itemView = adapter.getItemLayout(position, null, this);
		// The position is fixed when the view is made; refreshViews does not replace these
		// handlers on rebound children.
		itemView.setOnClickListener(new ItemClickHandler(this, position));
		itemView.setOnLongClickListener(new ItemLongClickHandler(this, position));
		return itemView;
	}
	
	public Adapter getAdapter() {
		return adapter;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
	}
}

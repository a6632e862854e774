package com.evvitia.roboform.listview;

import android.view.View;
import android.widget.ListAdapter;

/**
 * A list that takes an adapter and footer views, as ListView does; FileFieldsContainer lays the
 * same adapter out without scrolling.
 */
public interface FooterListView {
	void setAdapter(ListAdapter adapter);

	void addFooterView(View v);

	boolean removeFooterView(View v);
}

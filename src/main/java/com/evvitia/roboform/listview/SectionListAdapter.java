package com.evvitia.roboform.listview;

import android.widget.ListAdapter;

/**
 * The adapter a QuickSearchListView takes: a ListAdapter whose rows are grouped in sections.
 */
public interface SectionListAdapter extends ListAdapter {
}

/*
 * A plain ListView marked as a FooterListView; its footer methods are ListView's own.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class UniversalListView extends ListView implements FooterListView {

	public UniversalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}

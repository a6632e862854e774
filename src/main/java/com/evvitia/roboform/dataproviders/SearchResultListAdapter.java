/*
 * Adapts a list of search items to list rows: web-search items become an identity-style row built
 * from the query and the configured search engine name. Every other item becomes the view its
 * passcard's list item creates, or a missing-file row when that lookup throws
 * FileNotFoundException. The list starts empty and is replaced wholesale by setSearchItems, which
 * does not notify observers itself.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvitia.lib_util.ThemeUtils;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.request.FileSearchDataRequest$SearchItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.ui.common.MissingFileItem;
import com.evvitia.roboform.ui.identity.IdentityItemLayout;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends BaseAdapter
{
	private Context		context = null;
	private List		searchItems;
	
	public SearchResultListAdapter(Context context)
	{
		super();
		
		this.context = context;
		
		searchItems = new ArrayList();
	}
	
	/**
	 * Keeps the given list itself, so later changes to it show through getCount and getView; a
	 * null list would make getCount throw.
	 */
	public void setSearchItems(List searchItems)
	{
		this.searchItems = searchItems;
	}

	@Override
	public int getCount() {
		return searchItems.size();
	}

	@Override
	public Object getItem(int position) {
		return searchItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so an id refers to a different item once the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
 		// Web-search rows ignore convertView and build a new layout on every call.
 		if (((FileSearchDataRequest$SearchItem)searchItems.get(position)).webSearch)
 		{
 			Drawable webSearchIcon = ThemeUtils.getAttrDrawable(context, R.attr.webSearchIcon);
 			return new IdentityItemLayout(context, ((FileSearchDataRequest$SearchItem) searchItems.get(position)).query,  Preferences.getSearchEngineName(context)+" Search", webSearchIcon, true);
 		}
 		else
 		{
 			try {
 				// If getting the list item throws FileNotFoundException, the file path is logged
 				// and a placeholder row is returned, so one missing file does not break the whole
 				// list.
 				return PasscardDataCommon.getListItem(((FileSearchDataRequest$SearchItem) searchItems.get(position)).passcard, true).createView(context, convertView);
 			} catch (FileNotFoundException e) {
 				Tracer.error(SearchDataProvider.class.getName(), "File Not Found: '"+((FileSearchDataRequest$SearchItem)searchItems.get(position)).passcard.filePath+"'", e);
 				return  new MissingFileItem().createView(context, convertView);
 			}
 		}
	}
}

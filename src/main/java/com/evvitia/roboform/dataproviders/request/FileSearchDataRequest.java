/*
 * Runs a file search as a data request: loadData collects items from the native library one file
 * type at a time, keeps only those whose file name or decoded go-to URL contains the query,
 * ignoring case, and sorts the rest with a comparator built around this request. Every file type
 * is searched unless setFileTypes narrows the list. Two requests are equal when both are exactly
 * this class and hold equal queries.
 */
package com.evvitia.roboform.dataproviders.request;

import android.text.TextUtils;

import com.evvitia.lib_util.PathUtils;
import com.evvitia.lib_util.request.DataRequest;
import com.evvitia.lib_util.request.DataRequestCallback;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.web.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FileSearchDataRequest extends DataRequest {

	private String query;
    /**
     * Defaults to all file types; setFileTypes replaces the list, which loadData then walks in
     * order.
     */
    private List fileTypes = Arrays.asList(FileType.values());
	private boolean searchPath = true;
	private boolean searchUrl = true;
    private Comparator comparator;

	public FileSearchDataRequest(String query) {
		this.query = query;
        this.comparator = new SearchItemComparator(this);
	}

	public FileSearchDataRequest(String query, DataRequestCallback uiCallback) {
		super(uiCallback);
		this.query = query;
        this.comparator = new SearchItemComparator(this);
	}
    public void setFileTypes(List fileTypes)
    {
        this.fileTypes = fileTypes;
    }

	@Override
	protected List loadData() {
		ArrayList searchResult = new ArrayList();
		
        boolean result = true;
        int mode = 0;
        // each file type is searched on its own, with that type's flag
        for(Object fType :  fileTypes)
        {
            if( fType == FileType.PASSCARD)
                mode = 1;
            if( fType == FileType.BOOKMARK)
                mode = 2;
            if( fType == FileType.IDENTITY)
                mode = 4;
            if( fType == FileType.CONTACT)
                mode = 8;
            if( fType == FileType.SAFENOTE)
                mode = 16;
            if( fType == FileType.SEARCHCARD)
                mode = 32;
            // Because && short-circuits, no later types are fetched once one call fails; a type
            // not matched above reuses the previous type's flag, or 0 if it comes first.
            result = result && RFlib.GetSearchedItemsList(searchResult, mode);
        }
        // Any failure discards everything gathered, so partial results are never returned.
        if(result == false)
            searchResult = new ArrayList();
        // Drops items matching neither file name nor URL; for example query "Mail" keeps an item
        // whose file name contains "gmail", as both sides are lowercased.
        removeMatchingItems(query, searchResult);
        Collections.sort(searchResult, comparator);
		return searchResult;
	}

	private void removeMatchingItems(String query, List searchResult) {
		// A null query leaves every item in place.
		if (query == null || searchResult == null) {
			return;
		}
		for (Iterator iterator = searchResult.iterator(); iterator.hasNext();) {
			FileSearchDataRequest$SearchItem item = (FileSearchDataRequest$SearchItem) iterator.next();
			if (shouldRemove(item, query)) {
				iterator.remove();
			}
		}
	}

	private boolean shouldRemove(FileSearchDataRequest$SearchItem item, String query) {
		return !matchesPath(item, query) && !matchesUrl(item, query);
	}

	private boolean matchesUrl(FileSearchDataRequest$SearchItem item, String query) {
		String goToUrl = item.GotoUrl;
		if (TextUtils.isEmpty(goToUrl)) {
			return false;
		}
		
		// Decoding first lets escaped characters in the stored URL match the query as typed.
		String urlDecoded = UrlUtils.decode(goToUrl);

        return searchUrl && urlDecoded.toLowerCase().contains(query.toLowerCase());
	}

	private boolean matchesPath(FileSearchDataRequest$SearchItem item, String query) {
		// Matches only against what PathUtils.getFileName returns for the lowercased path, not
		// against the full path.
		return searchPath && PathUtils.getFileName(item.Path.toLowerCase()).contains(query.toLowerCase());
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !o.getClass().equals(FileSearchDataRequest.class)) {
			return false;
		}
		return TextUtils.equals(query, ((FileSearchDataRequest) o).getQuery());
	}

	public String getQuery() {
		return query;
	}

}

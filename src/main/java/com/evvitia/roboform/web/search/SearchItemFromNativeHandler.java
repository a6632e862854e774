/*
 * Gathers FileItem results passed one by one to handle, then gives the whole list to the listener
 * when finish runs.
 */
package com.evvitia.roboform.web.search;

import com.evvitia.lib_util.AppLog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.ArrayList;
import java.util.List;

public class SearchItemFromNativeHandler {
    private static final String logTag = "SearchItemFromNativeHandler";

    public interface SearchResultListener {
        void onItemsFound(List<FileItem> items);
    }

    private List<FileItem> items = new ArrayList<>();
    private SearchResultListener listener;

    public SearchItemFromNativeHandler(SearchResultListener listener) {
        this.listener = listener;
    }

    public void finish() {
        AppLog.log(logTag, "finish");
        // Passes the list itself, which is never cleared, so calling finish again delivers the
        // same list, still growing.
        listener.onItemsFound(items);
    }


    public void handle(Object object) {
        AppLog.log(logTag, "handle " + object.toString());
        // A null object throws in the log call first, and a non-FileItem object throws
        // ClassCastException.
        items.add((FileItem)object);
    }


}

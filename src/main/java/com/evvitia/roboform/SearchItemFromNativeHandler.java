/*
 * Collects search results handed over one object at a time and passes the whole list to a callback
 * when the search finishes. Each object passed to handle is cast to FileItem, so any other type
 * throws ClassCastException, and a null fails on toString. The list is never cleared, so a second
 * finish delivers the same growing list.
 */
package com.evvitia.roboform;

import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.ArrayList;
import java.util.List;

public class SearchItemFromNativeHandler {

    private static final String TAG = SearchItemFromNativeHandler.class.getSimpleName();

    private ResultCallback callback;
    private List<FileItem> items;

    public SearchItemFromNativeHandler(ResultCallback callback) {
        this.callback = callback;
        items = new ArrayList<>();
    }

    public void handle(Object item) {
        Logger.log(TAG, "handle " + item.toString());
        items.add((FileItem) item);
    }

    public void finish() {
        Logger.log(TAG, "finish");
        callback.onSearchFinished(items);
    }

    public interface ResultCallback {
        void onSearchFinished(List<FileItem> results);
    }

}

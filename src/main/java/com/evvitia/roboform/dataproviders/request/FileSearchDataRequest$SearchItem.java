/*
 * Plain holder for one search result: file-backed results carry path, type, URL and passcard,
 * while createWebSearch makes an item flagged as a web search that carries only the query.
 */
package com.evvitia.roboform.dataproviders.request;

import com.evvitia.roboform.rffs.PasscardDataCommon;

public class FileSearchDataRequest$SearchItem {
    public String Path;
    public int Type = 0;
    public String GotoUrl;
    public PasscardDataCommon passcard;
    public boolean webSearch = false;
    public String query = "";
    static FileSearchDataRequest$SearchItem createWebSearch(String query) {
            final FileSearchDataRequest$SearchItem item = new FileSearchDataRequest$SearchItem();
            item.webSearch = true;
            item.query = query;
            return item;
    }
}

/*
 * Waits for a search result to leave LOADING, then detaches the service's wearListener from the
 * search controller's results. It collects the passcards of LoginSuggestion items, sets their file
 * types from their paths, and serialises them to JSON with Gson. Finally it launches
 * handleEventSearchItems with that JSON for the stored request on CoroutineContexts.dispatcher. A
 * finished result with null data still sends an empty JSON array.
 */
package com.evvitia.roboform.wear;

import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.wearcommon.RequestData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.AuthLog;
import unnamed.ChangeListener;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.FileUtils2;
import unnamed.LoginSuggestion;
import unnamed.Resource;
import com.evvitia.roboform.search.SearchResult;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncResultObserver implements ChangeListener {
    public final DataLayerListenerService service;
    public final RequestData requestData;

    @Override
    public final void onChanged(Object obj) {
        Resource res = (Resource) obj;
        // Returning here keeps the observer registered, so the next update to the results reaches
        // it again.
        if (res.status == Status.LOADING) {
            // wait for result
            return;
        }
        DataLayerListenerService service = this.service;
        SyncResultObserver wearListener = service.wearListener;
        // This removes whatever service.wearListener holds, which need not be this instance.
        // Removal happens before any further processing, so a later emission does not reach that
        // listener.
        if (wearListener != null) service.searchController.results.removeObserver(wearListener);
        SearchResult result = (SearchResult) res.data;
        AuthLog.logVerbose("wearTag DataLayerService", ">> " + (result != null ? result.getItems() : null));
        List loginSuggestions;
        {
            loginSuggestions = new ArrayList();
            // With null data the list stays empty, and Gson turns it into "[]".
            if (result != null) {
                Iterable items = (Iterable) result.getItems();
                Collection destination = new ArrayList();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // Items that are not LoginSuggestion, or whose passcard is null, are dropped
                    // silently.
                    LoginSuggestion suggestionItem = item instanceof LoginSuggestion ? (LoginSuggestion) item : null;
                    PasscardDataItem passcardDataItem = suggestionItem != null ? suggestionItem.passcard : null;
                    // The file type is set on the passcard object itself, so the item held by the
                    // search result is changed as well.
                    if (passcardDataItem != null)
                        passcardDataItem.setFileType(FileUtils2.getFileType(passcardDataItem.getPath()));
                    if (passcardDataItem != null) destination.add(passcardDataItem);
                }
                loginSuggestions = new ArrayList(destination);
            }
        }

        String json = new Gson().toJson(loginSuggestions);

        kotlinx.coroutines.CoroutineScope coroutineScope2 = DataLayerListenerService.coroutineScope;
        // The JSON string is captured by the lambda, so the send uses the list as it was
        // serialised here.
        CoroutineLauncher.launch(coroutineScope2, CoroutineContexts.dispatcher, null, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                HandleEventSearchItemsKt.handleEventSearchItems(service, requestData, json, continuation), 2);

    }

    public SyncResultObserver(DataLayerListenerService service, RequestData requestData) {
        this.service = service;
        this.requestData = requestData;
    }
}

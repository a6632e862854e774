/*
 * Loads every file item from the library at an empty path with the given field filters, sorts them
 * with the default file-list comparator, and offers this either as a blocking call or as an
 * Observable that runs the load when subscribed.
 */
package com.evvitia.roboform.filesystem.provider;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.util.FileListDefaultComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GetAllItemsRequest {

    public Observable<List<FileItem>> observeAllItems(final String[] fieldFiters) {
        return Observable.create(new Observable.OnSubscribe<List<FileItem>>() {
            @Override
            public void call(Subscriber<? super List<FileItem>> subscriber) {
                try {
                    // The load runs once per subscription, so each subscriber gets a fresh list; a
                    // SibErrorInfo goes to onError and skips onNext and onCompleted.
                    List<FileItem> fileItemList = loadAllItems(fieldFiters);
                    subscriber.onNext(fileItemList);
                    subscriber.onCompleted();
                } catch (SibErrorInfo errorInfo) {
                    subscriber.onError(errorInfo);
                }
            }
        });
    }

    public List<FileItem> loadAllItems(String[] fieldFiters) throws SibErrorInfo {
        List<FileItem> fileItemList = new ArrayList<>();

        SibErrorInfo errorInfo = new SibErrorInfo();

        RFlib rfLibApi = new RFlib();
        String path = "";

        boolean result = rfLibApi.GetFileItems(fileItemList,
                path,
                true,
                fieldFiters,
                errorInfo);

        if (!result) {
            // The same errorInfo object passed into the library call is thrown, so whatever it
            // holds after the call reaches the caller.
            throw errorInfo;
        }

        // Sorts the list in place before it is returned.
        Collections.sort(fileItemList, new FileListDefaultComparator());

        return fileItemList;
    }
}

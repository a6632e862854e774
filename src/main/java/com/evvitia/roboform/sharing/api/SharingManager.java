/*
 * Wraps three native shared-folder operations (create, rename, stop sharing) as Rx Observables
 * passed through RxUtils.applySchedulers. Each emits a single true and completes when the native
 * call returns true; otherwise it throws a runtime exception built from the SibErrorInfo it passed
 * in. Create and stop sharing then also call updateAutoSyncFlag(false, false) on a fresh
 * FileSystemProvider.
 */
package com.evvitia.roboform.sharing.api;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Observable;
import rx.exceptions.Exceptions;

public class SharingManager {

    public Observable<Boolean> createSharedFolder(String path, boolean createFolder, boolean isEmpSuggested) {
        // The lambda runs only on subscription, so each subscriber repeats the native call.
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            //Create on filesystem
            SibErrorInfo errorInfo = new SibErrorInfo();
            if (RFlib.CreateSharedFolder(path, createFolder, isEmpSuggested, errorInfo)) {
                //Update autosync flag
                FileSystemProvider fileSystemProvider = new FileSystemProvider(App.getAppContext());
                fileSystemProvider.updateAutoSyncFlag(false, false);
            } else {
                // The exception thrown inside the create lambda reaches the subscriber as onError,
                // so neither onNext nor onCompleted runs.
                throw Exceptions.propagate(errorInfo.toRuntimeException());
            }
            subscriber.onNext(true);
            subscriber.onCompleted();
        }));
    }

    public Observable<Boolean> renameSharedFolder(String folderId, String newPath) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();
            // Unlike create and stop sharing, renaming leaves the autosync flag untouched.
            if (!RFlib.RenameSharedFolder(folderId,  newPath, errorInfo)) {
                throw Exceptions.propagate(errorInfo.toRuntimeException());
            }
            subscriber.onNext(true);
            subscriber.onCompleted();
        }));
    }

    public Observable<Boolean> stopSharingFolder(String folderId) {
        return RxUtils.applySchedulers(Observable.create(subscriber -> {
            SibErrorInfo errorInfo = new SibErrorInfo();
            if (RFlib.StopSharingFolder(folderId, errorInfo)) {
                //Update autosync flag
                FileSystemProvider fileSystemProvider = new FileSystemProvider(App.getAppContext());
                fileSystemProvider.updateAutoSyncFlag(false, false);
            } else {
                throw Exceptions.propagate(errorInfo.toRuntimeException());
            }
            // The true value is emitted only after the autosync update.
            subscriber.onNext(true);
            subscriber.onCompleted();
        }));
    }

}

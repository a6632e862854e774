/*
 * Wraps RFlibSync's pending-change list in RxJava observables. loadChanges reads the change count
 * and each change's confirm data, logs them to Crashlytics and emits one filtered list.
 * applyActionAndReload first confirms the changes with the given action, then runs loadChanges
 * again to emit what remains.
 */
package com.evvitia.roboform.sync.api;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.rffs.SyncConfirmData;
import com.evvitia.roboform.sync.RFlibSync;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SyncDiffApi {

    public Observable<List<SyncConfirmData>> loadChanges() {

        // Observable.create defers all reads until subscription, and each subscriber triggers a
        // fresh pass over RFlibSync.
        return Observable.create((Observable.OnSubscribe<List<SyncConfirmData>>) subscriber -> {
            List<SyncConfirmData> confirmData = new ArrayList<>();

            int itemCount = RFlibSync.getChangesCount();

            Crashlytics.log("Count of changes " + itemCount);
            for (int i=0; i <itemCount; i++){
                SyncConfirmData itemData = RFlibSync.getConfirmData(i);
                Crashlytics.log("Sync confirm data itemData null is " + (itemData == null));
                // A null entry is reported to Crashlytics as a non-fatal exception and left out,
                // so the emitted list can be shorter than itemCount.
                if(itemData == null){
                    Crashlytics.logException(new Exception("Sync confirm data item null"));

                }else {
                    Crashlytics.log("Sync confirm data " + itemData.objectName);

                    // these actions are not shown to the user
                    switch (itemData.action) {
                        case 66:
                        case 68:
                        case 67:
                        case 34:
                        case 36:
                        case 35:
                        case 18:
                            // continue applies to the enclosing for loop, so these codes skip the
                            // add. With three changes whose actions are 18, 5 and 66, only the one
                            // with 5 is emitted.
                            continue;
                    }

                    confirmData.add(itemData);
                }
            }

            subscriber.onNext(confirmData);
            subscriber.onCompleted();
        });
    }

    /**
     * The confirm call runs only on subscription. The reload starts only after confirmChanges
     * returns, so the emitted list reflects the state after the action.
     */
    public Observable<List<SyncConfirmData>> applyActionAndReload(final List<SyncConfirmData> confirmData, final int action) {
        return Observable.just(confirmData)
                .map(smth -> {
                    RFlibSync.confirmChanges(action);
                    return true;
                })
                .flatMap(new Func1<Boolean, Observable<List<SyncConfirmData>>>() {
                    @Override
                    public Observable<List<SyncConfirmData>> call(Boolean aBoolean) {
                        return loadChanges();
                    }
                });
    }
}

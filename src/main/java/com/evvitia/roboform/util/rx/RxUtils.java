/*
 * RxJava 1 helpers. The first makes an Observable subscribe on the I/O scheduler and deliver
 * results on the Android main thread. The second unsubscribes only a non-null subscription that is
 * still active.
 */
package com.evvitia.roboform.util.rx;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxUtils {

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

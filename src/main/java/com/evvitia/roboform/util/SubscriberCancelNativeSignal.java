/*
 * Wraps an RxJava Subscriber as a CancelFlag that reports cancelled once the subscriber has
 * unsubscribed, or when it is null.
 */
package com.evvitia.roboform.util;

import com.evvitia.lib_util.CancelFlag;

import rx.Subscriber;

public class SubscriberCancelNativeSignal implements CancelFlag {
    private Subscriber mSubscriber;

    public SubscriberCancelNativeSignal(Subscriber subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public boolean isCancelled() {
        return mSubscriber == null || mSubscriber.isUnsubscribed();
    }

}

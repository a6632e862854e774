/*
 * Runs the password-audit security score calculation for each incoming intent, unless an earlier
 * run is still pending. onHandleIntent wraps the native call in an Observable, passes it through
 * RxUtils.applySchedulers and subscribes. The subscription field marks a run in flight. The
 * subscriber casts the emitted value to boolean and clears the field on a result or on an error.
 */
package com.evvitia.roboform.tasks;

import android.app.IntentService;
import android.content.Intent;

import com.evvitia.lib_util.CancelNativeSignal;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.util.rx.RxUtils;
import com.evvitia.roboform.passwordaudit.RFlibPassAudit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SecurityScoreCalculation extends IntentService {
    static final String TAG = SecurityScoreCalculation.class.getName();

    /**
     * Non-null while a calculation is subscribed; onHandleIntent does nothing while it is set.
     */
    private Subscription subscription = null;

    public SecurityScoreCalculation() {
        super("SecurityScoreCalculation");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (subscription == null)
        {
            subscription = RxUtils.applySchedulers(Observable.create(subscriber -> {
                Tracer.logVerbose(TAG, "Launch");
                // A new cancel signal and a new error info object are made for each run and are
                // not kept afterwards.
                subscriber.onNext(RFlibPassAudit.CalculateSecurityScore(new CancelNativeSignal(), new SibErrorInfo()));
                subscriber.onCompleted();
            })).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Tracer.logVerbose(TAG, "Error: " + e);
                    subscription = null;
                }

                @Override
                public void onNext(Object o) {
                    // The emitted value is cast to boolean, so any other type would throw
                    // ClassCastException here.
                    handleResult((boolean) o);
                }

                public void handleResult(boolean result) {
                    if (result) {
                    }
                    // A delivered result or an error clears subscription, so a later intent can
                    // start another run.
                    subscription = null;
                }
            });
        }
    }
}

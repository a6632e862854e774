/*
 * Subscribes to an Rx stream only to log it: completion and each item go to the debug log, and
 * errors go to the error log and to Crashlytics.
 */
package com.evvitia.roboform.util.rx;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;

import rx.Subscriber;

public class NothingSubscriber extends Subscriber
{
    private static final String TAG = "com.evvitia.roboform.util.rx.NothingSubscriber";

    @Override
    public void onCompleted() {
        Tracer.logDebug( TAG, "Complete" );
    }

    @Override
    public void onError(Throwable e)
    {
        Tracer.logError( TAG, e.getMessage() );
        Crashlytics.logException( e );
    }

    @Override
    public void onNext(Object o) {
        // Items must be Boolean or null; any other type fails this cast with a ClassCastException.
        logNext( (Boolean) o );
    }

    public void logNext( Boolean result )
    {
        Tracer.logDebug(TAG, "OnNext " + result );
    }
}

/*
 * An ImageView that holds an RxJava Subscription through a weak reference, so work tied to the
 * image can be cancelled from the view. The view never keeps the subscription alive; once it has
 * been collected, unsubscribeSubscription does nothing.
 */
package com.evvitia.roboform.util.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evvitia.lib_util.Tracer;

import java.lang.ref.WeakReference;

import rx.Subscription;

/**
 * ImageView to store subscription
 */

public class SubscriptionImageView extends ImageView {
    private static final String logTag = SubscriptionImageView.class.getSimpleName();
    private WeakReference<Subscription> subscriptionRef;

    public SubscriptionImageView(Context context) {
        super(context);
    }

    public SubscriptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SubscriptionImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSubscription(Subscription subscription) {
        Tracer.logVerbose(logTag, "setSubscription ");
        // Replaces any earlier reference without unsubscribing it.
        subscriptionRef = new WeakReference<>(subscription);
    }

    private Subscription getSubscription() {
        return subscriptionRef == null ? null : subscriptionRef.get();
    }

    public void unsubscribeSubscription() {
        Tracer.logVerbose(logTag, "unsubscribeSubscription ");
        // Does nothing when no subscription was set, when it has been collected, or when it is
        // already unsubscribed, so repeated calls have no further effect.
        if (subscriptionRef != null && subscriptionRef.get() != null && !subscriptionRef.get().isUnsubscribed()) {
            subscriptionRef.get().unsubscribe();
        }
    }
}

/*
 * A view holder that keeps only a weak reference to an Rx subscription. The holder can cancel that
 * work without itself keeping the subscription reachable.
 */
package com.evvitia.roboform.util.view;

import android.content.Context;
import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class SubscriptionViewHolder<T> extends BaseViewHolder<T> {
    private WeakReference<Subscription> subscriptionRef;

    public SubscriptionViewHolder(View itemView) {
        super(itemView);
    }

    public SubscriptionViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void unsubscribe() {
        // Does nothing if no subscription was set, if it has been garbage collected, or if it is
        // already unsubscribed.
        if (subscriptionRef != null && subscriptionRef.get() != null) {
            if (!subscriptionRef.get().isUnsubscribed()) {
                subscriptionRef.get().unsubscribe();
            }
        }
    }

    public void setSubscription(Subscription subscription) {
        // Replaces any earlier reference without unsubscribing it, so call unsubscribe first to
        // cancel the previous subscription.
        this.subscriptionRef = new WeakReference<>(subscription);
    }
}

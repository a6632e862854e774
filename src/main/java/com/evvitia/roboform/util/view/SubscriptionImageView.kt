/*
 * Image view that keeps only a weak reference to an RxJava Subscription and can cancel it on
 * request. The getter returns null if nothing was set or the subscription has been
 * garbage-collected.
 */
package com.evvitia.roboform.util.view

import android.content.Context
import android.util.AttributeSet
import com.evvitia.lib_util.AppLog
import java.lang.ref.WeakReference
import rx.Subscription

class SubscriptionImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    private var subscriptionRef: WeakReference<Subscription>? = null

    var subscription: Subscription?
        get() = if (subscriptionRef != null) subscriptionRef!!.get() else null
        set(subscription) {
            // Assigning null is ignored, so an earlier subscription stays referenced.
            if (subscription != null) {
                AppLog.log(logTag, "setSubscription ")
                subscriptionRef = WeakReference(subscription)
            }
        }

    fun unsubscribe() {
        AppLog.log(logTag, "unsubscribeSubscription ")
        // Acts only when the subscription is still reachable and not already unsubscribed.
        if (subscriptionRef != null && subscriptionRef!!.get() != null
                && subscriptionRef!!.get()?.isUnsubscribed == false) subscriptionRef!!.get()?.unsubscribe()
    }

    companion object {
        private val logTag = SubscriptionImageView::class.java.simpleName
    }


}

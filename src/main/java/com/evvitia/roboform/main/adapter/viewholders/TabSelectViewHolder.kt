/*
 * Row holder that keeps one nullable Rx Subscription with its view. The holder never subscribes or
 * unsubscribes itself, so the code that binds the row owns that lifetime.
 */
package com.evvitia.roboform.main.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import rx.Subscription

class TabSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var subscription: Subscription? = null

    fun getSubscription(): Subscription? {
        return subscription
    }

    fun setSubscription(subscription: Subscription?) {
        this.subscription = subscription
    }


}

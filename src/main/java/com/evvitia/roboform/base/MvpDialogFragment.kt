/*
 * Gives a plain dialog fragment the presenter lifecycle of the other MVP dialogs plus its own
 * subscriptions. onDestroyView unsubscribes them after detaching the presenter and before
 * onViewDestroyed runs.
 */
package com.evvitia.roboform.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class MvpDialogFragment<T : IMVPBaseView, P : BasePresenter<T>> : DialogFragment(), IMVPBaseView {
    protected lateinit var mPresenter: P

    abstract fun createPresenter(): P

    private var subscriptions: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        mPresenter.attach(this, context)
        mPresenter.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.detach()
        subscriptions?.unsubscribe()
        subscriptions = null
        onViewDestroyed()
    }

    abstract fun onViewDestroyed()

    protected fun addSubscription(subscription: Subscription) {
        // Created lazily, so the first add after onDestroyView has cleared the composite starts a
        // fresh one.
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        subscriptions?.add(subscription)
    }

    /**
     * Registers itself in the dialog's subscriptions when constructed, so it ends with the view;
     * onCompleted does nothing.
     */
    abstract inner class DialogApiSubscriber<T> : Subscriber<T>() {
        init {
            addSubscription(this)
        }

        override fun onCompleted() {

        }
    }
}

package com.evvitia.roboform.base

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.util.rx.RxUtils
import rx.CompletableSubscriber
import rx.SingleSubscriber
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BasePresenter<T : IMVPBaseView> {
    // Read by the presenters as view and context; only attach and detach set them.
    protected var view: T? = null
        private set
    protected var context: Context? = null
        private set
    private var subscriptions: CompositeSubscription? = null

    /**
     * Unchecked: the view must really implement T, since nothing verifies it here.
     */
    @Suppress("UNCHECKED_CAST")
    fun attach(view: IMVPBaseView, context: Context?) {
        this.view = view as T
        this.context = context
        // A re-attach after detach starts a new composite, so its work is not unsubscribed at once.
        if (subscriptions?.isUnsubscribed == true) subscriptions = null
        onAttach()
    }

    protected fun removeSubscription(subscription: Subscription) {
        subscriptions?.remove(subscription)
    }

    /**
     * Does nothing while no view is attached.
     */
    protected fun showProgress(progress: Boolean) {
        view?.showProgress(progress)
    }

    open fun onAttach() {

    }

    /** The view's layout is ready for the presenter to fill (the MVP fragment calls it). */
    open fun onViewReady() {

    }

    /**
     * onDetach still sees the view; onDestroy runs after it is cleared and subscriptions are
     * cancelled.
     */
    fun detach() {
        onDetach()
        view = null
        // The composite stays unsubscribed until the next attach, so anything added after detach
        // is unsubscribed at once.
        RxUtils.unsubscribe(subscriptions)
        onDestroy()
    }

    open fun onDetach() {

    }

    open fun onDestroy() {

    }

    /**
     * Null is ignored; the composite is created on first use.
     */
    protected fun addSubscription(subscription: Subscription?) {
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }

        if (subscription != null) {
            subscriptions?.add(subscription)
        }
    }

    abstract fun getLogTag(): String

    abstract fun restoreState(savedInstanceState: Bundle?)

    abstract fun saveState(outState: Bundle)

    /**
     * Registers itself on construction, so detach cancels it; subclasses supply onNext and
     * onError.
     */
    abstract inner class PresenterApiSubscriber<S>() : Subscriber<S>() {
        init {
            addSubscription(this)
        }

        override fun onCompleted() {

        }
    }

    abstract inner class PresenterSingleSubscriber<S>() : SingleSubscriber<S>() {
        init {
            addSubscription(this)
        }

        override fun onError(error: Throwable) {

        }

        override fun onSuccess(value: S) {

        }
    }

    /**
     * A Completable only hands over its subscription in onSubscribe, so registration happens
     * there.
     */
    abstract inner class PresenterCompletableSubscriber : CompletableSubscriber {
        override fun onSubscribe(d: Subscription) {
            addSubscription(d)
        }
    }

    inner class EmptyPresenterApiSubscriber<S>() : Subscriber<S>() {
        init {
            addSubscription(this)
        }

        override fun onCompleted() {
        }

        override fun onNext(t: S) {
        }

        override fun onError(e: Throwable) {

        }
    }
}

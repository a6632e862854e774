/*
 * Gives a bottom sheet dialog the presenter lifecycle of the MVP dialogs plus its own set of
 * subscriptions. In onDestroyView the presenter is detached, the sheet's subscriptions are
 * unsubscribed and dropped, and then onViewDestroyed runs.
 */
package com.evvitia.roboform.base

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class MvpBottomSheetDialogFragment<T : IMVPBaseView, P : BasePresenter<T>> : BottomSheetDialogFragment(), IMVPBaseView {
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
        // Clearing the composite lets addSubscription start a new one, so work added later is not
        // unsubscribed at once.
        subscriptions = null
        onViewDestroyed()
    }

    abstract fun onViewDestroyed()

    protected fun addSubscription(subscription: Subscription) {
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        subscriptions?.add(subscription)
    }
}

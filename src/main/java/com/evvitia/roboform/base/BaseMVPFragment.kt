/*
 * Ties a presenter to a fragment's lifecycle. onCreate builds the presenter, attaches this view
 * and restores its state, and onDestroyView detaches it. When the view is rebuilt, onViewCreated
 * re-attaches the same presenter and then tells it the layout is ready. Progress calls go to the
 * protected activity, and the async form runs on the main thread.
 */
package com.evvitia.roboform.base

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.CallSuper
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.App
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

abstract class BaseMVPFragment<T, P : BasePresenter<T>> : BaseFragment(), IMVPBaseView
        where T : IMVPBaseView {

    protected lateinit var mPresenter: P

    // True between onDestroyView and the next onViewCreated, so a fragment whose view is rebuilt
    // from the back stack re-attaches the same presenter instead of making a new one.
    private var presenterDetached = false

    /** The presenter createPresenter made, as subclasses call it. */
    protected val presenter: P
        get() = mPresenter

    fun showNotImplemented() {
        if (App.isDebug() && context != null) {
            Toster.showWithColor(context, "NOT IMPLEMENTED", Color.YELLOW)
        }
    }

    abstract fun createPresenter(): P

    protected fun hasPresenter() = this::mPresenter.isInitialized

    override fun showProgress(progress: Boolean) {
        getProtectedActivity()?.showProgress(progress)
    }

    /**
     * Progress asked for from any thread is shown on the main thread, as BaseMvpDialog does it.
     */
    override fun showProgressAsync(progress: Boolean) {
        activity?.runOnUiThread { showProgress(progress) }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before createPresenter so subclasses can set up whatever the presenter needs when
        // it is built and attached.
        initBeforePresenter()

        mPresenter = createPresenter()
        mPresenter.attach(this, context)
        mPresenter.restoreState(savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (presenterDetached) {
            mPresenter.attach(this, context)
            presenterDetached = false
        }
        mPresenter.onViewReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when onCreate has not yet made the presenter, since reading the lateinit field
        // before then would throw.
        if (hasPresenter()) {
            mPresenter.saveState(outState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (hasPresenter()) {
            mPresenter.detach()
            presenterDetached = true
        }
    }

    open fun initBeforePresenter() {

    }
}

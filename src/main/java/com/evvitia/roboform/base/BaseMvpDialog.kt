/*
 * Gives a dialog the presenter lifecycle of the MVP fragment, without the re-attach. The presenter
 * is made and attached once in onCreate and detached in onDestroyView. Progress is shown through
 * the dialog's progress dialog.
 */
package com.evvitia.roboform.base

import android.os.Bundle
import com.evvitia.roboform.dialog.ButterBaseDialog
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.util.rx.computationBackground
import rx.Single

abstract class BaseMvpDialog<T : IMVPBaseView, P : BasePresenter<T>> : ButterBaseDialog(), IMVPBaseView {
    protected lateinit var mPresenter: P

    abstract fun createPresenter(): P

    override fun showProgress(progress: Boolean) {
        showProgressDialog(progress)
    }

    final override fun showProgressAsync(progress: Boolean) {
        // The work is added to the dialog's subscriptions, and a failure is logged under the
        // dialog's tag instead of reaching the caller.
        addSubscription(Single.just(progress)
                .computationBackground()
                .subscribe(
                        { showProgress(progress) },
                        { th -> HomeDir.LOGGER.logException(dialogTag, th) }
                ))
    }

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
        computeDialogWidth()
    }
}

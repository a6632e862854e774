/*
 * Shows the password audit's average safety result, or a loading state until the audit reaches
 * READY. restoreState reads the injected PasswordAudit's current status. When the audit is not
 * ready, it subscribes to status updates through addSubscription. The result is read from
 * RFlibPassAudit.GetAverageSafetyPercents and RFlibPAWrapper.GetAverageSafetyLevel only once the
 * state is READY.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import android.os.Bundle
import com.crashlytics.android.Crashlytics
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.passwordaudit.RFlibPAWrapper
import com.evvitia.roboform.passwordaudit.RFlibPassAudit
import com.evvitia.roboform.passwordaudit.api.PasswordAudit
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import rx.Subscriber
import javax.inject.Inject

class SecurityCenterPresenter : BasePresenter<SecurityCenterView>() {
    init {
        // Injection runs in init, so passwordAudit is set before restoreState or any other member
        // can use it.
        ComponentHolder.getContextComponents(null).inject(this)
    }

    @Inject
    lateinit var passwordAudit: PasswordAudit

    override fun restoreState(bundle: Bundle?) {
        val status = passwordAudit.status
        // When the audit has already finished, the result is shown at once and no subscription is
        // made.
        if (status.state == PasswordAuditState.READY) {
            view?.showSafetyLevel(RFlibPassAudit.GetAverageSafetyPercents(), RFlibPAWrapper.GetAverageSafetyLevel())
        } else {
            view?.showLoading()
            addSubscription(
                passwordAudit.observeStatus().subscribe(object : Subscriber<PasswordAuditStatus>() {
                    override fun onNext(passwordAuditStatus: PasswordAuditStatus) {
                        // A status with a null state leaves onNext without doing anything.
                        when (passwordAuditStatus.state ?: return) {
                            // An ERROR state restarts the audit, and this subscriber keeps
                            // listening for the status that follows.
                            PasswordAuditState.ERROR -> passwordAudit.start()
                            PasswordAuditState.READY -> view?.showSafetyLevel(
                                RFlibPassAudit.GetAverageSafetyPercents(),
                                RFlibPAWrapper.GetAverageSafetyLevel()
                            )
                            else -> return
                        }
                    }

                    override fun onCompleted() {

                    }

                    // Stream errors are only reported to Crashlytics, so the view stays in its
                    // loading state.
                    override fun onError(e: Throwable) {
                        Crashlytics.logException(e)
                    }
                })
            )
        }
    }

    override fun saveState(outState: Bundle) {
    }

    override fun getLogTag() = LOG_TAG

    companion object {
        private const val LOG_TAG = "security_center_presenter"
    }
}

/*
 * Turns the state returned by a license refresh into a UI action, and every branch hides the
 * progress indicator first. A network error shows a dialog with the error message, while an
 * expired or blocked license asks the hosting ProtectedFragmentsActivity to show its license
 * dialog. OK opens the create-login screen, unless a purchase is required; then buying must be
 * available, and a purchase in progress only shows a toast. Any other state, including null, just
 * hides progress.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.license.License.CanBuyRFSubscriptionState
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

import unnamed.DialogArgs
import unnamed.LicenseStrings
import unnamed.R
import unnamed.SyncIntents

internal suspend fun WebPageFragment.handleLicenseState(
    licenseState: LicenseInfoState?,
    activity: androidx.fragment.app.FragmentActivity,
    errorInfo: SibErrorInfo
) {
    when (licenseState) {
        LicenseInfoState.NETWORK_ERROR -> {
            hideProgress()
            showDialogWithArgs(
                901, DialogArgs.of(
                    "title" to getString(R.string.network_error_title),
                    "message" to errorInfo.message
                )
            )
            return
        }

        LicenseInfoState.EXPIRED -> {
            hideProgress()
            (activity as? ProtectedFragmentsActivity)?.showLicenseDialog()
            return
        }
        LicenseInfoState.BLOCKED -> {
            hideProgress()
            (activity as? ProtectedFragmentsActivity)?.showLicenseDialog()
            return
        }
        LicenseInfoState.OK -> {
            hideProgress()
            if(restrictionManager.isPurchaseLicenseRequired()) {
                when(restrictionManager.canBuy.value){
                    CanBuyRFSubscriptionState.AVAILABLE -> {
                        startCreateLoginActivity(SyncIntents.create(context()),21)
                    }
                    CanBuyRFSubscriptionState.IN_PROGRESS -> {
                        showToast(LicenseStrings.d_purchase_in_process)
                    } else -> {}
                }
            } else {
                startCreateLoginActivity(SyncIntents.create(context()),21)
            }


            return
        }
        else -> hideProgress()
    }
}

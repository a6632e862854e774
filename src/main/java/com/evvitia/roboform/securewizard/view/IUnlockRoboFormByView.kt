/*
 * These are the screen operations the unlock-method presenter calls: showing dialogs and warnings,
 * closing the screen, and refreshing the three lock option states.
 */
package com.evvitia.roboform.securewizard.view

import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.base.IMVPBaseView

interface IUnlockRoboFormByView : IMVPBaseView {
    fun showDialog(dialog: BaseDialog)
    fun showFingerprintNotSupported()
    fun finish()
    fun showNoLockWarning()
    fun updateLockOptions(pinEnabled: Boolean, fingerprintEnabled: Boolean, masterPasswordNotForced: Boolean)
}

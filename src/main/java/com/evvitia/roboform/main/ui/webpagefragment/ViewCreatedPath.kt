/*
 * Builds the file item for path and stores it in the fragment view model, then asks the hosting
 * activity to show one of two dialogs, chosen by whether the password audit marks path as
 * compromised. The item is stored before either early return, so it is set even when no dialog
 * appears.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.dialog.securityCenter.CompromisedEmailDialog
import com.evvitia.roboform.dialog.securityCenter.CompromisedPasswordDialog
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.BaseDialogFragment

/**
 * Loads the item at [path] and shows the compromised item dialog or the regular one for it.
 */
private suspend fun WebPageFragment.onViewCreatedPath(path: String) {
    fragmentViewModel.loginFileItem = FileItemFactory.createFromPathAsync(path, SibErrorInfo())
    // Returns when getActivity() is null; a non-null activity of another type makes the cast
    // throw.
    val activity = getActivity() as ProtectedFragmentsActivity? ?: return
    val accountLicenseHelper = activity.accountLicenseInfoHelper
    // A restricted license shows the license dialog instead of either item dialog.
    if (accountLicenseHelper.isRestricted()) {
        activity.showLicenseDialog()
        return
    }
    val filledFragment: BaseDialogFragment
    if (passwordAudit.isCompromised(path)) {
        filledFragment = CompromisedPasswordDialog()
        val arguments = Bundle()
        arguments.putString("Compromised fileitem", path)
        arguments.putBoolean("Compromised Open security center", true)
        arguments.putBoolean("Compromised Log In", true)
        filledFragment.setArguments(arguments)
    } else {
        filledFragment = CompromisedEmailDialog()
        val arguments = Bundle()
        arguments.putString("FILE_ITEM_PATH", path)
        filledFragment.setArguments(arguments)
    }
    activity.showDialogFragment(filledFragment)
}

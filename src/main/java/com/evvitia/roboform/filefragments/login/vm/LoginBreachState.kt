package com.evvitia.roboform.filefragments.login.vm

import androidx.lifecycle.MutableLiveData

/**
 * The login editor's breach rows (EditLoginViewModel.breachViewModel): whether the login is among
 * the items that breach monitoring reported, and which of its rows the user has opened.
 */
class LoginBreachState {
    /** The login's path is among the file system provider's breached items. */
    val compromised = MutableLiveData(false)
    /** The row that tells the password is compromised is shown. */
    val compromisedFieldVisible = MutableLiveData(false)
    /** The verifier (breach source) details are shown. */
    val verifierDetailsVisible = MutableLiveData(false)
    /** The message shown in the load bar, null when none. */
    val loadbarMessage = MutableLiveData<String?>(null)
}

package com.evvitia.roboform.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.roboform.secure.LoginHolder.PasswordType

/**
 * Activity-scoped result of MasterPasswordDialog: the accepted password and the password type the
 * check reported. Screens that open the dialog observe [passwordLiveData].
 */
class MasterPasswordViewModel : ViewModel() {
    val passwordLiveData = MutableLiveData<Pair<String, PasswordType>>()
}

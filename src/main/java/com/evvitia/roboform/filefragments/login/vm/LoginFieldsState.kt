package com.evvitia.roboform.filefragments.login.vm

import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel

/**
 * What the login editor's field list shows beside the fields themselves (EditLoginViewModel.fieldsState):
 * EditLoginViewModel.updateFieldsState fills it from the current field values.
 */
class LoginFieldsState {
    /** The URL field holds a site. */
    val sitePresent = MutableLiveData<Boolean>()
    /** The user name is a valid user id or e-mail (or empty). */
    val usernameValid = MutableLiveData<Boolean>()
    val usernameNotEmpty = MutableLiveData<Boolean>()
    val usernameMaxLength = MutableLiveData<Int>()
    val passwordMaxLength = MutableLiveData<Int>()
    /** The password is not empty (a new login needs one unless it has a passkey). */
    val passwordValid = MutableLiveData<Boolean>()
    val currentPassword = MutableLiveData<String>()
    /** The password's strength (EMPTY while there is none). */
    val strength = MutableLiveData<PasswordStrengthLevel>()
    /** The login has both a user name and a password field. */
    val twoFieldsMode = MutableLiveData<Boolean>()
    /** The shared folder (group) the item is saved into, "" when not shared. */
    val shareWith = MutableLiveData<String>()
    /** The user name field is the login's only field besides the password (no other custom fields). */
    val rtLoginField = MutableLiveData<Boolean>()
    /** Both the user name and the password field hold a value. */
    val realTwoFieldLoginField = MutableLiveData<Boolean>()
    val currentUrl = MutableLiveData<String>()
    /** The URL field should take the focus. */
    val focusUrl = MutableLiveData<Boolean>()
    /** The value to put in the URL field when it takes the focus. */
    val focusUrlValue = MutableLiveData<String>()
}

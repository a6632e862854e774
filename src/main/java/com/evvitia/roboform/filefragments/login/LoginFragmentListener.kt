package com.evvitia.roboform.filefragments.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the login screen shares with its activity (LoginFileFragment.sharedViewModel,
 * activity-scoped): lockStatus is the offset in pixels the keyboard or bottom bar takes from the
 * bottom of the screen, which the list keeps clear.
 * The editor (EditLoginFileFragment.sharedViewModel) reads the TOTP row's state from it:
 * stateLiveData is true while a one-time code is being verified, verificationLiveData the
 * verifier's details message for the TOTP key.
 */
class LoginFragmentListener : ViewModel() {
    val lockStatus = MutableLiveData<Int>()

    val stateLiveData = MutableLiveData<Boolean>()

    val verificationLiveData = MutableLiveData<String?>()
}

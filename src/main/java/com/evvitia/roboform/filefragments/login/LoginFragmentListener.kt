package com.evvitia.roboform.filefragments.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the login screen shares with its activity (LoginFileFragment.sharedViewModel,
 * activity-scoped): lockStatus is the offset in pixels the keyboard or bottom bar takes from the
 * bottom of the screen, which the list keeps clear.
 */
class LoginFragmentListener : ViewModel() {
    val lockStatus = MutableLiveData<Int>()
}

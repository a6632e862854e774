package com.evvitia.roboform.secure

import androidx.lifecycle.MutableLiveData

/**
 * The app's secure session as the screens see it: its state changes and the results of the
 * operations run in it, as events the screens observe (the log-in screen shows its loading state
 * while one runs). One shared instance, made on first use (SecureAccess.instance()).
 */
class SecureSession {

    /** A secure operation started or changed state. */
    val stateEvents = MutableLiveData<Any>()

    /** A secure operation finished; the value is its result. */
    val resultEvents = MutableLiveData<Any>()

    companion object {
        @JvmField
        @Volatile
        var instance: SecureSession? = null
    }
}

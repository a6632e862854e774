/*
 * Checks a typed new master password against four rules and can log in again with a saved password
 * after a biometric request. validateNewPassword writes four Resource statuses, one per rule:
 * enough non-numeric characters, minimum length, at most 500 characters, and differing from the
 * current password. restorePasswordByBiometricRequest looks for a saved password in RFlib, then
 * the secure store, then the setup's activity data, and passes it to setNewPassword.
 * setNewPassword logs in on the IO dispatcher and reports the outcome through
 * loginMutableLiveData, which the screen reads through setupLoginLiveData.
 */
package com.evvitia.roboform.setup.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.setup.data.SetupActivityData
import com.evvitia.roboform.setup.data.SetupLoginLiveData
import com.evvitia.roboform.setup.data.SetupLoginMutableLiveData
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SessionManager
import com.evvitia.roboform.setup.fragments.switchLoginMethodAction

/**
 * The new master password screen's model (CreateAccountPasswordFragment; built by ViewModelFactory3
 * case 0 from the application and the restriction manager): checks a typed password against the
 * rules and restores the password through biometrics.
 */
class SetupPasswordViewModel(
    application: Application,
    private val restrictionManager: RestrictionManager
) : AndroidViewModel(application) {

    /** The new password as typed (PasswordFieldHandler), read on submit (CreateAccountPasswordClickListener). */
    val newPassword = MutableLiveData<String>()
    /**
     * The same MutableLiveData object as newPassword, under a second name.
     */
    val status = newPassword

    /**
     * Each rule has a private holder and a public name that refers to the same object, so
     * observers of the public name see every value written to the private one.
     */
    private val mutableNumericCheck = MutableLiveData<Resource<Unit>>()
    val nonNumericStatus = mutableNumericCheck

    private val mutableSameAsCurrent = MutableLiveData<Resource<Unit>>()
    val differFromCurrentStatus = mutableSameAsCurrent

    private val mutableMinLength = MutableLiveData<Resource<Unit>>()
    val minLengthStatus = mutableMinLength

    private val mutableMaxLength = MutableLiveData<Resource<Unit>>()
    val maxLengthStatus = mutableMaxLength

    private val mutableRestoreResult = MutableLiveData<Resource<Unit>>()
    val submitEvent = mutableRestoreResult
    /**
     * Carries three login events: dropAllData, showError with a message, and
     * syncBeforeRestorePassword on success.
     */
    private val loginMutableLiveData = SetupLoginMutableLiveData()
    val setupLoginLiveData = SetupLoginLiveData(loginMutableLiveData)

    /**
     * Set once the watched password field has had focus (the confirm field's focus listener in
     * CreateAccountPasswordFragment).
     */
    var passwordFocused = false

    /**
     * Unmet rules are drawn in the error colour instead of the inactive one; set when the password
     * confirm field loses focus after having had it.
     */
    var showErrors = false
    private val activityData = SetupActivityData.getInstance()

    var isSyncing = false
    var isBiometricRequested = false

    val minNonNumericChars by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The policy's minimum is applied over the app's own default; the stricter one wins.
        maxOf(restrictionManager.masterPasswordMinNonNumChars,
        App.appContext!!.resources.getInteger(
            R.integer.auth_master_min_numeric_chars
        ))
    }

    /**
     * The stricter of the policy and the app resource wins. For example, a policy of 8 and a
     * resource of 6 give 8.
     */
    val minLength by lazy(LazyThreadSafetyMode.PUBLICATION) {
        maxOf(restrictionManager.masterPasswordMinLength,
        App.appContext!!.resources.getInteger(
            R.integer.auth_master_min_size
        ))
    }

    /**
     * A message containing any of the four phrases, in any letter case, clears all login data
     * instead of being shown. For example, "Unauthorized access" sets dropAllData, while "Network
     * timeout" is sent to showError.
     */
    private fun showLoginError(message: String) {
        if (message.contains("unauthorized", ignoreCase = true) ||
            message.contains("An alternative Authentication required", ignoreCase = true) ||
            message.contains("enter new password", ignoreCase = true) ||
            message.contains("Reset master password", ignoreCase = true)
        ) {
            loginMutableLiveData.dropAllData.value = Unit
        } else {
            loginMutableLiveData.showError.value = message
        }
    }

    /**
     * All four statuses are written on every call, so each rule's indicator updates as the user
     * types. The writes use .value, so this must be called on the main thread.
     */
    fun validateNewPassword(password: String) {
        var nonNumericCharsCount = 0
        // Counts the characters that are not ASCII digits. For example, "ab12" gives 2, so it
        // fails when minNonNumericChars is 3.
        password.map { if (it !in "0123456789") nonNumericCharsCount++ }

        val isWrongNumericChars = nonNumericCharsCount < minNonNumericChars
        val isWrongMinLength = password.length < minLength
        // The limit is inclusive: a 500-character password passes and a 501-character one fails.
        val isWrongMaxLength = password.length > 500

        nonNumericStatus.value = if (isWrongNumericChars) {
            Resource(Status.ERROR, null, Throwable("nonNumericError"))
        } else {
            Resource(Status.SUCCESS, Unit, null)
        }

        // The current password comes from RFlib first. The secure store is consulted only when
        // RFlib returns an empty string and an application context exists.
        var onlinePassword = RFlib.getOnlinePassword(SibErrorInfo())
        if (onlinePassword.isEmpty()) {
            val context = App.appContext
            if (context != null) {
                // Double-checked creation under the class lock, so concurrent callers end up
                // sharing one SecureDataStore instance.
                if (SecureDataStore.instance == null) {
                    synchronized(SecureDataStore::class.java) {
                        if (SecureDataStore.instance == null) {
                            SecureDataStore.instance = SecureDataStore(context)
                        }
                    }
                }
                // The keystore is warmed up before the stored password is decoded. A null result
                // from decoding becomes an empty string.
                SecureDataStore.instance!!.warmUpKeystore()
                onlinePassword = SecureDataStore.instance!!.decodeStoredPassword(AndroidKeyStoreException()) ?: ""
            }
        }

        // Typing the current password again is an error. Any other value passes this rule.
        differFromCurrentStatus.value = if (onlinePassword != password) {
            Resource(Status.SUCCESS, Unit, null)
        } else {
            Resource(Status.ERROR, null, Throwable("differFromCurrentError"))
        }

        minLengthStatus.value = if (isWrongMinLength) {
            Resource(Status.ERROR, null, Throwable("chartersMinimumError"))
        } else {
            Resource(Status.SUCCESS, Unit, null)
        }

        maxLengthStatus.value = if (isWrongMaxLength) {
            Resource(Status.ERROR, null, Throwable("chartersMaximumError"))
        } else {
            Resource(Status.SUCCESS, Unit, null)
        }
    }

    /**
     * When RFlib holds a password and auto-unlock is on, that password goes straight to login.
     * Otherwise checkPassword must not return -1, or the error message goes to showLoginError.
     */
    suspend fun restorePasswordByBiometricRequest() {
        val sibError = SibErrorInfo()
        var savedPassword = RFlib.getOnlinePassword(sibError)
        if (savedPassword.isNotEmpty()) {
            if (SessionManager.getInstance().isAutoUnlock()) {
                setNewPassword(savedPassword)
            } else {
                if (RFlib.checkPassword(savedPassword, sibError) != -1) {
                    setNewPassword(savedPassword)
                } else {
                    showLoginError(sibError.errorMessage)
                }
            }
            // Returning here keeps the secure store and activity data from being consulted once
            // RFlib had a password.
            return
        }
        // Without an application context, the method ends quietly and emits no event.
        val context = App.appContext ?: return
        if (SecureDataStore.instance == null) {
            synchronized(SecureDataStore::class.java) {
                if (SecureDataStore.instance == null) {
                    SecureDataStore.instance = SecureDataStore(context)
                }
            }
        }
        SecureDataStore.instance!!.warmUpKeystore()
        savedPassword = SecureDataStore.instance!!.decodeStoredPassword(AndroidKeyStoreException()) ?: ""
        // An empty result from the secure store falls back to the password held in the setup's
        // activity data.
        if (savedPassword.isEmpty()) {
            savedPassword = activityData.onlinePassword
        }

        if (RFlib.checkPassword(savedPassword, sibError) != -1) {
            setNewPassword(savedPassword)
        } else {
            showLoginError(sibError.errorMessage)
        }
    }

    /**
     * The submit button's work (CreateAccountPasswordClickListener, once the restriction check
     * passed): the typed password goes through setNewPassword. Runs on the main thread, which
     * setNewPassword's LiveData writes need.
     */
    suspend fun submitPassword() = withContext(Dispatchers.Main) {
        setNewPassword(newPassword.value ?: "")
    }

    /**
     * Only the login call runs on IO. The LiveData writes that follow run in the caller's context,
     * which submitPassword sets to Main.
     */
    private suspend fun setNewPassword(password: String) {
        val sibError = SibErrorInfo()
        if (withContext(Dispatchers.IO) {
                RFlib.ConnectAndLoginToRfoWithCredentials(
                    password,
                    sibError
                )
            }
        ) {
            // Started in viewModelScope without waiting for it, so the sync event below fires at
            // once. The job is cancelled if the model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                switchLoginMethodAction()
            }
            loginMutableLiveData.syncBeforeRestorePassword.value = Unit
        } else {
            showLoginError(sibError.errorMessage)
        }
    }

}

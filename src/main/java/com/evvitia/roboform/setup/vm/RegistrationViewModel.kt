package com.evvitia.roboform.setup.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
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
import unnamed.AppViewModelBase
import unnamed.BreachMonitoringViewModel
import unnamed.Result3
import unnamed.SessionManager2
import com.evvitia.roboform.setup.fragments.switchLoginMethodAction

class RegistrationViewModel(
    application: Application,
    private val restrictionManager: RestrictionManager
) : AppViewModelBase(application) {

    private val mutableStatus = BreachMonitoringViewModel()
    val status = mutableStatus

    private val mutableNumericCheck = BreachMonitoringViewModel()
    val numericCheck = mutableNumericCheck

    private val mutableSameAsCurrent = BreachMonitoringViewModel()
    val sameAsCurrent = mutableSameAsCurrent

    private val mutableMinLength = BreachMonitoringViewModel()
    val minLength = mutableMinLength

    private val mutableMaxLength = BreachMonitoringViewModel()
    val maxLength = mutableMaxLength

    private val mutableRestoreResult = BreachMonitoringViewModel()
    private val loginMutableLiveData = SetupLoginMutableLiveData()
    private val loginLiveData = SetupLoginLiveData(loginMutableLiveData)
    private val activityData = SetupActivityData.getInstance()

    var isSyncing = false
    var isBiometricRequested = false

    /**
     * PUBLICATION lets racing threads each compute the value, but all then read the first one
     * stored. It is read on the first validation, so App.appContext must be non-null by then.
     */
    private val nonNumericChars by lazy(LazyThreadSafetyMode.PUBLICATION) {
        restrictionManager.forceMiscRestrictions(initialValue =
        App.appContext!!.resources.getInteger(
            R.integer.auth_master_min_numeric_chars
        ))
    }

    private val minPasswordLength by lazy(LazyThreadSafetyMode.PUBLICATION) {
        restrictionManager.forceMiscRestrictions(initialValue =
        App.appContext!!.resources.getInteger(
            R.integer.auth_master_min_size
        ))
    }

    private fun showLoginError(message: String) {
        // Case-insensitive phrase match: these server messages clear all login data instead of
        // showing an error. Any other message, including an empty one, goes to showError
        // unchanged.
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

    fun validateNewPassword(password: String) {
        // Counts characters outside 0-9. For example, "abc123" gives 3, which fails when the
        // required minimum is 4.
        var nonNumericCharsCount = 0
        password.map { if (it !in "0123456789") nonNumericCharsCount++ }

        val isWrongNumericChars = nonNumericCharsCount < nonNumericChars
        val isWrongMinLength = password.length < minPasswordLength
        // The upper bound is inclusive: 500 characters pass and 501 fail.
        val isWrongMaxLength = password.length > 500

        numericCheck.value = if (isWrongNumericChars) {
            Result3(Status.ERROR, null, Throwable("nonNumericError"))
        } else {
            Result3(Status.SUCCESS, Unit, null)
        }

        // The library's online password is checked first. The secure store is read only when that
        // is empty.
        var onlinePassword = RFlib.getOnlinePassword(SibErrorInfo())
        if (onlinePassword.isEmpty()) {
            val context = App.appContext
            if (context != null) {
                // Double-checked creation under the class lock, so concurrent callers end up
                // sharing one SecureDataStore.
                if (SecureDataStore.instance == null) {
                    synchronized(SecureDataStore::class.java) {
                        if (SecureDataStore.instance == null) {
                            SecureDataStore.instance = SecureDataStore(context)
                        }
                    }
                }
                SecureDataStore.instance!!.warmUpKeystore()
                // A null load becomes "", so the same-as-current check then fails only for an
                // empty password.
                onlinePassword = SecureDataStore.instance!!.loadPassword(null, AndroidKeyStoreException()) ?: ""
            }
        }

        // Matching the current password is the error case here.
        sameAsCurrent.value = if (onlinePassword != password) {
            Result3(Status.SUCCESS, Unit, null)
        } else {
            Result3(Status.ERROR, null, Throwable("differFromCurrentError"))
        }

        minLength.value = if (isWrongMinLength) {
            Result3(Status.ERROR, null, Throwable("chartersMinimumError"))
        } else {
            Result3(Status.SUCCESS, Unit, null)
        }

        maxLength.value = if (isWrongMaxLength) {
            Result3(Status.ERROR, null, Throwable("chartersMaximumError"))
        } else {
            Result3(Status.SUCCESS, Unit, null)
        }
    }

    /**
     * Sources are tried in order: library online password, then secure store, then activity data.
     * Only the first source may skip verification, and only when auto-unlock is enabled.
     */
    suspend fun restorePasswordByBiometricRequest() {
        val sibError = SibErrorInfo()
        var savedPassword = RFlib.getOnlinePassword(sibError)
        if (savedPassword.isNotEmpty()) {
            if (SessionManager2.getProtectionState().isAutoUnlockEnabled()) {
                setNewPassword(savedPassword)
            } else {
                if (SessionManager2.getProtectionState().verifyPassword(savedPassword, sibError)) {
                    setNewPassword(savedPassword)
                } else {
                    showLoginError(sibError.errorMessage)
                }
            }
            // Once the library had a password, a failed verification ends here without trying the
            // other sources.
            return
        }
        val context = App.appContext ?: return
        if (SecureDataStore.instance == null) {
            synchronized(SecureDataStore::class.java) {
                if (SecureDataStore.instance == null) {
                    SecureDataStore.instance = SecureDataStore(context)
                }
            }
        }
        SecureDataStore.instance!!.warmUpKeystore()
        savedPassword = SecureDataStore.instance!!.loadPassword(null, AndroidKeyStoreException()) ?: ""
        // Activity data is the last fallback. An empty result still goes to verification, and its
        // error message is routed through showLoginError.
        if (savedPassword.isEmpty()) {
            savedPassword = activityData.onlinePassword
        }

        if (SessionManager2.getProtectionState().verifyPassword(savedPassword, sibError)) {
            setNewPassword(savedPassword)
        } else {
            showLoginError(sibError.errorMessage)
        }
    }

    private fun setNewPassword(password: String) {
        val sibError = SibErrorInfo()
        if (RFlib.ConnectAndLoginToRfoWithCredentials(
                password,
                sibError
            )
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                switchLoginMethodAction()
            }
            // Set only after a successful connect and login. A failure instead goes through
            // showLoginError, which may drop all login data.
            loginMutableLiveData.syncBeforeRestorePassword.value = Unit
        } else {
            showLoginError(sibError.errorMessage)
        }
    }

}

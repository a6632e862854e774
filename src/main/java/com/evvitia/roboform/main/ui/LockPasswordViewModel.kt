package com.evvitia.roboform.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.setup.data.SetupActivityData
import com.evvitia.roboform.setup.webauth.PasskeyUnlock2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder

class LockPasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val application: Application

    private val restrictionManager: RestrictionManager

    private val setupData: SetupActivityData

    private val mutableResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> = mutableResult

    var lastActivityTime: Long = -1L

    var passkey = ""

    @JvmField
    var passkeyRequested = false

    /** What the lock screen shows; LockPasswordFragment observes each field. */
    class State {
        val loading = MutableLiveData<Boolean>()
        val toastMessage = MutableLiveData<String>()
        val alternativeLoginAvailable = MutableLiveData(false)
        val errorMessage = MutableLiveData<String>()
        val hintColors = MutableLiveData<Pair<Int, Int>>()
        val password = MutableLiveData<String>()
        val unlockedPassword = MutableLiveData<String>()
        val changeAccountRequested = MutableLiveData<Unit>()
    }

    val state = State()

    /** Set to keep onResume from opening the biometric prompt by itself. */
    var skipAutoBiometric = false

    /** The text put back into the password field when the view is created again. */
    var enteredPassword = ""

    init {
        val appComponent = AppComponentHolder.get()

        setupData = SetupActivityData.getInstance()

        restrictionManager = appComponent.restrictionManagerProvider.get()

        this.application = application

        // updatePasskey only flips passkeyRequested later on Main; passkey stays empty after init
        // until assigned from outside.
        updatePasskey()

        passkey = ""
    }

    /** The password a passkey sign-in gave back; the lock screen unlocks with it. */
    val passkeyPassword = MutableLiveData<String>()

    /**
     * Signs in with one of the account's passkeys. The password it yields goes to passkeyPassword,
     * a failure's message to the toast.
     */
    fun requestPasskey() {
        passkeyRequested = false
        viewModelScope.launch {
            PasskeyUnlock2().loginWithPasskey(
                { passkeyPassword.postValue(it) },
                { state.toastMessage.postValue(it.message ?: "") }
            )
        }
    }

    fun updatePasskey() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            passkeyRequested = true
        }
    }

    /**
     * Unlocks the vault with the master password through RFlib. A check that no longer holds gives
     * false; a wrong password fails with a message containing "wrong password", which the fragment
     * counts as an attempt; any other error fails with the library's message.
     */
    suspend fun login(password: String, check: (() -> Boolean)?): Result<Boolean> =
        withContext(Dispatchers.IO) {
            runCatching {
                if (check != null && !check()) return@runCatching false
                val errorInfo = SibErrorInfo()
                if (RFlib.login(password, false, errorInfo)) {
                    // The session is the holder's: it marks the app unlocked and tells the screens.
                    LoginHolder.getInstance().unlockWithPassword(password)
                    enteredPassword = ""
                    true
                } else if (errorInfo.roboFormErrorType == SibErrorInfo.RoboFormErrorType.WRONG_PASSWORD) {
                    throw IllegalStateException("Wrong password")
                } else {
                    throw errorInfo.toRuntimeException()
                }
            }.onFailure { error ->
                // The lock screen's error text shows the failure's message.
                error.message?.let { state.errorMessage.postValue(it) }
            }
        }

    /**
     * An empty password does nothing and yields a successful Result. Failures are captured rather
     * than thrown, and loginResult is never posted false.
     */
    suspend fun onCheckMpRequested(password: String, restartCallback: () -> Unit) =
        withContext(Dispatchers.IO) {
            runCatching {
                if (password.isNotEmpty()) {
                    RfLogger.logError("LockPasswordViewModel", "Check master password by user")

                    if (RFlib.checkPassword(password, SibErrorInfo()) == 0) {
                        RfLogger.logError("LockPasswordViewModel", "MP is correct")
                        // postValue, because this runs on an IO thread where setValue would throw.
                        mutableResult.postValue(true)
                    } else if (!RFlib.login(password, true, SibErrorInfo())) {
                        restartCallback()
                        RfLogger.logError("LockPasswordViewModel", "MP is wrong and key is invalid")
                    } else {
                        mutableResult.postValue(true)
                    }
                }
            }
        }
}

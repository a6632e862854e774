package com.evvitia.roboform.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.setup.data.SetupActivityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents

class LockPasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val application: Application

    private val restrictionManager: RestrictionManager

    private val setupData: SetupActivityData

    private val mutableResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> = mutableResult

    var lastActivityTime: Long = -1L

    var passkey = ""

    private var passkeyRequested = false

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
        val appComponent = AppComponents.getComponent()

        setupData = SetupActivityData.getInstance()

        restrictionManager = appComponent.restrictionManagerProvider.get()

        val licenseInfoHelper: AccountLicenseInfoHelper = appComponent.licenseInfoHelperProvider.get()
        val fileSystem: FileSystemProvider = appComponent.fileSystemHolder.provider.get()

        this.application = application

        // updatePasskey only flips passkeyRequested later on Main; passkey stays empty after init
        // until assigned from outside.
        updatePasskey()

        passkey = ""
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
                    enteredPassword = ""
                    true
                } else if (errorInfo.roboFormErrorType == SibErrorInfo.RoboFormErrorType.WRONG_PASSWORD) {
                    throw IllegalStateException("Wrong password")
                } else {
                    throw errorInfo.toRuntimeException()
                }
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
                    logE("Check master password by user")

                    if (LockStatusManager.getInstance()
                            .compareCheckMasterPassword(password, true)
                    ) {
                        LockStatusManager.resetCheckMasterPasswordCounter()
                        logE("MP is correct")
                        // postValue, because this runs on an IO thread where setValue would throw.
                        mutableResult.postValue(true)
                    } else if (!KeyGen.brutForceDecrypt(application, password, passkey, false)) {
                        restartCallback()
                        LockStatusManager.setBruteForcing(false)
                        logE("MP is wrong and key is invalid")
                    } else {
                        KeyGen.setCheckMasterPasswordCounter(application, 0)
                        mutableResult.postValue(true)
                    }
                }
            }
        }
}

package com.evvitia.roboform.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.AccountLicenseInfoHelper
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

    private fun updatePasskey() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            passkeyRequested = true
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

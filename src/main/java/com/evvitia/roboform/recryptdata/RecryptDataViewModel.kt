/*
 * Runs the screens that re-encrypt a user's data under a new account password. Each step posts a
 * Bundle tagged with an OPERATION name into resultLiveData, and the screen reads that Bundle to
 * decide what to show next. Long work runs on the IO dispatcher, either through RFlib calls or
 * through the DataCollector, which reports back by calling this model as its listener: progress,
 * item passwords, cache updates and the end of re-encryption. A successful password flow ends by
 * encrypting the online credentials under the new password and resetting the master password lock.
 * The collector is started in init and stopped and released in onCleared, so every call in between
 * shares that one collector.
 */
package com.evvitia.roboform.recryptdata

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment
import com.evvitia.roboform.rffs.ErrorLogger
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.util.roboform.MasterPasswordValidator
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Subscription

class RecryptDataViewModel(app: Application) : AndroidViewModel(app), DataCollector.Listener {

    companion object {
        private const val TAG = "RecryptDataViewModel"

        /**
         * Every key is prefixed with TAG, so these entries cannot clash with other keys put into
         * the same Bundle.
         */
        private const val BUNDLE_OPERATION = "$TAG.BUNDLE_OPERATION"
        private const val BUNDLE_RESULT = "$TAG.BUNDLE_RESULT"
        private const val BUNDLE_ERROR_MESSAGE = "$TAG.BUNDLE_ERROR_MESSAGE"
        private const val BUNDLE_PASSWORD = "$TAG.BUNDLE_PASSWORD"
        private const val BUNDLE_PATH = "$TAG.BUNDLE_PATH"
        private const val BUNDLE_EMAIL = "$TAG.BUNDLE_EMAIL"
    }

    /**
     * A value travels as its name string under BUNDLE_OPERATION, so renaming a value changes the
     * text that readers of the Bundle compare against.
     */
    enum class OPERATION {
        CHECK_CURRENT_PASSWORD_ONE_FILE,
        SET_NEW_PASSWORD_ONE_FILE,
        UPDATE_CACHE,
        SHOW_OPERATION_PROGRESS,
        COLLECT_DATA_FINISHED,
        CONVERT_CREDENTIALS,
        ITEM_PASSWORD_REQUIRED,
        SET_NEW_PASSWORD_MULTIFILE,
        NOT_DECRYPTED_DATA_FRAGMENT,
    }

    /**
     * Every step posts Status.SUCCESS, even when the step failed. The outcome sits under
     * BUNDLE_RESULT in the Bundle, and any SibErrorInfo rides along as the third argument of
     * Resource.
     */
    private val resultLiveData: MutableLiveData<Resource<Bundle>> = MutableLiveData()
    private val dataCollector: DataCollector = DataCollector()
    private val masterPasswordValidator: MasterPasswordValidator
    private val progress: MutableLiveData<Int> = MutableLiveData()
    private val convertingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set through setPendingFlag and cleared in onUpdateCache. onReencryptingFinished reads it to
     * choose between starting conversion and posting UPDATE_CACHE.
     */
    private var pendingFlag = false
    private val lockTimerSubscription: Subscription?
    private var lastPath: String = ""

    /** Messages for the activity's information dialog, and whether a recrypt job holds the screen. */
    private val errorLiveData: MutableLiveData<String> = MutableLiveData()
    val error: LiveData<String> get() = errorLiveData
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> get() = loadingLiveData

    /** The convert-data choice the screen was opened with (BUNDLE_CONVERT_DATA). */
    var onePointOneBundle = false

    /**
     * Outcome of [collectData]: result tells whether the new credentials were had, onlyIdCredential
     * whether they carry the account id alone (no email or login token beside the new password).
     */
    class CollectDataResult(val result: Boolean, val onlyIdCredential: Boolean)

    /** The new password and its confirmation as typed, kept across the password screen's views. */
    // Java reads password both as a field and through its getter.
    fun getPassword() = password
    /**
     * Writes the same field that the getter and Java callers read.
     */
    fun setPassword(value: String) { password = value }
    @JvmField
    var password: String = ""
    @JvmField
    var confirmPassword: String = ""

    /** Whether each password field showed plain text when the password screen went away. */
    var isPasswordVisible = false
    var isConfirmPasswordVisible = false

    /**
     * The listener is set before start(), so collector events from the very start reach this
     * model. The lock timer subscription is kept so that onCleared can end it, and the first
     * values give observers a defined progress of 0 and a non-converting state.
     */
    init {
        dataCollector.setListener(this)
        dataCollector.start()
        masterPasswordValidator = MasterPasswordValidator(getApplication<Application>())
        convertingState.postValue(false)
        progress.postValue(0)
        lockTimerSubscription = LockTimer.subscribe()
    }

    // Falls back to the master password lock when the key store error cannot be handled
    private fun resetMasterPasswordLock() {
        // Acts only when the key store is available. A fresh AndroidKeyStoreException is offered
        // to the controller, and only if the controller does not handle it is the message logged
        // and the lock type switched to master password.
        if (LowSecureModeController.getInstance().isKeyStoreAvailable(getApplication<Application>())) {
            val androidKeyStoreException = AndroidKeyStoreException()

            if (!LowSecureModeController.getInstance()
                            .handleKeyStoreError(androidKeyStoreException)) {
                ErrorLogger.RffsLogger.error(SetAccountPasswordFragment.TAG,
                        androidKeyStoreException.getErrorMessage())
                SecurePreferences.lockType = SecurePreferences.LockType.MASTER_PASSWORD
            }
        }
    }

    /**
     * The && makes unlockWithPassword run only after the online credentials were encrypted. The
     * lock is reset only when both steps return true.
     */
    private fun encryptAndVerify(password: String, error: SibErrorInfo): Boolean {
        var isEncrypted = RFlib.EncryptRFOnlineCredentials(password, error)
        isEncrypted = isEncrypted && LoginHolder.getInstance().unlockWithPassword(password)
        if (isEncrypted) {
            resetMasterPasswordLock()
        }
        return isEncrypted
    }

    /**
     * Switches the account's login to single sign-on: the stored password (the online credentials'
     * key) goes to the server with the account's auth token, and the credentials it answers with
     * (the new password among them) are written into [credentials]. The collector then gathers the
     * data under the new password. Failures leave their message in the error holder and on [error].
     */
    suspend fun collectData(
        credentials: () -> CredentialData,
        password: () -> Pair<String, SibErrorInfo>
    ): CollectDataResult = withContext(Dispatchers.IO) {
        // Loading is shown before the two lambdas are called, so they run on the IO dispatcher
        // too. The finally block clears loading on every exit, the early return included.
        loadingLiveData.postValue(true)
        val credentialData = credentials()
        val (currentPassword, errorInfo) = password()
        try {
            // An empty password gives a generic error and a result of false, with onlyIdCredential
            // set to true whatever the credential data holds.
            if (currentPassword.isEmpty()) {
                errorInfo.errorMessage = getApplication<Application>().getString(R.string.error)
                errorLiveData.postValue(errorInfo.errorMessage)
                return@withContext CollectDataResult(false, true)
            }
            // The login is the cached email; when none is stored it becomes "".
            val login = AppPreferences.preferences.getString("pref_cached_email", "") ?: ""
            val authToken = RFlib.getOnlinePassword(errorInfo)
            var result = RFlib.ChangeLoginMethodToSSO(login, authToken, credentialData, errorInfo)
            // The collector runs only after the switch to single sign-on succeeded, and it uses
            // the new password that the switch wrote into credentialData.
            if (result) {
                dataCollector.setPassword(credentialData.newPassword)
                result = dataCollector.collectData(errorInfo)
            }
            // The error LiveData receives a value only when a message was set. A failure without a
            // message leaves it unchanged.
            if (!result && errorInfo.errorMessage.isNotEmpty()) {
                errorLiveData.postValue(errorInfo.errorMessage)
            }
            // Example: accountEmail "" and loginToken "" give true; a non-empty value in either
            // field gives false.
            val onlyId = credentialData.accountEmail.isEmpty() && credentialData.loginToken.isEmpty()
            CollectDataResult(result, onlyId)
        } finally {
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Re-encrypts the collected data and the online credentials with [newPassword]. True only when
     * both succeed; the master password lock is reset then.
     */
    suspend fun recryptData(newPassword: String, errorInfo: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            // Loading is cleared in the finally block, so the screen is released even when a call
            // throws.
            loadingLiveData.postValue(true)
            try {
                dataCollector.setPassword(newPassword)
                // The && keeps the online credentials from being encrypted unless the collector's
                // re-encryption succeeded first.
                val result = dataCollector.recryptData(errorInfo) &&
                        RFlib.EncryptRFOnlineCredentials(newPassword, errorInfo)
                if (result) {
                    resetMasterPasswordLock()
                } else if (errorInfo.errorMessage.isNotEmpty()) {
                    errorLiveData.postValue(errorInfo.errorMessage)
                }
                result
            } finally {
                loadingLiveData.postValue(false)
            }
        }

    fun getResultLiveData(): LiveData<Resource<Bundle>> {
        return resultLiveData
    }

    fun getProgressLiveData(): LiveData<Int> {
        return progress
    }

    /**
     * Only the operation key is set, so readers get no result flag or message with this step.
     */
    fun showNotDecryptedData() {
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.NOT_DECRYPTED_DATA_FRAGMENT.name)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
    }

    val dataCollect: DataCollector get() = dataCollector

    val convertState: LiveData<Boolean> get() = convertingState

    fun setPendingFlag(newFlag: Boolean) {
        pendingFlag = newFlag
    }

    /**
     * The same Bundle is posted at once as a progress signal and then reused for the final result,
     * where its operation key is replaced.
     */
    fun setNewPassword(passwordText: String, confirmation: String, oldPassword: String) {
        AppLog.log(TAG, "checkCurrentPassword")

        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.SET_NEW_PASSWORD_ONE_FILE.name)
        resultLiveData.postValue(Resource.success(data))

        viewModelScope.launch {
            var error = SibErrorInfo()
            val result = withContext(Dispatchers.IO) {
                // The checks run in this order: the confirmation must match, the new password must
                // differ from the old one, the validator's rules must pass, and only then is the
                // server called. Example: "abc" and "abd" stop at the first check; "abc", "abc"
                // with old "abc" stop at the second.
                if (!TextUtils.equals(passwordText, confirmation)) {
                    error = SibErrorInfo(getApplication<Application>().getString(R.string.confirm_passwords_error))
                    return@withContext false
                }

                if (TextUtils.equals(passwordText, oldPassword)) {
                    error = SibErrorInfo(getApplication<Application>().getString(R.string.error_new_and_old_password_equal))
                    return@withContext false
                }

                var result: Boolean
                try {
                    // Rule failures come out of validate as ValidationMasterPasswordException,
                    // which the catch below turns into the master_password_demands message.
                    masterPasswordValidator.validate(confirmation)

                    // confirmation equals passwordText here, so either one could be passed. The
                    // local master password goes along so the library can re-key the vault.
                    result = RFlib.SetNewAccountPassword(oldPassword, confirmation, RFlib.masterPassword, error)
                    AppLog.log(TAG, "setNewPassword do request result = $result")
                    if (result) {
                        // The server change counts only if the local credentials are also
                        // re-encrypted and unlock with the new password.
                        result = encryptAndVerify(confirmation, error)
                    }
                } catch (t: MasterPasswordValidator.ValidationMasterPasswordException) {
                    error = SibErrorInfo(getApplication<Application>().getString(R.string.master_password_demands))
                    result = false
                }

                return@withContext result
            }

            // On success the screen gets UPDATE_CACHE with a result of true. On failure it gets
            // SET_NEW_PASSWORD_ONE_FILE again with a result of false, and the error holds the
            // message chosen above.
            if (result) {
                data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.UPDATE_CACHE.name)
                data.putBoolean(RecryptDataViewModel.BUNDLE_RESULT, result)
                resultLiveData.postValue(Resource(Status.SUCCESS, data, error))

            } else {
                data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.SET_NEW_PASSWORD_ONE_FILE.name)
                data.putBoolean(RecryptDataViewModel.BUNDLE_RESULT, result)
                resultLiveData.postValue(Resource(Status.SUCCESS, data, error))
            }
        }

    }

    /**
     * The progress screen is requested and progress reset to 0 before the job starts. A collector
     * failure is only logged here; the screen learns the outcome through the listener callbacks.
     */
    fun startAsyncDataCollect() {
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.SHOW_OPERATION_PROGRESS.name)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
        progress.postValue(0)

        viewModelScope.launch(Dispatchers.IO) {
            val debugInfo = SibErrorInfo()
            if (!dataCollector.collectData(debugInfo)) {
                AppLog.log(TAG + ":COLLECTOR", debugInfo.toString())
            }
        }
    }

    /**
     * Posts the same progress signal as startAsyncDataCollect, then runs conversion. A failure is
     * logged under the CONVERT tag only.
     */
    fun startAsyncDataConvert() {
        progress.postValue(0)
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.SHOW_OPERATION_PROGRESS.name)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))

        viewModelScope.launch(Dispatchers.IO) {
            val debugInfo = SibErrorInfo()
            if (!dataCollector.convertData(debugInfo)) {
                AppLog.log(TAG + ":CONVERT", debugInfo.toString())
            }
        }
    }

    /**
     * Re-encrypts through the collector with whatever password was set on it last. The end is
     * reported through onReencryptingFinished.
     */
    fun startAsyncDataRecrypt() {
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.SHOW_OPERATION_PROGRESS.name)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
        progress.postValue(0)

        viewModelScope.launch(Dispatchers.IO) {
            val debugInfo = SibErrorInfo()
            if (!dataCollector.recryptData(debugInfo)) {
                AppLog.log(TAG + ":RE-ENCRYPT", debugInfo.toString())
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so BUNDLE_PASSWORD is present only for a
     * non-empty password.
     */
    fun requestMultiFilePassword(password: String?) {
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.SET_NEW_PASSWORD_MULTIFILE.name)
        if (!TextUtils.isEmpty(password)) {
            data.putString(RecryptDataViewModel.BUNDLE_PASSWORD, password)
        }
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
    }

    /*********** Async state ******************************************************************/
    fun resetAsyncState() {
        dataCollector.reset()
    }

    /*********** Data Collector interface  ****************************************************/
    override fun onConvertCredentials(newPassword: String) {
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.CONVERT_CREDENTIALS.name)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
    }

    /**
     * Any call throws UnsupportedOperationException, because this listener handles no per-file
     * events.
     */
    override fun onFileStart() {
        throw UnsupportedOperationException("RecryptDataViewModel not supported this method")
    }

    override fun onFileEnd() {
        throw UnsupportedOperationException("RecryptDataViewModel not supported this method")
    }

    /**
     * postValue lets the collector report progress from a background thread.
     */
    override fun onProgress(progress: Int) {
        this.progress.postValue(progress)
    }

    override fun onCollectDataFinished() {
        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.COLLECT_DATA_FINISHED.name)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
    }

    override fun onItemPasswordRequired(path: String) {
        // The collector is reset before the screen is asked for the item's password.
        resetAsyncState()

        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.ITEM_PASSWORD_REQUIRED.name)
        data.putString(RecryptDataViewModel.BUNDLE_PATH, path)

        if (lastPath == path) {
            data.putString(RecryptDataViewModel.BUNDLE_ERROR_MESSAGE, getApplication<Application>().getString(R.string.wrong_password_error))
        }

        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
        lastPath = path
    }

    override fun onUpdateCache(email: String) {
        // The trim removes spaces and control characters at both ends before the email is cached.
        AppPreferences.setCachedEmail(email.trim { it <= ' ' })
        AppPreferences.setCacheUpdated(true)
        // Clearing the flag means a later onReencryptingFinished posts UPDATE_CACHE instead of
        // starting conversion.
        pendingFlag = false

        val data = Bundle()
        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.UPDATE_CACHE.name)
        data.putBoolean(RecryptDataViewModel.BUNDLE_RESULT, true)
        resultLiveData.postValue(Resource(Status.SUCCESS, data, null))
    }

    override fun onReencryptingFinished(newPassword: String) {
        // The lock is reset only when encryption succeeds, but the next step runs either way.
        // UPDATE_CACHE then carries the error, which may hold the encryption message.
        viewModelScope.launch(Dispatchers.IO) {
            val error = SibErrorInfo()
            val result = RFlib.EncryptRFOnlineCredentials(newPassword, error)
            if (result) {
                resetMasterPasswordLock()
            }

            // With the flag set, the screen goes straight on to conversion and gets no
            // UPDATE_CACHE from this call.
            if (pendingFlag) {
                startAsyncDataConvert()
            } else {
                val data = Bundle()
                data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.UPDATE_CACHE.name)
                resultLiveData.postValue(Resource(Status.SUCCESS, data, error))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The collector is stopped before it is released.
        lockTimerSubscription!!.unsubscribe()
        dataCollector.stop()
        dataCollector.release()
    }

    fun changePassword(passwordText: String) {
        // The password must be set on the collector before collection starts, because collectData
        // reads it.
        dataCollector.setPassword(passwordText)
        startAsyncDataCollect()
    }

    fun checkCurrentPassword(passwordText: String) {
        AppLog.log(TAG, "checkCurrentPassword")
        val data = Bundle()

        data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.CHECK_CURRENT_PASSWORD_ONE_FILE.name)
        resultLiveData.postValue(Resource.success(data))

        // The Bundle posted above is reused. The login result is added to it, and the debug info
        // travels as the Resource's error.
        viewModelScope.launch {
            val debugInfo = SibErrorInfo()
            val result = withContext(Dispatchers.IO) {
                return@withContext RFlib.ConnectAndLoginToRfoWithCredentials(passwordText, debugInfo)
            }
            data.putBoolean(RecryptDataViewModel.BUNDLE_RESULT, result)
            resultLiveData.postValue(Resource(Status.SUCCESS, data, debugInfo))
        }
    }

    /**
     * The email is trimmed before it is sent, but a failure reports it back untrimmed along with
     * the message. Nothing is posted on success, and convertingState returns to false in both
     * cases.
     */
    fun convertAccount(email: String) {
        convertingState.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val error = SibErrorInfo()
            val result = RFlib.ConvertAccount(email.trim { it <= ' ' }, error)
            if (!result) {
                val data = Bundle()
                data.putString(RecryptDataViewModel.BUNDLE_OPERATION, RecryptDataViewModel.OPERATION.CONVERT_CREDENTIALS.name)
                data.putString(RecryptDataViewModel.BUNDLE_ERROR_MESSAGE, error.errorMessage)
                data.putString(RecryptDataViewModel.BUNDLE_EMAIL, email)
                resultLiveData.postValue(Resource(Status.SUCCESS, data, error))
            }

            convertingState.postValue(false)
        }
    }
}

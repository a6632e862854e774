/*
 * Keeps the TOTP state for a login file's edit screen: the current field, its code and secret, and
 * a LiveData that publishes the active TotpParameters. setManualTotpKey,
 * startVerificationFromAccount and beginVerification build parameters through TotpManager and pass
 * them to startVerification. startVerification runs one coroutine that refreshes code and secret
 * until TotpViewModelHelper returns null. deleteVerification and cancelVerification stop that
 * coroutine and publish null. Field edits and removals act on getFileData() cast to PasscardData
 * and are followed by onFileDataChanged().
 */
package com.evvitia.roboform.filefragments.login.vm

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import edititems.FieldTotp

import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.roboform.filefragments.base.FileBaseViewModel
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon.FieldData
import com.evvitia.roboform.util.statistics.AnalyticsSender

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class LoginTotpViewModel(private val app: Application) : FileBaseViewModel(app) {

    /**
     * Only one refresh job is held at a time, and each start or stop path cancels it first, so two
     * loops never write code and secret at once.
     */
    var verificationJob: Job? = null

    // Current FieldData object, has field's title, totp secret, etc...
    var fieldData: FieldData? = null

    // Current TOTP code
    var code = ""

    // Current TOTP secret
    var secret = ""

    /**
     * Set to the same parameters on every tick, so observers re-read code and secret; null means
     * no code is being shown.
     */
    private val mutableVerification = MutableLiveData<TotpParameters?>()

    val verification: LiveData<TotpParameters?> = mutableVerification

    fun removePasskey(item: FieldTotp, pos: Int) {
        val field = item.fieldData ?: return
        fieldData = item.fieldData

        val passkeyStoredData = item.passkeysStoredData ?: return

        val size = passkeyStoredData.passkeyStoredDataList.size
        // The last remaining passkey takes the whole field with it. For example, with a list of
        // size 1 the field is removed. With size 3 and pos 1 the list shrinks to 2 and is
        // re-encoded into the field value. A pos of 3 or more changes nothing.
        if (size == 1) {
            (getFileData() as PasscardData).fields.remove(field)
            onFileDataChanged()
            return
        }
        // Several passkeys share the field: drop only the selected one
        if (size > 1 && pos < size) {
            passkeyStoredData.passkeyStoredDataList.removeAt(pos)
            field.value = PasskeyHelper.encodePasskeysStoredData(passkeyStoredData)
            onFileDataChanged()
        }
    }

    fun removeField(field: FieldData) {
        (getFileData() as PasscardData).fields.remove(field)
        onFileDataChanged()
    }

    /**
     * Cancel TOTP countdown if it's running
     * @param showCancelEdit - true to keep the current field
     */
    fun deleteVerification(showCancelEdit: Boolean = false) {
        // Cancelling first stops the loop before the cleared values below could be overwritten by
        // another tick.
        verificationJob?.cancel()

        code = ""
        secret = ""

        mutableVerification.value = null

        // The default is false, so a bare deleteVerification() also removes the current field from
        // the file.
        if (!showCancelEdit) {
            fieldData?.let {
                removeField(it)
            }
        }
    }

    fun setManualTotpKey(keyTOTP: String) {
        verificationJob?.cancel()

        // An empty key is handled as a deletion, and with the default argument that also removes
        // the current field.
        if (keyTOTP.isEmpty()) {
            deleteVerification()
            return
        }

        // The returned field becomes the current one, and the removal paths act on it from here
        // on.
        fieldData = TotpFieldHelper.addTotpField(getFileData() as PasscardData)

        val parameters =
            TotpManager.getInstance().createParameters(keyTOTP, fieldData!!.name) ?: run {
                // Only a field added here (no key yet) is taken out again; a stored key stays.
                if (fieldData!!.value.isEmpty()) removeField(fieldData!!)
                return
            }

        // The key is written to the field only after createParameters accepted it.
        fieldData!!.value = keyTOTP
        onFileDataChanged()
        startVerification(parameters)
        // An analytics failure is only logged, so the verification started above keeps running.
        try {
            AnalyticsSender.getInstance().sendTotpEndpointEvent(AnalyticsSender.TOTPEndpointType.MANUAL, parameters.otpType)
        } catch (e: Throwable) {
            RfLogger.error(TAG, e.message, e)
        }
    }

    /**
     * Start TOTP verification using the file's name as account name
     * @param keyTOTP - TOTP secret key
     */
    fun startVerificationFromAccount(keyTOTP: String) {
        // The code is labelled with the file's name, and no field is created or changed here.
        val accountName = getFileItem().name
        val parameters = TotpManager.getInstance().createParameters(keyTOTP, accountName) ?: return

        startVerification(parameters)
        try {
            AnalyticsSender.getInstance().sendTotpEndpointEvent(AnalyticsSender.TOTPEndpointType.MANUAL, parameters.otpType)
        } catch (e: Throwable) {
            RfLogger.error(TAG, e.message, e)
        }
    }

    /**
     * Start updating the TOTP code for the given parameters
     * @param parameters - TOTP parameters
     */
    fun startVerification(parameters: TotpParameters) {
        verificationJob?.cancel()
        verificationJob = viewModelScope.launch {
            var computedCodeAndProgress = TotpViewModelHelper.getTotpCodeAndProgress(parameters)

            // The loop ends when the helper returns null, and the last code and secret stay in
            // place until a cancel or delete clears them.
            while (computedCodeAndProgress != null) {
                code = computedCodeAndProgress.code
                secret = computedCodeAndProgress.secretAsString
                mutableVerification.value = parameters

                delay(computedCodeAndProgress.remainingSeconds.toLong())

                computedCodeAndProgress = TotpViewModelHelper.getTotpCodeAndProgress(parameters)
            }
        }
    }

    /**
     * Cancel TOTP verification
     */
    fun cancelVerification() {
        // Unlike deleteVerification, this keeps the secret and fieldData and removes nothing from
        // the file.
        verificationJob?.cancel()

        code = ""
        mutableVerification.value = null
    }

    /**
     * Start TOTP verification for the given field
     * @param secretKey - key to calculate totp code
     * @param accountName - usernames
     */
    fun beginVerification(secretKey: String, accountName: String, fieldData: FieldData) {
        // fieldData is assigned before the checks, so an empty key or account name makes
        // deleteVerification remove this given field.
        this.fieldData = fieldData

        if (secretKey.isEmpty() || accountName.isEmpty()) {
            deleteVerification()
            return
        }

        val parameters =
            TotpManager.getInstance().createParameters(secretKey, accountName) ?: return

        startVerification(parameters)
    }

    fun onRemovePasskey(item: FieldTotp, pos: Int) {
        removePasskey(item, pos)
    }

    companion object {
        private const val TAG = "LoginTotpViewModel"
    }
}

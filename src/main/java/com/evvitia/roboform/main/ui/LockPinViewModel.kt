/*
 * Drives the lock screen's PIN page. A typed PIN is checked by asking LowSecureModeController to
 * decode the stored password with it, and most failed checks cost one attempt. Passkey unlock is
 * offered where it is supported. Results reach LockPinFragment through the LiveData fields of
 * State, while pinEntered and requestPasskey return a Result to their callers. pinCodeModel holds
 * the keypad's mode and is reset through finishCheck after a failure or on refresh.
 */
package com.evvitia.roboform.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel
import com.evvitia.roboform.dialog.secure.pincode.model.LockPinCodeModel
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.setup.webauth.PasskeyUnlock2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import unnamed.SingleLiveEvent
import unnamed.StringResourceIds2

class LockPinViewModel(private val application: Application) : AndroidViewModel(application) {

    var pinUnlocked: Boolean = false

    val pinCodeModel = LockPinCodeModel()

    /** What the PIN page shows; LockPinFragment observes each field. */
    class State {
        val passkeyState = MutableLiveData(false)
        /** The last attempt used: LockPinFragment opens the master-password page (taken once). */
        val setupData = SingleLiveEvent<Unit>()
        /** A PIN typed in full on the keypad (taken once: a page made anew doesn't take it again). */
        val pinValue = SingleLiveEvent<String>()
        /** The wrong-PIN message, with the attempts left. */
        val pinFailed = SingleLiveEvent<String>()
    }

    val state = State()

    init {
        // The model is initialised asynchronously, so updatePasskey below runs without waiting for
        // it.
        viewModelScope.launch {
            pinCodeModel.init(application)
        }
        updatePasskey()
    }

    private suspend fun handlePinFailed(lockPinViewModel: LockPinViewModel) {
        // The count is lowered before the message is built, so the message shows the new value:
        // with 3 attempts left, it shows 2. No lower bound is applied here.
        SecurePreferences.setRemainPinCodeAttempts(SecurePreferences.getRemainPinCodeAttempts() - 1L)
        withContext(Dispatchers.Main) {
            lockPinViewModel.state.pinFailed.postValue(
                application.getString(
                    StringResourceIds2.d_pin_code_secure_wrong_pin_message,
                    SecurePreferences.getRemainPinCodeAttempts().toString()
                )
            )
            // Once the count reaches zero (for example from 1 to 0), setupData fires so the
            // fragment opens the master-password page.
            pinCodeModel.finishCheck({
                lockPinViewModel.pinUnlocked = false
                if (SecurePreferences.getRemainPinCodeAttempts() <= 0L) lockPinViewModel.state.setupData.value = Unit
            }, true)
        }
    }

    /**
     * With reset false, the keypad model is left unchanged.
     */
    fun refreshPinDialog(reset: Boolean) {
        val lockPinCodeModel = pinCodeModel
        if (reset) {
            lockPinCodeModel.finishCheck({}, false)
        }
    }

    /**
     * A decode error is returned as a failure. An empty or null password counts as a wrong PIN and
     * returns success(null). Only a non-empty password returns success with the keypad set to
     * SUCCESS. MasterPasswordCheckInProgressException costs no attempt.
     */
    suspend fun pinEntered(pin: String): Result<String?> {
        return withContext(Dispatchers.IO) {
            val decodedPass = LowSecureModeController.getInstance().decodePassWithPin2(pin)
            decodedPass.exceptionOrNull()?.let { th ->
                if (th !is LoginHolder.MasterPasswordCheckInProgressException) {
                    handlePinFailed(this@LockPinViewModel)
                }
                return@withContext Result.failure(th)
            }?: run {
                val str = decodedPass.getOrNull()
                if (str == null || str.isEmpty()) {
                    handlePinFailed(this@LockPinViewModel)
                    return@withContext Result.success(null)
                }
                // The keypad model is changed on the main thread.
                withContext(Dispatchers.Main) {
                    pinCodeModel.mode = IPinCodeModel.Mode.SUCCESS
                    pinCodeModel.dirty = true
                }
                return@withContext Result.success(str)
            }
        }
    }

    suspend fun requestPasskey(): Result<String?> {
        // Stays a failure unless one of the callbacks stores a result
        val objectRef = Ref.ObjectRef<Result<String?>>()
        objectRef.element = Result.failure<String>(IllegalStateException("Passkey returned no credential"))
        PasskeyUnlock2().loginWithPasskey(
            { objectRef.element = Result.success(it) },
            { objectRef.element = Result.failure(it) }
        )
        // If the calling coroutine was cancelled by now, this throws CancellationException instead
        // of returning a result.
        coroutineContext.ensureActive()
        return objectRef.element
    }

    fun updatePasskey() {
        // Main.immediate sets the value at once when the caller is already on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            state.passkeyState.value = PasskeyUnlock2().loginWithPasskeySupported()
        }
    }
}

/*
 * Runs a four-digit PIN pad. Key presses fill a PinDigitBuffer, and each step is queued as an
 * AnimationAction on a PinAnimationQueue instead of running at once. When the fourth digit lands,
 * input locks and the queue later runs checkPin. checkPin sets mode to START_CHECK and queues a
 * password check on the IO dispatcher. The result comes back on the main dispatcher to
 * onCheckResult, which moves mode through FINISH_CHECK, then SUCCESS or ERROR; after an error it
 * goes to AFTER_ERROR or FAIL and finally OFF. inputLocked and mode are the state shared by key
 * presses, queued actions and coroutine callbacks.
 */
package com.evvitia.roboform.dialog.secure.pincode.model

import bp.SecureSessionManager
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinAnimationQueue
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel.Mode
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import es.AnimationAction
import hk.PinDigitBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinCodeModel(val viewModelScope: CoroutineScope) : IPinCodeModel {
    private val pinBuffer = PinDigitBuffer(PIN_LENGTH)
    private val animationQueue: PinAnimationQueue
    /**
     * While true, every key is discarded, backspace included. It is set on the fourth digit and
     * again in onCheckResult. Only the success action or the last step after an error clears it.
     */
    private var inputLocked = false
    private var mode: Mode

    fun getPinBuffer() = pinBuffer

    init {
        animationQueue = PinAnimationQueue(this)
        animationQueue.attachBuffer(pinBuffer)
        mode = Mode.OFF
    }

    override fun getMode(): Mode {
        return mode
    }

    override fun onButtonPressed(id: Int) {
        if (inputLocked) return
        when (id) {
            R.id.button0 -> appendDigit(0)
            R.id.button1 -> appendDigit(1)
            R.id.button2 -> appendDigit(2)
            R.id.button3 -> appendDigit(3)
            R.id.button4 -> appendDigit(4)
            R.id.button5 -> appendDigit(5)
            R.id.button6 -> appendDigit(6)
            R.id.button7 -> appendDigit(7)
            R.id.button8 -> appendDigit(8)
            R.id.button9 -> appendDigit(9)
            // Any other id is ignored.
            R.id.buttonBackspace -> deleteLastDigit()
        }
    }

    override fun getAnimationQueue(): PinAnimationQueue {
        return animationQueue
    }

    private fun deleteLastDigit() {
        if (pinBuffer.hasDigits()) {
            // Rebuilds the buffer without its last character. For example, "123" is re-added as
            // digits 1 and 2, where it - '0' turns each Char back into its Int value.
            val remaining = pinBuffer.pin.dropLast(1)
            pinBuffer.clear()
            remaining.forEach { pinBuffer.add(it - '0') }
            animationQueue.enqueue(null)
        }
    }

    private fun appendDigit(digit: Int) {
        // If add returns false, nothing is queued and input stays unlocked.
        if (pinBuffer.add(digit)) {
            // With PIN_LENGTH 4, the fourth digit locks input and defers checkPin to the queue.
            // The pin is read when the action runs, not at this point.
            if (pinBuffer.size() >= PIN_LENGTH) {
                inputLocked = true
                animationQueue.enqueue(object : AnimationAction() {
                    @Synchronized
                    override fun run() {
                        checkPin(pinBuffer.pin)
                    }
                })
            } else {
                animationQueue.enqueue(null)
            }
        }
    }

    private fun checkPin(pin: String) {
        // An empty pin returns with mode unchanged.
        if (pin.isNullOrEmpty()) return
        mode = Mode.START_CHECK
        animationQueue.enqueue(object : AnimationAction() {
            @Synchronized
            override fun run() {
                // The check is launched in the supplied scope on Dispatchers.IO, so cancelling
                // that scope cancels it.
                viewModelScope.launch(Dispatchers.IO) {
                    val result = LowSecureModeController.getInstance().checkPassword(pin)
                    if (result.status == Status.ERROR) {
                        val error = result.error
                        RfLogger.logError(PinCodeModel::class.java.toString(), error)
                        // A check-already-in-progress error is only logged and produces no result.
                        // Mode then stays START_CHECK and input stays locked for this attempt.
                        if (error !is LoginHolder.MasterPasswordCheckInProgressException) {
                            withContext(Dispatchers.Main) {
                                onCheckResult(false)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // A null success value is treated as a wrong PIN.
                            onCheckResult(result.data ?: false)
                        }
                    }
                }
            }
        })
    }

    private fun onCheckResult(result: Boolean) {
        mode = Mode.FINISH_CHECK
        inputLocked = true
        animationQueue.enqueue(object : AnimationAction() {
            @Synchronized
            override fun run() {
                mode = if (result) Mode.SUCCESS else Mode.ERROR
                // Each nested action is queued only when its enclosing action runs. That is what
                // chains ERROR into the cleanup step and the cleanup into the unlock.
                getAnimationQueue().enqueue(object : AnimationAction() {
                    @Synchronized
                    override fun run() {
                        if (result) {
                            inputLocked = false
                        } else {
                            // A wrong PIN clears the secure session and the buffer. If the session
                            // reports locked, or low-secure mode is disabled, the login holder is
                            // locked and mode becomes FAIL instead of AFTER_ERROR.
                            SecureSessionManager.clearSession()
                            getPinBuffer().clear()
                            mode = Mode.AFTER_ERROR
                            if (SecureSessionManager.isLocked() || !LowSecureModeController.getInstance().isEnabled) {
                                LoginHolder.getInstance().lock()
                                mode = Mode.FAIL
                            }
                            getAnimationQueue().enqueue(object : AnimationAction() {
                                @Synchronized
                                override fun run() {
                                    // The last step after an error, in both the AFTER_ERROR and
                                    // FAIL cases, unlocks input and returns mode to OFF.
                                    inputLocked = false
                                    mode = Mode.OFF
                                }
                            })
                        }
                    }
                })
            }
        })
    }

    companion object {
        /**
         * Digits required before a check runs; also the buffer's capacity.
         */
        private const val PIN_LENGTH = 4
    }
}

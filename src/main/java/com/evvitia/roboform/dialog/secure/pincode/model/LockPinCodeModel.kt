/*
 * Holds the state of a lock-screen PIN entry: the expected length, a digit buffer, a mode, a dirty
 * flag and the cells adapter that draws them. init reads the stored 6-digit setting and builds the
 * buffer and adapter; addDigit does nothing until then, because it needs both buffer and length.
 * addDigit fills the buffer and redraws the cells. finishCheck switches to FINISH_CHECK and hands
 * the adapter one-shot triggers that can show ERROR before clearing the buffer, returning to OFF
 * and running the caller's block.
 */
package com.evvitia.roboform.dialog.secure.pincode.model

import android.content.Context
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeCellsAdapter
import com.evvitia.roboform.preferences.DataStoreHelper
import unnamed.Counter
import unnamed.OneShotTrigger
import unnamed.PinCodeModeProvider
import unnamed.PinCodeState

class LockPinCodeModel : PinCodeModeProvider {
    /**
     * The getter gets a different JVM name so that it does not clash with the getMode() override
     * below.
     */
    var mode: IPinCodeModel.Mode = IPinCodeModel.Mode.OFF
        @JvmName("currentMode") get

    override fun getMode(): IPinCodeModel.Mode = mode
    val counter = Counter()
    var adapter: PinCodeCellsAdapter? = null
    var pinLength: Int? = null
    var buffer: PinCodeState? = null
    var dirty: Boolean = false

    /**
     * The counter is bumped before the trigger reads it, so each check hands the adapter a new
     * value together with the shared counter. A failed check (checkState) shows the cells in
     * ERROR first; then the cells are emptied and block runs.
     */
    fun finishCheck(block: () -> Unit, checkState: Boolean) {
        ++counter.value
        mode = IPinCodeModel.Mode.FINISH_CHECK
        dirty = true
        val callback = {
            buffer?.clear()
            mode = IPinCodeModel.Mode.OFF
            dirty = false
            adapter?.update(null)
            block()
        }
        adapter?.let { it.update(OneShotTrigger(counter.value, counter) {
            if (checkState) {
                mode = IPinCodeModel.Mode.ERROR
                // The second trigger gets the same counter value as the first, since the counter
                // is not bumped again between them.
                adapter?.update(OneShotTrigger(counter.value, counter, callback))
            } else {
                callback()
            }
        }) }
    }

    suspend fun init(context: Context) {
        val is6digits = DataStoreHelper.getIs6DigitsPinSet(context)
        // A false setting gives a 4-digit PIN.
        val codeLen = if (is6digits) 6 else 4
        pinLength = codeLen
        buffer = PinCodeState(codeLen)
        val a = PinCodeCellsAdapter(this).also { it.pinState = buffer }
        adapter = a
    }

    fun addDigit(digit: Int): Boolean {
        val buffer = buffer
        if (buffer != null) {
            val length = pinLength
            if (length != null) {
                val digits = buffer.digits
                val count = buffer.count
                // Once the buffer is full, further digits are ignored and false is returned.
                if (count < digits.size) {
                    digits[count] = digit
                    buffer.count = count + 1
                    // True only when this digit completes the PIN: for a 4-digit PIN, count goes
                    // from 3 to 4, which also marks the model dirty.
                    val ret = buffer.count == length
                    if (ret)
                        dirty = true
                    adapter?.let { it.update(null) }
                    return ret
                }
            }
        }
        return false
    }
}

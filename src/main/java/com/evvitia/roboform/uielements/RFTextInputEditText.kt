/*
 * An edit text that counts every edit of its contents as user activity: each change writes a debug
 * trace and calls LockTimer.updateLockTimer(). Whichever constructor the view is built with, it
 * registers its own copy of one text watcher. In that watcher only afterTextChanged acts; the
 * other two callbacks are empty.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.secure.LockTimer

class RFTextInputEditText : TextInputEditText {
    /**
     * All three constructors attach identical watchers, so any change to the watcher body must be
     * repeated in each one.
     */
    constructor(context: Context) : super(context) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs once after every edit to the text, which includes typing, pasting and setText
            // calls made after this constructor has finished.
            override fun afterTextChanged(s: Editable) {
                Tracer.logDebug("TOUCH", "RFTextInputEditText")
                LockTimer.updateLockTimer()
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                Tracer.logDebug("TOUCH", "RFTextInputEditText")
                LockTimer.updateLockTimer()
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                Tracer.logDebug("TOUCH", "RFTextInputEditText")
                LockTimer.updateLockTimer()
            }
        })
    }
}

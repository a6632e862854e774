/*
 * Adds an EditText extension that runs a callback when the keyboard's Done action fires, consuming
 * only that action and letting every other action fall through as unhandled.
 */
package com.evvitia.roboform.util.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

fun EditText.setOnDoneListener(listener: () -> Unit) =
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                listener()
                true
            }
            else -> false
        }
    })

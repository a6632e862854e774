/*
 * Supplies empty TextWatcher callbacks so subclasses override only what they need; onTextChanged
 * takes a non-null sequence, unlike the other two.
 */
package com.evvitia.roboform.util.view

import android.text.Editable
import android.text.TextWatcher

open class TextWatcherAdapter : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

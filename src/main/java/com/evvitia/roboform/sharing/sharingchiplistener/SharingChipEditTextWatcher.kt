package com.evvitia.roboform.sharing.sharingchiplistener

import android.text.Editable
import android.text.TextWatcher
import com.crashlytics.android.Crashlytics
import com.doodle.android.chips.ChipsView
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

class SharingChipEditTextWatcher(
    private val activity: ProtectedFragmentsActivity,
    private val chipsView: ChipsView
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable) {
        activity.invalidateOptionsMenu()
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // A space typed after some text commits that text through ChipsView's private onEnterPressed
        if (charSequence.isNotEmpty() && charSequence[charSequence.length - 1] == ' ' && i2 == 1) {
            // Clearing the field runs this method again with empty text, which the isNotEmpty
            // check skips.
            chipsView.editText.setText("")

            // A lone space has nothing to commit and is just cleared.
            if (charSequence.length == 1) {
                return
            }

            // If the reflective call fails it is only logged, and the typed text is lost because
            // the field was already cleared.
            val c: Class<*> = chipsView::class.java
            try {
                val m = c.getDeclaredMethod("onEnterPressed", String::class.java)
                m.isAccessible = true
                m.invoke(chipsView, charSequence.subSequence(0, charSequence.length - 1).toString())
            } catch (t: Throwable) {
                Crashlytics.logException(t)
            }

        }
    }
}

/** The field's recipients as the sharing view models read them: each chip as "<address>,", then the typed text. */
fun ChipsView.recipients(): String = chips.joinToString("") { "<${it.contact.emailAddress}>," } + editText.text

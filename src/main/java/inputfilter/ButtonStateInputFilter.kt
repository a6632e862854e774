package inputfilter

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText

/**
 * Lets every edit of a field through and, as it goes, enables the button only while this field
 * (as the edit leaves it) and the other field both hold text: the login button wants an e-mail and
 * a password.
 */
class ButtonStateInputFilter(private val button: View, private val otherField: EditText) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val resultLength = dest.length - (dend - dstart) + (end - start)
        button.isEnabled = resultLength > 0 && !otherField.text.isNullOrEmpty()
        return null
    }
}

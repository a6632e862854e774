package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls onChanged with the field's text after each edit; returns the watcher it added. */
fun EditText.attachTextWatcher(onChanged: (String?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString())
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

package common

import android.text.TextWatcher
import android.widget.EditText

/** Hangs a text watcher on a field (the login screen watches its e-mail and password this way). */
object TextChangeBinder {
    @JvmStatic
    fun bind(editText: EditText, watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }
}

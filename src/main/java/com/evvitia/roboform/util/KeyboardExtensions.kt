/*
 * Hides and shows the soft keyboard through the InputMethodManager. Showing is posted to the
 * view's queue and then run on the main dispatcher after a short delay, so the text is selected,
 * the view takes focus and the keyboard is requested, in that order, only once the view can take
 * input.
 */
package com.evvitia.roboform.util

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evvitia.roboform.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Does nothing when the activity is null or no view currently holds focus.
 */
fun hideKeyboardFromActivity(activity: Activity?) {
    activity?.let {
        it.currentFocus?.let { focus -> hideKeyboard(focus) }
    }
}

fun hideKeyboard(view: View?) {
    view?.let {
            val inputMethodManager : InputMethodManager = it.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun showKeyboard(view: View?, selectAll : Boolean = false) {
    view?.let { editText ->
        editText.post { showKeyboardDelayed(selectAll, editText) }
    }
}

fun showKeyboardDelayed(
    selectAll: Boolean,
    view: View
) {
    App.appScope.launch(Dispatchers.Main) {
        // Give the view time to be attached and laid out before requesting focus
        delay(100)
        if (selectAll && view is EditText) {
            view.selectAll()
        }
        view.requestFocus()
        val keyboard = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the input
        // method may decline to show the keyboard.
        keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/*
 * An address field whose edit state follows focus. Gaining focus enters edit mode, publishes true,
 * loads the stored url into the field and installs scrollDetector. Losing focus publishes false
 * and removes it. Key-up of Enter or Back while editing clears focus, and Back seen before the
 * keyboard also puts the stored url back. The edit and skip flags live in the companion object, so
 * every instance shares them. Every text change calls LockTimer.triggerUpdate.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.App
import com.evvitia.roboform.secure.LockTimer
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

class WebUrlEditText
@JvmOverloads
constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
): AppCompatAutoCompleteTextView(context, attributeSet, defStyleAttr) {

    // Storing an empty value keeps whatever text is shown, but still records it and requests a
    // layout pass.
    var url = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                setText(value)
            }
            parent.requestLayout()
        }

    init {
        addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                Tracer.logVerbose("TOUCH", "WebUrlEditTexxt")
                LockTimer.triggerUpdate()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        setOnFocusChangeListener { _, focused ->
            if (focused) {
                // compareAndSet makes repeated focus callbacks publish only once per transition.
                // The same guard applies when leaving edit mode.
                if (editMode.compareAndSet(false, true)) {
                    editStateChangedPublisher.onNext(true)
                    setText(url)
                    addTextChangedListener(scrollDetector)
                }
            } else {
                if (editMode.compareAndSet(true, false)) {
                    editStateChangedPublisher.onNext(false)
                    removeTextChangedListener(scrollDetector)
                }
            }
            parent.requestLayout()
        }
        // Only key-ups of Enter or Back are consumed, and only in edit mode for this view. All
        // other keys fall through as unhandled.
        setOnKeyListener { view, keyCode, event ->
            if (editMode.get() && view == this) {
                if (event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER ||
                                keyCode == KeyEvent.KEYCODE_BACK)) {
                    view.clearFocus()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    // While installed, any change to the text sets skipNextEdit, so the next handleEditExit call
    // is ignored.
    private val scrollDetector: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            skipNextEdit.compareAndSet(false, true)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    val urlInEditMode get() = editMode.get()

    fun setTextAtEnd(text: String) {
        setText(text)
        // Places the cursor after the last character, for example at 10 for a ten-character text.
        setSelection(text.length)
    }

    val urlIsBlank get() = url.isEmpty()

    // Back key-up arrives here before the keyboard handles it. Edit mode is left and the stored
    // url is shown again, and the event still goes on to super.
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (editMode.get() && event != null &&
                event.action == KeyEvent.ACTION_UP &&
                event.keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
            restoreUrl()
        }
        return super.dispatchKeyEventPreIme(event)
    }

    // serialize keeps emissions ordered for subscribers even if onNext is called from several
    // threads.
    val editStatePublisher: Observable<Boolean> get() = editStateChangedPublisher.serialize()

    private val editStateChangedPublisher: PublishSubject<Boolean> = PublishSubject.create()

    fun exitEditMode() {
        if (editMode.get()) {
            clearFocus()
            App.hideKeyboard(this)
            restoreUrl()
        }
    }

    // If the skip flag is set, the first call only clears it and stays in edit mode. For example,
    // after typing, the first call resets the flag and the second call exits.
    fun handleEditExit() {
        if (skipNextEdit.get()) skipNextEdit.compareAndSet(true, false)
        else exitEditMode()
    }

    // An empty url leaves the current text untouched.
    fun restoreUrl() {
        if (url.isNotEmpty()) {
            setText(url)
        }
    }

    fun clearEditFocus() {
        if (editMode.get()) {
            clearFocus()
            App.hideKeyboard(this)
        }
    }

    companion object {
        /**
         * Being in the companion object, these flags are shared by all instances rather than held
         * per field.
         */
        val editMode = AtomicBoolean(false)
        val skipNextEdit = AtomicBoolean(false)
    }
}

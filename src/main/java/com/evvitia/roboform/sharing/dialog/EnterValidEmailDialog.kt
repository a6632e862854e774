/*
 * Asks the user to correct an email address. The text comes prefilled from fragment arguments, and
 * OK runs validate, which either hands a passing address to the listener and closes the dialog or
 * shows an error. Callers create the dialog through newInstance and must set listener before OK is
 * pressed. editText, errorTextView and chipValidator must be set before onCreateView reaches them,
 * or the lateinit access throws.
 */
package com.evvitia.roboform.sharing.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.doodle.android.chips.ChipsView
import com.doodle.android.chips.model.Contact
import com.evvitia.lib_util.OnClickButtonListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.ButterBaseDialog
import com.evvitia.roboform.sharing.SharingActivity
import com.evvitia.roboform.sharing.di.SharingComponentHolder

class EnterValidEmailDialog : ButterBaseDialog() {

    /**
     * Public read but private write, so only showError and hideError change it; the text watcher
     * reads it to avoid hiding an error that is already hidden.
     */
    var errorShown: Boolean = false
        private set
    lateinit var email: String
    lateinit var listener: EnterValidEmailDialogListener
    lateinit var chipValidator: ChipsView.ChipValidator
    lateinit var editText: EditText
    lateinit var errorTextView: TextView

    override val dialogTag: String
        get() = "enter_valid_email_dialog_tag"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the dialog is hosted by any activity other than SharingActivity.
        SharingComponentHolder.getComponent(activity as SharingActivity).inject(this)
        arguments?.let {
            // A missing key falls back to empty text; if arguments is null, email stays unset and
            // onCreateView throws at setText.
            email = it.getString(ARG_EMAIL, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)

        val dialogView = View.inflate(activity, R.layout.d_edit_value, null)
        contentView = dialogView
        titleResource = R.string.enter_valid_email
        isDoubleClick(dialogView)
        setOnClickButtonListener(object : OnClickButtonListener {
            override fun onButtonClick() {
            }
        })

        setPositiveButton(android.R.string.ok) {
            validate(editText.text.toString())
        }

        setNegativeButton(android.R.string.cancel) {
            dismiss()
        }

        editText.apply {
            setText(email)
            // Puts the cursor after the prefilled text, e.g. at index 5 for a five-character
            // address.
            setSelection(email.length)
            setHint(R.string.email)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Any edit after a failed OK clears the error, so the error only ever
                    // describes the text that was rejected.
                    if (errorShown) hideError()
                }
            })
        }

        errorTextView.setText(R.string.error_not_valid_email)
        return view
    }

    fun validate(email: String) {
        // The typed text is passed in three of Contact's argument slots, the same shape
        // SharingChipListener uses when it adds the chip.
        val contact = Contact(email, "", email, email, null)
        if (chipValidator.a(contact)) {
            listener.onEmailEntered(email)
            // Runs after the listener, so the caller has the address before the dialog closes; a
            // false result instead leaves the dialog open with the error visible.
            dismiss()
        } else {
            showError()
        }
    }

    fun showError() {
        errorShown = true
        errorTextView.visibility = View.VISIBLE
    }

    fun hideError() {
        errorShown = false
        errorTextView.visibility = View.GONE
    }

    interface EnterValidEmailDialogListener {
        fun onEmailEntered(email: String)
    }

    companion object Factory {

        private const val ARG_EMAIL = "email_bundle"

        /**
         * Keeping the address in arguments rather than a field lets onCreate read it back when the
         * fragment is re-created.
         */
        fun newInstance(email: String): EnterValidEmailDialog {
            val args = Bundle().apply {
                putString(ARG_EMAIL, email)
            }
            return EnterValidEmailDialog().apply {
                arguments = args
            }
        }
    }
}

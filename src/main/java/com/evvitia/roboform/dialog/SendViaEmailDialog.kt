package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import dialogs.BaseDialog2
import com.evvitia.roboform.R
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.setKeyboardVisible

class SendViaEmailDialog : BaseDialog2() {

    internal var passwordEdit: EditText? = null
    internal var confirmEdit: EditText? = null
    internal var errorView: TextView? = null
    private var out_string: String? = null

    override fun getDialogTag(): String = "SendViaEmailDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This key must match the one written in newInstance. If it is absent, out_string stays
        // null.
        if (requireArguments().containsKey("com.evvitia.roboform.dialog.ChangePasswordDialog.out_str")) {
            out_string = requireArguments().getString("com.evvitia.roboform.dialog.ChangePasswordDialog.out_str")
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
        val linearLayout = layoutInflater.inflate(R.layout.send_via_email, null, false) as LinearLayout

        setTitleRes(R.string.send_email_title)
        setCustomView(linearLayout)
        // The OK action does nothing itself, and the positive button is handled by the closeEvents
        // observer below.
        setOkAction { }
        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.ok)
        passwordEdit = linearLayout.findViewById(R.id.temp_password)
        passwordEdit?.requestFocus()
        confirmEdit = linearLayout.findViewById(R.id.temp_password_confirm)
        errorView = linearLayout.findViewById(R.id.errorTextView)

        passwordEdit?.requestFocus()
        setErrorVisible(false)

        // Only the buttons can end the dialog, so a mismatch keeps it open.
        isCancelable = false
        passwordEdit.setKeyboardVisible()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) {
                hideKeyboards()
                dismiss()
            }
        }
        // Positive button: the dialog closes only when both entries match
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) {
                validatePasswords()
            }
        }
    }

    private fun hideKeyboards() {
        // Only a field that has focus is told to hide the keyboard.
        if (passwordEdit != null && passwordEdit!!.isFocused) {
            passwordEdit.hideKeyboard()
        }
        if (confirmEdit != null && confirmEdit!!.isFocused) {
            confirmEdit.hideKeyboard()
        }
    }

    private fun validatePasswords() {
        val password = passwordEdit?.text.toString()
        val confirm = confirmEdit?.text.toString()

        // This is an exact, case-sensitive match with no trimming. Two empty fields count as equal
        // and close the dialog.
        if (password != confirm) {
            errorView?.setText(R.string.temp_confirmation_unequals_error)
            setErrorVisible(true)
        } else {
            hideKeyboards()
            dismiss()
        }
    }

    /**
     * Besides toggling the error text, every call keeps both fields shown and moves focus back to
     * the first field.
     */
    fun setErrorVisible(visible: Boolean) {
        if (visible) {
            errorView?.visibility = View.VISIBLE

        } else {
            errorView?.visibility = View.GONE
        }

        passwordEdit?.visibility = View.VISIBLE
        confirmEdit?.visibility = View.VISIBLE
        passwordEdit?.requestFocus()
    }

    companion object {

        fun newInstance(str: String?): SendViaEmailDialog {
            val result = SendViaEmailDialog()
            val args = Bundle()
            args.putString("com.evvitia.roboform.dialog.ChangePasswordDialog.out_str", str)
            result.arguments = args
            return result
        }
    }
}

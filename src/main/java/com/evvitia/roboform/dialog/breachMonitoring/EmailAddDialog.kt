/*
 * Asks the user for an email address to add and hands it on once it passes validation. The content
 * view comes from the inflated binding and is passed to the BaseDialog setters. Submission starts
 * either from the keyboard action or from an OK click that the shared activity view model relays
 * with this dialog's tag. A failed check shows a message in the error text view and keeps the
 * dialog open. A passing address is written to storeAlias, and then the dialog dismisses itself.
 */
package com.evvitia.roboform.dialog.breachMonitoring

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.util.BaseDialog
import unnamed.ChannelStateHolder
import unnamed.DialogBreachMonitoringAddEmailBinding
import unnamed.R

class EmailAddDialog : BaseDialog() {

    /**
     * Returned as the dialog name and compared against relayed clicks, so only clicks carrying
     * this string trigger submit.
     */
    private val tag = "EmailAddDialog"

    private val viewModel: ChannelStateHolder by activityViewModels()
    private lateinit var contentBinding: DialogBreachMonitoringAddEmailBinding

    override fun getDialogName(): String {
        return tag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        contentBinding = DialogBreachMonitoringAddEmailBinding.inflate(inflater)

        setTitleRes(R.string.cm_Mobile_BreachMon_AddEmail)
        setContent(contentBinding.root)
        setPositiveButton(R.string.ok)
        setNegativeButton(R.string.cancel)
        isCancelable = true

        return view
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            // Reapplied on every resume so the keyboard stays up for the focused field.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBinding.editText.apply {
            requestFocus()

            // Any editor action submits, and returning true consumes it.
            setOnEditorActionListener { _, _, _ ->
                submit()
                true
            }
        }

        // The dialog's OK button arrives through the shared view model, tagged with the dialog's name.
        activityViewModel.positiveClick.observe(viewLifecycleOwner) {
            if (it == tag) submit()
        }

        activityViewModel.errorMessage.observe(viewLifecycleOwner) {
            showError(it.orEmpty())
        }
    }

    private fun submit() {
        val email = contentBinding.editText.text.toString()

        // Empty input gets its own message before the pattern check.
        if (email.isEmpty()) {
            val message = getString(R.string.empty_email_error)
            showError(message)
            return
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            val message = getString(R.string.wrong_email_error)
            showError(message)
            return
        }

        showError("")
        // The address leaves this dialog only through storeAlias.
        viewModel.storeAlias.value = email

        dismiss()
    }

    private fun showError(message: String) {
        contentBinding.textView.text = message
        // INVISIBLE rather than GONE keeps the error line's space reserved while hidden.
        contentBinding.textView.visibility =
            if (message.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}

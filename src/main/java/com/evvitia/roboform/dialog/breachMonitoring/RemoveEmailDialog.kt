/*
 * Asks the user to confirm removing an email address, quoting the address from the "email"
 * argument in the message. It closes itself when the shared ViewModelHolder emits on storeAlias or
 * on error, whatever the emitted value is.
 */
package com.evvitia.roboform.dialog.breachMonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.util.BaseDialog
import unnamed.R
import unnamed.ViewModelHolder
import unnamed.requireString

class RemoveEmailDialog : BaseDialog() {

    private val tag = "RemoveEmailDialog"
    private lateinit var email: String
    private val viewModel: ViewModelHolder by activityViewModels()

    override fun getDialogName(): String {
        return tag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        email = arguments.requireString("email")

        setTitleRes(R.string.cm_Mobile_BreachMon_RemoveEmailAddress)
        // The email fills the format argument of the confirmation text.
        setMessage(getString(R.string.cm_Mobile_BreachMon_RemoveEmailText, email))
        setPositiveButton(R.string.ok)
        setNegativeButton(R.string.cancel)

        isCancelable = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either outcome, stored or failed, closes the dialog.
        viewModel.storeAlias.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.error.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}

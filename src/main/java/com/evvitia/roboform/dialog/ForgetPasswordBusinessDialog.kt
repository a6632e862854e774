/*
 * Shows a single message about forgotten passwords for business accounts, with only an OK button.
 * It closes itself when the shared view model emits its tag on closeEvents.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import dialogs.BaseDialog2

class ForgetPasswordBusinessDialog : BaseDialog2() {

    companion object Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setMessageRes(R.string.forget_password_business_message)
        setPositiveButton(R.string.ok)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.closeEvents.observe(viewLifecycleOwner) {
            // The tag is "ForgetPasswordBusinessD", not the class name; it must stay equal to the
            // one returned by getDialogTag for this close event to match.
            if (it == "ForgetPasswordBusinessD") {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getDialogTag(): String = "ForgetPasswordBusinessD"
}

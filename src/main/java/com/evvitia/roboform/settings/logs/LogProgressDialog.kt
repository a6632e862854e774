package com.evvitia.roboform.settings.logs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog

/**
 * LogActivity's progress dialog while the log loads: a fixed title over a spinner. Cancelling it
 * also backs the hosting activity out of the log screen.
 */
class LogProgressDialog : BaseDialog() {

    private val loadingMessage = "Loading..."

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitle(loadingMessage)
        setContent(inflater.inflate(R.layout.d_progress, null, false))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume because the dialog exists by then. Touches outside no longer cancel it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling also runs the activity's back handling.
        activity?.onBackPressed()
    }

    override fun getDialogName(): String = "com.evvitia.roboform.progress_id_dialog"
}

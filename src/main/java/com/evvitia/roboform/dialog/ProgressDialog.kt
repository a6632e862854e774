/*
 * Shows a progress dialog with a message and keeps the lock timer refreshed while its view exists.
 * newInstance puts the message and the cancelable flag into the arguments. onCreate reads the
 * message, and onCreateView shows it and applies the flag. The coroutine that onViewCreated starts
 * is cancelled in onDestroyView.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.secure.LockTimer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.evvitia.lib_util.Compatibility
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog

class ProgressDialog : BaseDialog() {

    private var message: String? = null
    /**
     * Set in onViewCreated and kept only so that onDestroyView can cancel it.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when the argument is missing. The key must match the one
        // newInstance writes.
        message = Compatibility.getBundleValue(arguments, "com.evvitia.roboform.dialog.bundle_message", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class builds and returns the outer view, and the inflated layout is only placed
        // inside it through setContent.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val content = inflater.inflate(R.layout.d_progress, null, false)
        setContent(content)

        content.requireViewById<TextView>(R.id.messageTextView).text = message

        isCancelable = readCancelable()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope lives until the fragment itself is destroyed, so without this cancel the
        // timer loop would keep running after the view is gone.
        job?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the lock timer fresh for as long as the view exists, so a long operation does not
        // lock the app; the job is kept so onDestroyView can cancel it.
        job = lifecycleScope.launch { LockTimer.updateLockTimerCyclically() }
    }

    private fun readCancelable(): Boolean {
        // With no arguments bundle or no key this gives false, so the dialog cannot be cancelled
        // by default.
        return arguments?.getBoolean("bundle_is_cancelable") ?: false
    }

    override fun getDialogName(): String = "com.evvitia.roboform.dialog.base_progress_dialog_tag"

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(message: String?, cancelable: Boolean = false): ProgressDialog {
            val progressDialog = ProgressDialog()
            val bundle = Bundle()
            bundle.putString("com.evvitia.roboform.dialog.bundle_message", message)
            bundle.putBoolean("bundle_is_cancelable", cancelable)
            progressDialog.arguments = bundle
            return progressDialog
        }
    }
}

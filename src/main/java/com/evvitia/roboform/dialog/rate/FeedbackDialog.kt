/*
 * Asks the user whether they want to give feedback, and turns a "yes" into a support ticket opened
 * in the main activity. The yes and no choices arrive as events on mainViewModel, each carrying a
 * screen name, and the dialog reacts only to events that carry its own class name. "No" records an
 * analytics event and closes the dialog. "Yes" records an event, disables both buttons, shows
 * progress and creates the ticket on a background thread. It then opens the ticket or shows a
 * failure toast on the main thread before dismissing.
 */
package com.evvitia.roboform.dialog.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import `as`.BaseDialog
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.util.SupportTicket
import com.evvitia.roboform.util.statistics.AnalyticsSender
import ji.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ts.FeedbackNoEvent
import ts.FeedbackYesEvent
import yj.FeedbackDialogBinding

class FeedbackDialog: BaseDialog() {

    companion object

    override fun getScreenName(): String {
        return FeedbackDialog::class.java.name
    }

    private lateinit var viewBinding: FeedbackDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and passed to setMainView, while the view returned to the
        // framework is the base dialog's own view.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.d_feedback, null, false)

        setMainView(viewBinding.root)

        setupCancelListener { this.onCancelAction() }

        setTitle(R.string.give_feedback)

        setNegativeButton(R.string.no)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name check skips events sent for other dialogs that share mainViewModel. The
        // observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        mainViewModel.getNoEvent().observe(viewLifecycleOwner) {
            if (it == FeedbackDialog::class.java.name) {
                onNoClicked()
            }
        }

        mainViewModel.getYesEvent().observe(viewLifecycleOwner) {
            if (it == FeedbackDialog::class.java.name) {
                onYesClicked()
            }
        }
    }

    // Nothing to do on cancel.
    private fun onCancelAction() {}

    private fun onNoClicked() {
        AnalyticsSender.instance.send(FeedbackNoEvent())
        dismissAllowingStateLoss()
    }

    /**
     * If the fragment has no context, only the progress state is applied and no ticket is
     * attempted.
     */
    private fun onYesClicked() {
        showProgress()
        context?.let {
            AnalyticsSender.instance.send(FeedbackYesEvent())
            // Ticket creation runs on the IO dispatcher, and each UI call below switches back to
            // Main.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val supportTicket = SupportTicket(it)
                    // A false result from create() and any thrown Throwable both lead to the same
                    // failure toast.
                    if(supportTicket.create()) {
                        // On success, passes the ticket data to MainActivity.openZendeskTicket
                        // with the flags false, true and false.
                        withContext(Dispatchers.Main) {
                            (activity as MainActivity).openZendeskTicket(supportTicket.getTicketData(), false, true, false)
                        }
                    }
                    else {
                        withContext(Dispatchers.Main) {
                            ToastHelper.showToast(it, R.string.ticket_creation_failed)
                        }
                    }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        ToastHelper.showToast(it, R.string.ticket_creation_failed)
                    }
                }
                // Reached after success, failure or a caught exception, so each completed attempt
                // ends by closing the dialog.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Disabling both buttons keeps another yes or no from being handled while the ticket is being
     * created.
     */
    private fun showProgress() {
        setPositiveButtonEnabled(false)
        setNegativeButtonEnabled(false)
        viewBinding.progress.visibility = View.VISIBLE
    }
}

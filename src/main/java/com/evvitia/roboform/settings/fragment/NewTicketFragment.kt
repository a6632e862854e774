/*
 * Screen for writing a support ticket with a subject and a message and sending it through
 * SupportTicket. onViewCreated fills in the subject when asked, picks the field to focus, restores
 * saved text and wires the send and support-site buttons. A send runs in lifecycleScope and then
 * returns to the main thread: success with a ticket id shows a dialog under SUCCESS_DIALOG_TAG,
 * success without one hands the ticket url back to the settings screen, and failure shows a toast.
 * When the shared view model's primaryRef emits that tag, or the dialog is found on return, ticket
 * creation is recorded and the activity closes.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.util.openUrl
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jscore.models.Report
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.SupportTicket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BindingTextWatcher
import unnamed.CompromisedDialog
import unnamed.ContentUtils
import unnamed.DialogFactory
import unnamed.EditTextFocusListener
import unnamed.FragmentNewTicketBinding
import unnamed.KeyboardPaddingHelper
import unnamed.ObserverWrapper
import unnamed.ToastHelper

class NewTicketFragment : BaseFragment() {
    override fun getLogTag(): String = "NewTicketFragment"
    private lateinit var binding: FragmentNewTicketBinding
    private val viewModel: CompromisedDialog by activityViewModels()

    /**
     * Finding the success dialog in the fragment manager means a ticket was already sent, so the
     * host activity is closed. If activity is null the safe call does nothing.
     */
    override fun onBecameVisible() {
        if (parentFragmentManager.findFragmentByTag(SUCCESS_DIALOG_TAG) != null) {
            (activity as ProtectedFragmentsActivity?)?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_new_ticket, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()
    }

    /**
     * Keeps the typed subject and message across recreation. onViewCreated reads them back under
     * the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SUBJECT, binding.tilSubject.text.toString())
        outState.putString(KEY_MESSAGE, binding.tilMessage.text.toString())
    }

    /**
     * Called from both onStart and onViewCreated. It does nothing while the fragment has no
     * activity.
     */
    private fun setupToolbar() {
        (activity as ProtectedFragmentsActivity?)?.let {
            it.updateActionBar()

            it.supportActionBar?.setTitle(R.string.setting_category_ticket_title)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardPaddingHelper.install(binding.mainLayout)
        setupToolbar()

        val message = binding.tilMessage
        val subject = binding.tilSubject

        // When the subject is filled in for the user, focus goes to the message field instead of
        // the subject.
        var needFocusMessage = false
        arguments?.let {
            if (it.getBoolean(EXTRA_FILL_SUBJECT, false)) {
                needFocusMessage = true
                binding.tilSubject.setText(R.string.have_a_problem)
            }
        }

        if (needFocusMessage) {
            // A field that is not yet attached, or whose window lacks focus, waits for a
            // window-focus change. Otherwise the listener is posted to run after the current
            // frame.
            if (!message.isAttachedToWindow || !message.hasWindowFocus()) {
                message.viewTreeObserver.addOnWindowFocusChangeListener(EditTextFocusListener(message, this))
            } else {
                message.post(EditTextFocusListener(message, this))
            }
        } else {
            if (!subject.isAttachedToWindow || !subject.hasWindowFocus()) {
                subject.viewTreeObserver.addOnWindowFocusChangeListener(EditTextFocusListener(subject, this))
            } else {
                subject.post(EditTextFocusListener(subject, this))
            }
        }

        // Runs after the subject is filled in, so saved text replaces it. A missing key gives an
        // empty string.
        savedInstanceState?.let {
            binding.tilSubject.setText(it.getString(KEY_SUBJECT, ""))
            binding.tilMessage.setText(it.getString(KEY_MESSAGE, ""))
        }

        ContentUtils.attachTextWatcher(subject, BindingTextWatcher(binding, 0))
        ContentUtils.attachTextWatcher(message, BindingTextWatcher(binding, 1))

        binding.btnSend.setOnClickListener { sendTicket(SupportTicket(requireContext()), binding, this) }

        binding.btnGoToSupport.setOnClickListener { prepareSupportUrl(this) }

        // The tag matched here is the literal value of SUCCESS_DIALOG_TAG. On a match the creation
        // is recorded in DataStoreHelper and the activity is finished.
        viewModel.primaryRef.observe(viewLifecycleOwner, ObserverWrapper(9) { tag ->
            if (tag == "SuccessCreateTicketDialog") {
                lifecycleScope.launch { context?.let { DataStoreHelper.ticketCreated(it) } }
                activity?.finish()
            }
        })

        lifecycleScope.launch {
            // This runs only when the success dialog shows that a ticket was sent.
            if (parentFragmentManager.findFragmentByTag(SUCCESS_DIALOG_TAG) != null) {
                context?.let { DataStoreHelper.ticketCreated(it) }
            }
        }
    }

    /**
     * Sends a Report built from the current subject and message text. If send returns true but
     * ticketId is empty and url is null, the only visible effect is that secureLockLiveData is set
     * to false.
     */
    private fun NewTicketFragment.sendTicket(ticket: SupportTicket, fg: FragmentNewTicketBinding, fragment: NewTicketFragment) {
        lifecycleScope.launch {
            val createSucceed = ticket.send(
                    Report(fg.tilSubject.text.toString(), fg.tilMessage.text.toString()), true)
            val createId = ticket.ticketId

            // Dialogs, activity results and toasts below touch the UI, so they run on the main
            // dispatcher whatever thread send finished on.
            withContext(Dispatchers.Main) {
                val activity = fragment.activity as ProtectedFragmentsActivity?
                activity?.secureLockLiveData?.value = false

                if (createSucceed) {
                    if (createId.isNotEmpty()) {
                        val resources = fragment.resources
                        val dialog = DialogFactory.createMessageDialog(resources)
                        dialog.params.apply {
                            isCancelable = true
                            // Request key and fragment tag are the same string, so both the
                            // primaryRef observer and the findFragmentByTag checks recognise this
                            // dialog.
                            requestKey = SUCCESS_DIALOG_TAG
                            negativeButtonText = null
                            positiveButtonText = resources.getString(R.string.ok)
                            title = resources.getString(R.string.success)
                            message = fragment.getString(R.string.cm_RoboformSupportTicket_Success, createId)
                        }
                        dialog.show(fragment.parentFragmentManager, SUCCESS_DIALOG_TAG)
                    } else {
                        // No ticket id: hand the ticket url back to the settings screen
                        ticket.url?.let { url ->
                            val settingsActivity = fragment.activity as SettingsActivity
                            val intent = Intent()
                            // The extra key is a literal string, and whatever reads the result
                            // must use the same text. The host must be a SettingsActivity here, or
                            // the cast throws.
                            intent.putExtra("SettingsActivity.EXTRA_OPEN_URL", url)
                            settingsActivity.setResult(Activity.RESULT_OK, intent)
                            settingsActivity.finish()
                        }
                    }
                } else {
                    // Shown for any false result from send, whatever the ticket id.
                    ToastHelper.show(ticket.activity, R.string.ticket_creation_failed)
                }
            }
        }
    }

    /** Public, as SettingsClickListener (its default kind) runs it too. */
    fun prepareSupportUrl(fragment: NewTicketFragment) {
        lifecycleScope.launch {
            SupportTicket(fragment.requireContext())
            val url = RFlib.GetSupportUrl().takeIf {
                it.startsWith("http://") || it.startsWith("https://")
            }

            withContext(Dispatchers.Main) {
                val activity = fragment.activity as ProtectedFragmentsActivity?
                activity?.secureLockLiveData?.value = false

                if (url?.isNotEmpty() == true) {
                    fragment.requireContext().openUrl(Uri.parse(url))
                } else {
                    ToastHelper.show(fragment.context, R.string.ticket_creation_failed)
                }
            }
        }
    }

    companion object {
        /**
         * Argument key: a true value fills the subject with the have_a_problem string and moves
         * focus to the message.
         */
        const val EXTRA_FILL_SUBJECT = "NewTicketFragment.EXTRA_FILL_SUBJECT"

        private const val KEY_SUBJECT = "KEY_SUBJECT"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val SUCCESS_DIALOG_TAG = "SuccessCreateTicketDialog"
    }
}

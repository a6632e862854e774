/*
 * Asks for an e-mail address and sends a file item, given by its path, to it through
 * RFlib.SendFileViaRFAPI. newInstance stores the path, onCreate requires it, and onCreateView
 * builds the title from the item's type. Sending starts from a view-model close event that carries
 * this dialog's tag. send runs the call on the IO dispatcher and dismisses on success. On a
 * NOT_FOUND error it asks for confirmation and retries with checkRecipient true, and it shows
 * other errors inline.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.hideKeyboardFromActivity
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.util.showKeyboard
import dialogs.BaseDialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DSendRfapiBinding

/**
 * A modal dialog that sends a file item to an e-mail address via the RF API.
 */
class SendViaRFAPIDialog : BaseDialog2() {

    private lateinit var fileItemPath: String

    private lateinit var binding: DSendRfapiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argsBundle = arguments?.getString(FILE_ITEM_BUNDLE)
        // A missing argument throws here, so the dialog has to be created through newInstance.
        fileItemPath = argsBundle ?: throw IllegalArgumentException("File Item should not be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.d_send_rfapi, null, false)

        // Picks the label for the title. IDENTITY and CONTACT share the identity label, and every
        // other type falls to the generic file label.
        val typeText = when (FileItemInfoHelper.getFileType(fileItemPath)) {
            FileType.PASSCARD -> R.string.login
            FileType.BOOKMARK -> R.string.item_type_add_bookmark
            FileType.SAFENOTE -> R.string.cm_RoboformType_Safenote
            FileType.IDENTITY, FileType.CONTACT -> R.string.cm_RoboformType_Identity
            else -> R.string.cm_RoboformType_File
        }
        setTitle(getString(R.string.send_rfapi_title, getString(typeText)))

        setCustomView(binding.root)

        // Sending is started from the view model's close events observed in onViewCreated, not
        // from this listener.
        setPositiveListener { }
        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.ok)

        retainInstance = true
        // Back presses and outside touches do not close the dialog, so it ends only by its
        // buttons, a matching dismiss event or a successful send.
        isCancelable = false

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setErrorText(null)
        showKeyboard(binding.emailEditText)

        // Each event is acted on only when its key equals TAG, and null values are ignored.
        viewModel.dismissEvents.observe(viewLifecycleOwner) { if (it != null) handleDismissEvent(it) }
        viewModel.closeEvents.observe(viewLifecycleOwner) { if (it != null) handleSendRequest(it) }
    }

    private val protectedActivity: ProtectedFragmentsActivity?
        get() = activity as? ProtectedFragmentsActivity

    private fun hideKeyboard() {
        hideKeyboardFromActivity(activity)
    }

    private fun startSending() {
        send(false)
    }

    /** Shows the dialog's first state again: no error, the keyboard on the e-mail field. */
    fun refreshStart() {
        setErrorText(null)
        showKeyboard(binding.emailEditText)
    }

    /**
     * Hides the keyboard, clears any earlier error and turns on the activity's loading flag before
     * the call. The flag is turned off after either outcome. The first attempt passes false, and
     * the confirmed retry passes true.
     */
    fun send(checkRecipient: Boolean) {
        hideKeyboard()

        setErrorText(null)

        protectedActivity?.loading?.value = true

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // The library call fills this object on failure, and it is then thrown as the
                // exception so the catch can check its error type.
                val tempSibErrorInfo = SibErrorInfo()

                withContext(Dispatchers.IO) {
                    val result = RFlib.SendFileViaRFAPI(fileItemPath, getEmailText(), checkRecipient, tempSibErrorInfo)
                    // Throwing inside withContext brings the error back to the Main coroutine's
                    // catch, so dismiss is skipped.
                    if (!result) throw tempSibErrorInfo
                }
                dismiss()
            } catch (sibError: Throwable) {
                // Only NOT_FOUND leads to the confirmation dialog. Any other failure, including
                // one that is not a SibErrorInfo, shows its message in the error view.
                if (sibError is SibErrorInfo && sibError.sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
                    showConfirmDialog(buildErrorMessage(sibError))
                } else {
                    setErrorText(sibError.message)
                }
            }

            // Reached after a success as well as after a caught error.
            protectedActivity?.loading?.value = false
        }
    }

    /**
     * For NOT_FOUND this builds a warning with the typed address and the two reason strings.
     * Otherwise it uses the error's own message, or an empty string when that is null.
     */
    private fun buildErrorMessage(sibError: SibErrorInfo): String {
        return if (sibError.sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
            val signupOption = getString(R.string.cm_CheckRecipientEmail_CreateAccountReason_SendFile)
            val syncOption = getString(R.string.cm_CheckRecipientEmail_SyncReason_SendFile)
            getString(R.string.cm_CheckRecipientEmail_Warning, getEmailText(), signupOption, syncOption)
        } else {
            sibError.errorMessage.orEmpty()
        }
    }

    private fun getEmailText(): String = binding.emailEditText.text.toString()

    /**
     * OK closes this alert and retries with checkRecipient true. Cancel only closes the alert and
     * leaves the send dialog open for editing.
     */
    private fun showConfirmDialog(text: String) {
        AlertDialog.Builder(requireContext(), R.style.SaveDialogStyle)
                .setMessage(text)
                .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    send(true)
                }
                .create()
                .apply { show() }
    }

    private fun setErrorText(text: String?) {
        // Null or empty text hides the error view, and the e-mail field is made visible in every
        // case.
        binding.errorTextView.setVisible(!text.isNullOrEmpty())
        binding.errorTextView.text = text
        binding.emailEditText.setVisible(true)
    }

    private fun handleDismissEvent(key: String) {
        if (key == TAG) {
            hideKeyboard()
            dismiss()
        }
    }

    private fun handleSendRequest(key: String) {
        if (key == TAG) startSending()
    }

    override fun getDialogTag(): String {
        return TAG
    }

    companion object {
        fun newInstance(fileItem: String): SendViaRFAPIDialog {
            val dialog = SendViaRFAPIDialog()
            val bundle = Bundle()
            bundle.putString(FILE_ITEM_BUNDLE, fileItem)
            dialog.arguments = bundle
            return dialog
        }
    }
}

/**
 * Used by getDialogTag and by both event filters, so the events a caller posts must use this exact
 * value.
 */
private const val TAG = "send_via_rf_api_dialog"
private const val FILE_ITEM_BUNDLE = "file_item_bundle"

/*
 * Shows a confirmation dialog for deleting a login's verification code. newInstance stores a file
 * name and URL as arguments, and onCreateView reads them and assembles a multi-line message. It
 * also sets the title, buttons and colors through BaseDialog2. onViewCreated closes the dialog
 * when the view model's dismiss event carries this dialog's tag.
 */
package com.evvitia.roboform.filefragments.login

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import dialogs.BaseDialog2
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import databinding.DeleteDialogBinding
import screen.DisplayBounds
import java.net.MalformedURLException
import java.net.URL

class DeleteVerificationCodeDialog : BaseDialog2() {

    private lateinit var binding: DeleteDialogBinding

    override fun getScreenName(): String {
        return TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analytics().trackScreen(TAG)
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated through DeleteDialogBinding, which provides textMessage.
        // It has no parent because setDialogContentView attaches it.
        binding = DeleteDialogBinding.inflate(inflater, null, false)
        setDialogContentView(binding.root)

        // Absent arguments become empty strings, so the message still builds.
        val fileName = arguments?.getString(FILE_NAME_BUNDLE_KEY) ?: ""
        val gotoUrl = arguments?.getString(FILE_URL_BUNDLE_KEY) ?: ""

        binding.textMessage.movementMethod = ScrollingMovementMethod()

        // Joins five lines with newlines: the title text with the file name, the three lines from
        // buildConfirmationText, then the question with the file name. With no context the message
        // is empty.
        binding.textMessage.text = context?.let {
            getString(R.string.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Title, fileName) + "\n" +
                    buildConfirmationText(it, fileName, gotoUrl) + "\n" +
                    getString(R.string.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Question, fileName)
        } ?: ""

        // Keep the message scrollable within the visible window height
        if (Preferences.isDialogHeightLimitEnabled() && !Preferences.isDialogHeightLimitSuppressed()) {
            val activity = ActivityLifecycleTracker.getCurrentActivity()
            val rect = activity?.let { DisplayBounds.getWindowBounds(it) }
            val screenHeight = rect?.height() ?: 1
            val density = context?.resources?.displayMetrics?.density ?: 1f

            // The window height is divided by density and reduced by 3 * MARGIN_DP = 24, so a
            // 1920-pixel window at density 2.0 gives 960 - 24 = 936. If no activity is current,
            // the height falls back to 1 before the division.
            val dialog_max_height = screenHeight / density - 3 * MARGIN_DP
            binding.textMessage.maxHeight = dialog_max_height.toInt()
        }

        setPositiveButtonText(R.string.delete)
        setNegativeButtonText(R.string.cancel)
        setTitleText(R.string.cm_Login_OneTimeCode_VerificationCodeDeleteTitle)

        // Colors need a Context, so they are skipped when the fragment is not attached.
        setDestructiveAction(true)
        context?.let {
            setPositiveButtonColor(ContextCompat.getColor(it, R.color.blue_500))
            setNegativeButtonColor(ContextCompat.getColor(it, R.color.blue_500))
            setTitleColor(ContextCompat.getColor(it, R.color.blue_500))
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes only while the view exists, through viewLifecycleOwner; a tag for any other
        // dialog leaves this one open.
        viewModel().dismissEvent().observe(viewLifecycleOwner, DeleteVerificationCodeDialogObserver() {
            if (it == TAG)
                dismiss()
        })
    }

    companion object {
        private const val TAG = "DeleteVerificationCodeDialog"
        private const val FILE_NAME_BUNDLE_KEY = "DeleteVerificationCodeDialog.file_name"
        private const val FILE_URL_BUNDLE_KEY = "DeleteVerificationCodeDialog.file_url"
        private const val MARGIN_DP = 8

        /**
         * The values travel in the fragment arguments Bundle, which the framework keeps across
         * recreation.
         */
        fun newInstance(fileName: String, gotoUrl: String): DeleteVerificationCodeDialog {
            val dialog = DeleteVerificationCodeDialog()
            val bundle = Bundle()
            bundle.putString(FILE_NAME_BUNDLE_KEY, fileName)
            bundle.putString(FILE_URL_BUNDLE_KEY, gotoUrl)
            dialog.arguments = bundle

            return dialog
        }

        fun buildConfirmationText(context: Context, name: String, gotoUrl: String): String {

            var host: String? = gotoUrl

            try {
                val url = URL(gotoUrl)
                host = url.host
            } catch (ignored: MalformedURLException) {
            }

            // The host fills the first two item lines and the name fills the third.
            return context.getString(R.string.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item1, host) + "\n" +
                    context.getString(R.string.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item2, host) + "\n" +
                    context.getString(R.string.cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item3, name)
        }
    }
}

/*
 * Shows a non-cancelable warning about a failed certificate check, naming the failing address and
 * a readable reason chosen from the SslError code in the arguments. Proceed and Back each get an
 * SslErrorClickListener built from this dialog and a distinct number, and the public url property
 * is there for that decision to read. Whether the advanced section is open is stored in the
 * activity-scoped SslErrorViewModel, so the toggle and a re-created view both read that one flag.
 */
package com.evvitia.roboform.dialog

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import unnamed.LayoutIds
import unnamed.ProtectedBaseDialog
import unnamed.SslErrorBinding
import unnamed.SslErrorClickListener
import unnamed.SslErrorViewModel
import unnamed.StringIds
import com.evvitia.roboform.util.setVisible

class SslErrorDialog : ProtectedBaseDialog() {

    val viewModel: SslErrorViewModel by activityViewModels()
    private lateinit var sslBinding: SslErrorBinding

    /**
     * A missing error key leaves 0, which equals SslError.SSL_NOTYETVALID, so such a dialog
     * reports the certificate as not yet valid.
     */
    private var errorCode = 0
    /** The page's origin address the web view waits on for the decision (RFWebView.originUrl). */
    var url = ""
        private set
    private var errorUrl = ""

    override fun getDialogName(): String = "com.evvitia.roboform.dialog.ssl_error_dialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            if (containsKey(BUNDLE_ERROR))
                errorCode = getInt(BUNDLE_ERROR)
        }
        url = arguments?.getString(BUNDLE_URL, "") ?: ""
        // errorUrl falls back to the page url when no separate error address was given.
        errorUrl = arguments?.getString(BUNDLE_ERROR_URL, url) ?: url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val view = DataBindingUtil.inflate<SslErrorBinding>(inflater, LayoutIds.d_ssl_error, container, false)
        sslBinding = view
        setContent(view.root)
        isCancelable = false

        val context = this.context
        sslBinding.messageText.text = context?.getString(
            StringIds.cm_Mobile_sslErrorDialogMessage,
            errorUrl,
            when (errorCode) {
                SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted"
                SslError.SSL_EXPIRED -> "The certificate has expired"
                SslError.SSL_IDMISMATCH -> "Hostname mismatch"
                SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"
                SslError.SSL_DATE_INVALID -> "The date of the certificate is invalid"
                else -> "A generic error occurred"
            }
        )
        sslBinding.advancedMessageText.text = context?.getString(StringIds.cm_Mobile_sslErrorDialogMessageAdvanced, errorUrl)
        sslBinding.proceedButton.text = context?.getString(StringIds.cm_Mobile_sslErrorProceedUnsafe, errorUrl)
        // Proceed and Back hand the decision to the page's web view, then close the dialog.
        sslBinding.proceedButton.setOnClickListener(SslErrorClickListener(this, 0))
        sslBinding.backButton.setOnClickListener(SslErrorClickListener(this, 1))
        sslBinding.advancedButton.setOnClickListener {
            viewModel.advancedShown = !viewModel.advancedShown
            setAdvancedVisible(viewModel.advancedShown)
        }
        // Applying the stored flag at creation keeps the advanced section open or closed across
        // re-creation.
        setAdvancedVisible(viewModel.advancedShown)
        return v
    }

    /**
     * The proceed button is hidden together with the advanced text, so the user can proceed only
     * after opening the advanced section.
     */
    fun setAdvancedVisible(advancedVisible: Boolean) {
        val context = this.context
        sslBinding.advancedButton.text =
            if (advancedVisible) context?.getString(StringIds.cm_Mobile_sslErrorHideAdvanced) else context?.getString(StringIds.advanced)
        sslBinding.advancedMessageText.setVisible(advancedVisible)
        sslBinding.proceedButton.setVisible(advancedVisible)
    }

    companion object {
        const val BUNDLE_ERROR = "com.evvitia.roboform.dialog.ssl_error_dialog.bundle_error"
        const val BUNDLE_URL = "com.evvitia.roboform.dialog.ssl_error_dialog.bundle_url"
        const val BUNDLE_ERROR_URL = "com.evvitia.roboform.dialog.ssl_error_dialog.bundle_error_url"

        /** The dialog for the page at url whose resource errorUrl failed the check with error. */
        @JvmStatic
        fun newInstance(url: String, errorUrl: String, error: Int) = SslErrorDialog().apply {
            // All three keys are always written, so the defaults in onCreate apply only to
            // arguments built without this factory.
            arguments = Bundle().apply {
                putString(BUNDLE_URL, url)
                putString(BUNDLE_ERROR_URL, errorUrl)
                putInt(BUNDLE_ERROR, error)
            }
        }
    }
}

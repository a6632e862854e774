/*
 * Shows a dialog warning that a password is compromised, with buttons chosen by two flags stored
 * in the arguments. When login is set, it adds a log-in button and appends a hint naming the
 * domain of the file item's goto URL. When openSecurityCenter is set, it adds a security-center
 * neutral button. The negative button reads Close when either other button is shown and OK
 * otherwise. The message is built in a coroutine, and a positive, negative or neutral click
 * carrying this dialog's tag dismisses it.
 */
package com.evvitia.roboform.dialog.securityCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import unnamed.ProtectedBaseDialog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evvitia.roboform.R

class CompromisedPasswordDialog : ProtectedBaseDialog() {

    private var dialogTag = "CompromisedPasswordDialog"

    override fun getDialogName() = dialogTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // With no arguments, the defaults are login true and security center false, the same as
        // newInstance's defaults.
        val login = arguments?.getBoolean("Compromised Log In") ?: true
        val openSecurityCenter = arguments?.getBoolean("Compromised Open security center") ?: false

        lifecycleScope.launch(Dispatchers.Main) {
            // Without login, only the base message is shown and the item path is never read.
            val text = if (!login) {
                getString(R.string.cm_LoginIsCompromised_Notification_Message2)

            } else {
                val fileItemPath = arguments?.getString("Compromised fileitem")

                // An empty or missing path skips loading, and a null item or null gotoUrl also
                // yields an empty URL.
                val fileItemUrl  = if (fileItemPath.isNullOrEmpty()) "" else {
                    val fileItem = FileItem.load(fileItemPath, SibErrorInfo())
                    fileItem?.gotoUrl ?: ""
                }

                // A blank URL gives an empty domain, but the hint is still appended and formatted
                // with that empty domain.
                val domain       = if (fileItemUrl.isBlank()) "" else RFlib.GetUrlDomain(fileItemUrl)

                // For login true, the text is the base message, a blank line, then the hint with
                // the domain inserted.
                getString(R.string.cm_LoginIsCompromised_Notification_Message2) +
                        "\n\n" + getString(R.string.cm_LoginIsCompromised_Notification_Login_Hint, domain)
            }

            setMessage(text)
        }

        if (login) {
            setPositiveButton(R.string.action_log_in)
        }

        if (openSecurityCenter) {
            setNeutralButton(R.string.security_center, true)
        }

        // For example, login false with openSecurityCenter false leaves a single OK button; any
        // other combination gets Close.
        setNegativeButton(when {
            login || openSecurityCenter -> R.string.close
            else -> R.string.ok
        })

        isCancelable = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityViewModel.positiveClick.observe(viewLifecycleOwner,
            Observer { tag ->
                if (tag == dialogTag) {
                    dismiss()
                }
            }
        )

        activityViewModel.negativeClick.observe(viewLifecycleOwner,
            Observer { tag ->
                if (tag == dialogTag) {
                    dismiss()
                }
            }
        )

        // neutralRef carries the tag of a neutral-button click, handled like the other two.
        activityViewModel.neutralRef.observe(viewLifecycleOwner,
            Observer { tag ->
                if (tag == dialogTag) {
                    dismiss()
                }
            }
        )
    }

    companion object {

        /**
         * The keys written here must match the ones onCreateView reads, and the defaults give a
         * log-in dialog without the security-center button.
         */
        fun newInstance(fileItemPath: String, openSecurityCenter: Boolean = false, login: Boolean = true): CompromisedPasswordDialog {
            val dialog = CompromisedPasswordDialog()
            val bundle = Bundle()

            bundle.putString("Compromised fileitem", fileItemPath)
            bundle.putBoolean("Compromised Open security center", openSecurityCenter)
            bundle.putBoolean("Compromised Log In", login)
            dialog.arguments = bundle

            return dialog
        }

    }
}

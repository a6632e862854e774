/*
 * Asks the user for a password to decrypt the file whose path arrives in the fragment arguments,
 * or lets them declare that password lost. onCreateView inflates the binding and wires the OK
 * button, the keyboard Done action and the forgot-password checkbox; viewBind must exist before
 * onViewCreated and onSecureProtectionDone use it. onSecureProtectionDone fills the icon, name,
 * path and any passed-in error, then shows the keyboard. submitPassword initializes the decrypter
 * at most once through a flag in the shared view model state, passes either the password or a
 * lost-password notice to RFlib, and then calls viewModel.refresh. onPause clears the typed
 * password.
 */
package com.evvitia.roboform.recryptdata.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.recryptdata.RecryptDataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.BaseRecryptFragment
import unnamed.DecryptPasswordBinding
import unnamed.KeyboardPaddingHelper
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard

class AddPasswordToDecryptFragment : BaseRecryptFragment() {
    /**
     * Stays empty unless the path argument is present; a missing key or null value leaves it as
     * "".
     */
    private var filePath = ""
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBind: DecryptPasswordBinding
    private val viewModel: RecryptDataViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardPaddingHelper.install(viewBind.scrollView)
        if (arguments?.containsKey("AddPasswordToDecryptFragment.bundle_path") == true) {
            filePath = arguments?.getString("AddPasswordToDecryptFragment.bundle_path", "") ?: ""
        }
        activity as RecryptDataActivity?
    }

    override fun onRecryptReady() {
        BaseRecryptFragment.notImplemented()
    }

    override fun onBecameHidden() {
        BaseRecryptFragment.notImplemented()
    }

    override fun getLogTag(): String {
        return "AddPasswordToDecryptFragment"
    }

    override fun onSecureProtectionDone() {
        super.onSecureProtectionDone()
        // The file item is built off the main thread; if it comes back null the icon is left
        // untouched, otherwise loading switches to Main because it touches a view.
        lifecycleScope.launch(Dispatchers.IO) {
            FileItem.CREATOR.createFromPathAsync(filePath, SibErrorInfo())
                ?.let { fileItem ->
                    withContext(Dispatchers.Main) {
                        AppComponentHolder.get().fileImageServiceProvider.get().createRequest(fileItem)
                            .into(viewBind.root.findViewById<ImageView>(R.id.icon))
                    }
                }
        }

        // An error message passed in the arguments is shown under the field; with no such key, any
        // error display is turned off.
        if (arguments?.containsKey("AddPasswordToDecryptFragment.bundle_error") == true) {
            viewBind.passwordEnterLayout.error =
                arguments?.getString("AddPasswordToDecryptFragment.bundle_error", "")
            viewBind.passwordEnterLayout.isErrorEnabled = true
        } else {
            viewBind.passwordEnterLayout.isErrorEnabled = false
        }

        // passwordAge rises by one for each lost password, so the skip-all option appears only
        // once it exceeds 2, for example at 3.
        viewBind.skipAllCheckBox.visibility =
            if (viewModel.state.passwordAge > 2) View.VISIBLE else View.GONE

        viewBind.nameView.text = FileItemInfoHelper.getFileName(filePath)

        // An empty path is shown as "/", so the value used here is never empty.
        val path = filePath.ifEmpty { "/" }
        viewBind.pathView.run {
            visibility = if (path.isNotEmpty()) View.VISIBLE else View.GONE
            text = path

        }
        // Each time protection completes, the screen starts out in normal password-entry mode.
        viewBind.forgotPasswordCheckBox.isChecked = false
        showKeyboard(viewBind.passwordEditText, false)
    }

    private fun submitPassword() {
        if (viewBind.forgotPasswordCheckBox.isChecked) {
            with(viewModel.state) {
                // decrypterInitialized lives in the view model state, so DecrypterDataInit runs
                // only on the first submission.
                if (!decrypterInitialized) {
                    RFlib.DecrypterDataInit()
                    decrypterInitialized = true
                }
                RFlib.PasswordLost(filePath)
                // This count decides whether the skip-all checkbox is shown.
                passwordAge++
                if (viewBind.skipAllCheckBox.isChecked) RFlib.SkipRequestAdditionalPassword()
            }
            viewModel.refresh()
        } else {
            val password = viewBind.passwordEditText.text.toString()
            // A password that is empty or longer than 500 characters, for example 501, gets an
            // error message and is never sent to the decrypter.
            val passwordError = when {
                password.isEmpty() -> getString(R.string.empty_password_error)
                password.length > 500 -> getString(R.string.max_length_password_error)
                else -> ""
            }
            if (passwordError.isEmpty()) {
                with(viewModel.state) {
                    if (!decrypterInitialized) {
                        RFlib.DecrypterDataInit()
                        decrypterInitialized = true
                    }
                    RFlib.AddPasswordToDecrypter(password)
                }
                viewModel.refresh()
            } else {
                viewBind.passwordEnterLayout.error = passwordError
                viewBind.passwordEnterLayout.isErrorEnabled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind =
            DataBindingUtil.inflate(
                inflater,
                R.layout.f_add_password_to_decrypt,
                container,
                false
            )
        viewBind.okButton.setOnClickListener { submitPassword() }

        // When checked, the warning takes the error slot and the field is disabled; when
        // unchecked, both are reset.
        viewBind.forgotPasswordCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewBind.passwordEnterLayout.run {
                error = if (isChecked) getString(R.string.r_all_passwords_will_be_lost_info) else ""
                isErrorEnabled = isChecked
            }
            viewBind.passwordEditText.isEnabled = !isChecked
        }

        viewBind.passwordEditText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Done submits and returns true to consume the event; other actions return false
                // so they are handled as usual.
                EditorInfo.IME_ACTION_DONE -> {
                    submitPassword()
                    true
                }
                else -> false
            }
        }
        return viewBind.root
    }

    /**
     * Clearing the field on pause means a typed password does not stay on screen while the
     * fragment is away.
     */
    override fun onPause() {
        super.onPause()
        viewBind.passwordEditText.setText("")
        hideKeyboard(viewBind.passwordEditText)
    }
}

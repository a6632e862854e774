/*
 * Shows a dialog that asks for the name of a new shared folder or group, checks it, and creates it
 * through the injected file system provider. The group flag goes from newInstance into the
 * arguments and is read in onCreate. onActivityCreated injects the provider and subscribes to the
 * dialog view model's events. An event carrying this dialog's tag runs validateAndSubmit, which
 * calls createSharedFolder. On success that reports to the listener and dismisses; on failure it
 * shows the error and re-enables the inputs.
 */
package com.evvitia.roboform.sharing.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import databinding.SharingFolderCreationBinding
import extensions.NameValidator
import extensions.hide
import extensions.textChangesObservable
import injection.EventBus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.RLayout
import resources.RString
import ui.BaseDialog

class SharedFolderCreateDialog : BaseDialog() {
    /**
     * Chooses the title, the hint, whether the server-only option is hidden, and the group value
     * passed to both the provider and the listener.
     */
    private var groupMode = false

    private var resultListener: ResultListener? = null

    private lateinit var viewBinding: SharingFolderCreationBinding

    interface ResultListener {
        fun onResult(name: String, group: Boolean)
    }

    /**
     * This is a lateinit set only in onActivityCreated, so calling createSharedFolder before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fleSystemProvider: FileSystemProvider

    override val dialogTag: String
        get() = TAG

    // A null listener leaves the current one in place.
    fun setResultListener(resultListener: ResultListener?) {
        resultListener?.let { this.resultListener = it }
    }

    /**
     * Disables every input and the positive button while creation runs, so a second submission
     * cannot start.
     */
    private fun showProgress() {
        viewBinding.apply {
            progressBar.visibility = VISIBILITY_VISIBLE
            setPositiveButtonEnabled(false)
            nameEditText.isEnabled = false
            serverCheckBox.isEnabled = false
        }
    }

    /**
     * Only the failure path calls this; on success the dialog is dismissed instead.
     */
    private fun hideProgress() {
        viewBinding.apply {
            progressBar.visibility = VISIBILITY_GONE
            setPositiveButtonEnabled(true)
            nameEditText.isEnabled = true
            serverCheckBox.isEnabled = true
        }
    }

    private fun showError(error: String?) {
        viewBinding.nameInputLayout.error = error
    }

    fun showErrorResource(@StringRes resId: Int) {
        viewBinding.nameInputLayout.error = getString(resId)
    }

    /**
     * The checks run in order and only the first failing one is shown. For the name "Docs", it
     * must be non-empty, pass NameValidator, and the path "/Docs" must not already exist.
     */
    private fun validateAndSubmit() {
        val nameEditText = viewBinding.nameEditText
        hideKeyboard(nameEditText)
        val name = nameEditText.text.toString()
        if (name.isEmpty()) {
            showErrorResource(RString.wrong_move_length)
        } else if (!NameValidator.isValid(name)) {
            showErrorResource(RString.wrong_rename_invalid_chars)
        } else if (RFlib.FileExists("/$name", SibErrorInfo())) {
            showErrorResource(RString.wrong_move_fd)
        } else {
            // The checkbox is read even in group mode, where its layout is hidden.
            val isServer = viewBinding.serverCheckBox.isChecked
            createSharedFolder(name, isServer)
        }
    }

    /**
     * Runs in lifecycleScope, so destroying the fragment's lifecycle cancels the work. UI updates
     * go through Dispatchers.Main.
     */
    fun createSharedFolder(name: String, isServerOnly: Boolean) {
        showProgress()
        lifecycleScope.launch {
            try {
                fleSystemProvider.getCreateSharedFolder(name, groupMode, isServerOnly)
                withContext(Dispatchers.Main) {
                    resultListener?.onResult(name, groupMode)
                    // Using dismissAllowingStateLoss avoids an IllegalStateException if the host's
                    // state was already saved while the call ran.
                    this@SharedFolderCreateDialog.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                RfLogger.error(dialogTag, e)
                withContext(Dispatchers.Main) {
                    hideProgress()
                    // A null exception message passes null as the error text.
                    showError(e.message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to folder mode when the arguments or the key are missing.
        groupMode = arguments?.getBoolean(GROUP_TAG, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is returned, and the inflated binding is handed to it as content
        // through setDialogView rather than being attached here.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DataBindingUtil.inflate(
            inflater, RLayout.d_sharing_folder_creation, null, false
        )
        setDialogView(viewBinding.root)
        // The retained instance keeps groupMode and the listener across configuration changes.
        // Because the dialog cannot be cancelled, it closes only through the negative event or a
        // successful creation.
        retainInstance = true
        isCancelable = false
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let { EventBus.from(it).inject(this@SharedFolderCreateDialog) }
        setDialogTitle(if (groupMode) RString.sharing_new_group_name_dlg_title else RString.sharing_new_folder_name_dlg_title)
        viewBinding.apply {
            showKeyboard(nameEditText)
            if (groupMode) serverOnlyLayout.hide()
            setPositiveButtonListener {}
            setPositiveButtonText(RString.create)
            setNegativeButtonText(RString.cancel)
            // This keeps the positive button enabled only while the text is non-blank. It starts
            // disabled on the next line because the field begins empty.
            nameEditText.textChangesObservable { setPositiveButtonEnabled(it.isNotBlank()) }
            setPositiveButtonEnabled(false)
            nameInputLayout.hint =
                getString(if (groupMode) RString.group_name else RString.shared_folder_name)
            // Button events carry the tag of the dialog they belong to.
            getDialogViewModel().fullAccessLiveData.observeEvent(viewLifecycleOwner, Observer {
                if (it == TAG) {
                    validateAndSubmit()
                }
            })
            getDialogViewModel().negativeClickLiveData.observeEvent(viewLifecycleOwner, Observer {
                if (it == TAG) {
                    hideKeyboard(nameEditText)
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val GROUP_TAG = "GROUP"

        /**
         * Serves as both dialogTag and the value that view model events are matched against.
         */
        private const val TAG = "SharedFolderCreateDialo"

        private const val VISIBILITY_VISIBLE = View.VISIBLE

        private const val VISIBILITY_GONE = View.GONE

        /**
         * The flag is stored in the arguments rather than a field so that it survives when the
         * fragment is recreated.
         */
        fun newInstance(group: Boolean): SharedFolderCreateDialog {
            val fragment = SharedFolderCreateDialog()
            val args = Bundle()
            args.putBoolean(GROUP_TAG, group)
            fragment.arguments = args
            return fragment
        }
    }
}

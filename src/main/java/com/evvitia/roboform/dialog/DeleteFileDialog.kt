/*
 * Shows a confirmation dialog for deleting one file or folder, then runs the delete. onCreate
 * reads the path and item that newInstance stores in the arguments. onCreateView picks a group
 * TOTP warning for a folder with TOTP items, a key-removal warning for an item with TOTP, or the
 * plain message. deleteFile blocks re-entry, deletes through the file system provider, and on
 * success disables the item's shortcut, records telemetry, dismisses the dialog and calls
 * onDeleted.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import unnamed.AppComponents
import com.evvitia.roboform.util.BaseDialog
import unnamed.ClientTelemetry
import unnamed.Logger6
import unnamed.MessageHelper
import unnamed.SharedActivityViewModel
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.Callback5
import unnamed.PathUtils
import java.util.concurrent.CancellationException

class DeleteFileDialog : BaseDialog() {
    override fun getDialogName() = "com.evvitia.roboform.delete_file_dialog"

    private val sharedActivityViewModel by activityViewModels<SharedActivityViewModel>()

    private lateinit var fileProvider: FileSystemProvider

    private var fileName: String? = null
    private var fileItem: FileItem? = null
    private var deleteInProgress = false
    @JvmField
    var onDeleted: (() -> Unit)? = null
    private var displayName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without the path key the fields keep their defaults: fileItem stays null, so deleteFile
        // returns at once and the message shows an empty display name.
        if (arguments != null && requireArguments().containsKey("file_name_bundle")) {
            val name = requireArguments().getString("file_name_bundle") ?: ""
            fileItem = arguments?.getParcelable("file_bundle")
            fileName = name
            displayName = PathUtils.getTopLevelName(name)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitle(StringIds.file_delete_title)
        val activity = context
        var message = getString(StringIds.file_delete, displayName)
        if (activity != null) {
            val item = fileItem
            message = if (item != null && item.isFolder) {
                val totpItems: ArrayList<FileItem> = ArrayList()
                val sibErrInfo = SibErrorInfo()
                // The native call fills totpItems for the folder's path. sibErrInfo is not read
                // here, so only whether the list ends up non-empty decides the message.
                RFlib.getTotpFileItems(totpItems, item.path, sibErrInfo)
                if (totpItems.isNotEmpty()) {
                    getString(StringIds.cm_Mobile_TOTP_GroupDeleteMessage, displayName)
                } else {
                    message
                }
            } else if (fileItem?.hasTotp() == true) {
                val authKeyMessageBuilder = getString(
                    StringIds.cm_Mobile_TOTP_LoginDeleteMessagePrefix,
                    displayName
                )
                // For an item with TOTP the message has three lines: the prefix, the key-removal
                // text built from the item's goto URL (or an empty string if that is null), and
                // the suffix.
                authKeyMessageBuilder + "\n" +
                        MessageHelper.buildRemoveAuthKeyMessage(
                            activity,
                            displayName,
                            fileItem?.gotoUrl ?: ""
                        ) + "\n" +
                        getString(
                            StringIds.cm_Mobile_TOTP_LoginDeleteMessageSuffix,
                            displayName
                        )
            } else {
                message
            }
        }
        setMessage(message)

        // Back does nothing here (the dialog closes only through its buttons).
        backHandler = Callback5 { }
        setPositiveButton(StringIds.delete)
        setNegativeButton(StringIds.cancel)
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fileProvider = AppComponents.get(requireContext()).fileSystemProviderProvider.get()

        onPositiveButtonClick = { deleteFile() }

        dialogViewModel.dialogResult.observe(viewLifecycleOwner, DeleteResultHandler(this))
    }

    internal fun deleteFile() {
        // A second click while a delete is running is ignored. The flag is reset in finally, so a
        // failed delete can be tried again.
        if (deleteInProgress) return
        val item = fileItem ?: return

        deleteInProgress = true
        setProgressVisible(true)

        // The provider, activity, name and callback are captured before launch, so the coroutine
        // uses the values they had when the button was clicked.
        val provider = fileProvider
        val activity = requireActivity()
        val currentFileName = fileName
        val currentViewModel = sharedActivityViewModel
        val callback = onDeleted
        // launchWhenCreated suspends the block whenever the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            try {
                val result = provider.deleteFileAsync(item)
                val exception = result.error
                if (exception != null) {
                    // A reported error is rethrown so the generic catch below logs it and shows
                    // its message.
                    throw exception
                }
                // A false or null data result with no error counts as not deleted. A toast shows
                // the file name and the dialog stays open.
                if (result.data != true) {
                    ToastHelper.showInfo(activity, currentFileName)
                } else {
                    // The shared home screen shortcut helper (kind 9), made on first use.
                    com.evvitia.roboform.util.ShortcutManager.getInstance()
                        .disableShortcut(item, activity)
                    ClientTelemetry.addTelemetryFeature(currentViewModel.telemetryFeature)
                    setProgressVisible(false)
                    dismiss()
                    // onDeleted runs only on success, and only after dismiss.
                    callback?.invoke()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled coroutine is not reported as a
                // failed delete.
                throw e
            } catch (e: Exception) {
                Logger6.logErrorDetail(getDialogName(), e)
                ToastHelper.showInfo(activity, e.message ?: currentFileName)
            } finally {
                deleteInProgress = false
                // The progress view is touched only while the dialog is visible. On success it was
                // already hidden before dismiss.
                if (isVisible) {
                    setProgressVisible(false)
                }
            }
        }
    }

    val dialogTag: String get() = getDialogName()

    companion object {
        // The path goes under "file_name_bundle" and the item itself under "file_bundle", the two
        // keys onCreate reads.
        @JvmStatic
        fun newInstance(fileItem: FileItem) = DeleteFileDialog().apply {
            arguments = Bundle().apply {
                putString("file_name_bundle", fileItem.path)
                putParcelable("file_bundle", fileItem)
            }
        }
    }
}

package unnamed

import android.content.Intent
import android.net.Uri
import com.evvitia.lib_util.Compatibility
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * LoginFileFragment's observers and list callbacks, by mode: 0 a password given for the file,
 * 1 the list's selected row, 2 the note, 3/4 user name/password to copy, 5 autofill, 6 menu
 * shown, 7 header colour chosen, 8 edit, 9 deleted, 10 go to the website, 11 colour reset,
 * 12 favicon refreshed, 13 moved, 14 copied, 15 share, 16 bottom offset (lockStatus), 17 favorites
 * selection,
 * 18 a long tap on a row.
 */
class LoginFileCallback(private val fragment: LoginFileFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = fragment.loginViewModel
        val context = fragment.context
        when (mode) {
            0 -> (value as String?)?.let { password ->
                fragment.getListener()?.onFileUnlockRequested(viewModel.requireFileItem(), password)
            }
            1 -> fragment.selectedPosition = value as Int
            // The note comes once refresh has read the item: the header shows its name, site and URL.
            2 -> with(fragment.binding) {
                toolbarLayout.title = viewModel.fileItem?.getDisplayName()
                domainTextView.text = viewModel.fileItem?.subtitle()
                openUrlView.text = viewModel.fileItem?.gotoUrl
                domainTextView.contentDescription = value as String?
            }
            3, 4 -> (value as String?)?.takeIf { it.isNotEmpty() }?.let { text ->
                if (context != null) {
                    Compatibility.copyToClipboard(context, text)
                    fragment.clipboardViewModel.text = text
                    ToastHelper.showCopied(context, text)
                }
            }
            5 -> (value as FileItem?)?.let { fragment.getListener()?.onFileOpenRequested(it, "") }
            6 -> fragment.activity?.invalidateOptionsMenu()
            7 -> (value as Int?)?.let { fragment.applyHeaderColor(it) }
            8 -> (value as FileItem?)?.let { fragment.getListener()?.onFileEditRequested(it, "") }
            9 -> (value as FileItem?)?.let {
                if (it == viewModel.fileItem) fragment.onBackPressed() else viewModel.refresh()
            }
            10 -> (value as String?)?.let { url ->
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: android.content.ActivityNotFoundException) {
                    ErrorLogger.log("LoginFileFragment", "goToWebsite: ", e)
                }
            }
            11 -> fragment.applyHeaderColor(0)
            12 -> (value as FileItem?)?.let { fragment.loadIcon(it) }
            13, 14 -> (value as FileItem?)?.let {
                fragment.getListener()?.onFileItemChanged(it)
                viewModel.refresh()
            }
            15 -> (value as FileItem?)?.let { item ->
                (fragment.activity as? com.evvitia.roboform.uielements.ProtectedFragmentsActivity)?.let {
                    SharingLauncher.openSharing(it, item)
                }
            }
            16 -> fragment.binding.recyclerView.let {
                // The offset the keyboard or bottom bar takes; the list's last rows stay above it.
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, (value as Int?) ?: 0)
            }
            17 -> fragment.refreshList()
            else -> (value as FileItem?)?.let { fragment.openItem(it) }
        }
    }
}

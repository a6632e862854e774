/*
 * Drives the sharing screen for one file: it parses the recipient chips, grants or revokes access
 * through RFlib on the IO dispatcher, and reports results to SharingFileView. A grant batch adds
 * its results to errors and grantedEmails, and the view sees them only at the next
 * showSharingState, which needs a SharedInfoKeeper from onSharedInfoLoaded. NOT_FOUND failures go
 * to a dialog queue. Each one the user accepts adds its email to pendingEmails, and once the queue
 * is empty those emails are granted again with shareInProgress set. All work runs in the
 * lifecycle's coroutine scope.
 */
package com.evvitia.roboform.sharing.presenter

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.evvitia.lib_util.EmailUtils
import com.evvitia.lib_util.ErrorMessageProvider
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.SharingEditDialog
import com.evvitia.roboform.sharing.data.GrantedFileInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sharing.view.SharingFileView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharingFilePresenter(
    private var fileItem: FileItem?,
    private val lifecycle: Lifecycle
) : BasePresenter<SharingFileView>(), ErrorMessageProvider {

    /**
     * Errors from validation, grants and revokes, held until showSharingState shows and clears
     * them.
     */
    private val errors = mutableListOf<SibErrorInfo>()
    /**
     * Emails granted by the last batch, handed to the view and cleared by showSharingState.
     */
    private val grantedEmails = mutableListOf<String>()
    /**
     * NOT_FOUND errors shown one at a time; each showNextDialogError call that shows the list then
     * drops its head.
     */
    private val dialogErrors = mutableListOf<SibErrorInfo>()
    /**
     * Emails the user accepted from dialog errors, sent together by sharePendingEmails and cleared
     * at the end of grantSharedFile.
     */
    private val pendingEmails = mutableListOf<String>()
    private var sharedInfoKeeper: SharedInfoKeeper? = null
    /**
     * True only while accepted pending emails are being granted; passed as the third argument to
     * RFlib.grantSharedFile and reset after every batch.
     */
    private var shareInProgress = false

    override fun onCreate(bundle: Bundle?) {
        if (fileItem?.isPendingGrant() == true) {
            view?.showPendingGrantDialog()
        }
    }

    override fun onSaveState(outState: Bundle) {

    }

    fun onSharedInfoLoaded(sharedInfoKeeper: SharedInfoKeeper) {
        this.sharedInfoKeeper = sharedInfoKeeper
        showSharingState()
    }

    fun showEditDialog(item: GrantedFileInfo) {
        val bundle = Bundle()
        bundle.putSerializable(SharingEditDialog.TAG_FILE_INFO, item)
        view?.showDialog(1, bundle)
    }

    fun onRevokeSharedFile(grantedFileInfo: GrantedFileInfo) {
        view?.showProgress(true)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            revokeSharedFile(grantedFileInfo)
            showFileItem()
        }
    }

    fun onSendMenuPressed(chips: String) {
        val formattedEmails = chips.filter {
            it != '<' && it != '>'
        }.split(',').toMutableList()

        if (formattedEmails.isEmpty()) {
            errors.add(SibErrorInfo(context?.getString(R.string.sharing_err_acceptor_empty).orEmpty()))
            showSharingState()
            return
        } else {
            // Drops empty entries, addresses the keeper already lists and invalid addresses. The
            // last two each record an error, which shows at once only if nothing valid remains.
            formattedEmails.removeAll { email ->
                if (email.isEmpty()) {
                    return@removeAll true
                }
                if (sharedInfoKeeper?.hasAccess(email) == true) {
                    errors.add(SibErrorInfo(context?.getString(R.string.sharing_already_has_access, email).orEmpty()))
                    return@removeAll true
                }
                if (!EmailUtils.isValidEmail(email)) {
                    errors.add(SibErrorInfo(context?.getString(R.string.sharing_incorrect_email, email).orEmpty()))
                    return@removeAll true
                }
                return@removeAll false
            }
            if (formattedEmails.isEmpty()) {
                errors.add(SibErrorInfo(context?.getString(R.string.sharing_err_acceptor_empty).orEmpty()))
                showSharingState()
                return
            }
            share(formattedEmails)
        }
    }

    /**
     * The payload is the email set in grantSharedFile. Accepting queues that email and moves on,
     * while calling showNextDialogError directly skips the error without queuing it.
     */
    fun acceptPendingError(first: SibErrorInfo) {
        (first.getPayload() as String?)?.let {
            pendingEmails += it
        }
        showNextDialogError()
    }

    fun showNextDialogError() {
        if (dialogErrors.isEmpty()) {
            sharePendingEmails()
        } else {
            view?.apply {
                // Passes a copy of the whole remaining queue; removing the head afterwards lets
                // the next call start at the following error.
                showDialogErrors(dialogErrors.toList())
            }
            dialogErrors.removeAt(0)
        }
    }

    private fun sharePendingEmails() {
        if (pendingEmails.isNullOrEmpty().not()) {
            shareInProgress = true
            share(pendingEmails)
        }
    }

    private fun showSharingState() {
        // Without a keeper nothing is shown, and errors and granted emails keep accumulating.
        val shared = sharedInfoKeeper ?: return
        grantedEmails.forEach {
           view?.addGrantedEmail(it)
        }
        grantedEmails.clear()
        if (errors.isNotEmpty()) {
            // This local copy shadows the field, so the NOT_FOUND filter below reaches the field
            // through this@SharingFilePresenter.
            val errors = errors.filter {
                it.getSibErrorType() != SibErrorInfo.SibErrorType.NOT_FOUND
            }
            if (errors.isNotEmpty()) {
                // reduce throws on an empty list, which the check above rules out; messages "A"
                // and "B" join as "A\nB".
                val errorMessage = errors.map { it.errorMessage }.reduce { acc, s -> acc + '\n' + s }
                if (shared.grantedFileInfoList.isNotEmpty()) {
                    view?.showGrantedFilesWithError(shared.grantedFileInfoList, errorMessage)
                } else {
                    view?.showErrorMessage(errorMessage)
                }
            }
            dialogErrors += this@SharingFilePresenter.errors.filter {
                it.getSibErrorType() == SibErrorInfo.SibErrorType.NOT_FOUND
            }
            this.errors.clear()
            showNextDialogError()
        } else {
            if (shared.grantedFileInfoList.isNotEmpty()) {
                view?.showGrantedFiles(shared.grantedFileInfoList)
            } else {
                view?.hideGrantedFiles()
            }
        }
    }

    private fun showFileItem() {
        view?.showFileItem(fileItem)
    }

    private fun share(emails: List<String>) {
        view?.showProgress(true)
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            grantSharedFile(emails)
            showFileItem()
        }
    }

    private suspend fun revokeSharedFile(grantedFileInfo: GrantedFileInfo) {
        withContext(Dispatchers.IO) {
            // Built with this presenter as its ErrorMessageProvider, so a NOT_FOUND failure gets
            // its text from getErrorMessage.
            val revokeError = SibErrorInfo(this@SharingFilePresenter)
            val emails = arrayOf(grantedFileInfo.recipientEmail)
            fileItem?.path?.let {
                if (!RFlib.RevokeSharedFile(it, emails, revokeError)) {
                    errors += revokeError
                }
                // Reloads the file item whether or not the revocation succeeded, so showFileItem
                // reflects the current state.
                fileItem = RFlib.CreateFileItemFromPath(it, false, SibErrorInfo())
            }
        }
    }

    private suspend fun grantSharedFile(emails: List<String>) {
        val batchErrors = mutableListOf<SibErrorInfo>()
        val batchGranted = mutableListOf<String>()
        // Results go into local lists first and merge into the fields only after withContext
        // returns to the Main coroutine.
        withContext(Dispatchers.IO) {
            val path = fileItem?.path
            for (email in emails) {
                val error = SibErrorInfo(this@SharingFilePresenter)
                // Checked again here because pending emails never pass through onSendMenuPressed's
                // filtering.
                if (sharedInfoKeeper?.hasAccess(email) == true) {
                    error.errorMessage =
                        context?.getString(R.string.sharing_already_has_access, email)
                    error.setPayload(email)
                    batchErrors += error
                    continue
                }
                if (path == null || !RFlib.grantSharedFile(path, email, shareInProgress, error)) {
                    error.setPayload(email)
                    batchErrors += error
                } else {
                    batchGranted += email
                }
            }
            shareInProgress = false
            // Cleared only after the loop, because sharePendingEmails passes pendingEmails itself
            // as emails.
            pendingEmails.clear()
            fileItem = path?.let { RFlib.CreateFileItemFromPath(it, false, SibErrorInfo()) }
        }
        errors += batchErrors
        grantedEmails += batchGranted
    }

    override fun getTag(): String {
        return "sharing_file_presenter"
    }

    override fun getErrorMessage(context: Context, type: SibErrorInfo.SibErrorType): String? {
        // Uses the presenter's own context rather than the parameter; every other type yields
        // null.
        if (type === SibErrorInfo.SibErrorType.NOT_FOUND) {
            return this.context?.getString(R.string.sharing_err_account_not_found)
        }
        return null
    }

    override fun getRoboFormErrorMessage(
        context: Context,
        type: SibErrorInfo.RoboFormErrorType
    ): String? {
        return null
    }

}

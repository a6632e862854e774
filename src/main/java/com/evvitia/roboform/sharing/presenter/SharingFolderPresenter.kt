/*
 * Drives a shared-folder screen: it checks the typed recipient emails, grants the folder to each
 * one through RFlib off the main thread, and reports successes, errors and the allowed actions to
 * the view. Data runs from shareWithChips through shareFolderWithEmails to
 * grantSharedFolderToEmails, which fills sharedEmails and errors, and processShareResults later
 * empties both into the view. Hidden not-found failures queue in pendingErrors and are shown one
 * at a time. Accepted retries collect in pendingEmails and are shared again once the queue is
 * empty. Until loadSharedInfo runs, permission checks return false and the recipient list is
 * empty.
 */
package com.evvitia.roboform.sharing.presenter

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.EmailValidator
import com.evvitia.lib_util.ErrorMessageProvider
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sharing.di.SharingDependencies
import com.evvitia.roboform.sharing.usecase.SharedAccountRejecter
import com.evvitia.roboform.sharing.view.SharingFolderView
import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel.SharePermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharingFolderPresenter(
    private var fileItem: FileItem,
    private val showNotFoundErrors: Boolean,
    private val lifecycle: Lifecycle
) : BasePresenter<SharingFolderView>(), ErrorMessageProvider {
    /**
     * Emails the user chose to retry through retryFailedEmail; cleared once the share coroutine
     * finishes.
     */
    private val pendingEmails = ArrayList<String>()
    lateinit var restrictionManager: RestrictionManager
    /**
     * Set to true only for retry batches started by sharePendingEmails, and passed to
     * RFlib.grantSharedFolder; first-time shares from shareWithChips send it as false.
     */
    private var shareInProgress = false
    /**
     * Null until loadSharedInfo is called.
     */
    private var sharedInfoKeeper: SharedInfoKeeper? = null
    /**
     * Failures from validation or granting, kept until processShareResults shows and clears them.
     */
    private val errors: MutableList<SibErrorInfo> = ArrayList()
    /**
     * FIFO queue of not-found failures, shown one per processNextPendingError call.
     */
    private val pendingErrors = ArrayList<SibErrorInfo>()

    /**
     * Emails granted in the last batch; written on the main thread and drained by
     * processShareResults.
     */
    private val sharedEmails: MutableList<String> = ArrayList()

    init {
        SharingDependencies.provide(null).inject(this)
    }

    /**
     * Managers of non-enterprise accounts and company admins of any account may edit; with no
     * keeper the answer is false.
     */
    private fun canEditRecipients(): Boolean {
        val account = sharedInfoKeeper?.accountInfo() ?: return false
        return (!account.isEnterprise && account.mIsManager) ||
                account.mIsCompanyAdmin
    }

    private fun canSelfRejectAccess(): Boolean {
        val account = sharedInfoKeeper?.accountInfo() ?: return false
        // The last manager of a folder can't reject it
        return (!(account.mIsManager && (sharedInfoKeeper?.managerCount() ?: 0) == 1)) and
                account.canSelfReject()
    }

    /**
     * True for managers or company admins, and false when no keeper is loaded.
     */
    private fun hasManagerRights(): Boolean {
        val hasManagerRights = sharedInfoKeeper?.accountInfo()?.mIsManager ?: false
        return if (hasManagerRights) {
            true
        } else {
            sharedInfoKeeper?.accountInfo()?.mIsCompanyAdmin ?: false
        }
    }

    /**
     * Does nothing when no retries were accepted, which ends the retry chain.
     */
    private fun sharePendingEmails(sharePermissions: SharePermissions) {
        if (pendingEmails.isNotEmpty()) {
            shareInProgress = true
            shareFolderWithEmails(pendingEmails, sharePermissions)
        }
    }

    private fun recipients(): List<SharedAccountRecipientInfo> {
        return sharedInfoKeeper?.recipients() ?: emptyList()
    }

    private fun showFileItem() {
        fileItem.let {
            view?.showFileItem(it)
        }
    }

    /**
     * Runs in the lifecycle scope, so the cleanup below runs only if every email was attempted
     * before the lifecycle ended. Results stay in sharedEmails and errors until
     * processShareResults runs again.
     */
    private fun shareFolderWithEmails(emailList: List<String>, sharePermissions: SharePermissions) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            grantSharedFolderToEmails(emailList, sharePermissions)

            shareInProgress = false
            pendingEmails.clear()
            showFileItem()
        }
    }

    private fun processShareResults(sharePermissions: SharePermissions) {
        view?.setProgress(false)

        sharedEmails.forEach {
            view?.addSharedEmail(it)
        }
        sharedEmails.clear()

        view?.showRecipients(recipients(), hasManagerRights(), showNotFoundErrors)

        if (errors.isNotEmpty()) {
            // Drops not-found errors when showNotFoundErrors is false; those go to the retry queue
            // below instead.
            val errorText = errors
                .filter {
                    !(it.sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND && !showNotFoundErrors)
                }

            if (errorText.isNotEmpty()) {
                // Any connectivity error replaces the whole message with one generic string.
                // Otherwise the messages are joined by newlines, so errors "A" and "B" give
                // "A\nB"; reduce cannot fail here because the list is non-empty.
                val inplaceError = if (errorText.any { it.sibErrorType == SibErrorInfo.SibErrorType.CONNECTIVITY }) {
                    context?.getString(R.string.sharing_center_conntection_error).orEmpty()
                } else {
                    errorText.map { it.errorMessage }
                        .reduce { acc, error ->
                            "$acc\n$error"
                        }
                }

                view?.showInplaceError(inplaceError, canEditRecipients(), canSelfRejectAccess())
            }

            // Accounts that were not found are offered one by one for a retry
            pendingErrors += errors.filter {
                it.sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND && !showNotFoundErrors
            }
            // Cleared so the next batch starts with no old errors.
            errors.clear()
            processNextPendingError(sharePermissions)
        } else {
            view?.showActions(canEditRecipients(), canSelfRejectAccess())
        }
    }

    /**
     * Each email is granted on its own, so one failure does not stop the rest. Adds to the result
     * lists are switched to Main so they don't overlap with main-thread readers. A null folder
     * path makes every email fail with a blank errorInfo, and serverOnly defaults to true when
     * there is no keeper.
     */
    suspend fun grantSharedFolderToEmails(emailList: List<String>, sharePermissions: SharePermissions) {
        withContext(Dispatchers.IO) {
            for (email in emailList) {
                AppLog.debug(TAG, "share email $email")
                val errorInfo = SibErrorInfo()
                val ok = fileItem.path?.let {
                    RFlib.grantSharedFolder(
                        it,
                        email,
                        showNotFoundErrors,
                        sharePermissions.canInvite(),
                        sharePermissions.canEdit(),
                        sharePermissions.canRemove(),
                        sharedInfoKeeper?.accountInfo()?.serverOnly ?: true,
                        shareInProgress,
                        errorInfo
                    )
                } ?: false

                AppLog.debug(TAG, "share res = $ok")

                if (ok) {
                    withContext(Dispatchers.Main) { sharedEmails.add(email) }
                } else {
                    // The email is kept as the payload so retryFailedEmail can take it back.
                    errorInfo.setPayload(email)
                    withContext(Dispatchers.Main) { errors.add(errorInfo) }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread. The view closes only on success; a failure leaves the screen
     * open, with the details only in errInfo.
     */
    fun deleteSharedFolder() {
        val errInfo = SibErrorInfo(this)
        val isDeleted = fileItem.path?.let {
            RFlib.DeleteSharedFolder(it, errInfo)
        } ?: false

        if (isDeleted)
            view?.finish()
    }

    fun refreshFolder() {
        showFileItem()
    }

    fun onRecipientClicked(item: SharedAccountRecipientInfo) {
        // A user who is not a company admin gets a warning instead of the details screen for an
        // enterprise company admin.
        if (!restrictionManager.isCompanyAdmin && item.isCompanyAdmin && item.isEnterprise) {
            view?.showCompanyAdminWarning()
        } else {
            val args = Bundle().apply {
                putSerializable("shared_account_info", item)
                putInt("share_managers_count", sharedInfoKeeper?.managerCount() ?: 0)
            }

            // Opens the recipient screen with request code 1, passing the recipient and the
            // manager count so that screen can apply the last-manager rule.
            view?.startForResult(1, args)
        }
    }

    fun rejectSharedAccount() {
        // Without a path it returns before any progress is shown.
        val managerPath = fileItem.path ?: return

        view?.setProgress(true)

        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            // An SibErrorInfo thrown by the rejecter becomes false, so the screen stays open.
            // Progress is turned off in both cases.
            val res = lifecycle.coroutineScope.async(Dispatchers.IO) {
                try {
                    SharedAccountRejecter().reject(managerPath)
                    true
                } catch (e: SibErrorInfo) {
                    DialogUtils.showError(context, e.message)
                    false
                }
            }.await()

            if (res) {
                view?.finish()
            }

            view?.setProgress(false)
        }

    }

    fun shareWithChips(emails: String, sharePermissions: SharePermissions): Boolean {
        return emails
            .filterNot { it == '<' || it == '>' }
            .split(',')
            .toMutableList()
            .run {
                if (isEmpty()) {
                    errors += SibErrorInfo(context?.getString(R.string.sharing_err_acceptor_empty).orEmpty())
                    processShareResults(sharePermissions)
                    true
                } else {
                    removeAll {
                        // Empty entries, such as the one left by a trailing comma or blank input,
                        // are dropped with no error.
                        if (it.isEmpty()) {
                            return@removeAll true
                        }

                        // The != false test treats a missing keeper as "already has access", so
                        // every entry is rejected before loadSharedInfo has run.
                        if (sharedInfoKeeper?.containsEmail(it) != false) {
                            errors += SibErrorInfo(
                                context?.getString(R.string.sharing_already_has_access, it).orEmpty()
                            )
                            return@removeAll true
                        }

                        if (!EmailValidator.isValid(it)) {
                            errors += SibErrorInfo(
                                context?.getString(R.string.sharing_incorrect_email, it).orEmpty()
                            )
                            return@removeAll true
                        }

                        false
                    }

                    // When every entry was rejected, the errors are shown at once with no network
                    // call.
                    if (isEmpty()) {
                        processShareResults(sharePermissions)
                        return@run true
                    } else {
                        shareFolderWithEmails(this, sharePermissions)
                        return@run true
                    }
                }
            }
    }

    /**
     * Each call shows only the head of the queue. Once the queue is empty, the accepted retries
     * are shared.
     */
    fun processNextPendingError(sharePermissions: SharePermissions) {
        if (pendingErrors.isEmpty()) {
            sharePendingEmails(sharePermissions)
            return
        }

        view?.showShareErrors(pendingErrors.first())

        pendingErrors.removeAt(0)
    }

    fun retryFailedEmail(first: SibErrorInfo, sharePermissions: SharePermissions) {
        first.payload?.apply {
            // The cast holds for errors from grantSharedFolderToEmails, whose payload is always
            // the email.
            pendingEmails.add(this as String)
        }

        processNextPendingError(sharePermissions)
    }

    fun loadSharedInfo(sharedInfoKeeper: SharedInfoKeeper, sharePermissions: SharePermissions) {
        this.sharedInfoKeeper = sharedInfoKeeper
        processShareResults(sharePermissions)
    }

    override fun getSibErrorMessage(context: Context, type: SibErrorInfo.SibErrorType): String? {
        return when (type) {
            // Reads the presenter's own context rather than the parameter, so it returns null
            // while no view is attached.
            SibErrorInfo.SibErrorType.NOT_FOUND -> this.context?.getString(R.string.sharing_err_account_not_found)
            else -> null
        }
    }

    override fun getRoboFormErrorMessage(context: Context, type: SibErrorInfo.RoboFormErrorType): String? {
        return null
    }

    /**
     * No state is saved or restored, so queued errors and pending emails are lost if the presenter
     * is recreated.
     */
    override fun onRestoreState(state: Bundle?) {

    }

    override fun onSaveState(state: Bundle) {

    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        const val TAG = "sharing_folder_tag"
    }
}

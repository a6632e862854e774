/*
 * Drives a screen for sharing one file or folder by email and showing who already has access.
 * Recipient text typed as chips is parsed, checked, then granted one address at a time through
 * RFlib on the IO dispatcher, followed by a sync and a reload of the file's sharing info. Failures
 * go into a shared error list that updateState reports. It sends general messages to the UI and
 * queues not-found recipients, showing them one at a time through currentRecipient. Recipients
 * reported back through onRecipientProcessed are collected and shared again in a retry pass once
 * that queue is empty.
 */
package com.evvitia.roboform.sharing.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import at.ImageService
import com.evvitia.lib_util.ErrorSource
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.data.GrantedFileInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sync.RFlibSync
import du.KeeperError
import du.NavigationAction
import em.EmailValidator
import fw.FileIcons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.f_2
import p5.b_2
import sm.SingleLiveEvent
import sm.sendEvent
import vm.RString

/**
 * The file item may be replaced after a grant or revoke by one rebuilt from its path, so later
 * calls see fresh sharing flags.
 */
class SharingFileViewModel(
    private val app: Application,
    private var fileItem: FileItem?
) : AndroidViewModel(app), ErrorSource {

    /**
     * Set only through updateSharedInfoKeeper; while it is null, updateState does nothing and the
     * already-has-access checks never match.
     */
    private var sharedInfoKeeper: SharedInfoKeeper? = null

    /**
     * Passed to RFlib.grantSharedFile for the whole batch started by retryFailedRecipients, and
     * reset to false when that batch ends.
     */
    private var retrying: Boolean = false

    /**
     * Holds the entry chosen in openGrantedFileInfo so the destination it navigates to can read
     * it.
     */
    var grantedFileInfo: GrantedFileInfo? = null
        private set

    private val statusEventMutable = SingleLiveEvent<Unit>()

    val statusEvent: LiveData<Unit> = statusEventMutable

    private val sharedEmailsMutable = SingleLiveEvent<List<String>>()

    val sharedEmails: LiveData<List<String>>
        get() = sharedEmailsMutable

    private val emptyStateMutable = SingleLiveEvent<Unit>()

    val emptyState: LiveData<Unit>
        get() = emptyStateMutable

    private val keeperErrorMutable = SingleLiveEvent<KeeperError>()
    val keeperError: LiveData<KeeperError>
        get() = keeperErrorMutable

    private val errorMessageMutable = SingleLiveEvent<String>()
    val errorMessage: LiveData<String>
        get() = errorMessageMutable

    private val suggestionsMutable = SingleLiveEvent<List<String>>()
    private val suggestions: LiveData<List<String>>
        get() = suggestionsMutable

    private val navigateMutable = SingleLiveEvent<NavigationAction>()

    val navigate: LiveData<NavigationAction>
        get() = navigateMutable

    private val currentRecipientMutable = SingleLiveEvent<SibErrorInfo>()

    val currentRecipient: LiveData<SibErrorInfo>
        get() = currentRecipientMutable

    private val progressMutable = SingleLiveEvent<Boolean>()

    val progress: LiveData<Boolean>
        get() = progressMutable

    internal lateinit var fileImageService: ImageService

    /**
     * Addresses granted so far; updateState removes their chips from the input text.
     */
    private val grantedEmails: MutableList<String> = mutableListOf()
    /**
     * Errors gathered by validation, grant and revoke; updateState drains it each time it handles
     * a non-empty list.
     */
    private val errors: MutableList<SibErrorInfo> = mutableListOf()
    /**
     * Not-found errors waiting to be shown one at a time through currentRecipient.
     */
    private val pendingEmailQueue: ArrayList<SibErrorInfo> = ArrayList()
    /**
     * Emails reported through onRecipientProcessed; shared again with the retry flag once the
     * pending queue is empty, then cleared.
     */
    private val retryRecipients: ArrayList<String> = ArrayList()

    private val statusMutable = MutableLiveData<String>()

    val status: MutableLiveData<String>
        get() = statusMutable

    val fileImage: MutableLiveData<Drawable?> = MutableLiveData()

    val statusText: MutableLiveData<Drawable?> = MutableLiveData()

    val sharingInProgress = MutableLiveData<Boolean>().apply { postValue(false) }

    private val fileIcon: MutableLiveData<Any> = MutableLiveData()

    val canShare: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(true) }

    fun showFileIcon() = fileIcon.apply { postValue(true) }

    val searchText: MutableLiveData<String> = MutableLiveData("")

    val chipsMutable = MutableLiveData<String>()
    val chips: LiveData<String> = chipsMutable
    /**
     * Recomputes suggestions on IO each time the chip text changes. The recipient list is fetched
     * from RFlib only while no cached list exists, then cached and filtered by prefix. A failed
     * fetch emits an empty list and puts the error message into searchText.
     */
    val chipSuggestions: LiveData<List<String>> = chips.switchMap { emailQuery ->
        liveData<List<String>>(viewModelScope.coroutineContext + Dispatchers.IO) {
            val recipients: MutableList<String> = mutableListOf()
            val errorInfo = SibErrorInfo()
            // Drops one trailing separator, so "ann, " and "ann," both query "ann"; text without a
            // trailing comma is used whole.
            val query = when {
                emailQuery.endsWith(", ") -> emailQuery.substringBeforeLast(", ")
                emailQuery.endsWith(",") -> emailQuery.substringBeforeLast(",")
                else -> emailQuery
            }
            if (suggestions.value == null) {
                val result = RFlib.getSuggestedRecipients(recipients, "", errorInfo)
                if (result) {
                    suggestionsMutable.postValue(recipients)
                    val filtered = filterRecipients(query, recipients)
                    emit(filtered)
                    setSearchText("")
                } else {
                    emit(mutableListOf<String>())
                    setSearchText(errorInfo.message)
                }
            } else {
                // Falls back to the still-empty local list if the cache is cleared between the
                // null check and this read.
                val filtered = filterRecipients(query, suggestions.value ?: recipients)
                emit(filtered)
                setSearchText("")
            }
        }
    }

    var fileName: String = ""
        private set

    private val sharedInfoMutable: MutableLiveData<SharedInfoKeeper> = MutableLiveData()
    val sharedInfo: LiveData<SharedInfoKeeper>
        get() = sharedInfoMutable

    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = loadingMutable

    val pendingMutable: MutableLiveData<String> = MutableLiveData()
    val pending: LiveData<String>
        get() = pendingMutable

    /**
     * A file that is already shared fires statusEvent at once; the cast reaches the mutable event
     * behind the read-only property.
     */
    init {
        fileItem?.let {
            if (it.isShared) {
                @Suppress("UNCHECKED_CAST")
                (statusEvent as SingleLiveEvent<Unit>).sendEvent()
            }
        }
        f_2.e().j(this)
    }

    private fun refresh() {
        invalidateSharedInfoLiveData(fileItem)
    }

    /**
     * With im set, the reload is skipped when sharing info has already been posted, so repeated
     * calls do not reload it. A null file item also skips it.
     */
    fun invalidateSharedInfoLiveData(fileItem: FileItem?, im: Boolean = false) {
        if (!im || sharedInfo.value == null) {
            fileItem?.let { file ->
                loadingMutable.postValue(true)
                viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
                    val keeper = SharedInfoKeeper()

                    // Files that are neither shared nor owned get an empty keeper, so observers
                    // still receive a value and loading ends.
                    if (file.isShared || file.isOwner) {
                        RFlib.GetSharedFileInfo(file.path, keeper, SibErrorInfo())
                    }

                    loadingMutable.postValue(false)
                    sharedInfoMutable.postValue(keeper)

                    // Thumbnail loading runs after the keeper is posted. fileImage gets null when
                    // no app context exists, and statusText gets null when FileIcons returns
                    // resource 0.
                    val request = fileImageService.imageRequest(file).asThumbnail().build()
                    request.awaitImage {
                        fileImage.postValue(App.instance.context?.let { ctx ->
                            it.getDrawable(ctx)
                        })
                        val image = FileIcons.iconResource(file, file.path)

                        if (image != 0) {
                            statusText.postValue(b_2.getDrawable(app, image))
                        } else {
                            statusText.postValue(null)
                        }
                    }

                    fileName = file.name

                    // Fallback text when the keeper yields no summary: the regular-user role for a
                    // shared file the user does not own, otherwise the owner text.
                    val summary =
                        if (file.isShared && !file.isOwner) {
                            app.getString(RString.cm_SharedFolderSettings_RoleRegularUser)
                        } else {
                            app.getString(RString.sharing_you_are_file_owner)
                        }

                    val fileSummary =
                        if (file.isFolder) keeper.folderSummary(app) else keeper.fileSummary(app)
                    statusMutable.postValue(fileSummary ?: summary)
                }
            }
        }
    }

    /**
     * Navigation action id 1 carries an empty bundle; the chosen entry is passed through
     * grantedFileInfo instead.
     */
    fun openGrantedFileInfo(item: GrantedFileInfo) {
        grantedFileInfo = item
        navigateMutable.postValue(NavigationAction(1, Bundle()))
    }

    /**
     * Revokes on IO, then reloads sharing info; any revoke failure waits in errors for the next
     * updateState.
     */
    fun onRevokeSharedFile(grantedFileInfo: GrantedFileInfo) {
        progressMutable.postValue(true)
        viewModelScope.launch {
            revokeSharedFile(grantedFileInfo)
            refresh()
        }
    }

    fun addChips(chips: String) {
        val builder = StringBuilder()
        chips.forEach {
            if (it !in listOf('<', '>')) {
                builder.append(it)
            }
        }

        val acceptors = builder.toString().replace(" ", "").split(',').toMutableList()
        if (acceptors.isEmpty()) {
            errors.add(SibErrorInfo(app.getString(RString.sharing_err_acceptor_empty)))
            updateState()
        } else {
            // Rejected addresses are removed, and every rejection except an empty entry adds its
            // own message to errors. Those messages are reported only if nothing remains to share,
            // or at the next updateState.
            acceptors.removeAll { isRejectedRecipient(it) }
            if (acceptors.isEmpty()) {
                errors.add(SibErrorInfo(app.getString(RString.sharing_err_acceptor_empty)))
                updateState()
            } else {
                share(acceptors)
            }
        }
    }

    /**
     * Checks run in order: empty text, existing access, then email format, so an address that
     * already has access is reported as such even if its format is invalid.
     */
    private fun isRejectedRecipient(email: String): Boolean {
        return when {
            email.isEmpty() -> {
                true
            }
            sharedInfoKeeper?.hasAccess(email) == true -> {
                val message = app.getString(RString.sharing_already_has_access, email)
                errors.add(SibErrorInfo(message))
                true
            }
            !EmailValidator.isValid(email) -> {
                val error = app.getString(RString.sharing_incorrect_email, email)
                errors.add(SibErrorInfo(error))
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Resends the collected recipients as one batch with the retry flag on; does nothing when none
     * were collected.
     */
    private fun retryFailedRecipients() {
        if (retryRecipients.isNotEmpty()) {
            retrying = true
            share(retryRecipients)
        }
    }

    /**
     * Posts the oldest queued not-found error and removes it. Once the queue is empty, it starts
     * the retry pass instead.
     */
    private fun processNextPending() {
        if (pendingEmailQueue.isEmpty()) {
            retryFailedRecipients()
        } else {
            currentRecipientMutable.postValue(pendingEmailQueue.first())
            pendingEmailQueue.removeAt(0)
        }
    }

    private fun removeChip(e: String) {
        chips.value?.let { s ->
            "<$e>,".let { chipFormat ->
                if (s.indexOf(chipFormat) != -1) {
                    val indexOf = s.indexOf(chipFormat)
                    setChips(
                        s.removeRange(
                            startIndex = indexOf,
                            endIndex = indexOf + chipFormat.length
                        )
                    )
                }
            }
        }
    }

    /**
     * Revokes the single recipient of the entry. It runs only when the file item has a path, then
     * rebuilds the file item from that path and syncs, whether or not the revoke succeeded.
     */
    private suspend fun revokeSharedFile(info: GrantedFileInfo) {
        withContext(Dispatchers.IO) {
            val error = SibErrorInfo(this@SharingFileViewModel)

            val emails = arrayOf(info.recipientEmail)
            val path = fileItem?.path

            if (path != null) {
                if (!RFlib.RevokeSharedFile(path, emails, error)) {
                    errors.add(error)
                }

                fileItem = RFlib.CreateFileItemFromPath(path, false, SibErrorInfo())
                RFlibSync.sync(SibErrorInfo())
            }
        }
    }

    /**
     * Records the recipient's email for the retry pass when it is non-null, then moves to the next
     * queued recipient.
     */
    fun onRecipientProcessed(first: SibErrorInfo) {
        first.email?.let {
            retryRecipients.add(it as String)
        }

        processNextPending()
    }

    /**
     * Skips posting when the current value already matches, to avoid retriggering the suggestion
     * lookup with the same text.
     */
    fun setChips(value: String) {
        if (chips.value != value) {
            chipsMutable.postValue(value)
        }
    }

    private fun setSearchText(text: String) {
        searchText.postValue(text)
    }

    fun setCanShare(value: Boolean) {
        canShare.postValue(value)
    }

    fun updateSharedInfoKeeper(sharedInfoKeeper: SharedInfoKeeper) {
        this.sharedInfoKeeper = sharedInfoKeeper
        updateState()
    }

    fun setFileIconVisible(value: Boolean) {
        fileIcon.postValue(value)
    }

    fun setSharingInProgress(value: Boolean) {
        sharingInProgress.postValue(value)
    }

    /**
     * Grants on IO and then reloads sharing info; progress is posted true before the work starts.
     */
    private fun share(emails: List<String>) {
        progressMutable.postValue(true)
        viewModelScope.launch {
            grantSharedFile(emails)
            refresh()
        }
    }

    /**
     * Reports collected errors before the recipient list. Non-not-found messages are joined with
     * newlines and sent as a KeeperError when the keeper lists emails, or as a plain message
     * otherwise. Not-found errors are queued, the list is cleared, and the method returns without
     * posting the email list. Only an error-free pass posts the emails or the empty state.
     */
    private fun updateState() {
        sharedInfoKeeper?.let {
            for (el in grantedEmails) {
                removeChip(el)
            }

            if (errors.isNotEmpty()) {
                val fileErrors =
                    errors.filter { error -> error.type != SibErrorInfo.SibErrorType.NOT_FOUND }
                if (fileErrors.isNotEmpty()) {
                    val message = fileErrors
                        .map { error -> error.message }
                        .reduce { acc, s -> acc + '\n' + s }

                    if (it.emails.isNotEmpty()) {
                        keeperErrorMutable.postValue(KeeperError(it.emails, message))
                    } else {
                        errorMessageMutable.postValue(message)
                    }
                }

                // Recipients that were not found are queued and handled one at a time
                val missingError = errors.filter { error ->
                    error.type == SibErrorInfo.SibErrorType.NOT_FOUND
                }

                pendingEmailQueue.addAll(missingError)
                errors.clear()

                processNextPending()

                return
            }

            if (it.emails.isNotEmpty()) {
                sharedEmailsMutable.postValue(it.emails)
            } else {
                emptyStateMutable.sendEvent()
            }
        }
    }

    private fun filterRecipients(query: String, suggestedRecipients: List<String>): List<String> {
        return suggestedRecipients.filter {
            it.startsWith(query)
        }
    }

    /**
     * For each address, adds it to errors when it already has access or when there is no path or
     * RFlib refuses the grant; otherwise adds it to grantedEmails. Every error carries the email
     * so it can be retried.
     */
    private suspend fun grantSharedFile(emails: List<String>) {
        withContext(Dispatchers.IO) {
            val path = fileItem?.path

            // Iterates a copy, because during a retry pass the argument is retryRecipients itself,
            // which is cleared below.
            emails.toList().forEach {
                val error = SibErrorInfo(this@SharingFileViewModel)
                val keeperInfo = sharedInfoKeeper

                when {
                    keeperInfo?.hasAccess(it) == true -> {
                        error.message = app.getString(RString.sharing_already_has_access, it)
                        error.email = it

                        errors.add(error)
                    }
                    path == null || !RFlib.grantSharedFile(path, it, retrying, error) -> {
                        error.email = it
                        errors.add(error)
                    }
                    else -> {
                        grantedEmails.add(it)
                    }
                }
            }

            // One sync follows the whole batch, and then the retry state is reset for the next
            // share.
            RFlibSync.sync(SibErrorInfo())
            retrying = false
            retryRecipients.clear()
            // The file item is rebuilt from the captured path so later grants and revokes see
            // current sharing flags; with no path it becomes null.
            fileItem = path?.let { RFlib.CreateFileItemFromPath(it, false, SibErrorInfo()) }
        }
    }
}

/*
 * Backs the sharing screen for one file or folder. It loads shared-account info through RFlib into
 * LiveData and turns the typed recipient text into email suggestions. It also maps the chosen
 * permission title to a SharePermissions state and grants access to each entered email. A share
 * goes shareWithChips → shareFolder → grantSharedFolder, which collects granted emails and errors;
 * reportShareErrors, run by setSharedInfoKeeper, then posts state and messages. For items that are
 * not shared folders, NOT_FOUND errors are queued and shown one at a time, and the emails the user
 * keeps are reshared once the queue is empty.
 */
package com.evvitia.roboform.sharing.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import at.ImageService
import au.PermissionOption
import com.evvitia.lib_util.ErrorInfoOwner
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.sharing.api.SharingApi
import com.evvitia.roboform.sharing.data.SharedAccountInfo
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sync.RFlibSync
import du.NavigationEvent
import du.SharingMessage
import du.SharingState
import em.EmailUtils
import em.ToastUtils
import fw.getFileIconRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.ComponentHolder
import sm.LiveEventUtils
import sm.SingleLiveEvent
import vm.RString

/**
 * The lateinit dependencies below are filled by the injection in init, so the constructor must
 * finish before any of them is used.
 */
class SharingFolderViewModel(
    private val app: Application,
    private var fileItem: FileItem,
    private val isSharedFolder: Boolean
) : AndroidViewModel(app), ErrorInfoOwner {

    lateinit var fileSystemProvider: FileSystemProvider

    companion object

    /**
     * Only the latest share run is kept; starting a new one cancels the pending run, and a run
     * still inside its 250 ms delay grants nothing.
     */
    private var shareJob: Job? = null

    /**
     * Emails the user chose to retry after a NOT_FOUND error; cleared when a share run completes.
     */
    private val validEmails = ArrayList<String>()

    // Errors
    private val errors: MutableList<SibErrorInfo> = ArrayList()
    /**
     * Queue of NOT_FOUND errors for items that are not shared folders; shareNextError takes them
     * from the front.
     */
    private val retryErrors = ArrayList<SibErrorInfo>()
    /**
     * Emails granted successfully; reportShareErrors removes each one's chip from the recipient
     * text.
     */
    private val grantedEmails: MutableList<String> = ArrayList()

    // Navigation events
    private val _navigateEvent = SingleLiveEvent<NavigationEvent>()
    val navigateEvent: LiveData<NavigationEvent> = _navigateEvent

    private val _deleteEvent = SingleLiveEvent<Unit>()
    val deleteEvent: LiveData<Unit> = _deleteEvent

    private val _messageEvent = SingleLiveEvent<SharingMessage>()
    val messageEvent: LiveData<SharingMessage> = _messageEvent

    private val _closeEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent

    private val _sharingState = SingleLiveEvent<SharingState>()
    val sharingState: LiveData<SharingState> = _sharingState

    private val _suggestions = SingleLiveEvent<List<String>>()
    /**
     * Caches the full suggestion list; it stays null until the first successful fetch, and after
     * that each change to the text filters locally.
     */
    private val suggestions: LiveData<List<String>> = _suggestions

    private val _currentError = SingleLiveEvent<SibErrorInfo>()
    val currentError: LiveData<SibErrorInfo> = _currentError

    // Current file or folder that is being managed
    private val _path = SingleLiveEvent<FileItem>()
    val path: LiveData<FileItem> = _path

    private val _busy = SingleLiveEvent<Boolean>()
    val busy: LiveData<Boolean> = _busy

    // Shared account info
    private val _sharedInfoKeeper = MutableLiveData<SharedInfoKeeper?>()
    val sharedInfoKeeperLiveData: LiveData<SharedInfoKeeper?> = _sharedInfoKeeper
    /**
     * The keeper used by validation and permission checks; it is set only through
     * setSharedInfoKeeper and is separate from the LiveData posted by
     * invalidateSharedInfoLiveData.
     */
    private var sharedInfoKeeper: SharedInfoKeeper? = null

    private val _infoLoading: MutableLiveData<Boolean> = MutableLiveData()
    val infoLoading: LiveData<Boolean> = _infoLoading

    val _cachedSuggestions: MutableLiveData<List<String>?> = MutableLiveData()
    val cachedSuggestions: LiveData<List<String>?> = _cachedSuggestions

    // Permission description field
    val permissionsDescription: MutableLiveData<String> = MutableLiveData()

    val _recipientsText = MutableLiveData<String>()
    val recipientsText: MutableLiveData<String>
        get() = _recipientsText

    // Suggestions on current entered email for recipients text
    val suggestedRecipients: LiveData<List<String>> = _recipientsText.switchMap { recipients ->
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            val res = ArrayList<String>()
            val errorInfo = SibErrorInfo()

            val query = when {
                recipients.contains(", ") -> recipients.substringAfterLast(",").trimStart()
                recipients.contains(",") -> recipients.substringAfterLast(",")
                else -> recipients
            }

            // On the first run the whole list is fetched with an empty query and cached, and this
            // first emission filters with the full recipient text; on failure an empty list is
            // emitted and the error text is pushed to the recipients source.
            if (suggestions.value == null) {
                if (RFlib.getSuggestedRecipients(res, "", errorInfo)) {
                    _suggestions.postValue(res)
                    emit(filterEmails(recipients, res))
                    pushRecipientsText("")
                } else {
                    emit(ArrayList<String>())
                    pushRecipientsText(errorInfo.errorText)
                }
            } else {
                // Later runs filter the cached list by the query and clear the recipients source
                // text.
                val emails = suggestions.value ?: res
                emit(filterEmails(query, emails))
                pushRecipientsText("")
            }
        }
    }

    val _fileImageDrawableSource = MutableLiveData<Drawable?>()
    val _fileIconSource = MutableLiveData<Drawable?>()
    val _fileNameSource = MutableLiveData<String>()
    val _sharedInfoTextSource = MutableLiveData<String>()

    // Permissions of the share.
    private val permissionOptionValues = arrayOf(3, 1, 0)

    val _permissionOptionsSource = MutableLiveData<Array<PermissionOption>>()

    /**
     * Setting a title here also updates permissionsState; postValue is delivered through setValue
     * on the main thread, so the override sees posted values too.
     */
    private val permissionOptionsObserver: PermissionLiveData = PermissionLiveData()

    /**
     * Starts as read-only because level 0 falls to the default branch.
     */
    var permissionsState = SharePermissions().apply {
        setPermissionLevel(0)
    }
        private set

    val _isSharedSource = MutableLiveData<Boolean>()
    val _canShareFolder = MutableLiveData<Boolean>()
    val _recipientsChanged = MutableLiveData<Boolean>()
    val _recipientsTextSource = MutableLiveData("")

    lateinit var restrictionManager: RestrictionManager
    lateinit var fileImageService: ImageService

    // Set while the remaining validated emails are being shared
    private var shareInProgress = false

    init {
        ComponentHolder.getAppComponent().inject(this)
    }

    /**
     * Looks up the option whose title equals the new value; an unknown title falls back to level 0
     * (read-only), while a null value leaves permissionsState unchanged.
     */
    inner class PermissionLiveData : MutableLiveData<String?>() {
        override fun setValue(value: String?) {
            super.setValue(value)

            value?.let {
                val position = it
                val option = _permissionOptionsSource.value?.firstOrNull { option ->
                    option.title == position
                }
                permissionsState.setPermissionLevel(option?.level ?: 0)
            }
        }
    }

    /**
     * Each setter leaves exactly one flag true; a new instance has all three false until a setter
     * runs.
     */
    class SharePermissions {
        var isReadOnly = false
            private set
        var isManager = false
            private set
        var isAdmin = false
            private set

        fun setReadOnly() {
            isReadOnly = true
            isManager = false
            isAdmin = false
        }

        fun setManager() {
            isReadOnly = false
            isManager = true
            isAdmin = false
        }

        fun setAdmin() {
            isReadOnly = false
            isManager = false
            isAdmin = true
        }

        /**
         * Any level other than 1 or 3, including negative values, becomes read-only.
         */
        fun setPermissionLevel(level: Int) {
            when (level) {
                1 -> setAdmin()
                3 -> setManager()
                else -> {
                    setReadOnly()
                }
            }
        }
    }

    private fun filterEmails(query: String, emails: List<String>): List<String> {
        // Prefix match, case-sensitive; an empty query keeps every email.
        return emails.filter { it.startsWith(query) }
    }

    // Returns sharing folder recipients excluding the user's own entry
    private fun getOtherRecipients(): List<SharedAccountRecipientInfo> {
        return sharedInfoKeeper?.recipients?.filter { !it.isUserOwn } ?: emptyList()
    }

    /*
     * Returns true if validation had error
     * false otherwise
     */
    private fun validateEmail(email: String): Boolean {
        // An empty entry counts as an error so it is removed, but no message is added.
        if (email.isEmpty()) {
            return true
        }

        // The format is checked only when the keeper is loaded and does not list the email yet;
        // while sharedInfoKeeper is null, every email gets the already-has-access message.
        val keeper = sharedInfoKeeper
        if (keeper != null && !keeper.hasRecipient(email)) {
            if (!EmailUtils.isValidEmail(email)) {
                errors.add(SibErrorInfo(app.getString(RString.sharing_incorrect_email, email)))
                return true
            }
            return false
        }

        errors.add(SibErrorInfo(app.getString(RString.sharing_already_has_access, email)))
        return true
    }

    // Below are chips methods

    // Removes email from the current chips list
    private fun removeRecipient(email: String) {
        val recipients = _recipientsText.value ?: return
        val email2remove = "<$email>,"
        val emailIndex = recipients.indexOf(email2remove)

        if (emailIndex != -1) {
            val newRecipients = recipients.removeRange(
                emailIndex, emailIndex + email2remove.length
            )
            setRecipientsText(newRecipients.toString())
        }
    }

    fun setRecipientsText(value: String) {
        // Skips the post when the text equals the current value; postValue is asynchronous, so the
        // comparison uses the last value already applied.
        if (_recipientsText.value != value) {
            _recipientsText.postValue(value)
        }
    }

    private fun pushRecipientsText(text: String) {
        _recipientsTextSource.postValue(text)
    }

    private fun pushPath() {
        _path.postValue(fileItem)
    }

    fun onPathChanged() {
        pushPath()
    }

    fun setCanShareFolder(value: Boolean) {
        _canShareFolder.postValue(value)
    }

    fun setIsShared(value: Boolean) {
        _isSharedSource.postValue(value)
    }

    fun setRecipientsChanged(value: Boolean) {
        _recipientsChanged.postValue(value)
    }

    /**
     * Returns if current user is folder/file owner or not.
     */
    fun isOwnerEmail(): Boolean {
        // With no keeper loaded, an empty string is passed to RFlib.
        return RFlib.isOwnerEmail(sharedInfoKeeper?.ownerEmail ?: "")
    }

    /**
     * Returns if current user is manager or company admin.
     */
    fun isCurrentUserManager(): Boolean {
        // False when the keeper or its account info is not loaded.
        return (sharedInfoKeeper?.accountInfo?.mIsManager ?: false)
            || (sharedInfoKeeper?.accountInfo?.mIsCompanyAdmin ?: false)
    }

    /**
     * Returns if current user can share folder/file.
     */
    fun canShareFolder(): Boolean =
        isOwnerEmail() && (!(sharedInfoKeeper?.accountInfo?.isEnterprise
            ?: true) && (sharedInfoKeeper?.accountInfo?.mIsManager ?: false)
                || (sharedInfoKeeper?.accountInfo?.mIsCompanyAdmin ?: false))

    /**
     * Returns if current user can reject Shared folder
     */
    fun canSelfReject(): Boolean {
        // Owners never self-reject; otherwise account info must be loaded, the user must not be
        // the only manager (a manager with managersCount 1 gets false), and the account must allow
        // it.
        if (this.isOwnerEmail()) {
            return false
        }

        val keeper = sharedInfoKeeper
        return keeper?.accountInfo != null
                && (!(keeper.accountInfo?.mIsManager ?: false) || keeper.managersCount != 1)
                && (keeper.accountInfo?.canSelfReject() ?: false)
    }

    suspend fun grantSharedFolder(
        emails: List<String>,
        permissions: SharePermissions
    ) = withContext(Dispatchers.IO) {
        // Iterates over a copy, so validEmails can be changed while the grants run.
        emails.toCollection(ArrayList()).forEach { email ->
            RfLogger.debug("SharingFolderViewModel", "share email $email")

            val errorInfo = SibErrorInfo()
            // serverOnly defaults to true when account info is missing; shareInProgress tells
            // RFlib whether this is a resumed share of remaining emails.
            val res = RFlib.grantSharedFolder(
                fileItem.path, email,
                isSharedFolder, permissions.isReadOnly, permissions.isManager, permissions.isAdmin,
                sharedInfoKeeper?.accountInfo?.serverOnly ?: true, shareInProgress, errorInfo)

            RfLogger.debug("SharingFolderViewModel", "share res = $res")

            // A failed grant is tagged with its email so onShareErrorHandled can queue that email
            // again.
            when (res) {
                true -> {
                    grantedEmails.add(email)
                }
                false -> {
                    errorInfo.tag = email
                    errors.add(errorInfo)
                }
            }
        }

        // Sync starts once after all emails are processed, whatever the outcome.
        RFlibSync.startSync(SibErrorInfo())
    }

    fun shareFolder(
        emails: List<String>,
        permissions: SharePermissions
    ) {
        shareJob?.cancel()

        shareJob = viewModelScope.launch {
            // Waits 250 ms before granting, so a quick repeated call replaces this run before it
            // starts.
            delay(250)
            grantSharedFolder(emails, permissions)
            // The run resets the in-progress flag, clears retried emails and posts the path; it
            // does not call reportShareErrors itself.
            shareInProgress = false
            validEmails.clear()
            pushPath()
        }
    }

    fun reportShareErrors(permissions: SharePermissions) {
        // Order matters: granted chips are removed and recipient state is posted before error
        // messages are built.
        _busy.postValue(false)

        grantedEmails.forEach { email ->
            removeRecipient(email)
        }

        _sharingState.postValue(
            SharingState(
                getOtherRecipients(),
                isCurrentUserManager(),
                isSharedFolder
            )
        )

        if (errors.isNotEmpty()) {
            // NOT_FOUND errors are shown only for shared folders; when any shown error is
            // CONNECTIVITY, one connection message replaces the list, for example two errors with
            // one CONNECTIVITY give only that message.
            errors.filter {
                it.errorType != SibErrorInfo.SibErrorType.NOT_FOUND
                        || isSharedFolder
            }.apply {
                if (isNotEmpty()) {
                    val message = if (any {
                            it.errorType == SibErrorInfo.SibErrorType.CONNECTIVITY
                        }) {
                        app.getString(RString.sharing_center_conntection_error)
                    } else {
                        joinToString(separator = "\n") { it.errorText }
                    }

                    _messageEvent.postValue(
                        SharingMessage(canShareFolder(), canSelfReject(), message)
                    )
                }
            }

            // For items that are not shared folders, NOT_FOUND errors go to the retry queue
            // instead of the message.
            retryErrors.addAll(
                errors.filter { it.errorType == SibErrorInfo.SibErrorType.NOT_FOUND && !isSharedFolder }
            )
            // Cleared before advancing, so the next run starts with no errors.
            errors.clear()
            shareNextError(permissions)
        } else {
            // With no errors, a message carrying only the permission flags is posted.
            _messageEvent.postValue(
                SharingMessage(canShareFolder(), canSelfReject())
            )
        }
    }

    fun shareNextError(permissions: SharePermissions) {
        // When no queued error is left, any emails kept from earlier errors are shared.
        if (retryErrors.isEmpty()) {
            shareRemainingEmails(permissions)
            return
        }
        // The head error is posted and removed, so each one is shown once; the queue advances only
        // when onShareErrorHandled or shareNextError is called again.
        _currentError.postValue(retryErrors.first())
        retryErrors.removeAt(0)
    }

    fun shareRemainingEmails(permissions: SharePermissions) {
        // Nothing happens when no emails were kept; shareInProgress is reset when the share run
        // ends.
        if (validEmails.isNotEmpty()) {
            // If there are remaining validated emails then proceed with folder share
            shareInProgress = true
            shareFolder(validEmails, permissions)
        }
    }

    fun onShareErrorHandled(
        handledError: SibErrorInfo,
        permissions: SharePermissions
    ) {
        // The tag is the email set in grantSharedFolder; an error with no tag just advances the
        // queue.
        handledError.tag?.let {
            validEmails.add(it as String)
        }
        shareNextError(permissions)
    }

    fun shareWithChips(chipsText: String, permissions: SharePermissions): Boolean {
        val strippedText = run {
            val out = StringBuilder()
            chipsText.forEach {
                if (it != '<' && it != '>')
                    out.append(it)
            }
            out.toString()
        }

        val email = strippedText.replace(" ", "")
        val emails = email.split(',').filter { it.isNotEmpty() }.toMutableList()

        // An empty list adds the empty-recipient error and reports at once.
        if (emails.isEmpty()) {
            errors.add(SibErrorInfo(app.getString(RString.sharing_err_acceptor_empty)))
            reportShareErrors(permissions)
            return true
        }

        // validateEmail adds its messages to errors as a side effect; these stay in the list and
        // are reported together with any grant errors.
        emails.removeAll {
            validateEmail(it)
        }

        // When every email fails validation, errors are reported without starting a share.
        if (emails.isEmpty()) {
            reportShareErrors(permissions)
            return true
        }

        shareFolder(emails, permissions)

        // Returns true on every path.
        return true
    }

    fun invalidateSharedInfoLiveData(item: FileItem?, force: Boolean) {
        // Loads when an item is given and either force is false or nothing is loaded yet, so force
        // with an existing value skips the reload.
        if ((!force || _sharedInfoKeeper.value == null) && item != null) {
            _infoLoading.postValue(true)
            viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
                val keeper = SharedInfoKeeper()

                // Folders and files use different RFlib calls; other items leave the keeper empty,
                // and the error details of these calls are not read.
                when {
                    item.isFolder -> {
                        RFlib.GetSharedFolderInfoAndRecipients(item.path, keeper, SibErrorInfo())
                    }
                    item.isFile || item.isSharedFile -> {
                        RFlib.GetSharedFileInfo(item.path, keeper, SibErrorInfo())
                    }
                    else -> Unit
                }

                // Loading ends before the image and text sources are posted, so those can arrive
                // after the keeper.
                _infoLoading.postValue(false)
                _sharedInfoKeeper.postValue(keeper)

                // The image callback posts the drawable and the type icon; an icon resource of 0
                // posts null.
                val request = fileImageService.createRequest(item).applyDefaults().build()
                request.load { image ->
                    _fileImageDrawableSource.postValue(App.getAppContext()?.let { image.getDrawable(it) })

                    val iconResId = getFileIconRes(item, item.path)
                    val iconDrawable = if (iconResId != 0) {
                        ContextCompat.getDrawable(app, iconResId)
                    } else {
                        null
                    }

                    _fileIconSource.postValue(iconDrawable)
                }

                _fileNameSource.postValue(item.displayName)
                _sharedInfoTextSource.postValue(keeper.getSharedInfoText(app))

                keeper.accountInfo?.let {
                    permissionsDescription.postValue(app.getString(it.permissionsDescription))
                }

                // One option is built per level, and the last one (level 0) is posted as the
                // selected title, which sets permissionsState to read-only through
                // PermissionLiveData.
                val options = permissionOptionValues.map {
                    SharedAccountInfo.createPermissionOption(isSharedFolder, it)
                }.toTypedArray()
                _permissionOptionsSource.postValue(options)
                permissionOptionsObserver.postValue(options[options.size - 1].title)
            }
        }
    }

    fun onDeleteSharedAccount() {
        // The path is read before launching so the coroutine uses the item as it was at the call.
        val path = fileItem.path

        _busy.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The error info is tied to this ViewModel as its owner; sync and the delete event
            // happen only on success, and busy is reset either way.
            val errorInfo = SibErrorInfo(this@SharingFolderViewModel)
            val success = RFlib.DeleteSharedFolder(path, errorInfo)

            if (success) {
                RFlibSync.startSync(SibErrorInfo())

                LiveEventUtils.call(_deleteEvent)
            }

            _busy.postValue(false)
        }
    }

    fun onRecipientClick(recipient: SharedAccountRecipientInfo) {
        // Clicking the user's own entry does nothing.
        if (recipient.current) {
            return
        }

        // A user who is not a company admin cannot open an enterprise company admin's entry; the
        // screen is closed instead.
        if (!restrictionManager.isCompanyAdmin
            && recipient.isCompanyAdmin
            && recipient.isEnterprise
        ) {
            LiveEventUtils.call(_closeEvent)
            return
        }

        val b = Bundle()
        b.putSerializable("shared_account_info", recipient)
        // The managers count is 0 when no keeper is set.
        b.putInt("share_managers_count", sharedInfoKeeper?.managersCount ?: 0)

        _navigateEvent.postValue(NavigationEvent(1, b))
    }

    fun onRejectSharedAccount() {
        val path = fileItem.path
        _busy.postValue(true)

        // Only a thrown SibErrorInfo is caught and shown as a toast; busy is reset after either
        // outcome.
        viewModelScope.launch {
            try {
                SharingApi.rejectSharedFolder(path)
                fileSystemProvider.notifyDataSetChanged()
                LiveEventUtils.call(_deleteEvent)
            } catch (e: SibErrorInfo) {
                ToastUtils.showToast(app, e.message)
            }
            _busy.postValue(false)
        }
    }

    /**
     * Same lookup as PermissionLiveData, but the LiveData value is not changed.
     */
    fun updatePermissionState(permission: String) {
        val position = permission
        val option = _permissionOptionsSource.value?.firstOrNull { option ->
            option.title == position
        }
        permissionsState.setPermissionLevel(option?.level ?: 0)
    }

    /**
     * Stores the keeper first so the checks inside reportShareErrors use it.
     */
    fun setSharedInfoKeeper(
        sharedInfoKeeper: SharedInfoKeeper,
        permissions: SharePermissions
    ) {
        this.sharedInfoKeeper = sharedInfoKeeper
        reportShareErrors(permissions)
    }
}

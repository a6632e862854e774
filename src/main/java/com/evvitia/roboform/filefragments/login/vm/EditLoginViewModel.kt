package com.evvitia.roboform.filefragments.login.vm

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.qrcodescanner.QRScannerActivity
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.lib_util.FileUtils
import unnamed.PasswordStrengthEvaluator
import com.evvitia.roboform.jscore.JSTemplates
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.util.statistics.AnalyticsSender.TOTPEndpointType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.filefragments.login.fielditem.CheckboxEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.CommonEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.DomainEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.GoToUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.MatchUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NameEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NoteEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PasskeyEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PasswordEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PinEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.SelectorEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.TotpEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UsernameEditFieldType
import com.evvitia.roboform.filefragments.login.creator.PasscardDataCreator
import unnamed.FileTypeFilter
import unnamed.Invalid
import unnamed.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import unnamed.Logger
import unnamed.LoginFieldsSource
import unnamed.MatchState
import com.evvitia.lib_util.model.Resource
import unnamed.SuggestionItem
import unnamed.TotpFieldHelper
import unnamed.Valid
import unnamed.update
import unnamed.ValidationResult

/**
 * Edit screen for a login or bookmark. fieldList is the working copy of the editable fields, and
 * mutableFields publishes that same list instance rather than a snapshot.
 */
class EditLoginViewModel(application: Application) : LoginViewModel(application) {
    var menuSource: LoginFieldsSource? = null
    var createLoginData: CreateLoginData? = null
    var totpParameters: TotpParameters? = null
    var filterJob: Job? = null
    var templatesJob: Job? = null
    var pendingField: EditLoginFieldItem? = null
    var isInitialized = false
    var parentPath = ""
    var defaultLoginJob: Job? = null

    val fieldList = ArrayList<EditLoginFieldItem>()

    val mutableFields = MutableLiveData<List<EditLoginFieldItem>>()
    val fields: MutableLiveData<List<EditLoginFieldItem>> = mutableFields

    val mutableFocusIndex = SingleLiveEvent<Int>()
    val focusIndex: SingleLiveEvent<Int> = mutableFocusIndex

    var currentUrl = ""

    val pendingItems = ArrayList<EditLoginFieldItem>()
    val templates = JSTemplates.getInstance()
    var urlMatchState = MatchState(null, false)
    var selectedIndex = -1

    val mutableResult = MutableLiveData<Resource<List<SuggestionItem>>>()
    val result: MutableLiveData<Resource<List<SuggestionItem>>> = mutableResult

    val fileTypeFilter = FileTypeFilter(3).apply {
        addFileType(FileType.PASSCARD)
        types.add(FileType.BOOKMARK)
    }

    lateinit var restrictionManager: RestrictionManager

    /** What the field list shows beside the fields; updateFieldsState fills it. */
    val fieldsState = LoginFieldsState()

    /** The breach rows of the field list. */
    val breachViewModel = LoginBreachState()

    /** Whether the save button is enabled: canSave() after each change. */
    val saveLiveData = MutableLiveData<Boolean>(false)

    /** The fields the user has changed since they were loaded. */
    val changedFields = LinkedHashSet<EditLoginFieldItem>()

    /**
     * An activity the screen starts for a result that resolveSelection handles: the QR scanner
     * for a TOTP secret.
     */
    val pickRequest = SingleLiveEvent<Intent>()

    /** The generator's password length, from the password generator settings. */
    val defaultPasswordLength: Int
        get() = Preferences.getPasswordLength(getApplication())

    init {
        // The base class has already set up the environment's providers.
        fileSystemProvider = environment.fileSystemProvider
        restrictionManager = environment.restrictionManager
    }

    /**
     * The field source is built on IO and the fields are reloaded on Main, so the list published
     * below stays empty until that coroutine finishes. The URL state is set right away.
     */
    override fun bindData(data: PasscardDataCommon) {
        val data = data as PasscardData
        viewModelScope.launch(Dispatchers.IO) {
            val pinned = createLoginData?.pinned ?: fileSystemProvider.hasPin(data.fileItem)
            menuSource = LoginFieldsSource(getApplication(), data, pinned)
            withContext(Dispatchers.Main) { reloadFields(false) }
        }
        currentUrl = data.gotoUrl
        uiState.url.setValue(currentUrl)
        mutableFields.setValue(fieldList)
    }

    override fun createData(): PasscardDataCommon {
        this.parentPath = createLoginData?.folder ?: ""
        // When non-group data is disabled, a parent path outside a shared group is replaced by the
        // first shared group path, or by "" if there is none.
        if (restrictionManager.disabledNonGroupData) {
            val path = this.parentPath
            val info = SibErrorInfo()
            val isSharedGroup = RFlib.GetSharedGroup(path, info)
            // A failed lookup is only logged. The returned isSharedGroup value still decides the
            // path.
            if (!info.isOk()) {
                Logger.log(12, "FileItemInfoHelper",
                    "FileItemInfoHelper::isSharedGroup: result:$isSharedGroup  error:$info")
            }
            if (!isSharedGroup) {
                val firstPath = fileSystemProvider.sharedGroups.firstOrNull()
                this.parentPath = firstPath ?: ""
            }
        }
        val data = this.createLoginData
        return if (data?.type == FileType.BOOKMARK) {
            val creator = PasscardDataCreator()
            // Both creators need createLoginData, so this throws when it is null.
            creator.createBookmark(getApplication(), createLoginData!!, this.parentPath)
        } else {
            val creator = PasscardDataCreator()
            creator.createPasscard(getApplication(), createLoginData!!, this.parentPath)
        }
    }

    /**
     * A missing or wrongly typed argument becomes null. isNew is true exactly when no file item
     * was passed.
     */
    fun restoreArguments(bundle: Bundle?) {
        if (bundle == null) return
        val data: CreateLoginData?
        val params: TotpParameters?
        val file: FileItem?

        if (Build.VERSION.SDK_INT >= 33) {
            data = bundle.getSerializable("EditLoginFileFragment.create_login_data_bundle", CreateLoginData::class.java)
            params = bundle.getSerializable("EditLoginFileFragment.create_totp_data_bundle", TotpParameters::class.java)
            file = bundle.getParcelable("EditLoginFileFragment.file_item_bundle", FileItem::class.java)
        } else {
            data = bundle.getSerializable("EditLoginFileFragment.create_login_data_bundle") as? CreateLoginData
            params = bundle.getSerializable("EditLoginFileFragment.create_totp_data_bundle") as? TotpParameters
            file = bundle.getParcelable<Parcelable>("EditLoginFileFragment.file_item_bundle") as? FileItem
        }

        createLoginData = data
        totpParameters = params
        isNew = file == null
        if (file != null) {
            fileItem = file
            // The provider's data holds the item being edited.
            environment.fileSystemProvider.data.setValue(file)
        }

        // Templates load only when neither a name nor a URL was prefilled. The job is kept so
        // onCleared can cancel it.
        if (isEmptyLogin()) {
            templatesJob = viewModelScope.launch(Dispatchers.Default) {
                templates.loadTemplatesDB()
            }
        }
    }

    fun isEmptyLogin(): Boolean {
        // Also true when createLoginData is null. The user id stands for the prefilled name.
        return createLoginData?.userId.isNullOrEmpty() && createLoginData?.url.isNullOrEmpty()
    }

    fun isBookmarkMode(): Boolean {
        return createLoginData?.type == FileType.BOOKMARK || currentFileItem()?.fileType?.name == FileType.BOOKMARK.name
    }

    fun reloadFields(fetchFields: Boolean) {
        fieldList.clear()
        // The list is cleared first so a reload does not duplicate fields. An empty TOTP row is
        // included only when the screen was opened with TOTP data.
        fieldList.addAll(menuSource?.getFields(fetchFields, totpParameters != null, true) ?: emptyList())
        mutableFields.setValue(fieldList)
        updateFieldsState()
    }

    /**
     * Only the first SelectorEditFieldType takes the name and gets focus. If there is none, no focus event
     * is sent.
     */
    override fun onNameChanged(name: String) {
        var targetIndex = -1
        for ((index, item) in fieldList.withIndex()) {
            if (item.type is SelectorEditFieldType) {
                item.updateValue(name)
                targetIndex = index
                break
            }
        }
        if (targetIndex >= 0) {
            mutableFocusIndex.setValue(targetIndex)
        }
    }

    fun canSave(): Boolean {
        // The type from createLoginData takes precedence over the file item's type.
        when (itemType()) {
            FileType.PASSCARD -> {
                // The name starts as blank, so a passcard without a name field cannot be saved.
                // For bookmarks it starts as not blank.
                var nameBlank = true
                var userNameEmpty = true
                var passwordEmpty = true
                var hasUserName = false
                var urlBlank = false
                var hasPasskey = false
                for (item in fieldList) {
                    when (item.type) {
                        is NameEditFieldType -> nameBlank = item.getCurrentValue().isBlank()
                        is UsernameEditFieldType -> {
                            userNameEmpty = item.getCurrentValue().isEmpty()
                            hasUserName = true
                        }
                        is PasswordEditFieldType -> passwordEmpty = item.getCurrentValue().isEmpty()
                        is PasskeyEditFieldType -> hasPasskey = true
                        is GoToUrlEditFieldType -> urlBlank = item.getCurrentValue().isBlank()
                        else -> {}
                    }
                }
                // An empty user name only counts when the login has a user name field
                val missingUserName = hasUserName && userNameEmpty
                // && binds tighter than ||. An existing login needs only a name and a URL. A new
                // one also needs a password and, if it has a user name field, a filled user name,
                // unless it has a passkey.
                return !nameBlank && !urlBlank && (!isNew || !missingUserName && !passwordEmpty || hasPasskey)
            }

            FileType.BOOKMARK -> {
                var nameBlank = false
                var urlBlank = false
                for (item in fieldList) {
                    when (item.type) {
                        is NameEditFieldType -> nameBlank = item.getCurrentValue().isBlank()
                        is GoToUrlEditFieldType -> urlBlank = item.getCurrentValue().isBlank()
                        else -> {}
                    }
                }
                return !nameBlank && !urlBlank
            }

            else -> {
                // Any other type needs a non-empty name field.
                return fieldList.any { it.type is NameEditFieldType && it.getCurrentValue().isNotEmpty() }
            }
        }
    }

    override fun getEditedName(): String {
        return fieldList.firstOrNull { it.type is NameEditFieldType }?.getCurrentValue() ?: ""
    }

    /**
     * The TOTP field is updated before parsing. If parsing fails, the method returns without
     * verification or analytics.
     */
    fun updateTotp(otp: String) {
        fieldList.firstOrNull { it.type is TotpEditFieldType }?.updateValue(otp)
        val totpManager = TotpManager.instance
        if (totpManager != null) {
            val item = fileItem
            val parameters = totpManager.getParametersOrDefault(otp, FileUtils.getPathWithoutExtension(item.fileName))
                ?: return
            setVerificationLiveData(parameters)
            // Analytics errors are logged, not rethrown, so they never undo a verification that
            // has already started.
            try {
                if (AnalyticsSender.instance == null) {
                    // Double-checked creation of the shared sender under the class lock.
                    synchronized(AnalyticsSender::class.java) {
                        if (AnalyticsSender.instance == null) {
                            val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                            AnalyticsSender.instance = AnalyticsSender(context)
                        }
                    }
                }
                val sender = AnalyticsSender.instance
                    ?: throw UninitializedPropertyAccessException("lateinit property mInstance has not been initialized")
                sender.sendTotpCreatedEvent(TOTPEndpointType.MANUAL, parameters.issuer)
            } catch (e: Throwable) {
                Logger.log("LoginTotpViewModel", e.message, e)
            }
            return
        }
        // Reached only when TotpManager.instance is null, after the field was already updated.
        throw IllegalStateException("Context for initialization is NULL")
    }

    override suspend fun performSave() {
        for (item in fieldList) {
            // Only changed fields are written back.
            if (!item.isModified()) continue
            val original = item.fieldData
            when (item.type) {
                is CommonEditFieldType, is DomainEditFieldType, is CheckboxEditFieldType, is PasswordEditFieldType -> {
                    original?.value = item.getCurrentValue()
                    replaceField(original)
                }

                is NameEditFieldType -> {
                    (getData() as PasscardData).rename(item.getCurrentValue().trim())
                }

                is UsernameEditFieldType -> {
                    // The user name is trimmed in the field as well as in the stored value.
                    item.updateValue(item.getCurrentValue().trim())
                    original?.value = item.getCurrentValue()
                    replaceField(original)
                }

                is TotpEditFieldType -> {
                    TotpFieldHelper.getOrCreateTotpField(getData() as PasscardData).value = item.getCurrentValue()
                }

                is GoToUrlEditFieldType -> {
                    val rawUrl = item.getCurrentValue().trim()
                    // For a new bookmark, a non-null result supplies both the goto and the match
                    // URL. Otherwise the trimmed text becomes the goto URL and the match URL is
                    // left alone.
                    val composition = if (isNew && isBookmarkMode()) bookmarkUrls(rawUrl) else null
                    (getData() as PasscardData).gotoUrl = composition?.first ?: rawUrl
                    if (composition != null) {
                        (getData() as PasscardData).matchUrl = composition.second
                    }
                }

                is MatchUrlEditFieldType -> {
                    (getData() as PasscardData).matchUrl = item.getCurrentValue().trim()
                }

                is NoteEditFieldType -> {
                    (getData() as PasscardData).note = item.getCurrentValue()
                }

                is PasskeyEditFieldType -> {
                    // Renames the passkey at item.index, then re-encodes original.passkeys back
                    // into the field value. Nothing is encoded when that data is null.
                    val passkeysData: PasskeysStoredData? =
                        original?.let { PasskeyHelper.INSTANCE.decodePasskeysStoredData(it.value) }
                    passkeysData?.passkeyStoredDataList?.getOrNull((item.type as PasskeyEditFieldType).index)
                        ?.userSpecifiedKeyName = item.getCurrentValue()
                    if (original != null && passkeysData != null) {
                        original.value = PasskeyHelper.INSTANCE.encodePasskeysStoredData(passkeysData)
                        replaceField(original)
                    }
                }
                else -> {}
            }
        }

        // fileItem is refreshed from the edited data before it is stored.
        fileItem = (getData() as PasscardData).toFileItem()
        val storage = environment.fileSystemProvider
        storage.storeNewLogin(getData() as PasscardData, "", true)

        // "*" pins the item, an empty value unpins it; a new item takes the value it starts with (set on Pinned)
        fieldList.firstOrNull { it.type is PinEditFieldType }?.let { item ->
            if (item.isModified() || isNew) {
                // New items are pinned through the just-saved data, existing ones through the
                // field's own file item, which is skipped when null. Values other than "*" and ""
                // change nothing.
                when (item.getCurrentValue()) {
                    "*" -> if (isNew) {
                        storage.changePinnedAsync((getData() as PasscardData).toFileItem(), true, true)
                    } else {
                        item.fileItem?.let { storage.changePinnedAsync(it, true, true) }
                    }

                    "" -> if (isNew) {
                        storage.changePinnedAsync((getData() as PasscardData).toFileItem(), false, true)
                    } else {
                        item.fileItem?.let { storage.changePinnedAsync(it, false, true) }
                    }
                }
            }
        }

        // Reached only if storing did not throw. performSaveChanges runs this on the IO
        // dispatcher, so the values are posted to the main thread.
        uiState.apply {
            progress.update(false)
            saved.update(true)
        }
    }

    /**
     * Checks run in the order URL, user name, other fields, password. The first failure sets one
     * error on uiState and returns false.
     */
    override fun canProceed(shouldSkipPassword: Boolean): Boolean {
        val isBookmark = itemType() == FileType.BOOKMARK

        // Validate URL field
        // The edited URL field (a new login's site goes there), falling back to the stored goto URL.
        val gotoUrl = fieldList.firstOrNull { it.type is GoToUrlEditFieldType }?.getCurrentValue() ?: (getData() as PasscardData).gotoUrl

        val urlResult: ValidationResult = if (gotoUrl != null && !gotoUrl.isBlank()) {
            Valid()
        } else {
            Invalid(App.appContext?.getString(R.string.empty_url) ?: "")
        }

        val urlState = uiState
        val hasUrl = when (urlResult) {
            is Valid -> {
                val urlToVerify = if (isNew && isBookmarkMode()) bookmarkUrls(gotoUrl) else null
                // For a new bookmark, a null result marks the URL as wrong.
                if (isNew && isBookmarkMode() && urlToVerify == null) {
                    urlState.urlError.setValue(App.appContext?.getString(R.string.error_wrong_url) ?: "")
                    false
                } else {
                    val finalUrl = urlToVerify?.first ?: gotoUrl
                    if (restrictionManager.isEnterpriseAccount && !restrictionManager.isCompanyAdmin) {
                        val blocked = RFlib.getBlackListURL().any { blockedUrl ->
                            blockedUrl.isNotEmpty() && finalUrl.startsWith(blockedUrl, false)
                        }
                        if (blocked) {
                            urlState.policyError.setValue(App.appContext?.getString(R.string.disabled_by_policy) ?: "")
                            false
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                }
            }
            is Invalid -> {
                urlState.urlError.setValue(urlResult.message)
                false
            }
        }

        if (!hasUrl) return false

        // Validate username field
        val skipUsername = (!shouldSkipPassword && createLoginData == null) || !isNew || isBookmark
        val currentUsername = fieldList.firstOrNull { it.type is UsernameEditFieldType }?.getCurrentValue()
        // Without a user name field, this check is skipped.
        if (currentUsername != null) {
            val nameResult: ValidationResult = if (currentUsername.isEmpty() && !skipUsername) {
                Invalid(App.appContext?.getString(R.string.empty_field).orEmpty())
            } else {
                Valid()
            }

            val usernameState = uiState
            when (nameResult) {
                is Valid -> { /* valid */ }
                is Invalid -> {
                    usernameState.fieldError.setValue(R.string.cm_PassCards_UserId.let { App.appContext?.getString(it) })
                    return false
                }
            }
        }

        if (!validateFields(shouldSkipPassword)) return false

        // Validate password field
        val isBookmarkType = itemType() == FileType.BOOKMARK
        if (isNew && !isBookmarkType) {
            val passwordFieldValue = fieldList.firstOrNull { it.type is PasswordEditFieldType }?.getCurrentValue()
            // A new non-bookmark item needs a password unless some passkey field exists.
            if (passwordFieldValue.isNullOrEmpty() && fieldList.none { it.type is PasskeyEditFieldType }) {
                uiState.fieldError.setValue(App.appContext?.getString(R.string.password))
                return false
            }
        }
        return true
    }

    override val hasPendingSave: Boolean get() {
        val passkeysField = fieldList.filter { it.type !is NameEditFieldType }
        // True only when a field other than the name changed.
        return passkeysField.isNotEmpty() && passkeysField.any { it.isModified() }
    }

    override fun onCleared() {
        environment.fileSystemProvider.data.setValue(null)
        templatesJob?.cancel(null)
        filterJob?.cancel(null)
        super.onCleared()
    }

    /**
     * Replaces the first field with the same name in place, keeping field order. It does nothing
     * on an empty list or when no name matches, and never appends.
     */
    fun replaceField(newField: PasscardDataCommon.FieldData?) {
        val index = (getData() as PasscardData).fields.lastIndex
        if (index >= 0) {
            val oldField = (getData() as PasscardData).fields.indexOfFirst { it.name == newField?.name }
            if (oldField >= 0) {
                (getData() as PasscardData).fields.removeAt(oldField)
                (getData() as PasscardData).fields.add(oldField, newField)
            }
        }
    }

    override fun canEdit(): Boolean {
        // New items are always editable. Existing ones become editable only after a field has
        // changed.
        return if (!isNew) fieldList.any { it.isModified() } else true
    }

    fun setupWithDefaultLogin(url: String) {
        var resolvedUrl = url
        if (!url.contains("://")) {
            resolvedUrl = "https://$resolvedUrl"
        }
        uiState.progress.setValue(true)
        // The earlier job is cancelled so the latest call wins.
        defaultLoginJob?.cancel(null)
        defaultLoginJob = viewModelScope.launch {
            currentUrl = resolvedUrl
            fieldList.firstOrNull { it.type is GoToUrlEditFieldType }?.updateValue(resolvedUrl)
            // The site is matched on too, as CreateLoginData.create sets it (the store needs both URLs).
            fieldList.firstOrNull { it.type is MatchUrlEditFieldType }?.updateValue(resolvedUrl)
            mutableFields.setValue(fieldList)
            keyDown()
            uiState.progress.setValue(false)
        }
    }

    fun showValuesForFilter(filterText: String) {
        // Cancels the previous search so a stale result cannot overwrite a newer one.
        filterJob?.cancel(null)

        val emptyResult = arrayListOf(
            SuggestionItem(
                "",
                getApplication<Application>().getString(
                    if (isBookmarkMode()) R.string.cm_Cmd_iPhone_Create_Bookmark_Manually else R.string.cm_Cmd_iPhone_Create_Login_Manually
                ),
                "",
                true
            )
        )
        // The manual-create entry shows at once. The search result posted later replaces it when
        // it finds items.
        mutableResult.postValue(Resource(Status.SUCCESS, emptyResult, null))

        filterJob = viewModelScope.launch(Dispatchers.IO) {
            val values = findItems(filterText)
            mutableResult.postValue(Resource(Status.SUCCESS, values.ifEmpty { emptyResult }, null))
        }
    }

    /** The type being edited: the one from createLoginData, else the file item's. */
    private fun itemType(): FileType? =
        createLoginData?.type ?: currentFileItem()?.fileType?.let { type -> FileType.values().firstOrNull { it.name == type.name } }

    /**
     * A typed bookmark address as its goto and match URLs: "https://" is added when it has no
     * scheme, and null is returned when it is no web address.
     */
    private fun bookmarkUrls(rawUrl: String): Pair<String, String>? {
        val trimmed = rawUrl.trim()
        if (trimmed.isEmpty()) return null
        val url = if (trimmed.contains("://")) trimmed else "https://$trimmed"
        if (!UrlUtils.matchesUrl(url)) return null
        return Pair(url, url)
    }

    /** Saved logins and bookmarks whose name or URL contains the text. */
    private suspend fun findItems(filterText: String): List<SuggestionItem> {
        val text = filterText.trim()
        if (text.isEmpty()) return emptyList()
        val items = try {
            fileSystemProvider.getAllItems()
        } catch (e: Exception) {
            Logger.log("EditLoginViewModel", e.message, e)
            return emptyList()
        }
        return items.filter { item ->
            fileTypeFilter.accepts(item) &&
                (item.fileName.contains(text, ignoreCase = true) || item.gotoUrl?.contains(text, ignoreCase = true) == true)
        }.map { item ->
            SuggestionItem(item.gotoUrl ?: "", FileUtils.getPathWithoutExtension(item.fileName), item.path, false)
        }
    }

    /**
     * Checks the fields other than the URL, user name and password: a filled TOTP row must hold
     * a secret that gives TOTP parameters. A failing row gets the error and the check stops.
     */
    fun validateFields(shouldSkipPassword: Boolean): Boolean {
        val totpItem = fieldList.firstOrNull { it.type is TotpEditFieldType } ?: return true
        val secret = totpItem.getCurrentValue().trim()
        if (secret.isEmpty()) return true
        val name = currentFileItem()?.fileName?.let { FileUtils.getPathWithoutExtension(it) } ?: ""
        if (TotpManager.instance?.getParametersOrDefault(secret, name) == null) {
            val message = getApplication<Application>().getString(R.string.cm_Login_OneTimeCode_WrongTOTPKey_Error)
            totpItem.setFieldError(message)
            uiState.fieldError.setValue(message)
            mutableFields.setValue(fieldList)
            return false
        }
        totpItem.setFieldError("")
        return true
    }

    /** Recomputes what the field list shows from the current field values, and the save button. */
    fun updateFieldsState() {
        val username = fieldList.firstOrNull { it.type is UsernameEditFieldType }
        val password = fieldList.firstOrNull { it.type is PasswordEditFieldType }
        val url = fieldList.firstOrNull { it.type is GoToUrlEditFieldType }?.getCurrentValue() ?: currentUrl
        val usernameValue = username?.getCurrentValue() ?: ""
        val passwordValue = password?.getCurrentValue() ?: ""
        fieldsState.apply {
            sitePresent.setValue(urlMatchState.matched || url.isNotBlank())
            usernameNotEmpty.setValue(usernameValue.isNotEmpty())
            // A user name is an id or an e-mail: no spaces inside it.
            usernameValid.setValue(usernameValue.trim().none { it.isWhitespace() })
            val resources = getApplication<Application>().resources
            usernameMaxLength.setValue(resources.getInteger(R.integer.max_user_id_length))
            passwordMaxLength.setValue(resources.getInteger(R.integer.max_password_length))
            passwordValid.setValue(passwordValue.isNotEmpty() || fieldList.any { it.type is PasskeyEditFieldType })
            currentPassword.setValue(passwordValue)
            strength.setValue(PasswordStrengthEvaluator.getPasswordStrength(passwordValue))
            twoFieldsMode.setValue(username != null && password != null)
            val folder = parentPath.ifEmpty { currentFileItem()?.name ?: "" }
            shareWith.setValue(fileSystemProvider.sharedGroups.firstOrNull { folder.isNotEmpty() && folder.startsWith(it) } ?: "")
            rtLoginField.setValue(username != null && fieldList.none {
                it.type is CommonEditFieldType || it.type is CheckboxEditFieldType
            })
            realTwoFieldLoginField.setValue(usernameValue.isNotEmpty() && passwordValue.isNotEmpty())
            currentUrl.setValue(url)
        }
        val path = currentFileItem()?.path
        // Breach monitoring's items with a breach of any type.
        breachViewModel.compromised.setValue(path != null &&
            fileSystemProvider.breachesChanged.value?.values?.any { it.contains(path) } == true)
        saveLiveData.setValue(canSave())
    }

    /** A field's text changed: the changed fields, the field list's state and the save button follow. */
    fun keyDown() {
        changedFields.clear()
        fieldList.filterTo(changedFields) { it.isModified() }
        updateFieldsState()
    }

    /** Drops the loaded rows and what was typed, so the fields load again from the data. */
    fun resetFields() {
        fieldList.clear()
        pendingItems.clear()
        changedFields.clear()
        menuSource = null
        selectedIndex = -1
        urlMatchState = MatchState(null, false)
        mutableFields.setValue(fieldList)
        saveLiveData.setValue(false)
    }

    /** Opens the login's site in the browser. */
    fun openUrl() {
        val typed = fieldList.firstOrNull { it.type is GoToUrlEditFieldType }?.getCurrentValue()?.trim()
        val url = if (!typed.isNullOrEmpty()) typed else currentUrl.trim()
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (url.contains("://")) url else "https://$url"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            getApplication<Application>().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            uiState.errorMessage.setValue(getApplication<Application>().getString(R.string.error_wrong_url))
        }
    }

    /** Puts a newly generated password of the given length in the password row and focuses it. */
    fun generatePassword(length: Int) {
        val index = fieldList.indexOfFirst { it.type is PasswordEditFieldType }
        if (index < 0) return
        // Upper and lower case letters, digits and symbols (password type 0), at least one of each.
        val password = RFlib.GeneratePassword(length, 0, true, true, true, true, "", false)
        fieldList[index].updateValue(password)
        mutableFields.setValue(fieldList)
        mutableFocusIndex.setValue(index)
        keyDown()
    }

    /** The key button of the password row: generates a password of the default length. */
    fun onKeyGenClick() {
        generatePassword(defaultPasswordLength)
    }

    /** Scans a TOTP secret from a QR code; resolveSelection takes the result. */
    fun passwordAndAlgoSelect() {
        pickRequest.setValue(Intent(getApplication(), QRScannerActivity::class.java))
    }

    /** The title row: the name row takes the focus so the login can be named. */
    fun selectLoginIcon() {
        val index = fieldList.indexOfFirst { it.type is NameEditFieldType }
        if (index >= 0) mutableFocusIndex.setValue(index)
    }

    /** The TOTP row's button: verifies the typed secret, or scans one when the row is empty. */
    fun onQueryTotpPressed() {
        val secret = fieldList.firstOrNull { it.type is TotpEditFieldType }?.getCurrentValue()?.trim()
        if (secret.isNullOrEmpty()) {
            passwordAndAlgoSelect()
        } else {
            updateTotp(secret)
        }
    }

    /** The scanner's result: the first scanned TOTP address becomes the TOTP secret. */
    fun resolveSelection(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val values = result.data?.getStringArrayExtra("QRScannerActivity.value")
        val value = values?.firstOrNull { it.isNotEmpty() } ?: return
        updateTotp(value)
        mutableFields.setValue(fieldList)
        keyDown()
    }

    /** Back with unsaved edits: the screen asks whether to leave them (dialogEvent). */
    fun onBackPressed() {
        uiState.dialogEvent.setValue(Unit)
    }

    fun onSaveButtonPressed() {
        uiState.progress.setValue(true)
        applyChanges(false)
    }

    /** Shows or hides the row that tells the password is compromised. */
    fun changeCompromisedFieldVisibility() {
        breachViewModel.compromisedFieldVisible.setValue(breachViewModel.compromisedFieldVisible.value != true)
    }

    /** Shows or hides the details of where the breach was found. */
    fun changeVerifierDetailsVisibility() {
        breachViewModel.verifierDetailsVisible.setValue(breachViewModel.verifierDetailsVisible.value != true)
    }

    /** A tap on the load bar's message dismisses it. */
    fun onLoadbarMessageClick() {
        breachViewModel.loadbarMessage.setValue(null)
    }

    /** A suggestion was picked: the login is set up for its site, or by hand for the typed text. */
    fun onSuggestionClick(item: SuggestionItem) {
        isInitialized = true
        filterJob?.cancel(null)
        if (item.isCreateNew || item.url.isEmpty()) {
            setupWithDefaultLogin(currentUrl)
            nameFromUrl(currentUrl, null)
        } else {
            setupWithDefaultLogin(item.url)
            nameFromUrl(item.url, item.title)
        }
    }

    /** A new login whose name row is still blank is named by the given title, else by the site's domain. */
    private fun nameFromUrl(url: String, title: String?) {
        if (!isNew || url.isBlank()) return
        val nameItem = fieldList.firstOrNull { it.type is NameEditFieldType } ?: return
        if (nameItem.getCurrentValue().isNotBlank()) return
        val name = if (!title.isNullOrBlank()) title else RFlib.GetUrlDomain(if (url.contains("://")) url else "https://$url")
        nameItem.updateValue(name)
        mutableFields.setValue(fieldList)
        keyDown()
    }

    /** The typed site: the browser scheme is left out of the search, and the suggestions follow. */
    fun onTextChangedFilterBrowserScheme(text: String?) {
        val typed = text?.trim() ?: ""
        currentUrl = typed
        fieldsState.currentUrl.setValue(typed)
        showValuesForFilter(typed.substringAfter("://").removePrefix("www."))
    }

    /** The keyboard's done/go on the site field sets the login up for the typed site. */
    fun onQueryUrlEditorAction(actionId: Int): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO &&
            actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        if (currentUrl.isBlank()) {
            uiState.urlError.setValue(getApplication<Application>().getString(R.string.empty_url))
            return true
        }
        isInitialized = true
        filterJob?.cancel(null)
        setupWithDefaultLogin(currentUrl)
        nameFromUrl(currentUrl, null)
        return true
    }

    /**
     * The site field's focus: on focus the field list is told to focus its URL row with the typed
     * site; when it is left, a typed address that is no web address shows the URL error, and a
     * good one is looked up among the saved logins.
     */
    fun filterBrowserSchemeAndShowErrorMessage(view: View, isFocused: Boolean) {
        if (isFocused) {
            fieldsState.focusUrl.setValue(true)
            fieldsState.focusUrlValue.setValue(currentUrl)
            return
        }
        fieldsState.focusUrl.setValue(false)
        val typed = (view as? TextView)?.text?.toString()?.trim() ?: currentUrl
        if (typed.isEmpty()) return
        val url = if (typed.contains("://")) typed else "https://$typed"
        if (!UrlUtils.matchesUrl(url)) {
            uiState.urlError.setValue(getApplication<Application>().getString(R.string.error_wrong_url))
            return
        }
        viewModelScope.launch {
            val matched = try {
                fileSystemProvider.findMatchingItems(url).any { fileTypeFilter.accepts(it) }
            } catch (e: Exception) {
                false
            }
            urlMatchState = MatchState(url, matched)
            updateFieldsState()
        }
    }
}


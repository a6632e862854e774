package com.evvitia.roboform.filefragments.login.vm

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.datastore.preferences.protobuf.n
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
import unnamed.Injector
import unnamed.Invalid
import unnamed.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import unnamed.Logger
import unnamed.LoginFieldsSource
import unnamed.MatchState
import unnamed.PathUtils
import com.evvitia.lib_util.model.Resource
import unnamed.SuggestionItem
import unnamed.TotpFieldHelper
import unnamed.Valid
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

    init {
        val component = Injector.getComponent()
        fileSystemProvider = component.providers.fileSystemProvider.get() as FileSystemProvider
        restrictionManager = component.restrictionManager.get() as RestrictionManager
    }

    /**
     * The field source is built on IO and the fields are reloaded on Main, so the list published
     * below stays empty until that coroutine finishes. The URL state is set right away.
     */
    override fun bindData(data: PasscardDataCommon) {
        val data = data as PasscardData
        viewModelScope.launch(Dispatchers.IO) {
            menuSource = LoginFieldsSource(getApplication(), data)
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
            environment.fileSystemProvider.selectedItem.setValue(file)
        }

        // Templates load only when neither a name nor a URL was prefilled. The job is kept so
        // onCleared can cancel it.
        if (isEmptyLogin()) {
            templatesJob = viewModelScope.launch(Dispatchers.Default) {
                templates.loadTemplates()
            }
        }
    }

    fun isEmptyLogin(): Boolean {
        // Also true when createLoginData is null.
        return createLoginData?.name.isNullOrEmpty() && createLoginData?.url.isNullOrEmpty()
    }

    fun isBookmarkMode(): Boolean {
        return createLoginData?.type == FileType.BOOKMARK || fileItem.fileType == FileType.BOOKMARK
    }

    fun reloadFields(fetchFields: Boolean) {
        fieldList.clear()
        // The list is cleared first so a reload does not duplicate fields. TOTP is included only
        // when createLoginData asks for it.
        fieldList.addAll(menuSource?.getFields(fetchFields, createLoginData?.withTotp == true, true) ?: emptyList())
        mutableFields.setValue(fieldList)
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
        when (createLoginData?.type ?: fileItem.fileType) {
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
            val parameters = totpManager.getParametersOrDefault(otp, PathUtils.nameFromPath(item.path))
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
                    val composition = if (isNew && isBookmarkMode()) n.d(rawUrl) else null
                    (getData() as PasscardData).gotoUrl = composition?.gotoUrl ?: rawUrl
                    if (composition != null) {
                        (getData() as PasscardData).matchUrl = composition.matchUrl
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
                    original?.parsePasskeys()?.data?.let { storedData ->
                        val passkeysData = storedData as PasskeysStoredData?
                        passkeysData?.passkeyStoredDataList?.get((item.type as PasskeyEditFieldType).index)?.userSpecifiedKeyName = item.getCurrentValue()
                    }
                    original?.passkeys?.let { secureValue ->
                        val passkeysData = secureValue.data as PasskeysStoredData?
                        original.value = PasskeyHelper.encodePasskeysStoredData(passkeysData ?: return@let)
                    }
                }
                else -> {}
            }
        }

        // fileItem is refreshed from the edited data before it is stored.
        fileItem = (getData() as PasscardData).toFileItem()
        val storage = environment.fileSystemProvider
        storage.storeNewLogin(getData() as PasscardData, "", true)

        // "*" pins the item, an empty value unpins it
        fieldList.firstOrNull { it.type is PinEditFieldType }?.let { item ->
            if (item.isModified()) {
                // New items are pinned through the just-saved data, existing ones through the
                // field's own file item, which is skipped when null. Values other than "*" and ""
                // change nothing.
                when (item.getCurrentValue()) {
                    "*" -> if (isNew) {
                        storage.setPinned((getData() as PasscardData).toFileItem(), true)
                    } else {
                        item.fileItem?.let { storage.setPinned(it, true) }
                    }

                    "" -> if (isNew) {
                        storage.setPinned((getData() as PasscardData).toFileItem(), false)
                    } else {
                        item.fileItem?.let { storage.setPinned(it, false) }
                    }
                }
            }
        }

        // Reached only if storing did not throw.
        uiState.apply {
            progress.setValue(false)
            saved.setValue(true)
        }
    }

    /**
     * Checks run in the order URL, user name, other fields, password. The first failure sets one
     * error on uiState and returns false.
     */
    override fun canProceed(shouldSkipPassword: Boolean): Boolean {
        val isBookmark = (createLoginData?.type ?: fileItem.fileType) == FileType.BOOKMARK

        // Validate URL field
        val gotoUrl = if (!isNew || isBookmarkMode()) {
            // Existing items and bookmarks check the edited URL field, falling back to the stored
            // goto URL. New logins check the stored one.
            fieldList.firstOrNull { it.type is GoToUrlEditFieldType }?.getCurrentValue() ?: (getData() as PasscardData).gotoUrl
        } else {
            (getData() as PasscardData).gotoUrl
        }

        val urlResult: ValidationResult = if (gotoUrl != null && !gotoUrl.isBlank()) {
            Valid()
        } else {
            Invalid(App.appContext?.getString(R.string.empty_url) ?: "")
        }

        val urlState = uiState
        val hasUrl = when (urlResult) {
            is Valid -> {
                val urlToVerify = if (isNew && isBookmarkMode()) n.d(gotoUrl) else null
                // For a new bookmark, a null result marks the URL as wrong.
                if (isNew && isBookmarkMode() && urlToVerify == null) {
                    urlState.urlError.setValue(App.appContext?.getString(R.string.error_wrong_url) ?: "")
                    false
                } else {
                    val finalUrl = urlToVerify?.gotoUrl ?: gotoUrl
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
        val isBookmarkType = (createLoginData?.type ?: fileItem.fileType) == FileType.BOOKMARK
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
        viewModelScope.launch { environment.fileSystemProvider.selectedItem.setValue(null) }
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
            fieldList.firstOrNull { it.type is GoToUrlEditFieldType }?.updateValue(url)
            mutableFields.setValue(fieldList)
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
        // The manual-create entry shows at once. The search result posted later replaces it.
        mutableResult.postValue(Resource(Status.SUCCESS, emptyResult, null))

        filterJob = viewModelScope.launch(Dispatchers.IO) {
            val values = fileSystemProvider.findItems(filterText, fileTypeFilter)
            mutableResult.postValue(Resource(Status.SUCCESS, values, null))
        }
    }
}

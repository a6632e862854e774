/*
 * Edits a login record by turning the loaded PasscardData into an ordered list of editable field
 * items, showing that list in the view, and writing edited values back on save. The fieldItems
 * list is the shared state: parseData rebuilds it on each load, and most methods look up an entry
 * in it by field type. Saving runs in a fixed order: applyFieldsToData copies edited values into
 * data, then a global passcard is created through RFlib, the fields and URLs are pushed to it, and
 * it is stored. Native failures are thrown as SibErrorInfo. When createLoginData is present, extra
 * callbacks derive the name from the typed URL and complete a domain.
 */
package com.evvitia.roboform.filefragments.login.mvp

import android.content.Context
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.base.EditFileBasePresenter
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filefragments.login.creator.PasscardDataCreator
import com.evvitia.roboform.filefragments.login.fielditem.CheckboxEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.CommonEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.DomainEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.FolderEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.GoToUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.MatchUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NameEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NoteEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PasswordEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PinEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UsernameEditFieldType
import com.evvitia.roboform.filefragments.login.fieldparser.EditLoginFieldsParser
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.util.filename.FileNameFromUrlCreator
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.validator.FieldEmptyResult
import com.evvitia.roboform.util.validator.LoginFieldValidator
import com.evvitia.roboform.util.validator.PasswordFieldValidator
import com.evvitia.roboform.util.validator.UrlFieldValidator
import com.evvitia.roboform.util.validator.ValidationOKResult
import com.evvitia.roboform.web.UrlUtils
import rx.Single
import javax.inject.Inject

/**
 * A non-null createLoginData marks the new-login flow. It supplies the starting folder (otherwise
 * an empty string) and the input for createNewData, and it makes the login and password checks
 * non-strict.
 */
class EditLoginFilePresenter(
    item: FileItem,
    private val createLoginData: CreateLoginData?,
    isNewFile: Boolean
) : EditFileBasePresenter<PasscardData, EditLoginFileView>(item, isNewFile, createLoginData?.folder ?: "") {

    @Inject lateinit var context: Context
    @Inject lateinit var fileSystemProvider: FileSystemProvider
    @Inject lateinit var restrictionManager: RestrictionManager

    /**
     * Entries keep the order the parser returned, and focusField receives indices into this list,
     * so the order must match what updateFieldItems showed.
     */
    private val fieldItems: MutableList<EditLoginFieldItem> = mutableListOf()
    /**
     * This initializer runs before the init block below, so it must not touch injected fields;
     * createFileNameCreator does not.
     */
    private val fileNameCreator: FileNameFromUrlCreator = createFileNameCreator()

    init {
        // Injected fields become usable only after this call, because property initializers run
        // first.
        ComponentHolder.getComponent(null).inject(this)
    }

    override fun presenterTag() = EditLoginFilePresenter::class.java.name

    /**
     * The name field is left out, so a record whose only edit is a rename reports no changes here.
     */
    override fun hasChangesExceptName(): Boolean {
        val modifiableFieldItems = fieldItems.filter { it.type !is NameEditFieldType }

        return modifiableFieldItems.any { it.isModified() }
    }

    override fun hasChanges(): Boolean {
        return fieldItems.any { it.isModified() }
    }

    override fun currentName(): String {
        // Returns an empty string when there is no name field yet, for example before parseData
        // has run.
        return fieldItems.find { it.type is NameEditFieldType }?.currentValue ?: ""
    }

    override fun isProtected(): Boolean {
        // first throws NoSuchElementException when no pin field exists. A pin value of exactly "*"
        // counts as protected.
        val type = fieldItems.first { it.type is PinEditFieldType }
        return type.currentValue == "*"
    }

    override fun onFolderSelected(folder: String) {
        // Throws if there is no folder field. The whole list is sent to the view again after the
        // update.
        val folderItem = fieldItems.first { it.type is FolderEditFieldType }
        folderItem.updateValue(folder)
        view?.updateFieldItems(fieldItems)
    }

    override fun onDataLoaded(data: PasscardData) {
        parseData(data)
        view?.updateFieldItems(fieldItems)
    }

    override fun createNewData(): PasscardData {
        val passcardDataCreator = PasscardDataCreator()
        // Only valid in the new-login flow; without createLoginData it throws
        // IllegalStateException.
        return passcardDataCreator.createPasscard(context, createLoginData ?: throw IllegalStateException(), folderPath)
    }

    fun setPassword(password: String) {
        val passwordItem = findPasswordItem()

        // The call is silently ignored when the list has no password field.
        if (passwordItem != null) {
            passwordItem.updateValue(password)
            view?.focusField(fieldItems.indexOf(passwordItem))
        }
    }

    override fun save() {
        // Field values must be written into data before saveNewPasscard pushes data to the native
        // layer.
        applyFieldsToData()
        saveNewPasscard()
    }

    override fun validate(strict: Boolean): Boolean {
        // The checks short-circuit in URL, name, login, password order, so only the first failing
        // check shows its error.
        return validateUrl() && validateName(strict) && validateLogin(createLoginData == null) && validatePassword(createLoginData == null)
    }

    private fun createFileNameCreator(): FileNameFromUrlCreator {
        val fileNameFromUrlCreator = FileNameFromUrlCreator()
        fileNameFromUrlCreator.setFileType(FileType.PASSCARD)
        // Passcard is set as the main type and bookmark is added alongside it for the name
        // creator.
        fileNameFromUrlCreator.addFileType(FileType.BOOKMARK)

        return fileNameFromUrlCreator
    }

    private fun saveNewPasscard() {
        val passcardData = data
        // A missing fileItem fails with NullPointerException before any native call is made.
        val item = fileItem ?: throw NullPointerException()

        // The order matters: the global passcard must exist before fields are added to it and
        // before it is stored.
        createGlobalPasscard(passcardData, item)
        pushFieldsToGlobal(passcardData)
        storePasscard(passcardData, item)
    }

    private fun pushFieldsToGlobal(data: PasscardData) {
        data.Fields.forEach {
            RFlib.GlobalPasscardAddField(it)
        }

        // URLs and the note are set after every field has been added.
        RFlib.GlobalPasscardSetUrls(data.GotoUrl, data.MatchUrl, data.Note)
    }

    private fun parseData(data: PasscardData) {
        val fields = data.fileItemPart
        val onTextChanged: ((text: String) -> Unit)? = if (createLoginData != null) { url ->
            var newName: String? = ""
            try {
                fileNameCreator.folder = createLoginData.folder
                fileNameCreator.setNameFromUrl(if (!url.contains("://")) "https://$url" else url, "")
                fileNameCreator.makeNameUnique()
                Tracer.logDebug("EditLoginPresenter", fileNameCreator.name)
                newName = fileNameCreator.name
            } catch (e: ValidateNameException) {
                Tracer.logDebug("EditLoginPresenter", e.message)
            }

            // An empty name, whether from ValidateNameException or from the creator, leaves the
            // current name unchanged.
            if (!newName.isNullOrEmpty()) {
                Tracer.logDebug("EditLoginPresenter", "sett $newName as new name")
                data.ShowingName = newName
                // Updates the name field item as well, so data and the visible field show the same
                // name.
                fieldItems.find { it.type is NameEditFieldType }?.updateValue(data.ShowingName)
            }
        } else null
        val onCheckedChanged: ((checked: Boolean) -> Unit)? = if (createLoginData != null) { checked ->
            if (!checked) {
                val fieldItem = fieldItems.find { it.type is DomainEditFieldType }
                if (fieldItem != null) {
                    var domain: String = fieldItem.currentValue

                    if (!domain.contains("://")) {
                        domain = "http://" + domain
                    }

                    view?.showProgress(true)

                    // The URL check runs through the background helper, and the progress indicator
                    // stays on until a result arrives.
                    background(Single.fromCallable {
                        UrlUtils.isCorrectUrl(domain)
                    }).subscribe { addPostfix ->
                        view?.showProgress(false)

                        // The domain item is looked up again because parseData may have rebuilt
                        // fieldItems while the check was running.
                        fieldItems.find { it.type is DomainEditFieldType }?.let {
                            if (addPostfix) {
                                it.updateValue(domain)
                            } else {
                                it.updateValue(domain + ".com")
                            }
                        }

                        val domainIndex = fieldItems.indexOfFirst { it.type is DomainEditFieldType }
                        if (domainIndex >= 0) view?.focusField(domainIndex)
                    }
                }
            }
        } else null
        val fieldsParser = EditLoginFieldsParser(context, fields, onTextChanged, onCheckedChanged)
        // Clearing first makes a reload replace the fields instead of appending to them.
        fieldItems.clear()

        val disabledNonGroupData = restrictionManager.getDisabledNonGroupData()
        // True only when the restriction is on and folderPath resolves to an item that is not a
        // group item. A null item from fromPath yields false.
        val fromEnterpriseGroup = if (disabledNonGroupData) {
            val groupFolder = FileItem.fromPath(folderPath, SibErrorInfo())
            groupFolder?.isGroupItem == false
        } else false
        val creatingNew = createLoginData != null

        // The two branches differ only in the folder argument: folderPath here, null in the other
        // branch.
        if (fromEnterpriseGroup || Preferences.isShowFolderSelectorInNewLogin(viewContext)) {
            val hasSharePermissions =
                createLoginData?.canShare ?: fileSystemProvider.hasSharePermissions(data.fileItemPart)

            fieldItems.addAll(
                fieldsParser.parseFields(
                    data,
                    creatingNew,
                    folderPath,
                    hasSharePermissions
                )
            )
        } else {
            val hasSharePermissions =
                createLoginData?.canShare ?: fileSystemProvider.hasSharePermissions(data.fileItemPart)

            fieldItems.addAll(
                fieldsParser.parseFields(
                    data,
                    creatingNew,
                    null,
                    hasSharePermissions
                )
            )
        }
    }

    private fun applyFieldsToData() {
        for (fieldItem in fieldItems) {
            // Later items overwrite earlier ones, since a domain field sets both GotoUrl and
            // MatchUrl. Types not listed here, such as folder and pin, are not written back in
            // this loop.
            when (fieldItem.type) {
                is CommonEditFieldType, is CheckboxEditFieldType, is UsernameEditFieldType, is PasswordEditFieldType -> {
                    fieldItem.commit()
                }
                is NameEditFieldType -> data.updateName(fieldItem.currentValue)
                is DomainEditFieldType -> data.apply {
                    GotoUrl = fieldItem.currentValue
                    MatchUrl = fieldItem.currentValue
                }
                is GoToUrlEditFieldType -> data.GotoUrl = fieldItem.currentValue
                is MatchUrlEditFieldType -> data.MatchUrl = fieldItem.currentValue
                is NoteEditFieldType -> data.Note = fieldItem.currentValue
            }
        }
    }

    private fun validateUrl(): Boolean {
        val urlValidator = UrlFieldValidator()
        val validationResult = urlValidator.validate(findUrlValue(), context)

        // Only the two shown result kinds exist. An empty result sends the validator's description
        // to the view and fails the check.
        return when (validationResult) {
            is ValidationOKResult -> true
            is FieldEmptyResult -> {
                view?.showUrlError(validationResult.description)
                false
            }
        }
    }

    private fun validateLogin(strict: Boolean): Boolean {
        val loginValidator = LoginFieldValidator()
        // strict is true only when editing an existing login, not when createLoginData is present.
        val validationResult = loginValidator.validate(findUsernameValue(), context, strict)

        return when (validationResult) {
            is ValidationOKResult -> true
            is FieldEmptyResult -> {
                view?.showLoginError(validationResult.description)
                false
            }
        }
    }

    private fun validatePassword(strict: Boolean): Boolean {
        val passwordValidator = PasswordFieldValidator()
        val validationResult = passwordValidator.validate(findPasswordValue(), context, strict)

        return when (validationResult) {
            is ValidationOKResult -> true
            is FieldEmptyResult -> {
                view?.showPasswordError(validationResult.description)
                false
            }
        }
    }

    private fun findUrlValue(): String {
        // Takes the first domain or go-to-URL item in list order, or an empty string if neither
        // exists.
        return fieldItems
            .find { it.type is DomainEditFieldType || it.type is GoToUrlEditFieldType }
            ?.currentValue ?: ""
    }

    private fun findUsernameValue(): String {
        return fieldItems.find { it.type is UsernameEditFieldType }?.currentValue ?: ""
    }

    private fun findPasswordItem(): EditLoginFieldItem? {
        return fieldItems.find { it.type is PasswordEditFieldType }
    }

    private fun findPasswordValue(): String {
        return fieldItems.find { it.type is PasswordEditFieldType }?.currentValue ?: ""
    }

    private fun createGlobalPasscard(
        data: PasscardData,
        item: FileItem
    ) {
        val errorInfo = SibErrorInfo()
        // An item without a file type fails before the native call.
        val fileType = item.fileType?.nativeType
            ?: throw SibErrorInfo("Empty file type")
        val createGlobalPasscard = RFlib.CreateGlobalPasscard(
            filePath,
            data.Name,
            fileType,
            Preferences.isUnsupported(context),
            errorInfo
        )

        // A false result means the native call failed, and the filled-in errorInfo is thrown.
        if (!createGlobalPasscard) {
            throw errorInfo
        }
    }

    private fun storePasscard(
        data: PasscardData,
        item: FileItem
    ) {
        val errorInfo = SibErrorInfo()
        val fileType = item.fileType?.nativeType
            ?: throw SibErrorInfo("Empty file type")
        val globalPasscardStore = RFlib.globalPasscardStore(
            data.Name,
            filePath,
            fileType,
            true,
            false,
            data.ProtectedCard,
            errorInfo
        )

        // Any nonzero return from globalPasscardStore counts as failure and throws errorInfo.
        if (globalPasscardStore != 0) {
            throw errorInfo
        }
    }

    companion object
}

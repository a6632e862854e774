/*
 * Backs the create-identity dialog: it holds the name, country, save folder and pinned flag the
 * dialog edits, and on create turns them into a stored identity. The dialog writes through
 * FormState, and results go out through uiState, read through uiStateHolder. The init block must
 * inject the four dependencies before it reads restrictionManager and fileSystemProvider. create
 * validates the name, builds the identity through IdentityHelper, and optionally pins it. It then
 * waits for the data-set update before it publishes the identity and points the tab's form filler
 * and the tab controller at it.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.rffs.identity.exceptions.IdentityAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents
import unnamed.IdentityUtils
import uistate.IdentityUiState
import uistate.MutableIdentityUiState
import uistate.setValueIfNew
import com.evvitia.roboform.util.filename.FileNameValidator

/**
 * folderId of -1L means no tab, which selects the app-wide injector in init. checked is whether
 * the new identity gets pinned.
 */
class CreateIdentityViewModel(
        private val app: Application,
        private val folderId: Long,
        folder: String,
        private var checked: Boolean)
    : AndroidViewModel(app) {

    /** The form opened without a tab or folder (the default view model factory): home folder, not pinned. */
    constructor(app: Application) : this(app, -1L, "", false)

    @Inject
    lateinit var identityTabController: IdentityTabController
    @Inject
    lateinit var restrictionManager: RestrictionManager
    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * An empty string stands for the home folder, as setSaveFolder shows.
     */
    private var saveFolder: String = folder
    /**
     * Shown until the country list loads, after which the first listed country replaces it.
     */
    private var countryName: String = IdentityHelper.getDefaultCountry()
    /**
     * Holds the trimmed name; create refuses to run while it is empty.
     */
    private var fileName: String = ""

    private val uiState = MutableIdentityUiState()
    val uiStateHolder = IdentityUiState(uiState)

    /**
     * The create form's fields as the dialog shows them (country as the primary field, the name as
     * the secondary one), and the dialog's input handed back to the view model.
     */
    inner class FormState {
        val primaryEditable = MutableLiveData<Boolean>(false)
        val primaryText = MutableLiveData<String>()
        val primaryHint = MutableLiveData<String>()
        val primaryVisible = MutableLiveData<Boolean>(true)
        val secondaryText = MutableLiveData<String>()
        val secondaryHint = MutableLiveData<String>()
        val secondaryVisible = MutableLiveData<Boolean>(true)
        val editButtonText = MutableLiveData<String>()
        val editButtonVisible = MutableLiveData<Boolean>(false)
        val saveEnabled = MutableLiveData<Boolean>(false)

        /** The typed name becomes the file name; Create is enabled once it is not blank. */
        fun onSecondaryInputChanged(text: Any?) {
            // A null input becomes an empty name.
            val name = text?.toString().orEmpty()
            // The name is stored trimmed, so "  Ann " is saved as "Ann". Create is enabled from
            // the untrimmed text, but blank text also trims to empty, so the two agree.
            setFileName(name.trim())
            clearError()
            saveEnabled.setValueIfNew(name.isNotBlank())
        }

        /** Switches the country field between shown-only and editable. */
        fun onClickCountryEdit() {
            // A null value counts as not editable, so the first tap makes the field editable.
            primaryEditable.value = primaryEditable.value != true
        }

        /** The mode toggle flips whether the new identity is pinned. */
        fun onModeChanged() {
            toggleChecked()
        }

        /** A picked contact's display name fills the name field (nothing when none was picked). */
        fun onContactSelected(contact: Uri?) {
            // A null Uri means no contact was picked, so the field is left untouched.
            contact ?: return
            viewModelScope.launch {
                // The query runs on the IO dispatcher. It reads column 0 (DISPLAY_NAME) of the
                // first row, and the cursor is closed by use. The result is null when the query
                // returns no cursor or no rows.
                val name = withContext(Dispatchers.IO) {
                    app.contentResolver.query(contact,
                            arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)
                            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                }
                // An absent or blank display name keeps whatever the field already held.
                if (!name.isNullOrBlank()) secondaryText.value = name
            }
        }
    }

    val state = FormState()

    init {
        // Injection has to come first, because restrictionManager and fileSystemProvider are read
        // later in this block.
        if (folderId != -1L) {
            AppComponents.tabComponents(folderId).appComponent.inject(this)
        } else {
            AppComponents.get().inject(this)
        }

        viewModelScope.launch {
            val countries = CountriesHelper.loadCountriesList(app)
            // The first entry of the loaded list becomes the selected country. countries[0] throws
            // if the list is empty.
            countryName = countries[0].name
            state.primaryText.value = countryName

            uiState.countries.value = countries
        }

        uiState.fileName.value = fileName
        // Shows the default country at once; the coroutine above overwrites it with the first
        // listed country.
        state.primaryText.value = countryName
        state.secondaryHint.value = app.getString(R.string.identity_name)
        state.editButtonText.value = app.getString(R.string.choose_contacts)
        state.editButtonVisible.value = true

        // set real solid folder if user get disabled non group data
        if (restrictionManager.disabledNonGroupData
                && !FileItemInfoHelper.isSharedGroup(saveFolder)
        ) {
            // When non-group data is disabled, a folder outside a shared group is swapped for the
            // first full-access item. If there is none, the home folder ("") is used.
            saveFolder = fileSystemProvider.getFullAccessItems().firstOrNull() ?: ""
        }
        // Runs the same restriction check again and publishes the folder's display name.
        setSaveFolder(saveFolder)

        // Publishes the pinned flag passed in, so the toggle starts in the right position.
        uiState.checked.value = this.checked
    }

    fun isProviderReady(): Boolean {
        return fileSystemProvider.hasItems()
    }

    fun toggleChecked() {
        // The private field is the value create reads; uiState only mirrors it for the dialog.
        checked = !checked
        uiState.checked.setValueIfNew(checked)
    }


    fun clearError() {
        // An empty string clears the name error.
        uiState.nameError.setValueIfNew("")
    }

    fun setCountryName(countryName: String) {
        this.countryName = countryName
        state.primaryText.value = countryName
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun setSaveFolder(saveFolder: String) {
        // The folder is stored at once, so create uses it even before the display name below is
        // published.
        this.saveFolder = saveFolder
        viewModelScope.launch {
            if (restrictionManager.disabledNonGroupData) {
                val err = SibErrorInfo()
                // If the path cannot be resolved (an error), the check is skipped and the folder
                // name is shown as usual.
                val isGroupFolder = RFlib.GetSharedGroup(saveFolder, err)
                // Under the restriction, a folder that resolves and is not a shared group shows an
                // empty name. The preference check is then skipped.
                if (err.isOk && !isGroupFolder) {
                    uiState.saveFolderName.setValueIfNew("")
                    return@launch
                }
            }

            // When the selector is on, "" shows the home folder label and any other path shows its
            // item's display name. When it is off, the Unit signal tells the dialog to hide the
            // folder row.
            if (Preferences.isShowFolderSelectorInNewLogin()) {
                uiState.saveFolderName.setValueIfNew(if (saveFolder == "")
                    App.appContext?.getString(R.string.home_folder_name).orEmpty()
                else {
                    FileItem.fromPath(saveFolder).getDisplayName()
                })
            } else {
                uiState.hideSaveFolder.value = Unit
            }
        }
    }

    fun create(setDefault: Boolean, contact: Boolean) {
        // An empty name is reported at once, without starting the coroutine or touching
        // inProgress.
        if (fileName.isEmpty()) {
            uiState.errorMessage.value =
                    App.appContext?.getString(R.string.error_empty_file_name)
            return
        }
        viewModelScope.launch {
            try {
                uiState.inProgress.setValueIfNew(true)
                uiState.fileName.setValueIfNew(fileName)

                // The contact flag picks both the type the name is validated against and the
                // extension used in the path.
                val fileType = if (contact) FileType.CONTACT else FileType.IDENTITY
                // A rejected name throws, and the catch below turns it into a message.
                FileNameValidator().validate(saveFolder, fileName, fileType)

                val identity = IdentityHelper.createIdentity(
                        contact,
                        countryName,
                        fileName,
                        FileItem.buildPath(saveFolder, fileName, fileType),
                        setDefault)

                if (this@CreateIdentityViewModel.checked) {
                    // Pinning runs in a child coroutine on IO and is not waited for before the
                    // steps below.
                    launch(Dispatchers.IO) {
                        fileSystemProvider.addPinnedAsync(identity.fileItem)
                    }
                }

                identity.password = ""

                // join waits for the data-set update, so observers of savedIdentity find the
                // identity already listed.
                fileSystemProvider.putIdentityToDataSet(identity.filePath).join()

                uiState.savedIdentity.setValueIfNew(identity)

                // The tab for folderId, or the current one, gets its form filler's identity
                // rebuilt from the new file's path. With no tab or no form filler, this step does
                // nothing.
                tabControl.getExistingTabOrCurrent(folderId)?.formFiller
                        ?.identity = IdentityUtils.createIdentity(identity.fileItem.path)

                identityTabController.onItemSelected(identity.fileItem)

                uiState.inProgress.setValueIfNew(false)
            } catch (throwable: Throwable) {
                when (throwable) {
                    is IdentityAlreadyExistException -> {
                        // An existing identity publishes the attempted name, not a message, so the
                        // dialog can react to that case on its own.
                        uiState.identityExists.setValueIfNew(this@CreateIdentityViewModel.fileName)
                    }
                    is EmptyFileNameException -> {
                        uiState.errorMessage.setValueIfNew(
                                App.appContext?.getString(R.string.error_empty_file_name)
                        )
                    }
                    is FileNameAlreadyExistException -> {
                        uiState.errorMessage.setValueIfNew(throwable.describe(app))
                    }
                    is ValidateNameException -> {
                        uiState.errorMessage.setValueIfNew(throwable.describe(app))
                    }
                    else -> {
                        // Any other failure shows its raw message, which may be null.
                        uiState.errorMessage.setValueIfNew(throwable.message)
                    }
                }

                // inProgress is cleared on both paths, so the dialog never stays stuck in progress
                // after create.
                uiState.inProgress.setValueIfNew(false)
            }
        }
    }


    fun getCountryName(): String {
        return countryName
    }

    fun getApp(): Application {
        return app
    }
}

package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.identity.IdentityOperations
import com.evvitia.roboform.rffs.identity.exceptions.IdentityAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import on.EventBus
import resources.RString
import uistate.IdentityUiState
import uistate.MutableIdentityUiState
import validation.FileNameValidator

class CreateIdentityViewModel(
        private val app: Application,
        private val folderId: Long,
        folder: String,
        private var checked: Boolean)
    : AndroidViewModel(app) {

    @Inject
    lateinit var identityTabController: IdentityTabController
    @Inject
    lateinit var restrictionManager: RestrictionManager
    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    private var saveFolder: String = folder
    private var countryName: String = IdentityOperations.getDefaultCountry()
    private var fileName: String = ""

    private val uiState = MutableIdentityUiState()
    val uiStateHolder = IdentityUiState(uiState)

    init {
        // A folderId of -1 means no scoped bus, so the global one is used. Injection must happen
        // first, because the rest of init reads restrictionManager and fileSystemProvider.
        if (folderId != -1L) {
            EventBus.scoped(folderId).inject(this)
        } else {
            EventBus.global().inject(this)
        }

        viewModelScope.launch {
            val countries = CountriesHelper.loadCountriesList(app)
            // Once the list loads, its first entry replaces the default country. An empty list
            // throws here inside the coroutine, and countries is never published.
            countryName = countries[0].localizedName

            uiState.countries.value = countries
        }

        uiState.fileName.value = fileName

        // set real solid folder if user get disabled non group data
        if (restrictionManager.getDisabledNonGroupData()
                && !FileItemInfoHelper.isGroupFolder(saveFolder)
        ) {
            // The first full-access item is used instead. If there is none, the folder falls back
            // to "", which setSaveFolder shows as the home folder.
            saveFolder = fileSystemProvider.getFullAccessItems().firstOrNull() ?: ""
        }
        setSaveFolder(saveFolder)

        uiState.checked.value = this.checked
    }

    fun isProviderReady(): Boolean {
        return fileSystemProvider.hasItems()
    }

    fun toggleChecked() {
        checked = !checked
        uiState.checked.setValueIfNew(checked)
    }


    fun clearError() {
        uiState.nameError.setValueIfNew("")
    }

    fun setCountryName(countryName: String) {
        this.countryName = countryName
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun setSaveFolder(saveFolder: String) {
        this.saveFolder = saveFolder
        viewModelScope.launch {
            if (restrictionManager.getDisabledNonGroupData()) {
                val err = SibErrorInfo()
                // If the path cannot be resolved (null), the check is skipped and the folder name
                // is shown as usual.
                val safeFolder = FileItem.findItem(saveFolder, err)
                if (safeFolder != null && !safeFolder.isGroupItem) {
                    uiState.saveFolderName.setValueIfNew("")
                    return@launch
                }
            }

            if (Preferences.isFolderSelectionEnabled()) {
                // An empty path means the home folder. Its label comes from resources and becomes
                // empty when no context is available.
                uiState.saveFolderName.setValueIfNew(if (saveFolder == "")
                    App.getContext()?.getString(RString.home_folder_name).orEmpty()
                else {
                    FileItem.fromPath(saveFolder).displayName
                })
            } else {
                uiState.hideSaveFolder.value = Unit
            }
        }
    }

    fun create(setDefault: Boolean, contact: Boolean) {
        // This is checked before launching, so an empty name never sets inProgress or reaches the
        // validator.
        if (fileName.isEmpty()) {
            uiState.errorMessage.value =
                    App.getContext()?.getString(RString.error_empty_file_name)
            return
        }
        viewModelScope.launch {
            try {
                uiState.inProgress.setValueIfNew(true)
                uiState.fileName.setValueIfNew(fileName)

                val fileType = if (contact) FileType.CONTACT else FileType.IDENTITY
                FileNameValidator().validate(saveFolder, fileName, fileType)

                val identity = IdentityOperations.createIdentity(
                        contact,
                        countryName,
                        fileName,
                        FileItem.buildPath(saveFolder, fileName, fileType),
                        setDefault)

                if (this@CreateIdentityViewModel.checked) {
                    // Pinning runs as a child job on IO. The steps below do not wait for it, but
                    // the outer launch completes only after it does.
                    launch(Dispatchers.IO) {
                        fileSystemProvider.addPinnedAsync(identity.fileItem)
                    }
                }

                identity.setPassword("")

                fileSystemProvider.putIdentityToDataSet(identity.filePath)

                uiState.savedIdentity.setValueIfNew(identity)

                tabControl.getTab(folderId).navigation
                        .openPath(identity.fileItem.path)

                identityTabController.onItemSelected(identity.fileItem)

                uiState.inProgress.setValueIfNew(false)
            } catch (throwable: Throwable) {
                // IdentityAlreadyExistException reports the file name rather than a message, so
                // the UI can offer its own handling. Every other failure becomes an errorMessage.
                when (throwable) {
                    is IdentityAlreadyExistException -> {
                        uiState.identityExists.setValueIfNew(this@CreateIdentityViewModel.fileName)
                    }
                    is EmptyFileNameException -> {
                        uiState.errorMessage.setValueIfNew(
                                App.getContext()?.getString(RString.error_empty_file_name)
                        )
                    }
                    is FileNameAlreadyExistException -> {
                        uiState.errorMessage.setValueIfNew(throwable.getErrorMessage(app))
                    }
                    is ValidateNameException -> {
                        uiState.errorMessage.setValueIfNew(throwable.getErrorMessage(app))
                    }
                    else -> {
                        uiState.errorMessage.setValueIfNew(throwable.message)
                    }
                }

                // This is reset after any failure so the user can correct input and call create
                // again.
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

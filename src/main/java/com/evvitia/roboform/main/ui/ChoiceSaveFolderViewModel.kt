/*
 * Holds the state of a screen for picking a destination folder to save, move or clone a file item
 * into. loadIntent reads the item, the mode and the starting folder from the launching intent. It
 * may then switch that folder to a group folder when non-group data is restricted. showItems
 * builds the list of target folders on a background thread, and saveCurrentFolder stores the
 * choice and reports it through one-shot LiveData events. restrictionManager must be set before
 * loadIntent runs.
 */
package com.evvitia.roboform.main.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import di.ComponentHolder
import files.FilePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.LiveEventUtils
import livedata.SingleLiveEvent
import locale.LocaleHelper
import res.RString

class ChoiceSaveFolderViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Set after the first loadIntent, so later calls don't reread the mode, source item and folder
     * from the intent.
     */
    var initialized = false
        private set
    private var sourceItem: FileItem? = null
    var currentFolder: String? = null
    private var folderItem: FileItem? = null
    private var mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE

    var selectedIndex = -1

    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var restrictionManager: RestrictionManager


    private val _emptyLiveData = SingleLiveEvent<Any>()
    val emptyLiveData: LiveData<Any>
        get() = _emptyLiveData

    private val _selectLiveData = SingleLiveEvent<FileItem>()
    val selectLiveData: LiveData<FileItem>
        get() = _selectLiveData

    private val _messageLiveData = SingleLiveEvent<Any>()
    val messageLiveData: LiveData<Any>
        get() = _messageLiveData

    private val _navigateLiveData = SingleLiveEvent<Any>()
    val navigateLiveData: LiveData<Any>
        get() = _navigateLiveData

    private val _folderLiveData = SingleLiveEvent<Any>()
    val folderLiveData: LiveData<Any>
        get() = _folderLiveData

    private val _pathLiveData = SingleLiveEvent<Any>()
    val pathLiveData: LiveData<Any>
        get() = _pathLiveData

    private val _itemsLiveData = MutableLiveData<MutableList<String>>()
    val items: LiveData<MutableList<String>>
        get() = _itemsLiveData

    init {
        ComponentHolder.getAppComponent().inject(this)
    }

    /**
     * The root is the item with an empty path, which getTitle shows under the home directory
     * title.
     */
    private fun getRootItem(): FileItem {
        return FileItem.create("")
    }

    /**
     * True only when a folder is set and differs from the source item's parent, e.g. parent "A"
     * and current "A/B" gives true; a null folder gives false.
     */
    fun isPathChanged(): Boolean {
        return currentFolder?.let { it ->
            it != sourceItem?.getParentPath()
        } ?: false
    }

    fun getTitle(): String {
        val path = currentFolder?.let {
            if (it.isEmpty()) getApplication<Application>().getString(RString.homedir_title) else it
        }

        val isRtl = LocaleHelper.isRtl(LocaleHelper.getCurrentLanguage())
        // In right-to-left languages the path goes before the prompt, otherwise after it, joined
        // by one space.
        val title = when (mode) {
            ChoiceSaveFolderActivity.Mode.SAVE_FILE -> getApplication<Application>().getString(RString.save_file_title)
            ChoiceSaveFolderActivity.Mode.MOVE_FILE -> {
                if(isRtl) "$path ${getApplication<Application>().getString(RString.cm_Cmd_Move_Folder_Prompt)}"
                                else getApplication<Application>().getString(RString.cm_Cmd_Move_Folder_Prompt) + " $path"
                }
            ChoiceSaveFolderActivity.Mode.CLONE_FILE -> if (isRtl) {"$path ${getApplication<Application>().getString(RString.cm_Cmd_Clone_Folder_Prompt)}"}
                                        else getApplication<Application>().getString(RString.cm_Cmd_Clone_Folder_Prompt) +  " $path"
        }
        return title.trim()
    }

    fun loadIntent(intent: Intent) {
        if (!initialized) {
            sourceItem = intent.getParcelableExtra("com.evvitia.roboform.filefragments.bundle_file_item")
            // The first flag that is true picks the mode; if none is set, the mode stays
            // SAVE_FILE.
            when {
                intent.getBooleanExtra("ChoiceSaveFolderActivity.SAVE_FILE_EXTRA", false) ->
                    mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE

                intent.getBooleanExtra("ChoiceSaveFolderActivity.EXTRA_FILE_MOVE", false) ->
                    mode = ChoiceSaveFolderActivity.Mode.MOVE_FILE

                intent.getBooleanExtra("ChoiceSaveFolderActivity.EXTRA_FILE_CLONE", false) ->
                    mode = ChoiceSaveFolderActivity.Mode.CLONE_FILE
            }

            // Without an explicit folder, the last saved folder is used.
            currentFolder = intent.getStringExtra("current_folder_extra") ?: Preferences.getSaveFolder()
            initialized = true
        }

        // This runs on every call: folderItem is set only when a folder is moved or cloned, so
        // showItems can hide it from the targets.
        if (ChoiceSaveFolderActivity.Mode.SAVE_FILE != mode && sourceItem?.isFolder() == true) {
            folderItem = sourceItem
        }

        // With non-group data disabled, any folder that isn't a private-password folder is
        // replaced by the first group folder, or by the root "" when there is none.
        if (restrictionManager.getDisabledNonGroupData()) {
            val isPrivatePassword = currentFolder?.run {
                FileItemInfoHelper.isPrivatePassword(this)
            } ?: false
            if (!isPrivatePassword) {
                currentFolder = fileSystemProvider.getGroupFolders().firstOrNull() ?: ""
            }
        }
    }

    /**
     * Does nothing while no folder is set; otherwise it saves the folder and emits the source
     * item, or an empty event when there is no source.
     */
    fun saveCurrentFolder() {
        currentFolder?.run {
            Preferences.setSaveFolder(this)
            sourceItem?.run {
                _selectLiveData.value = sourceItem
            } ?: run {
                LiveEventUtils.call(_emptyLiveData)
            }
        }
    }

    /**
     * Runs on Dispatchers.Default, so the result is delivered with postValue rather than by
     * setting value.
     */
    fun showItems() = viewModelScope.launch(Dispatchers.Default) {

        // Hide the moved folder itself and its subfolders from the targets
        val items = Preferences.getFolders().filter { item ->
            folderItem?.let {
                !FilePathUtils.isSameOrSubPath(it.path, item)
            } ?: true

        }.toMutableList()
        // The root is added first after filtering, so it always heads the list.
        items.add(0, getRootItem().path)
        _itemsLiveData.postValue(items)
    }

    companion object
}

/*
 * Drives editing of one safenote, new or existing, on top of EditFileBasePresenter. Edits from the
 * view land in name, value and shown. bindData captures the baseline from the loaded data, and
 * isModified and isContentModified compare the edits against it. save writes the note through
 * RFlib, and updateFolderTitle picks the folder label from restrictions and preferences.
 */
package com.evvitia.roboform.filefragments.safenote.mvp

import android.content.Context
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.base.EditFileBasePresenter
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData
import com.evvitia.roboform.filefragments.safenote.creator.SafenoteDataCreator
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.SafeNoteData
import javax.inject.Inject

/**
 * A non-null creator marks a new note: it supplies the folder and the initial shown state, and it
 * makes the name editable. With no creator, the folder passed on is empty.
 */
class EditSafenoteFilePresenter(item: FileItem?,
                                private val creator: CreateSafenoteData?,
                                isNewData: Boolean) :
        EditFileBasePresenter<SafeNoteData, EditSafenoteFileView>(item, isNewData, creator?.folder ?: "") {

    @Inject
    lateinit var restrictionManager: RestrictionManager
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider
    @Inject
    lateinit var context: Context


    private var name: String = ""
    private var value: String = ""
    /**
     * The current and baseline shown states; any difference between them counts as a content
     * change.
     */
    private var shown: Boolean = false
    private var initiallyShown: Boolean = false

    init {
        // Fills the three lateinit fields from the context component.
        ComponentHolder.getContextComponents(null).inject(this)
    }

    private fun showData() {
        view?.showSafenote(data)
    }

    override fun isModified(): Boolean {
        return name != data.ShowingName || isContentModified()
    }

    override fun isContentModified(): Boolean {
        return value != data.Value || shown != initiallyShown
    }

    override fun getClassName(): String {
        return EditSafenoteFilePresenter::class.java.name
    }

    override fun getName(): String {
        return name
    }

    /**
     * Renders the presenter's data first, then copies its value and name as the editable baseline.
     */
    override fun bindData(data: SafeNoteData) {
        showData()
        value = data.Value
        name = data.ShowingName
        // A creator's isShown takes precedence; otherwise the state is read for the existing file.
        initiallyShown = creator?.isShown ?: fileSystemProvider.isShown(data.fileItemPart)
        shown = initiallyShown
        view?.setNameEditable(creator != null)
        view?.setShown(shown)
        updateFolderTitle(folder)
    }

    override fun createData(): SafeNoteData {
        val safenoteDataCreator = SafenoteDataCreator()
        return safenoteDataCreator.createSafenoteData(context, folder)
    }

    override fun save() {
        val errorInfo = SibErrorInfo()
        data.updateName(name)
        // Saves from the current file path to targetPath with the edited text and the note's
        // protected flag. A false result throws errorInfo as filled by the call.
        val result = RFlib.safeNoteSave(data.filePath, targetPath, value, data.ProtectedCard, errorInfo)
        if (!result) {
            throw errorInfo
        }
    }

    override fun canSave(canSave: Boolean): Boolean {
        return checkCanSave(canSave)
    }

    fun toggleShown(){
        shown = !shown
        view?.setShown(shown)
    }

    override fun isShown(): Boolean {
        return shown
    }

    fun setValue(value:String){
        this.value = value
    }

    override fun updateFolderTitle(folder: String) {
        // The folder is loaded only when non-group data is disabled; otherwise folderItem stays
        // null and the preference branch runs.
        val folderItem = if (restrictionManager.getDisabledNonGroupData()){
            val errorInfo = SibErrorInfo()
            FileItem.loadItem(folder, errorInfo)
        } else {
            null
        }
        if (folderItem == null || folderItem.isGroupItem) {
            if (Preferences.isShowFolderSelectorInNewLogin(viewContext)){
                // An empty folder path is the home folder, shown by its localized name.
                val folderPath = if (folder == "") {
                    viewContext?.getString(R.string.home_folder_name) ?: ""
                } else {
                    val dirItem = FileItem.create(folder)
                    dirItem.displayName ?: ""
                }
                view?.setFolderTitle(folderPath)
            } else {
                view?.hideFolderTitle()
            }
        } else {
            // A loaded folder that is not a group gets an empty title.
            view?.setFolderTitle("")
        }
    }

    fun setName(name: String) {
        this.name = name
    }

}

/*
 * Lets the user pick a destination folder, either to save a file or to move an existing one, and
 * returns the chosen folder path to the caller. Callers build the intent with createSaveIntent or
 * createMoveIntent and read the answer with getChosenFolder. onCreate hands the intent to the
 * presenter, which reports back through the view callbacks (showFolders, showProgress, showError,
 * onSaveConfirmed, moveFile). The adapter's current selection is the one shared state: it becomes
 * the result path, the parent of a newly created folder and the move target.
 */
package com.evvitia.roboform.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.viewModels
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import unnamed.ViewIds2
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.adapter.diffutil.FoldersListDiffUtil
import com.evvitia.roboform.main.mvp.ChoiceSaveFolderPresenter
import com.evvitia.roboform.main.mvp.ChoiceSaveFolder
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import javax.inject.Inject
import unnamed.CompromisedDialog
import unnamed.ReplaceFileDialog
import unnamed.ToastHelper

class ChoiceSaveFolderActivity : ProtectedFragmentsActivity(), ChoiceSaveFolder,
    CreateNewFolderDialog.NewFolderCreateListener {

    enum class Mode {
        SAVE_FILE, MOVE_FILE
    }

    /**
     * Injected in onCreate before the presenter is built; its disabledNonGroupData flag is read
     * there and again in moveFile.
     */
    @Inject
    lateinit var restrictionManager: RestrictionManager
    /**
     * Holds the folder list and the selected row; selectedPath is read whenever a folder must be
     * reported, created under or moved into.
     */
    private lateinit var foldersAdapter: SaveFileFoldersAdapter
    private lateinit var presenter: ChoiceSaveFolderPresenter

    /** The activity's dialog events: a dialog's button reports its tag here. */
    private val dialogEvents: CompromisedDialog by viewModels()

    companion object {

        private const val DEBUG_TAG = "ChoiceSaveFolderActivity"
        // createFolder and createDialog share this id, and moveFile and createDialogWithArgs share
        // the replace-file id, so each pair must use the same constant.
        private const val DIALOG_REPLACE_FILE_INT = 1
        private const val DIALOG_CREATE_FOLDER_INT = 2
        // Compared with the tag reported through dialogEvents, so a primary click from any other
        // dialog does not finish the screen.
        private const val REPLACE_DIALOG_TAG = "ReplaceDialog"

        // Read in onPrepareOptionsMenu with a default of true, so move intents, which never set
        // it, still show the new-folder item.
        const val FOLDER_CREATION_ALLOWED = "ChoiceSaveFolderActivity.FOLDER_CREATION_ALLOWED"
        const val WITH_SHARED_FOLDERS_EXTRA = "ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA"
        const val SAVE_FILE_EXTRA = "ChoiceSaveFolderActivity.SAVE_FILE_EXTRA"
        const val CURRENT_FOLDER_EXTRA = "current_folder_extra"
        const val EXTRA_FILE_MOVE = "ChoiceSaveFolderActivity.EXTRA_FILE_MOVE"
        /** The request code the move-folder callers (LoginFileMenu) send with this screen's intent. */
        const val DEFAULT_REQUEST_CODE = 200
        const val EXTRA_CHOSEN_FOLDER = "ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER"

        // Returns an empty string rather than null when the intent or its extra is missing, so
        // callers need no null check.
        fun getChosenFolder(intent: Intent?): String {
            var result = ""
            intent?.getStringExtra(EXTRA_CHOSEN_FOLDER)?.let { result = it }
            return result
        }

        fun createSaveIntent(
                context: Context?,
                currentFolder: String,
                allowCreateFolder: Boolean = true
        ) = Intent(context, ChoiceSaveFolderActivity::class.java).apply {
            putExtra(SAVE_FILE_EXTRA, true)
            putExtra(EXTRA_FILE_MOVE, false)
            putExtra(WITH_SHARED_FOLDERS_EXTRA, true)
            putExtra(CURRENT_FOLDER_EXTRA, currentFolder)
            putExtra(FOLDER_CREATION_ALLOWED, allowCreateFolder)
        }

        // Sets no current folder and no folder-creation flag, unlike createSaveIntent.
        fun createMoveIntent(context: Context?, fileItem: FileItem) =
                Intent(context, ChoiceSaveFolderActivity::class.java).apply {
                    putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem)
                    putExtra(EXTRA_FILE_MOVE, true)
                    putExtra(WITH_SHARED_FOLDERS_EXTRA, true)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is constructed below, because that construction reads
        // restrictionManager.
        ComponentHolder.getContextComponents(this).inject(this)
        setContentView(R.layout.vertical_list_layout)
        val toolBar = findViewById<View>(ViewIds2.toolbarView) as Toolbar
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = getString(R.string.save_file_title)

        val folderRecyclerView = findViewById<RecyclerView>(ViewIds2.choose_folder_recycler)
        folderRecyclerView.layoutManager = LinearLayoutManager(this)
        // The row is looked up again with indexOfItem instead of trusting the reported position.
        val onItemClickListener = object : RecyclerItemClickListener<FileItem> {
            override fun onItemClick(item: FileItem, position: Int) {
                foldersAdapter.setSelectedPosition(foldersAdapter.indexOfItem(item))
            }
        }
        foldersAdapter = SaveFileFoldersAdapter(this, onItemClickListener)
        findViewById<RecyclerView>(ViewIds2.choose_folder_recycler).adapter = foldersAdapter
        // The adapter must already exist here, because the presenter's callbacks such as
        // showFolders use foldersAdapter.
        presenter = ChoiceSaveFolderPresenter(this, this,
                restrictionManager?.disabledNonGroupData!!
        )
        presenter.handleIntent(intent)
        // Overwrite in the replace dialog returns the chosen folder; its Cancel keeps the user
        // on this screen.
        dialogEvents.primaryRef.observe(this) { tag ->
            if (tag == REPLACE_DIALOG_TAG) setResultAndFinish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        AppLog.trace()
        // Clearing first keeps repeated calls from inflating the same items twice.
        menu?.clear()
        menuInflater.inflate(R.menu.choice_folder_menu, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val newFolder = menu.findItem(R.id.menu_new_folder)
        val isVisible = intent
                .getBooleanExtra(FOLDER_CREATION_ALLOWED, true)
        newFolder.isVisible = isVisible
        // Each menu preparation counts as user activity for the lock timer.
        LockTimer.restartInactivityTimer()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_select -> presenter.confirmSelection()
            // Only reachable with a selected row, since the create dialog uses selectedPath as the
            // parent; without a selection the click is still consumed.
            R.id.menu_new_folder -> if (foldersAdapter.selectedPosition != RecyclerView.NO_POSITION) {
                createFolder()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setResultAndFinish() {
        AppLog.debug(DEBUG_TAG, "setResultAndFinish")
        // Reuses the launching intent, so the caller gets its own extras back plus the chosen
        // folder.
        setResult(Activity.RESULT_OK, intent.putExtra(
                EXTRA_CHOSEN_FOLDER, foldersAdapter.selectedPath))
        finish()
    }

    /**
     * Unlocks the screen, diffs the old list against the new one, swaps the items in, then selects
     * and scrolls to adjustItemPath. For example, old [A, B] and new [A, N, B] with adjustItemPath
     * N gives one insertion, then row 1 is selected and shown.
     */
    override fun showFolders(items: List<FileItem>, adjustItemPath: String) {
        setLockState(false)
        val oldList = foldersAdapter.getItems()
        val callback = FoldersListDiffUtil(oldList, items)
        val diffResult = DiffUtil.calculateDiff(callback)
        // Items are replaced before the diff is dispatched, so the adapter reports the new count
        // when the insert and remove events arrive.
        foldersAdapter.setItems(items)
        diffResult.dispatchUpdatesTo(foldersAdapter)
        foldersAdapter.setSelectedPosition(foldersAdapter.indexOfPath(adjustItemPath))
        findViewById<BaseRecyclerView>(ViewIds2.choose_folder_recycler).layoutManager
                ?.scrollToPosition(foldersAdapter.indexOfPath(adjustItemPath))
    }

    override fun createDialog(dialogId: Int): BaseDialog? {
        AppLog.trace()
        var dialog: BaseDialog? = null
        // Any other id yields null.
        if (dialogId == DIALOG_CREATE_FOLDER_INT)
            dialog = CreateNewFolderDialog.newInstance(
                    foldersAdapter.selectedPath, false)

        return dialog
    }

    override fun createDialogWithArgs(dialogId: Int, args: Bundle): BaseDialog? {
        AppLog.trace()
        var dialog: BaseDialog? = null
        if (dialogId == DIALOG_REPLACE_FILE_INT) {
            // Confirming replacement finishes with the chosen folder (observed in onCreate through
            // the dialog's tag); dismissing it keeps the user on this screen.
            dialog = ReplaceFileDialog().apply { arguments = args }
        }

        return dialog
    }

    override fun getLogTag(): String {
        return DEBUG_TAG
    }

    /** The folder made in this screen's create dialog: listed with the others and selected. */
    override fun onNewFolderCreated(newPath: String) {
        presenter.onNewFolderCreated(newPath)
    }

    fun createFolder() {
        AppLog.debug(DEBUG_TAG, "createFolder")
        showDialogById(DIALOG_CREATE_FOLDER_INT)
    }

    override fun showProgress() {
        setLockState(true)
    }

    /**
     * The last save folder is remembered only on this save path, not when moving.
     */
    override fun onSaveConfirmed() {
        Preferences.lastSaveFolder = foldersAdapter.selectedPath
        setResultAndFinish()
    }

    override fun showError(message: String) {
        // Unlocks the screen that showProgress locked, so the user can choose again.
        setLockState(false)
    }

    /**
     * Builds the target path from the selected folder plus the file's name and type, rejects the
     * move when needed, and otherwise finishes with the chosen folder.
     */
    override fun moveFile(fileItem: FileItem) {
        AppLog.debug(DEBUG_TAG, "moveFile")
        val newPath = FileItem.buildFilePath(
                foldersAdapter.selectedPath,
                fileItem.fileName,
                fileItem.fileType)
        AppLog.debug(DEBUG_TAG, "move file with name: $newPath")
        // With non-group data disabled, only shared-group folders are accepted; if no folder item
        // is found the check passes.
        if (restrictionManager?.disabledNonGroupData!!) {
            val folderItem = FileItem.getFileItem(foldersAdapter.selectedPath, SibErrorInfo())
            if (folderItem != null && !folderItem.isSharedGroup) {
                ToastHelper.showShortRes(this, R.string.error_choose_another_folder)
                return
            }
        }
        // A folder of the same name cannot be replaced, so this is an error, while a file
        // collision instead opens the replace dialog.
        if (RFlib.FileExists(newPath, SibErrorInfo()) && fileItem.isFolder) {
            ToastHelper.showMessage(this, Color.RED, getString(R.string.error_already_exist))
            return
        } else if (RFlib.FileExists(newPath, SibErrorInfo())) {
            val bundle = Bundle()
            // The colliding path goes into the dialog's arguments; confirming is handled by the
            // observer set up in onCreate.
            bundle.putString("com.evvitia.roboform.replace_dialog.replace_filename", newPath)
            showDialogWithArgs(DIALOG_REPLACE_FILE_INT, bundle)
        } else {
            // No collision, so the selected folder is returned at once.
            setResultAndFinish()
        }
    }
}

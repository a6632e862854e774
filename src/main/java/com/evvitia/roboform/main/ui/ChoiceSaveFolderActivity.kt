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
import com.evvitia.lib_util.AppDialog
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.ErrorDialogListener
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.recyclerview.OnItemClickListener
import com.evvitia.roboform.R
import unnamed.ViewIds2
import com.evvitia.roboform.dataproviders.FoldersAdapter
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.dialog.ReplaceFileDialog
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.adapter.diff.FolderDiffCallback
import com.evvitia.roboform.main.mvp.ChoiceSaveFolderPresenter
import com.evvitia.roboform.main.mvp.ChoiceSaveFolder
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.ErrorLogger
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import javax.inject.Inject

/**
 * Lets the user pick a destination folder for saving or moving a file, and returns the chosen path
 * under EXTRA_CHOSEN_FOLDER with RESULT_OK.
 */
class ChoiceSaveFolderActivity : ProtectedFragmentsActivity(), ChoiceSaveFolder {

    enum class Mode {
        SAVE_FILE, MOVE_FILE
    }

    @Inject
    lateinit var restrictionManager: RestrictionManager
    private lateinit var foldersAdapter: FoldersAdapter
    private lateinit var presenter: ChoiceSaveFolderPresenter

    companion object ChoiceSaveFolderIntents {

        private const val DEBUG_TAG = "ChoiceSaveFolderActivity"
        private const val DIALOG_REPLACE_FILE_INT = 1
        private const val DIALOG_CREATE_FOLDER_INT = 2

        const val FOLDER_CREATION_ALLOWED = "ChoiceSaveFolderActivity.FOLDER_CREATION_ALLOWED"
        const val WITH_SHARED_FOLDERS_EXTRA = "ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA"
        const val SAVE_FILE_EXTRA = "ChoiceSaveFolderActivity.SAVE_FILE_EXTRA"
        const val CURRENT_FOLDER_EXTRA = "current_folder_extra"
        const val EXTRA_FILE_MOVE = "ChoiceSaveFolderActivity.EXTRA_FILE_MOVE"
        const val EXTRA_CHOSEN_FOLDER = "ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER"

        /**
         * Returns an empty string when the intent is null or has no chosen folder.
         */
        fun getChosenFolder(intent: Intent?): String {
            var result = ""
            intent?.getStringExtra(EXTRA_CHOSEN_FOLDER)?.let { result = it }
            return result
        }

        /**
         * Save mode lists shared folders, starts from currentFolder, and shows "new folder" unless
         * allowCreateFolder is false.
         */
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

        /**
         * Move intents set neither CURRENT_FOLDER_EXTRA nor FOLDER_CREATION_ALLOWED, so the
         * new-folder item falls back to visible.
         */
        fun createMoveIntent(context: Context?, fileItem: FileItem) =
                Intent(context, ChoiceSaveFolderActivity::class.java).apply {
                    putExtra("com.evvitia.roboform.filefragments.bundle_file_item", fileItem)
                    putExtra(EXTRA_FILE_MOVE, true)
                    putExtra(WITH_SHARED_FOLDERS_EXTRA, true)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the presenter is built, because restrictionManager is read
        // when it is constructed.
        AppComponent.get().inject(this)
        setContentView(R.layout.vertical_list_layout)
        val toolBar = findViewById<View>(ViewIds2.toolbarView) as Toolbar
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = getString(R.string.save_file_title)

        val folderRecyclerView = findViewById<RecyclerView>(ViewIds2.choose_folder_recycler)
        folderRecyclerView.layoutManager = LinearLayoutManager(this)
        val onItemClickListener = object : OnItemClickListener<FileItem> {
            override fun onItemClick(item: FileItem, position: Int) {
                // Selects by looking the item up in the adapter, not by the given position.
                foldersAdapter.setSelectedPosition(foldersAdapter.indexOf(item))
            }
        }
        // The adapter is created before the presenter handles the intent, so view callbacks that
        // read foldersAdapter find it initialised.
        foldersAdapter = FoldersAdapter(this, onItemClickListener)
        findViewById<RecyclerView>(ViewIds2.choose_folder_recycler).adapter = foldersAdapter
        presenter = ChoiceSaveFolderPresenter(this, this,
                restrictionManager?.disabledNonGroupData!!
        )
        presenter.handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        AppLog.trace()
        menu?.clear()
        menuInflater.inflate(R.menu.choice_folder_menu, menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val newFolder = menu.findItem(R.id.menu_new_folder)
        val isVisible = intent
                .getBooleanExtra(FOLDER_CREATION_ALLOWED, true)
        newFolder.isVisible = isVisible
        // Opening the menu counts as user activity for the lock timer.
        LockTimer.resetTimer()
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
            // A new folder is created inside the selected folder, so nothing happens while no
            // folder is selected.
            R.id.menu_new_folder -> if (foldersAdapter.selectedPosition != RecyclerView.NO_POSITION) {
                createFolder()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setResultAndFinish() {
        AppLog.debug(DEBUG_TAG, "setResultAndFinish")
        // The result reuses the launching intent, so the caller gets its own extras back along
        // with the chosen folder.
        setResult(Activity.RESULT_OK, intent.putExtra(
                EXTRA_CHOSEN_FOLDER, foldersAdapter.selectedFolderPath))
        finish()
    }

    override fun showFolders(items: List<FileItem>, adjustItemPath: String) {
        setProgressVisible(false)
        // The diff is taken against the current list before it is replaced; updates are dispatched
        // only after the adapter holds the new items.
        val oldList = foldersAdapter.items
        val callback = FolderDiffCallback(oldList, items)
        val diffResult = DiffUtil.calculateDiff(callback)
        foldersAdapter.items = items
        diffResult.dispatchUpdatesTo(foldersAdapter)
        // Reselects and scrolls to the folder the presenter asked for.
        foldersAdapter.setSelectedPosition(foldersAdapter.indexOfPath(adjustItemPath))
        findViewById<BaseRecyclerView>(ViewIds2.choose_folder_recycler).layoutManager
                ?.scrollToPosition(foldersAdapter.indexOfPath(adjustItemPath))
    }

    override fun onCreateDialogFragment(id: Int): AppDialog? {
        AppLog.trace()
        var dialog: AppDialog? = null
        // Only the create-folder id builds a dialog; any other id returns null.
        if (id == DIALOG_CREATE_FOLDER_INT)
            dialog = CreateNewFolderDialog.newInstance(
                    foldersAdapter.selectedFolderPath, false)

        return dialog
    }

    override fun onCreateDialogWithBundle(id: Int, bundle: Bundle?): AppDialog? {
        AppLog.trace()
        var dialog: AppDialog? = null
        if (id == DIALOG_REPLACE_FILE_INT) {
            dialog = ReplaceFileDialog.newInstance(bundle)
            // Confirming replacement finishes with the chosen folder; dismissing it keeps the user
            // on this screen.
            dialog.setErrorListener(object : ErrorDialogListener {
                override fun onAction() {
                    setResultAndFinish()
                }
            })
            dialog.setDismissListener(ErrorDialogListener { })
        }

        return dialog
    }

    override fun getLogTag(): String {
        return DEBUG_TAG
    }

    fun createFolder() {
        AppLog.debug(DEBUG_TAG, "createFolder")
        showDialogFragment(DIALOG_CREATE_FOLDER_INT)
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun onSaveConfirmed() {
        // Stores the choice as the last folder before returning it.
        AppPreferences.setLastFolder(foldersAdapter.selectedFolderPath)
        setResultAndFinish()
    }

    override fun showError(message: String) {
        setProgressVisible(false)
    }

    override fun moveFile(fileItem: FileItem) {
        AppLog.debug(DEBUG_TAG, "moveFile")
        val newPath = FileItem.FACTORY.buildFilePath(
                foldersAdapter.selectedFolderPath,
                fileItem.fileName,
                fileItem.fileType)
        AppLog.debug(DEBUG_TAG, "move file with name: $newPath")
        // When non-group data is disabled, the target must be a shared group folder; a folder that
        // cannot be resolved is not blocked.
        if (restrictionManager?.disabledNonGroupData!!) {
            val folderItem = FileItem.FACTORY.getFileItem(foldersAdapter.selectedFolderPath, SibErrorInfo())
            if (folderItem != null && !folderItem.isSharedGroup) {
                DialogUtils.showToast(this, R.string.error_choose_another_folder)
                return
            }
        }
        // An existing path blocks a folder outright, while for a file it asks whether to replace
        // it.
        if (ErrorLogger.exists(newPath) && fileItem.isFolder) {
            DialogUtils.showColoredToast(this,
                    getString(R.string.error_already_exist), Color.RED)
            return
        } else if (ErrorLogger.exists(newPath)) {
            val bundle = Bundle()
            // The dialog gets the full target path, not just the file name.
            bundle.putString("com.evvitia.roboform.replace_dialog.replace_filename", newPath)
            showDialogFragmentWithBundle(DIALOG_REPLACE_FILE_INT, bundle)
        } else {
            setResultAndFinish()
        }
    }
}

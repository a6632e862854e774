/*
 * Backs a folder picker that either picks a save location or a move target. handleIntent reads the
 * mode, the item being moved and the starting folder. It then waits on a background thread until
 * the provider is initialized, and calls loadFolders. loadFolders reloads the provider's folder
 * data, filters it and hands the list plus currentFolder to the view. onNewFolderCreated repeats
 * the load with the new path selected, and detachView cancels the pending load and drops the view.
 */
package com.evvitia.roboform.main.mvp

import android.content.Context
import android.content.Intent
import com.evvitia.lib_util.FileUtils
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.FoldersData
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.Subscription
import javax.inject.Inject

/**
 * When writableOnly is true, folders that are not writable are left out of the list.
 */
class ChoiceSaveFolderPresenter(
    private var view: ChoiceSaveFolder?,
    private val context: Context,
    private val writableOnly: Boolean
) {

    private var moveFileItem: FileItem? = null
    private var mode: ChoiceSaveFolderActivity.Mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE
    private var currentFolder: String = ""
    /**
     * Set only in move mode when the moved item is a folder; filterAndShowFolders uses it to hide
     * that folder's own subtree.
     */
    private var movingFolder: FileItem? = null
    private var subscription: Subscription? = null

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    private fun homeFolder(): FileItem {
        // The vault's root: a folder with an empty path.
        return FileItem.newFileItemOfType(FileType.FOLDER)
    }

    private fun loadFolders() {
        view?.showProgress()
        // Cancels an earlier load so its late result cannot overwrite the newer list.
        unsubscribeIfActive(subscription)
        // The folders are listed afresh (the provider's data set loads them again), so a folder made since shows.
        subscription = Single.fromCallable {
            try {
                // runBlocking is used because the callable already runs off the main thread; any
                // exception becomes an error Resource instead of reaching the subscriber.
                runBlocking { fileSystemProvider.reloadAsync(listOf(ReloadData.FOLDERS)) }
                Resource.success((fileSystemProvider.dataSet.foldersView.value as FoldersData?)?.folders)
            } catch (e: Exception) {
                Resource.error<List<FileItem>>(null, e)
            }
        }
            .background()
            .subscribe { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        if (resource.data.isNullOrEmpty()) {
                            view?.showProgress()
                        } else {
                            filterAndShowFolders(resource.data ?: emptyList())
                        }
                    }
                    Status.SUCCESS -> {
                        // If the provider has no FoldersData, the list is empty and only the home
                        // folder is shown.
                        filterAndShowFolders(resource.data ?: emptyList())
                    }
                    Status.ERROR -> notifyError(resource.error)
                    else -> {
                    }
                }
            }
    }

    /**
     * In move mode with no item read from the intent, confirming does nothing.
     */
    fun confirmSelection() {
        if (mode == ChoiceSaveFolderActivity.Mode.MOVE_FILE) {
            moveFileItem?.let {
                view?.moveFile(it)
            }
        }
        if (mode == ChoiceSaveFolderActivity.Mode.SAVE_FILE) {
            view?.onSaveConfirmed()
        }
    }

    fun handleIntent(intent: Intent) {
        moveFileItem = intent.getParcelableExtra("com.evvitia.roboform.filefragments.bundle_file_item")
        if (intent.getBooleanExtra("ChoiceSaveFolderActivity.SAVE_FILE_EXTRA", false)) {
            mode = ChoiceSaveFolderActivity.Mode.SAVE_FILE
        }
        // This is checked after the save extra, so move mode wins if both are set; with neither
        // set the mode stays SAVE_FILE.
        if (intent.getBooleanExtra("ChoiceSaveFolderActivity.EXTRA_FILE_MOVE", false)) {
            mode = ChoiceSaveFolderActivity.Mode.MOVE_FILE
        }

        if (ChoiceSaveFolderActivity.Mode.MOVE_FILE == mode &&
            moveFileItem != null && moveFileItem!!.isFolder) {
            movingFolder = moveFileItem
        }

        // Without an explicit folder, the last saved folder from Preferences is preselected.
        currentFolder = intent.getStringExtra("current_folder_extra") ?: Preferences.lastSaveFolder

        // Folders load only once the provider reports ready (initialized).
        Single.fromCallable { runBlocking { while (!fileSystemProvider.initialized.get()) delay(50) } }
            .background()
            .subscribe { loadFolders() }
    }

    /** A folder made in the picker (CreateNewFolderDialog): the folders are listed again, the new one selected. */
    fun onNewFolderCreated(newPath: String) {
        currentFolder = newPath
        loadFolders()
    }

    fun detachView() {
        unsubscribeIfActive(subscription)
        // Later callbacks find a null view and show nothing.
        view = null
    }

    private fun notifyError(e: Throwable?) {
        // An error without a message is shown as an empty string.
        view?.showError(e?.message ?: "")
    }

    private fun filterAndShowFolders(folders: List<FileItem>) {
        val filteredFolders = mutableListOf<FileItem>()
        for (folder in folders) {
            // Shared folders, or folders inside one, are skipped unless the user has full access.
            if ((folder.isSharedFolder || folder.isParentShared)
                && folder.accessType != FileItem.AccessType.FULL_ACCESS
            ) {
                continue
            }
            // Folders whose path has the moving folder's path as a prefix, per
            // FileUtils.isPrefixOf, are skipped, so a folder cannot be moved into its own subtree.
            if (movingFolder != null && FileUtils.isPrefixOf(movingFolder?.path, folder.path)) {
                continue
            }
            if (writableOnly && !folder.isWritable) {
                continue
            }
            filteredFolders.add(folder)
        }
        val meHome = homeFolder()
        // Home is inserted after filtering, so it is always first and never filtered out.
        filteredFolders.add(0, meHome)

        view?.showFolders(filteredFolders, currentFolder)
    }
}

package com.evvitia.roboform.filefragments.identity.mvp

import android.content.Context
import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.util.ShortcutManager
import com.evvitia.roboform.util.rx.RxHelper.Companion.background
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rx.Completable
import unnamed.FileNameSanitizer
import javax.inject.Inject

/**
 * Presenter for one identity file; the id only decides hasId, with -1 meaning no id.
 */
class IdentityPresenter(fileItem: FileItem, id: Long) : BasePresenter<IdentityView>() {
    private val tag = "IdentityPresenter"
    override fun getLogTag(): String = IdentityPresenter::class.java.name

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var identityRepository: IdentityRepository

    private var fileItem: FileItem = fileItem
    private val hasId = id != -1L
    private var position = 0

    init {
        Tracer.logDebug(tag, "init")
        ComponentHolder.getContextComponents(null).inject(this)
    }

    fun refreshView() {
        view?.onFileLoaded(fileItem, position)
    }

    override fun restoreState(bundle: Bundle?) {
        // Falls back to position 0 when there is no saved bundle or no stored value.
        position = bundle?.getInt(FIRST_VISIBLE_POSITION) ?: 0

        Tracer.logDebug(tag, "restore state position " + position)

        // Without a tab id the view stands alone.
        view?.setStandalone(!hasId)

        // A file with no path is shown but never marked opened.
        fileItem.path.takeIf { it.isNotEmpty() }?.let {
            App.appScope.launch { fileSystemProvider.postUpdateUsageAsync(it, true, true, null) }
        }
    }

    override fun saveState(outState: Bundle) {
        Tracer.logDebug(tag, "save state position " + position)
        outState.putInt(FIRST_VISIBLE_POSITION, position)
    }

    fun setPosition(position: Int) {
        Tracer.logDebug(tag, "set position " + position)
        this.position = position
    }

    fun rename(folderPath: String) {
        // Shortcut and priority status are read before the move, while fileItem still holds the
        // old path and identity.
        val isShortcut = context?.let { ShortcutManager.getInstance().isShortcutPinned(it, fileItem.path) } ?: false
        val isPriority = identityRepository.getPriorityIdentity() == fileItem

        // Without a current path there is nothing to move, so the rename does nothing and shows no
        // progress.
        val oldPath = fileItem.path.takeIf { it.isNotEmpty() } ?: return

        // The name is sanitized only when the current name is not a good file name.
        if (!RFlib.IsGoodFileName(fileItem.fileName)) {
            FileNameSanitizer.sanitizeFileName(fileItem)
        }
        val newPath = FileItem.buildPath(folderPath, fileItem.getDisplayName(), fileItem.fileType)

        view?.setProgressVisible(true)

        // doAfterTerminate hides progress after success and after error alike.
        addSubscription(background(
                Completable.fromAction { runBlocking { fileSystemProvider.moveFile(fileItem.isFolder,
                    oldPath, newPath, null) } })
                .doAfterTerminate { view?.setProgressVisible(false) }
                .subscribe({
                    // the moved item is reloaded from its new path; the error info is thrown if that fails
                    SibErrorInfo().also {
                        FileItem.getFileItem(newPath, it)?.let {
                            fileItem = it
                            view?.onFileLoaded(fileItem, position)

                            // The stored priority identity matched the old item, so it is
                            // re-pointed to the reloaded one.
                            if (isPriority) {
                                identityRepository.setPriorityIdentity(fileItem)
                            }
                            if (isShortcut) {
                                // the shortcut pinned for the old path is pinned again for the new one
                                view?.addShortcut(newPath, fileItem.getDisplayName())
                            }
                        } ?: throw it
                    }
                }) {
                    view?.showError(it.message)
                })
    }

    // The names the fragment calls: the first visible item, the folder chooser's result, a reload.
    fun onScrollPositionChanged(position: Int) = setPosition(position)

    fun moveToFolder(folderPath: String) = rename(folderPath)

    fun loadFile(bundle: Bundle?) {
        restoreState(bundle)
        refreshView()
    }

    // The file is shown once the fragment's views exist (restoreState runs in its onCreate, before them).
    override fun onViewReady() = refreshView()

    /** The menu's back item: the view closes. */
    fun onBackAction() {
        view?.closeScreen()
    }

    companion object {
        const val FIRST_VISIBLE_POSITION = "first_visible_position_bundle"
    }
}

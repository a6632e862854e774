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
import com.evvitia.roboform.util.RoboFormFileUtils
import com.evvitia.roboform.util.ShortcutManager
import com.evvitia.roboform.util.rx.background
import javax.inject.Inject

/**
 * Presenter for one identity file; the id only decides hasId, with -1 meaning no id.
 */
class IdentityPresenter(fileItem: FileItem, id: Long) : BasePresenter<IdentityView>() {
    private val tag = "IdentityPresenter"
    override val logTag = IdentityPresenter::class.java.name

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var identityRepository: IdentityRepository

    lateinit var context: Context

    private var fileItem: FileItem = fileItem
    private val hasId = id != -1L
    private var position = 0

    init {
        Tracer.logDebug(tag, "init")
        ComponentHolder.getContextComponents(null).inject(this)
    }

    fun refreshView() {
        view?.showFileItem(fileItem)
    }

    override fun restoreState(bundle: Bundle?) {
        // Falls back to position 0 when there is no saved bundle or no stored value.
        position = bundle?.getInt(FIRST_VISIBLE_POSITION) ?: 0

        Tracer.logDebug(tag, "restore state position " + position)

        view?.setHasId(hasId)

        view?.showItem(fileItem, position)

        // A file with no path is shown but never marked opened.
        fileItem.Path?.let { fileSystemProvider.markFileOpened(it, true, true, "open safenote") }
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
        val isShortcut = ShortcutManager.getInstance().hasShortcut(fileItem.Path, context)
        val isPriority = identityRepository.priorityIdentity == fileItem

        // Without a current path there is nothing to move, so the rename does nothing and shows no
        // progress.
        val oldPath = fileItem.Path ?: return
        val newPath = FileItem.buildPath(folderPath, fileItem.name, fileItem.fileType)

        // prepareFile runs only when the current name fails isValidName.
        if (!RoboFormFileUtils.isValidName(fileItem.name)) {
            RoboFormFileUtils.prepareFile(fileItem)
        }

        view?.showProgress(true)

        // doAfterTerminate hides progress after success and after error alike.
        addSubscription(background(
                fileSystemProvider.moveFile(fileItem.isFolder, oldPath, newPath, null))
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe({
                    // the moved item is reloaded from its new path; the error info is thrown if that fails
                    SibErrorInfo().also {
                        FileItem.fromPath(newPath, it)?.let {
                            fileItem = it
                            view?.showItem(fileItem, position)

                            // The stored priority identity matched the old item, so it is
                            // re-pointed to the reloaded one.
                            if (isPriority) {
                                identityRepository.setPriorityIdentity(fileItem)
                            }
                            if (isShortcut) {
                                view?.showPathChanged(oldPath, newPath)
                            }
                        } ?: throw it
                    }
                }) {
                    view?.showError(it.message)
                })
    }

    companion object {
        const val FIRST_VISIBLE_POSITION = "first_visible_position_bundle"
    }
}

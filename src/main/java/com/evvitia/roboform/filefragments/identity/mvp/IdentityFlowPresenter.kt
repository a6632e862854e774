/*
 * Presenter for an identity file screen that tracks the selected identity instance (its name and
 * group), keeps that choice across save and restore through a Bundle, and renames or moves the
 * underlying file. Its dependencies are injected at construction from a tab-scoped or an app-wide
 * component, depending on instanceId. Renames go to the tab's controller in tab mode and to the
 * FileItem otherwise. Moves run in a background coroutine, then point the tab and the identity tab
 * controller at a reloaded FileItem, or at the item from the old path if any step fails.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import android.os.Bundle
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.util.FileItemUtils
import com.evvitia.roboform.util.FileSecurityUtils
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IdentityFlowPresenter(private val fileItem: FileItem, private val instanceId: Long, private val isTabMode: Boolean) : BasePresenter<IdentityFlowView>() {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var identityTabController: IdentityTabController

    /**
     * Both fields are null when no instance is selected; a null instanceName after restore makes
     * the view fall back to the plain file item.
     */
    private var groupName: String? = null
    private var instanceName: String? = null
    private val logTag = javaClass.simpleName

    init {
        // -1 means the presenter is not bound to a tab
        if (instanceId != -1L)
            ComponentHolder.getTabComponent(instanceId).inject(this)
        else
            ComponentHolder.getAppComponent().inject(this)
    }

    override fun getClassName(): String {
        return javaClass.name
    }

    /**
     * Clears the selection so the view shows the file without any instance chosen.
     */
    private fun resetInstance() {
        instanceName = null
        groupName = null
        view?.showFileItem(fileItem)
    }

    fun renameFile(newName: String) {
        // In tab mode the FileItem itself is not renamed here; only the tab's name and the
        // identity tab title change, and the current selection is kept.
        if (isTabMode) {
            tabControl.getTabById(instanceId).getController().setName(newName)
            identityTabController.updateTitle(newName)
        } else {
            fileItem.renameTo(newName)
            resetInstance()
        }
    }

    fun closeTab() {
        tabControl.getTabById(instanceId).getController().close()
    }

    override fun onRestoreState(restoredState: Bundle?) {
        // A null bundle leaves both names null, which leads to the reset below.
        instanceName = restoredState?.getString(INSTANCE_NAME_KEY)
        groupName = restoredState?.getString(GROUP_NAME_KEY)
        AppLog.log(logTag, "restore state $fileItem $instanceName $groupName")
        if (instanceName == null) {
            resetInstance()
        }
    }

    fun onInstanceSelected(instance: IdentityInstance, silent: Boolean) {
        instanceName = instance.name
        groupName = instance.groupName
        // The shared-instance warning appears only for an owned instance while warnings are
        // enabled and the call is not silent. For example, an owned instance with warnings enabled
        // and silent=false gets the warning, while the same call with silent=true shows the
        // selection directly.
        if (!instance.isOwner || AppPreferences.isInstanceWarningDisabled() || silent) {
            view?.showInstanceSelected(fileItem, instance.name, instance.groupName)
        } else {
            view?.showSharedInstanceWarning(fileItem, instance.name, instance.groupName)
        }
    }

    override fun onSaveState(outState: Bundle) {
        AppLog.log(logTag, "save state $instanceName $groupName")
        outState.putString(GROUP_NAME_KEY, groupName)
        outState.putString(INSTANCE_NAME_KEY, instanceName)
    }

    fun moveToFolder(destFolderPath: String) {
        // Checked against the source path before the move; the result later decides whether the
        // view is told about the move.
        val isWritablePath = FileSecurityUtils.instance().isWritable(fileItem.path, activityContext)
        val oldPath = fileItem.path
        val newFilePath = FileItem.FACTORY.buildFilePath(destFolderPath, fileItem.getFileName(), fileItem.fileType)

        if (!FileItemUtils.hasValidName(fileItem.getFileName())) {
            FileItemUtils.normalizeName(fileItem);
        }

        view?.setProgressVisible(true)
        // The move and reload run off the main thread, and every view or dialog update switches to
        // Dispatchers.Main.
        GlobalScope.launch {
            var success = true
            var exception: Exception? = null

            try {
                fileSystemProvider.moveItem(fileItem.isFolder(), oldPath, newFilePath, null)
            } catch (ex: Exception) {
                success = false
                exception = ex
            }


            if (success) {
                try {
                    val error = SibErrorInfo()
                    // A missing item at the new path throws the filled SibErrorInfo, so a reload
                    // failure takes the same error path as a failed move.
                    val fileItem = FileItem.FACTORY.getFileItem(newFilePath, error) ?: throw error
                    tabControl.getTabById(instanceId).getController().setName(fileItem.path);
                    identityTabController.updateFileItem(fileItem)
                    withContext(Dispatchers.Main) {
                        view?.setProgressVisible(false)
                        if (isWritablePath) view?.onFileMoved(oldPath, newFilePath)
                    }
                } catch (ex: Exception) {
                    success = false
                    exception = ex
                }

            }

            // This path also runs when the move succeeded but a later step threw. After the error
            // dialog, the item is reloaded from oldPath and, if found, the tab and the identity
            // tab controller are pointed back at it.
            if (!success) {
                withContext(Dispatchers.Main) {
                    view?.setProgressVisible(false)
                    DialogUtils.showErrorMessage(activityContext, exception?.message)
                }

                //replace fileItem
                val error = SibErrorInfo()
                val fileItem = FileItem.FACTORY.getFileItem(oldPath, error)
                fileItem?.let {
                    tabControl.getTabById(instanceId).getController().setName(it.path);
                    identityTabController.updateFileItem(it)
                }
            }
        }
    }

    fun updateFileItem(fileItem: FileItem) {
        // The tab's name is set to the item's full path, not to a display name.
        tabControl.getTabById(instanceId).getController().setName(fileItem.path)
        identityTabController.updateFileItem(fileItem)
    }

    companion object {
        /**
         * Bundle keys used by onSaveState and onRestoreState; they must match for the selection to
         * survive a restore.
         */
        private const val GROUP_NAME_KEY = "group_name_bundle"
        private const val INSTANCE_NAME_KEY = "instance_name_bundle"
    }
}

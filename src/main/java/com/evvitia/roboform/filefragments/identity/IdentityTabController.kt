/*
 * Tracks which identity file the identity tab shows and publishes it as a TabState through
 * stateLiveData. On construction it injects its dependencies, starts observing the provider's
 * identity list on the main thread, and reopens the identity whose path was last saved in
 * Preferences. List updates, selections and renames all go through openIdentity, which saves the
 * path, opens it in the current browser tab when tabs exist, and moves the state to IdentityState.
 * The forever observer stays attached until finalize removes it.
 */
package com.evvitia.roboform.filefragments.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.FileTypes
import com.evvitia.lib_util.data.PasscardDataItem
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.IdentityInfoData
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.TabControl
import injection.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IdentityTabController {

    @Inject
    lateinit var tabControl: TabControl
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Mirrors the last value pushed to mutableState, so the state checks compare against this
     * field instead of reading the LiveData.
     */
    private var state: TabState = EmptyState
    private val mutableState = MutableLiveData<TabState>()
    val stateLiveData: LiveData<TabState> = mutableState

    private var identities = listOf<PasscardDataItem>()
    private val identityObserver: Observer<IdentityInfoData> = Observer {
        onIdentityListChanged(it)
    }

    var currentItem: FileItem? = null
        private set

    init {
        ComponentHolder.getAppComponent().inject(this)

        mutableState.value = state
        // observeForever has to be called on the main thread, hence the launch on
        // Dispatchers.Main; the observer keeps this controller referenced until finalize runs.
        App.applicationScope.launch(Dispatchers.Main) {
            fileSystemProvider.identityLiveData.observeForever(identityObserver)
        }

        val path = Preferences.getLastIdentityPath()
        if (path.isNotEmpty()) {
            currentItem = FileItem.fromPath(path)
            currentItem?.let {
                openIdentity(it)
            }
        }

    }

    private fun onIdentityListChanged(infoData: IdentityInfoData){
        try {
            RfLogger.debug(TAG, "identityListObserver $infoData")

            // A loading update shows progress only while nothing is selected; with a current item
            // it falls through and its items are used as they are, so an empty loading list still
            // leads to showEmpty.
            if (infoData.status == Status.LOADING
                && currentItem == null
            ) {
                showProgress()
                return
            }

            identities = infoData.items
            if (identities.isEmpty()) {
                showEmpty()
                return
            }

            val validatedCurrent = currentItem

            val paths = identities.map { it.path }

            // The current identity is still present: reopen it only while nothing is shown yet
            if (validatedCurrent != null && paths.contains(validatedCurrent.path ?:"")) {
                if (state is ProgressState || state is EmptyState) {
                    openIdentity(validatedCurrent)
                }
                return
            }

            // Reached when there is no current item or its path left the list; pickIdentity falls
            // back to the saved or first identity path.
            val defIdentity = pickIdentity(paths)
            currentItem = defIdentity
            defIdentity?.let {
                openIdentity(it)
            }
        } catch (t: Throwable){
            RfLogger.error(TAG, t)
        }
    }

    fun renameIdentity(newName: String) {
        RfLogger.debug(TAG, "change identity name $newName")

        // The rename is applied only if the current item is still in the list, but the reopen
        // below runs either way and openIdentity ignores the item if it is deleted or not an
        // identity.
        validateItem(currentItem)?.rename(newName)

        currentItem?.let{
            openIdentity(it)
        }
    }

    /**
     * Clears the selection and cached list but keeps the observer and the saved path, so the next
     * list update picks an identity again.
     */
    fun reset() {
        currentItem = null
        identities = listOf()
        state = EmptyState
        mutableState.value = state
    }

    /**
     * Keeps the saved path when it is in the list, otherwise saves the first path typed IDENTITY;
     * for example saved "c" with paths ["a","b"] saves "a" if it is an identity. If no path
     * qualifies, the old saved path is kept and still passed to FileItem.fromPath.
     */
    private fun pickIdentity(path: List<String?>): FileItem?{
        val prevIdentityPath = Preferences.getLastIdentityPath()
        val prevIdentity = path.firstOrNull { it == prevIdentityPath }
        if( prevIdentity.isNullOrEmpty()){
            rememberFirstIdentity(path)
        }

        return FileItem.fromPath(Preferences.getLastIdentityPath())
    }

    private fun validateItem(item: FileItem?): FileItem? {
        val paths = identities.map { it.path }
        return if (paths.contains(item?.path ?: "")) {
            item
        } else null
    }



    fun onItemSelected(fileItem: FileItem) {
        openIdentity(fileItem)
    }

    private fun openIdentity(fileItem: FileItem) {
        // Items that are deleted or not identities change nothing: no path is saved, no tab opens
        // and the state stays as it was.
        if (fileItem.fileType == FileType.IDENTITY && fileItem.isDeleted == false) {

            if (fileItem.fileType == FileType.IDENTITY) {
                Preferences.setLastIdentityPath(fileItem.path)
            }

            if (tabControl.isActive && tabControl.tabCount > 0) {
                val currentTab = tabControl.tabsManager.currentTab
                currentTab.openPath(fileItem.path)
            }

            currentItem = fileItem

            setState(IdentityState(fileItem.path))
        }
    }

    private fun showEmpty() {
        if (state == EmptyState) return

        currentItem = null

        setState(EmptyState)
    }

    private fun rememberFirstIdentity(files: List<String?>) {
        if (files.isEmpty()) {
            Preferences.setLastIdentityPath("")
        } else {
            files.firstOrNull { FileTypes.typeOf(it) == FileType.IDENTITY }?.let {
                Preferences.setLastIdentityPath(it)
            }
        }
    }

    private fun showProgress() {
        if (state == ProgressState) return

        currentItem = null
        setState(ProgressState)
    }

    private fun setState(tabState: TabState) {
        RfLogger.debug(TAG, "set state $tabState")

        // Equal Empty or Progress states are dropped, but IdentityState is always re-emitted so
        // observers redraw after a rename or reopen of the same path.
        if (state == tabState && tabState !is IdentityState)
            return

        state = tabState
        mutableState.value = state
    }

    fun refresh() {
        // Emits again only when the state is IdentityState, since setState drops repeated Empty
        // and Progress states.
        setState(state)
    }

    fun finalize() {
        RfLogger.debug(TAG, "finalize ")
        fileSystemProvider.identityLiveData.removeObserver(identityObserver)
    }

    companion object {
        private const val TAG = "IdentityTabController"
    }
}

/*
 * Holds the file navigator state for a tab: the current folder path, published through LiveData; a
 * stack of per-folder scroll offsets for each navigator page; the opened file item, emitted
 * through a SharedFlow; pending sharing-activity parameters; and the opened identity. Navigation
 * calls push or pop one folder state on every page in step with each path change, and tell the
 * current tab to load its start page for the new path. saveState and restoreState write these
 * values into a nested Bundle and read them back. Dependencies are injected from the constructor's
 * init block, so they are ready once construction finishes.
 */
package com.evvitia.roboform.filenavigator

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.web.TabControl
import unnamed.AppComponentHolder

import unnamed.FileUtils2
import unnamed.SingleLiveEvent
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FileNavigatorStateManager(context: Context) {

    companion object {
        private const val TAG = "path_manager_debug"
        private const val SHARING_TAG = "sharing_activity_data"
        private const val BUNDLE_FILE_NAVIGATOR_STATE = "com.evvitia.roboform.bundle_file_navigator_state"
        private const val BUNDLE_PATH = "com.evvitia.roboform.bundle_path"
        private const val BUNDLE_OPENED_FILE_ITEM = "com.evvitia.roboform.bundle_opened_file_item"
        private const val BUNDLE_SHARING_INTENT_DATA_FILE_ITEM =
            "com.evvitia.roboform.bundle_sharing_intent_data_file_item"
        private const val BUNDLE_SHARING_INTENT_DATA_IS_ENTERPRISE_GROUP =
            "com.evvitia.roboform.bundle_sharing_intent_data_is_enterprise_group"
        private const val BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE =
            "com.evvitia.roboform.bundle_sharing_intent_data_request_code"
        private const val BUNDLE_OPENED_IDENTITY = "com.evvitia.roboform.bundle_opened_identity"
    }

    @Transient
    private val _pathLiveData = MutableLiveData("")
    val pathLiveData: LiveData<String> = _pathLiveData
    /**
     * With no replay, an emission made while nobody collects is dropped. The one-slot buffer lets
     * tryEmit succeed without suspending when a collector is briefly behind.
     */
    private val _fileFlow = MutableSharedFlow<FileItem?>(extraBufferCapacity = 1)
    val fileFlow: SharedFlow<FileItem?> = _fileFlow.asSharedFlow()
    val sharingEvents = SingleLiveEvent<SharingActivityParams?>()
    @Inject
    lateinit var tabControl: TabControl
    @Inject
    lateinit var settingsProvider: SettingsProvider
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider
    /**
     * The LiveData value is the path callers see. currentPath is a separate copy that
     * syncCurrentPath, setPath, clearPath and the navigation calls bring back in line with it.
     */
    val path: String
        get() = _pathLiveData.value ?: ""
    private var currentPath: String = ""
    private var openedIdentity: String? = null
    /**
     * Keys are pages and values are stacks of folder states, one entry pushed per folder entered.
     * The map is initialized above the init block, which needs it to exist before resetPages runs.
     */
    private var pageStates: MutableMap<NavigatorPageInfo, NavigatorPageState> = mutableMapOf()
    var openedFileItem: FileItem? = null
        private set
    @Transient
    private val _sharingLiveData: MutableLiveData<SharingActivityParams?> = SingleLiveEvent()

    val sharingLiveData: LiveData<SharingActivityParams?> = _sharingLiveData
    private var sharingData: SharingActivityParams? = null

    /**
     * Stores the parameters so saveState can persist them, and publishes them as a single-delivery
     * event for observers.
     */
    fun setSharingData(
        fileItem: FileItem,
        isEnterpriseGroup: Boolean,
        requestCode: Int? = null
    ) {
        val params = SharingActivityParams(fileItem, isEnterpriseGroup, requestCode)
        sharingData = params
        RfLogger.debug(SHARING_TAG, "call sharing activity $params")
        _sharingLiveData.value = sharingData
    }

    init {
        initPages(context, NavigatorPageInfo.getDefaultPages())
    }

    /**
     * The equality check runs before the path value is updated, so the tab reloads only when the
     * target differs from the current path. The page stacks grow even when the path is unchanged.
     */
    fun navigateTo(path: String) {
        // Every page gets a fresh scroll state for the entered folder
        pageStates.forEach {
            it.value?.pushFolder(FolderState(0))
        }
        if (path != this.path) {
            tabControl.getCurrentTab().navigateToStartPage(path = path)
        }
        currentPath = path
        updatePathValue(path)
    }

    fun popPageStates() {
        pageStates.forEach {
            it.key.let { p ->
                pageStates[p]?.popFolder()
            }
        }
    }

    fun syncCurrentPath() {
        currentPath = path
    }

    /**
     * At the root (empty path) nothing changes and false is returned. Otherwise each page drops
     * its top folder state and the path moves to the parent. Pass navigate = false when the caller
     * reloads the tab itself.
     */
    fun upFolder(navigate: Boolean = true): Boolean {
        RfLogger.debug(TAG, "upFolder")
        if (path != "") {
            val newPath = HomeDir.getParentPath(path)
            popPageStates()
            if (navigate) {
                tabControl.getCurrentTab().navigateToStartPage(path = newPath)
            }

            currentPath = newPath
            updatePathValue(newPath)
            return true
        }

        return false
    }

    fun setPath(path: String) {
        // Whitespace-only input such as "  " is stored as the root path "". Page stacks are left
        // untouched.
        currentPath = if (path.isBlank()) "" else path
        updatePathValue(currentPath)
    }

    fun updatePathValue(path: String) {
        _pathLiveData.value = path
    }

    fun clearPath() {
        currentPath = ""
        updatePathValue("")
    }

    fun clearSharingData() {
        sharingData = null
        RfLogger.debug(SHARING_TAG, "reset sharing activity data")
        _sharingLiveData.value = null
    }

    fun clearFileEvents() {
        // Emits null so collectors can drop the file they last received.
        _fileFlow.tryEmit(null)
    }

    fun getPageDepth(page: NavigatorPageInfo): Int {
        // Returns 0 when the page has no entry or its stack is empty.
        return pageStates[page]?.topFolder?.scrollOffset ?: 0
    }

    fun openFile(fileItem: FileItem) {
        // openedFileItem is set before the emission, so collectors reading it see the new item.
        openedFileItem = fileItem
        syncCurrentPath()
        _fileFlow.tryEmit(fileItem)
    }

    fun clearOpenedFileItem() {
        openedFileItem = null
    }

    fun getOpenedIdentity(): String? = openedIdentity

    fun initPages(context: Context, pagesInfoList: List<NavigatorPageInfo>) {
        // Injection happens here and not in the constructor. Calling initPages again re-injects
        // and discards all page stacks.
        AppComponentHolder.get(context).inject(this)
        resetPages(pagesInfoList)
    }

    /**
     * Each page starts with exactly one folder state at scroll 0. A page listed twice keeps a
     * single entry.
     */
    fun resetPages(pagesInfoList: List<NavigatorPageInfo>) {
        pageStates.clear()
        pagesInfoList.forEach {
            val page = NavigatorPageState()
            val firstFolder = FolderState(0)
            page.pushFolder(firstFolder)
            pageStates[it] = page
        }
    }

    fun onPageScrolled(
        page: NavigatorPageInfo,
        scroll: Int,
    ) {
        RfLogger.debug(
            TAG,
            String.format("onPageScrolled page: %d scroll: %d path: %s", page.ordinal, scroll, path)
        )
        // Only the innermost folder's offset is recorded. Scrolls on pages with no state are
        // ignored.
        val folder = pageStates[page]?.topFolder
        folder?.scrollOffset = scroll
    }

    fun restoreState(savedTabState: Bundle) {
        RfLogger.logMethodEnter(TAG)
        // A bundle without the navigator key, or with a null value for it, leaves every field as
        // it is.
        if (savedTabState.containsKey(BUNDLE_FILE_NAVIGATOR_STATE)) {
            val savedFileNavigatorState =
                savedTabState.getBundle(BUNDLE_FILE_NAVIGATOR_STATE) ?: return
            try {
                if (savedFileNavigatorState.containsKey(BUNDLE_PATH)) {
                    // Only the published path is restored here. currentPath is realigned only if
                    // the openFile call below runs.
                    updatePathValue(savedFileNavigatorState.getString(BUNDLE_PATH) ?: "")
                }
                if (savedFileNavigatorState.containsKey(BUNDLE_OPENED_FILE_ITEM)) {
                    // saveState always writes this key, even when no file is open, so a null value
                    // is possible here and then openFile is skipped.
                    openedFileItem = savedFileNavigatorState.getParcelable(
                        BUNDLE_OPENED_FILE_ITEM,
                    )
                    openedFileItem?.let {
                        // Re-emits the restored file through the flow, as if it had just been
                        // opened.
                        openFile(it)
                    }
                }

                if (savedFileNavigatorState.containsKey(BUNDLE_SHARING_INTENT_DATA_FILE_ITEM)) {
                    savedFileNavigatorState.getParcelable<Parcelable>(
                        BUNDLE_SHARING_INTENT_DATA_FILE_ITEM
                    )?.let {
                        if (it is FileItem) {
                            // A missing flag reads as false.
                            val isEnterpriseGroup = savedFileNavigatorState.getBoolean(
                                BUNDLE_SHARING_INTENT_DATA_IS_ENTERPRISE_GROUP
                            )
                            val requestCode = if (savedFileNavigatorState.containsKey(
                                    BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE
                                )
                            ) {
                                savedFileNavigatorState.getInt(
                                    BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE
                                )
                            } else {
                                // Mirrors saveState, which writes the request code only when it is
                                // non-null.
                                null
                            }
                            val params = SharingActivityParams(it, isEnterpriseGroup, requestCode)
                            sharingData = params
                            _sharingLiveData.value = params
                        }
                    }
                }

                if (savedFileNavigatorState.containsKey(BUNDLE_OPENED_IDENTITY)) {
                    openedIdentity = savedFileNavigatorState.getString(BUNDLE_OPENED_IDENTITY)
                }
            } catch (e: Exception) {
                // Failures are logged and not rethrown, so values restored before the failing step
                // stay applied.
                RfLogger.error(TAG, e)
            }
        }
    }

    fun setOpenedIdentity(identity: String?) {
        // A null value or one that is not an identity file is ignored, and the previous identity
        // is kept.
        if (identity != null && FileUtils2.getFileType(identity) == FileType.IDENTITY) {
            openedIdentity = identity
        }
    }

    /**
     * Despite its name, the parameter is the outgoing bundle. All fields are nested under one key,
     * which restoreState looks for.
     */
    fun saveState(restoredState: Bundle) {
        RfLogger.logMethodEnter(TAG)
        val navigatorState = Bundle()
        navigatorState.putString(BUNDLE_PATH, path)
        navigatorState.putParcelable(BUNDLE_OPENED_FILE_ITEM, openedFileItem)
        sharingData?.let {
            RfLogger.debug(SHARING_TAG, "save sharing activity data $it")
            navigatorState.putParcelable(BUNDLE_SHARING_INTENT_DATA_FILE_ITEM, it.fileItem)
            navigatorState.putBoolean(BUNDLE_SHARING_INTENT_DATA_IS_ENTERPRISE_GROUP, it.isEnterprise)
            if (it.requestCode != null) {
                navigatorState.putInt(BUNDLE_SHARING_INTENT_DATA_REQUEST_CODE, it.requestCode)
            }
        }
        navigatorState.putString(BUNDLE_OPENED_IDENTITY, openedIdentity)
        restoredState.putBundle(BUNDLE_FILE_NAVIGATOR_STATE, navigatorState)
    }

    /**
     * A stack of folder states, newest last, that grows as folders are entered and shrinks as they
     * are left.
     */
    class NavigatorPageState : Serializable {
        fun popFolder() {
            // Popping an empty stack does nothing.
            if (folders.isNotEmpty()) {
                folders.removeAt(folders.size - 1)
            }
        }

        fun pushFolder(folder: FolderState) {
            folders.add(folder)
        }

        /**
         * Null when the stack is empty.
         */
        val topFolder: FolderState?
            get() {
                if (folders.isNotEmpty()) {
                    return folders.last()
                }
                return null
            }

        private val folders: MutableList<FolderState> = ArrayList()
    }

    class FolderState(var scrollOffset: Int) : Serializable

    data class SharingActivityParams(
        val fileItem: FileItem,
        val isEnterprise: Boolean,
        val requestCode: Int?
    )

    override fun toString(): String {
        val filterStates = StringBuilder("File Navigator Paths path = $path")
        pageStates.keys.forEach { filterName: NavigatorPageInfo ->
            filterStates.append(
                "\n    ${filterName.name}: ${pageStates[filterName].toString()}\n    \n    ".trimIndent()
            )
        }
        return filterStates.toString()
    }
}

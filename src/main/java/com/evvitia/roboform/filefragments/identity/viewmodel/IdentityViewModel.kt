/*
 * Backs an identity screen: it loads an Identity from a file path, decodes it on a background
 * dispatcher, and publishes the decode result and a display list of groups and instances as
 * LiveData. It follows the current browser tab through two forever observers, one on the identity
 * tab state and one on the active tab id, and adopts that tab's file item and path. It also runs
 * clone and move operations, renames, and owns the IdentityEditor and the instance being edited.
 * currentFileItem and fileItemPath are kept in step by setCurrentFileItem, and refreshIdentity
 * reloads from fileItemPath. Injection and observer registration happen in the last init block,
 * and the editor must be created through initEditor before instances are selected.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.e0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.features.source.NotificationFeatureSource
import com.evvitia.roboform.filefragments.identity.IdentityState
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.TabState
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.files_activities.IdentityActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.IdentityInfoData
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restorebackup.RestoreBackupActivity
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.IdentityOperations
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.NotificationsSchedule
import com.evvitia.roboform.web.TabControl

import di.ComponentHolder

import fileimages.DefaultFileImageProvider

import helpers.AutofillHelper
import helpers.NavigatorUtil

import identityevents.IdentityEvents
import identityevents.ReadOnlyIdentityEvents

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listitems.IdentityGroupItem
import listitems.IdentityInstanceItem
import listitems.IdentityListItem

import com.evvitia.roboform.R

import audit.PasswordAudit

import toast.ToastUtils

import livedata.SingleLiveEvent

class IdentityViewModel(private val application: Application, private var fileItemPath: String, private val readOnly: Boolean) : AndroidViewModel(application) {

    /**
     * Private writable events; UI code reads them through publicEvents, which wraps this same
     * instance.
     */
    private val events = IdentityEvents()

    val publicEvents = ReadOnlyIdentityEvents(events)

    private var selectedIndex = -1

    /**
     * Position stored by setCursor and returned by getCurrentIndex; it starts at -1 until a
     * position is set.
     */
    private var cursor = -1

    /**
     * One hash per sorted top-level item from buildItemList, in the same order as that sorted list
     * rather than the flattened result; getItemHashes hands out this same list, so later builds
     * change what callers hold.
     */
    private val itemHashes = ArrayList<Int>()

    /**
     * Used both as the group key for findInstance and as the seed for default instance names, so
     * set it with setInstanceName before selecting or creating instances.
     */
    private var instanceName = ""

    /**
     * Identity
     */
    var identity = Identity.load(fileItemPath)

    private var instanceLabel = ""

    /**
     * Backing store for itemsLiveData; buildItemList also reads its previous value to carry
     * expanded states over.
     */
    private val itemsMediatorLiveData = e0_2<List<IdentityListItem>>()

    val itemsLiveData: LiveData<List<IdentityListItem>>
        get() = itemsMediatorLiveData

    init {
        // Reload the file item and refresh the identity if the path is still the current one
        viewModelScope.launch {
            // The loaded item is adopted only if its path still equals fileItemPath, so a path
            // changed meanwhile by setCurrentFileItem is not overwritten.
            val fileItem = FileItem.load(fileItemPath)
            if (fileItem != null && fileItem.path == fileItemPath) {
                setCurrentFileItem(fileItem)
                refreshIdentity()
            }
        }
    }

    var currentFileItem: FileItem = FileItem.fromPath(fileItemPath)
        private set

    @Inject
    lateinit var identityTabController: IdentityTabController

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    private val idStateObserver = Observer<TabState> { onTabStateChanged(it) }

    private fun onTabStateChanged(state: TabState) {
        // Tab state changes are ignored for read-only screens, when no tab is active, and when the
        // current tab is not the identities page.
        if (readOnly || !tabControl.hasActiveTab() || !isIdentitiesPage()) {
            return
        }
        if (state is IdentityState) {
            // Adopts the controller's file item, writes its path into the tab's page state, then
            // reloads and decodes the identity from that path.
            identityTabController.getFileItem()?.let {
                setCurrentFileItem(it)
                if (isIdentitiesPage()) {
                    tabControl.getCurrentTab().getPageState().setPath(currentFileItem.path)
                }
                refreshIdentity()
            }
        }
    }

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var notificationFeatureSource: NotificationFeatureSource

    @Inject
    lateinit var notificationsSchedule: NotificationsSchedule

    @Inject
    lateinit var mDefaultFileImageProvider: DefaultFileImageProvider

    @Inject
    lateinit var passwordAudit: PasswordAudit

    val activeTabId: Long
        get() = tabControl.getActiveTabId()

    var changed = false
        private set

    var loaded = false
        private set

    lateinit var editor: IdentityEditor

    lateinit var editableInstance: IdentityInstance

    var pending = false
        private set

    private val saveTrigger = SingleLiveEvent<Unit>()

    val saveEvents: LiveData<Unit> = saveTrigger

    fun isPending(): Boolean {
        return pending
    }

    fun getItemHashes(): ArrayList<Int> {
        return itemHashes
    }

    fun getInstanceLabel(): String {
        return instanceLabel
    }

    fun getInstanceName(): String {
        return instanceName
    }

    fun hasSinglePasscard(): Boolean {
        // True only when the identity info is loaded and holds exactly one item; a null value
        // gives false.
        val value: IdentityInfoData? = fileSystemProvider.getIdentityInfo().value
        return value != null && value.getItems()?.size == 1
    }

    fun getCurrentIndex(): Int {
        return cursor
    }

    fun getFileItemPath(): String {
        return fileItemPath
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun handleActivityBack(activity: ProtectedFragmentsActivity) {
        // Each of the three activity types has its own back action; any other activity type gets
        // none.
        when (activity) {
            is MainActivity -> activity.getFileNavigator().navigateBack()
            is RestoreBackupActivity -> activity.getBackupNavigator().goBack()
            is IdentityActivity -> activity.onBackPressed()
        }
    }

    fun notifyDiscard() {
        events.discardEvent().value = Unit
    }

    fun notifySave() {
        events.saveEvent().value = Unit
    }

    fun saveIfTabOpen() {
        val tabId = activeTabId
        // An id of -1 means there is no active tab, so there is no tab whose state can be saved.
        if (tabId != -1L) {
            tabControl.getCurrentTab().saveState()
        }
    }

    fun openFileItem(fileItem: FileItem) {
        // The path is written into the tab's page state before the controller opens the item.
        tabControl.getCurrentTab().getPageState().setPath(fileItem.path)
        identityTabController.open(fileItem)
    }

    fun resetIdentity() {
        identityTabController.reset()
    }

    fun notifyRename() {
        events.renameEvent().value = Unit
    }

    fun isIdentitiesPage(): Boolean {
        return tabControl.getCurrentTab().getPageInfo() == NavigatorPageInfo.IDENTITIES
    }

    fun buildItemList() {
        val iIgTest = ArrayList<IdentityGroupItem>()
        val igTest = ArrayList<IdentityGroupItem>()
        // Two lists are built together: iIgTest holds one group item per group with its visible
        // instances, and igTest holds one single-instance item per visible instance for the flat
        // layout.
        IdentityOperations.getGroups(identity).forEach { identityGroup ->
            val activeList = ArrayList<IdentityInstanceItem>()
            // An instance is kept if its group shows all instances, or it is new, default or not
            // empty; a group with no kept instances gets no grouped entry.
            identityGroup.getInstances()
                    ?.filter { identityGroup.showsAllInstances() || it.isNew() || it.isDefault() || !it.isEmpty() }
                    ?.forEach {
                        val displayName = getDisplayName(it, identityGroup)
                        igTest.add(IdentityGroupItem(arrayListOf(IdentityInstanceItem(it, displayName))))
                        activeList.add(IdentityInstanceItem(it, displayName))
                    }
            if (activeList.isNotEmpty()) {
                val identity = IdentityGroupItem(activeList)
                // Keep the expanded state of the matching item from the previous list
                identity.setExpanded((itemsLiveData.value?.firstOrNull {
                    it is IdentityGroupItem && it.getType() == identity.getType()
                } as? IdentityGroupItem)?.isExpanded() == true)
                iIgTest.add(identity)
            }
        }
        // Every card instance goes into the flat list, but only a non-empty default card instance
        // goes into the grouped list, titled by the custom name or else the group display name.
        identity.getCardsGroup()?.getInstances()?.forEach {
            igTest.add(IdentityGroupItem(arrayListOf(IdentityInstanceItem(it, getDisplayName(it, it.getGroup())))))
        }
        identity.getCardsGroup()?.let { cardsGroup ->
            cardsGroup.getDefaultInstance()?.let {
                if (!it.isEmpty()) {
                    val title = cardsGroup.getCustomName() ?: cardsGroup.getDisplayName()
                    val identity = IdentityGroupItem(listOf(IdentityInstanceItem(it, title)))
                    identity.setExpanded((itemsLiveData.value?.firstOrNull {
                        it is IdentityGroupItem && it.getType() == identity.getType()
                    } as? IdentityGroupItem)?.isExpanded() == true)
                    iIgTest.add(identity)
                }
            }
        }
        // The preference chooses the grouped or flat list; both are sorted by itemOrder.
        val items = if (Preferences.isGroupedIdentityList()) {
            iIgTest.sortedWith(itemOrder)
        } else {
            igTest.sortedWith(itemOrder)
        }
        itemHashes.clear()
        items.indices.forEach {
            items[it].let {
                // The hash combines name and description, so two items with equal name plus
                // description get equal hashes.
                val hash = (it.getName() + it.getDescription()).hashCode()
                itemHashes.add(hash)
            }
        }
        // The first item is selected, or expanded with its first instance selected
        val result = ArrayList<IdentityListItem>()
        // Example: with sorted items [A with 3 instances, B], A is expanded, its first instance
        // selected, and the result is [A, A1, A2, A3, B]; a single first item is instead just
        // marked selected.
        items.forEachIndexed { index, it ->
            if (index == 0) {
                if (it.isSingle()) {
                    it.setSelected(true)
                    result.add(it)
                } else {
                    it.setExpanded(true)
                    it.getInstances().getOrNull(0)?.let { first ->
                        first.setSelected(true)
                    }
                    result.add(it)
                    result.addAll(it.getInstances())
                }
            } else {
                result.add(it)
            }
        }
        itemsMediatorLiveData.value = result
    }

    fun performClone(selectedFolder: String) {
        val file = currentFileItem
        val sourcePath = file.path
        // The copy target keeps the current name and file type inside the chosen folder.
        val path = FileItem.buildPath(selectedFolder, file.getName(), currentFileItem.fileType)
        if (!NavigatorUtil.isKnown(currentFileItem.getName())) {
            NavigatorUtil.remember(currentFileItem)
        }
        events.progressEvent().value = true
        viewModelScope.launch {
            try {
                fileSystemProvider.copyFile(currentFileItem.isShared(), sourcePath, path, null)
                val errorInfo = SibErrorInfo()
                // A null load result throws the filled SibErrorInfo, which sends the flow to the
                // catch block.
                val iDown = FileItem.load(path, errorInfo) ?: throw errorInfo
                tabControl.getCurrentTab().getPageState().setPath(iDown.path)
                // The tab path and controller move to the new copy only after it loads.
                identityTabController.update(iDown)
                withContext(Dispatchers.Main) {
                    events.progressEvent().value = false
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    events.progressEvent().value = false
                    // On failure the toast shows the exception message, and the source item is
                    // reloaded and put back as the tab path and controller item.
                    ToastUtils.showToast(App.getContext(), e.message)
                }
                FileItem.load(sourcePath, SibErrorInfo())?.let {
                    tabControl.getCurrentTab().getPageState().setPath(it.path)
                    identityTabController.update(it)
                }
            }
        }
    }

    fun performMoveToFolder(selectedFolder: String) {
        // Read before the move, while the item still sits at its old path; if there is no context
        // it counts as disabled.
        val autofillEnabled = App.getContext()?.let { AutofillHelper.getInstance().isAutofillEnabled(currentFileItem.path, it) } ?: false
        val file = currentFileItem
        val sourcePath = file.path
        val path = FileItem.buildPath(selectedFolder, file.getName(), currentFileItem.fileType)
        if (!NavigatorUtil.isKnown(currentFileItem.getName())) {
            NavigatorUtil.remember(currentFileItem)
        }
        events.progressEvent().value = true
        viewModelScope.launch {
            try {
                fileSystemProvider.moveFile(currentFileItem.isShared(), sourcePath, path, null)
                val errorInfo = SibErrorInfo()
                val iDown = FileItem.load(path, errorInfo) ?: throw errorInfo
                tabControl.getCurrentTab().getPageState().setPath(iDown.path)
                identityTabController.update(iDown)
                withContext(Dispatchers.Main) {
                    events.progressEvent().value = false
                    if (autofillEnabled) {
                        // The moved event carries the old and new paths as a pair, and is sent
                        // only when autofill was enabled for the old path.
                        events.movedEvent().value = sourcePath to path
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    events.progressEvent().value = false
                    ToastUtils.showToast(App.getContext(), e.message)
                }
                FileItem.load(sourcePath, SibErrorInfo())?.let {
                    tabControl.getCurrentTab().getPageState().setPath(it.path)
                    identityTabController.update(it)
                }
            }
        }
    }

    fun refreshIdentity() {
        // Reads fileItemPath, so callers must update it through setCurrentFileItem first; results
        // arrive through decodeResult, not as a return value.
        identity = Identity.load(fileItemPath)
        decodeIdentity("")
    }

    fun renameInstance(newName: String) {
        editableInstance.rename(newName)
    }

    fun selectInstance(newInstance: Boolean, newName: String): Boolean {
        editableInstance =
                if (newInstance) {
                    createInstance()
                } else {
                    // Searches the edited copy held by the editor for an instance in the
                    // instanceName group called newName, and creates a fresh instance when none is
                    // found.
                    editor.getEditedIdentity().findInstance(instanceName, newName) ?: createInstance()
                }
        // Reports isInitialized after editableInstance has just been assigned.
        return ::editableInstance.isInitialized
    }

    fun initEditor(mIdentity: Identity, newInstance: Boolean, newName: String): Boolean {
        return if (!::editor.isInitialized) {
            // Checks again under a lock on the class object, so two threads cannot both create an
            // editor; the lock is shared by all instances of this ViewModel, and each path then
            // selects the instance.
            synchronized(IdentityViewModel::class.java) {
                if (!::editor.isInitialized) {
                    editor = IdentityEditor(mIdentity)
                    selectInstance(newInstance, newName)
                } else {
                    selectInstance(newInstance, newName)
                }
            }
        } else {
            selectInstance(newInstance, newName)
        }
    }

    fun setCurrentFileItem(value: FileItem) {
        // Keeps fileItemPath equal to the item's path, since refreshIdentity and the init reload
        // both read fileItemPath.
        currentFileItem = value
        fileItemPath = currentFileItem.path
    }

    fun setChanged(value: Boolean) {
        changed = value
    }

    fun setInstanceName(newName: String) {
        instanceName = newName
    }

    fun updateInstanceLabel() {
        // Without an editable instance the previous label is kept.
        if (hasEditableInstance()) {
            instanceLabel = editableInstance.getName()
        }
    }

    fun requestSave() {
        saveTrigger.value = Unit
    }

    fun setLoaded(value: Boolean) {
        loaded = value
    }

    fun setPending(value: Boolean) {
        pending = value
    }

    fun renameIdentity(name: String) {
        // On the identities page the new name goes into the tab's page state and the controller
        // does the rename; otherwise the file item is renamed directly and the identity reloaded.
        if (isIdentitiesPage()) {
            tabControl.getCurrentTab().getPageState().setPath(name)
            identityTabController.rename(name)
        } else {
            currentFileItem.rename(name)
            refreshIdentity()
        }
    }

    fun setTitle() {
        val tabId = activeTabId
        // Title and icon are set only when a tab is active, but the last-access update below runs
        // in either case.
        if (tabId != -1L) {
            tabControl.getCurrentTab().apply {
                setTabTitle(currentFileItem.getName())
                App.getContext()?.let {
                    setTabIcon(p5.b_2.getDrawable(it, R.drawable.ic_nav_identity_black_24dp))
                }
            }
        }
        viewModelScope.launch {
            val path = currentFileItem.path
            // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
            fileSystemProvider.updateLastAccess(path, true, true, "open identity")
        }
    }

    private fun createInstance(): IdentityInstance {
        val baseName = Identity.defaultInstanceName(instanceName)
        var counter = 1
        var name = baseName
        var identityInstance: IdentityInstance? = null
        // Retries until the editor accepts a name: if base "X" already exists, then "X - 1", then
        // "X - 2", and so on, and an empty-name error takes the same numbered path.
        while (identityInstance == null) {
            try {
                identityInstance = editor.createInstance(instanceName, name)
            } catch (e: InstanceNameAlreadyExistException) {
                RfLogger.error("IdentityViewModel", e)
                name = "$baseName - $counter"
                counter++
            } catch (e: EmptyInstanceNameException) {
                RfLogger.error("IdentityViewModel", e)
                name = "$baseName - $counter"
                counter++
            }
        }
        return identityInstance
    }

    fun setCursor(position: Int) {
        cursor = position
    }

    private var decodeJob: Job? = null

    fun decodeIdentity(password: String) {
        // Cancelling the previous job means only the latest decode request can publish a result or
        // an error.
        decodeJob?.cancel()
        try {
            decodeJob = viewModelScope.launch(Dispatchers.Default) {
                val resultPair = try {
                    // Decoding runs on the Default dispatcher; a failure is posted to errorEvent
                    // on the main thread and no decode result is published.
                    identity.decode(password)
                } catch (t: Throwable) {
                    withContext(Dispatchers.Main) {
                        events.errorEvent().value = t
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // LiveData value assignment needs the main thread, hence the switch.
                    decodeResultData.value = resultPair
                }
            }
        } catch (t: Throwable) {
            // Catches failures raised while starting the coroutine, as distinct from those inside
            // it.
            events.errorEvent().value = t
        }
    }

    fun hasEditableInstance(): Boolean {
        return ::editableInstance.isInitialized
    }

    /**
     * Field names that hold passport dates.
     */
    val passportDateFields = arrayOf("Passport Issue Date", "Passport Expiration Date")

    /**
     * Maps each card month field name to its matching year field name.
     */
    val cardDateFields: Map<String, String> = mapOf(
            "Card Expires Month" to "Card Expires Year",
            "Card ValidFrom Month" to "Card ValidFrom Year")

    /**
     * Each inner array lists the month, day and year fields that together make one date.
     */
    val birthFieldGroups: Array<Array<String>> = arrayOf(
            arrayOf("Birth Month", "Birth Day", "Birth Year"),
            arrayOf("Driver License Expires Month", "Driver License Expires Day", "Driver License Expires Year"))

    fun getDisplayName(it: IdentityInstance, identityGroup: IdentityGroup): String {
        // A default instance is shown under its group's display name; any other instance shows its
        // own name.
        return if (it.isDefault()) {
            identityGroup.getDisplayName()
        } else it.getName()
    }

    public override fun onCleared() {
        // Both observers were added with observeForever in init, so they must be removed here, or
        // the tab sources would keep referencing this ViewModel after it is cleared.
        identityTabController.getTabState().removeObserver(idStateObserver)
        tabControl.getActiveTabIdLiveData().removeObserver(activeTabObserver)
        super.onCleared()
    }

    private val activeTabObserver = Observer<Long> {
        if (tabControl.hasActiveTab()) {
            // When the active tab changes and has a stored path, an editable identities page
            // adopts the file item for that path and writes the normalized path back.
            tabControl.getCurrentTab().getPageState().getPath()?.let {
                if (isIdentitiesPage() && !readOnly) {
                    setCurrentFileItem(FileItem.fromPath(it))
                    tabControl.getCurrentTab().getPageState().setPath(currentFileItem.path)
                }
            }
        }
    }

    private val decodeResultData = g0_2<PasscardDataCommon.DecodeResult>()

    val decodeResult: LiveData<PasscardDataCommon.DecodeResult> = decodeResultData

    companion object {
        // Items with isSecondary() sort after the others; otherwise ordered by type order
        private val itemOrder = Comparator<IdentityGroupItem> { t1: IdentityGroupItem?, t2: IdentityGroupItem? ->
            if (t1 != null && t2 != null) {
                if (t1.isSecondary()) {
                    if (t2.isSecondary()) {
                        if (t1.getType().getOrder() > t2.getType().getOrder()) {
                            1
                        } else if (t1.getType().getOrder() == t2.getType().getOrder()) {
                            0
                        } else {
                            -1
                        }
                    } else {
                        1
                    }
                } else if (t2.isSecondary()) {
                    -1
                } else {
                    if (t1.getType().getOrder() > t2.getType().getOrder()) {
                        1
                    } else if (t1.getType().getOrder() == t2.getType().getOrder()) {
                        0
                    } else {
                        -1
                    }
                }
            } else {
                throw IllegalStateException()
            }
        }
    }

    init {
        // This block must stay below the observer fields, because property initializers and init
        // blocks run in declaration order, so the observers registered here would otherwise still
        // be null.
        ComponentHolder.getComponent().inject(this)
        identityTabController.getTabState().observeForever(idStateObserver)
        tabControl.getActiveTabIdLiveData().observeForever(activeTabObserver)
    }
}

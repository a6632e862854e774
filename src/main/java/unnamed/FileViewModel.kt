package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.filefragments.login.fielditem.LoginFieldItem
import com.evvitia.roboform.filefragments.login.fieldparser.LoginFieldsParser
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Provider

/**
 * The login screen's state (LoginFileFragment.loginViewModel): the shown file item and its decoded
 * data, the header colour, the browser tab it was opened from, and the events the screen acts on.
 */
class FileViewModel(application: Application) : AndroidViewModel(application) {

    /** The events the login screen observes; each is set where the operation behind it finishes. */
    class FileEvents {
        val colorSelectedEvent = MutableLiveData<Int>()
        val editEvent = MutableLiveData<FileItem>()
        val deleteFileEvent = MutableLiveData<FileItem>()
        val goToWebsiteEvent = MutableLiveData<String>()
        val resetColorEvent = MutableLiveData<FileItem>()
        val refreshFaviconEvent = MutableLiveData<FileItem>()
        val moveFileEvent = MutableLiveData<FileItem>()
        val copyFileEvent = MutableLiveData<FileItem>()
        val shareFileEvent = MutableLiveData<FileItem>()
        val copyUsernameEvent = MutableLiveData<String>()
        val copyPasswordEvent = MutableLiveData<String>()
        val autoFillEvent = MutableLiveData<FileItem>()
        val menuAppearedEvent = MutableLiveData<Boolean>()
    }

    /** The browser side the screen hands the item to and returns to on back. */
    class BrowserManager(val tabControl: TabControl) {
        class Selection {
            val selectedFile = MutableLiveData<FileItem>()
        }

        private val selection = Selection()

        fun getSelection(): Selection = selection
    }

    /** The state of the screen the login was opened over; back restores previousState into it. */
    class ParentState {
        val state = MutableLiveData<Int>()
    }

    private val fileSystemProvider: FileSystemProvider =
        (AppComponents.get().fileSystemProviderProvider as Provider<*>).get() as FileSystemProvider

    val browserManager: BrowserManager by lazy { BrowserManager(AppComponents.get().tabControlProvider.get()) }

    private val parentState = ParentState()

    /** The parent screen's state when this screen started; put back on back. */
    var previousState: Int = 0

    fun getParentState(): ParentState = parentState

    var fileItem: FileItem? = null

    /** The browser tab the login was opened from; -1 when none. */
    var tabId: Long = -1L

    var headerColor: Int = 0

    /** The decoded login, null until refresh has read it. */
    var fileData: PasscardDataCommon? = null
        private set

    /** The logins for the same site (the item's goto URL), as the list shows them. */
    val itemState = MutableLiveData<List<FileItem>>(emptyList())

    /** The login's fields as the viewer lists them (LoginFieldsAdapter). */
    val fieldItems = MutableLiveData<List<LoginFieldItem>>(emptyList())

    /** The login's note; built on first use. */
    val notes: Lazy<LiveData<String>> = lazy { MutableLiveData<String>() }

    val fileEvents = FileEvents()

    fun requireFileItem(): FileItem =
        fileItem ?: throw IllegalStateException("FileViewModel: no file item")

    /** Remembers the parent's state and reads the item. */
    fun start() {
        previousState = parentState.state.value ?: 0
        refresh()
    }

    /** Reads the item's file and pinned state again and publishes its fields and note. */
    fun refresh() {
        val item = fileItem ?: return
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                PasscardDataCommon.fromFileItem(item).also { it.decode(item.path, "") }
            }
            fileData = data
            // The decoded login carries its URL; an item made from a path alone lacks it.
            (data as? PasscardData)?.let { item.gotoUrl = it.gotoUrl }
            // The Pinned item box shows whether the file is pinned.
            val pinned = fileSystemProvider.isFavoriteTop(item).data == true
            fieldItems.value = (data as? PasscardData)?.let { passcard ->
                LoginFieldsParser(getApplication(), item).parseFields(passcard, pinned).filter { it.isDisplayed() }
            }.orEmpty()
            itemState.value = item.gotoUrl?.let { fileSystemProvider.findMatchingItems(it) } ?: listOf(item)
            (notes.value as MutableLiveData<String>).value = data.note.orEmpty()
        }
    }

    fun selectColor(color: Int) {
        headerColor = color
        fileEvents.colorSelectedEvent.value = color
    }

    fun resetColor(item: FileItem = requireFileItem()) {
        fileEvents.resetColorEvent.value = item
    }

    fun refreshFavicon(item: FileItem = requireFileItem()) {
        fileEvents.refreshFaviconEvent.value = item
    }

    fun edit(item: FileItem = requireFileItem()) {
        fileEvents.editEvent.value = item
    }

    fun share(item: FileItem = requireFileItem()) {
        fileEvents.shareFileEvent.value = item
    }

    fun autoFill(item: FileItem = requireFileItem()) {
        fileEvents.autoFillEvent.value = item
    }

    fun onMenuAppeared() {
        fileEvents.menuAppearedEvent.value = true
    }

    fun goToWebsite() {
        val url = requireFileItem().gotoUrl ?: return
        fileEvents.goToWebsiteEvent.value = url
    }

    fun copyUsername() {
        fileEvents.copyUsernameEvent.value = requireFileItem().getCredentials().login.orEmpty()
    }

    fun copyPassword() {
        fileEvents.copyPasswordEvent.value = requireFileItem().getCredentials().password.orEmpty()
    }

    fun delete(item: FileItem = requireFileItem()) {
        viewModelScope.launch {
            fileSystemProvider.deleteFileAsync(item)
            fileEvents.deleteFileEvent.value = item
        }
    }

    fun moveTo(folder: String, item: FileItem = requireFileItem()) {
        viewModelScope.launch {
            // buildFilePath adds the type's extension, so the name goes in without its own.
            val target = FileItem.buildFilePath(folder, item.getDisplayName(), item.fileType)
            fileSystemProvider.moveItem(false, item.path, target, null)
            item.path = target
            fileEvents.moveFileEvent.value = item
        }
    }

    fun copyTo(folder: String, item: FileItem = requireFileItem()) {
        viewModelScope.launch {
            // buildFilePath adds the type's extension, so the name goes in without its own.
            val target = FileItem.buildFilePath(folder, item.getDisplayName(), item.fileType)
            fileSystemProvider.copyItem(true, item.path, target)
            fileEvents.copyFileEvent.value = item
        }
    }

    /** What the screen shows: whether all of the login's fields are visible. */
    class UiState {
        @JvmField
        val fieldsVisible = MutableLiveData(false)
    }

    @JvmField
    val uiState = UiState()

    /** True when all fields are shown, false for the login and password alone. */
    @JvmField
    var showFields = false

    /** The decoded login (fileData), for the menu actions. */
    val passcardData: PasscardDataCommon?
        get() = fileData

    /** Shows the fields again after showFields changed: reads the item and publishes them. */
    fun updateFields() {
        uiState.fieldsVisible.value = showFields
        refresh()
    }

    /** The menu's pin action on the shown item. */
    fun togglePin() {
        toggleFavorite(requireFileItem())
    }

    /** Pins or unpins the item (the list's favorite star). */
    fun toggleFavorite(item: FileItem = requireFileItem()) {
        fileSystemProvider.changePinned(item)
    }
}

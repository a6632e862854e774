package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Activity-scoped requests about the login items its fragments show: open an item (in the app
 * or as a file), fill it, log in with it or change its password (LoginFileActivity hands each
 * back as its result), the item selected, the item opened.
 */
class PasscardViewModel : ViewModel() {
    val fileToOpen = SingleLiveEvent<FileItem>()
    val fileToFill = SingleLiveEvent<FileItem>()
    val fileToLogIn = SingleLiveEvent<FileItem>()
    val fileToChangePassword = SingleLiveEvent<FileItem>()
    // Java reads selectedItem both as a field and through its getter.
    fun getSelectedItem() = selectedItem
    @JvmField
    val selectedItem = MutableLiveData<FileItem?>()
    @JvmField
    val openedItem = MutableLiveData<FileItem?>()

    /** A request to open the item at a path with the given open option (the TOTP screen acts on it). */
    val openFileEvent = MutableLiveData<FileOpenRequest>()

    // The TOTP screen's names for the item requests: open it, log in with it, fill it.
    val errorState get() = fileToOpen
    val loadingState get() = fileToLogIn
    val resultEvent get() = fileToFill

    /** The path of the item to open and how to open it. */
    data class FileOpenRequest(val path: String, val option: Int)
}

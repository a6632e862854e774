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
    val fileToOpen = MutableLiveData<FileItem>()
    val fileToFill = MutableLiveData<FileItem>()
    val fileToLogIn = MutableLiveData<FileItem>()
    val fileToChangePassword = MutableLiveData<FileItem>()
    val selectedItem = MutableLiveData<FileItem?>()
    val openedItem = MutableLiveData<FileItem?>()
}

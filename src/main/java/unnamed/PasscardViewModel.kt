package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Activity-scoped requests about the login items its fragments show: open an item (in the app
 * or as a file), the item selected, the item opened.
 */
class PasscardViewModel : ViewModel() {
    val fileToOpen = MutableLiveData<FileItem>()
    val selectedItem = MutableLiveData<FileItem?>()
    val openedItem = MutableLiveData<FileItem?>()
}

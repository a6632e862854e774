package viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityTabViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Builds an IdentityTabViewModel for the identity file fileItem (an empty path when none).
 */
class IdentityTabViewModelFactory(
    private val application: Application,
    private val fileItem: FileItem?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val path = fileItem?.path ?: ""
        return IdentityTabViewModel(application, path) as T
    }
}

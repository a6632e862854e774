package viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Builds the asked IdentityViewModel (or its ContactViewModel) for the identity file fileItem (an empty path when none).
 */
class IdentityViewModelFactory(
    private val application: Application,
    private val fileItem: FileItem?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val path = fileItem?.path ?: ""
        return modelClass.getConstructor(Application::class.java, String::class.java, Boolean::class.javaPrimitiveType)
            .newInstance(application, path, false)
    }
}

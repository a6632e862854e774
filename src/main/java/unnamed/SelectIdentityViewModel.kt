package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

/**
 * Backs the identity selector sheet (the contact selector when isContacts): builds its rows from
 * the vault's identity list and tells the sheet whether that list is loading, failed or empty.
 * Each row is (view type, text): TYPE_CREATE_BUTTON with the create action's label, then
 * TYPE_IDENTITY with an item path.
 */
class SelectIdentityViewModel(
    application: Application,
    private val isContacts: Boolean,
) : AndroidViewModel(application) {

    /** The selector's observable state. */
    class State {
        internal val items = MutableLiveData<List<Pair<Int, String>>>()
        val itemsLiveData: LiveData<List<Pair<Int, String>>> = items
        internal val loading = MutableLiveData<Boolean>()
        val loadingLiveData: LiveData<Boolean> = loading
        internal val error = MutableLiveData<Unit>()
        val errorLiveData: LiveData<Unit> = error
        internal val empty = MutableLiveData<Unit>()
        val emptyLiveData: LiveData<Unit> = empty
    }

    val fileSystemProvider: FileSystemProvider =
        ComponentHolder.getComponent().fileSystemProviderProvider.get()

    val state = State()

    /** Rebuilds the rows from the identity list the file system provider holds now. */
    fun loadIdentities() {
        val data = fileSystemProvider.identityFlow().value ?: return
        val wantedType = if (isContacts) FileType.CONTACT else FileType.IDENTITY
        val paths = data.items.map { it.path }.filter { FileItemInfoHelper.getFileType(it) == wantedType }
        when {
            data.status == Status.LOADING && paths.isEmpty() -> state.loading.value = true
            data.status == Status.ERROR && paths.isEmpty() -> {
                state.loading.value = false
                state.error.value = Unit
            }
            paths.isEmpty() -> {
                state.loading.value = false
                state.empty.value = Unit
            }
            else -> {
                state.loading.value = false
                val createLabel = getApplication<Application>().getString(
                    if (isContacts) StringIds.cm_Contacts_Cmd_New_Tip else StringIds.create_new_identity
                )
                state.items.value = listOf(TYPE_CREATE_BUTTON to createLabel) + paths.map { TYPE_IDENTITY to it }
            }
        }
    }

    /** Makes the selector's view model for identities or, with isContacts, contacts. */
    class Factory(private val application: Application, private val isContacts: Boolean) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SelectIdentityViewModel(application, isContacts) as T
    }

    companion object {
        const val TYPE_CREATE_BUTTON = 1
        const val TYPE_IDENTITY = 2
    }
}

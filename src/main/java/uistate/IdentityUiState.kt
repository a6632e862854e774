package uistate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo
import com.evvitia.roboform.rffs.identity.Identity

/** Sets the value only when it differs from the current one, so observers see changes only. */
fun <T> MutableLiveData<T>.setValueIfNew(newValue: T) {
    if (value != newValue) value = newValue
}

/**
 * What the create-identity screen shows, as its view model writes it: the country list, the name,
 * the save folder's name (or a request to hide it), the pin flag, errors, progress and the result.
 */
class MutableIdentityUiState {
    val countries = MutableLiveData<List<CountryInfo>>()
    val fileName = MutableLiveData<String>()
    val saveFolderName = MutableLiveData<String>()
    val hideSaveFolder = MutableLiveData<Unit>()
    val checked = MutableLiveData<Boolean>()
    val nameError = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String?>()
    val inProgress = MutableLiveData<Boolean>()
    val savedIdentity = MutableLiveData<Identity>()
    val identityExists = MutableLiveData<String>()
}

/** The same state, read-only, for the screen. */
class IdentityUiState(state: MutableIdentityUiState) {
    val countries: LiveData<List<CountryInfo>> = state.countries
    val fileName: LiveData<String> = state.fileName
    val saveFolderName: LiveData<String> = state.saveFolderName
    val hideSaveFolder: LiveData<Unit> = state.hideSaveFolder
    val checked: LiveData<Boolean> = state.checked
    val nameError: LiveData<String> = state.nameError
    val errorMessage: LiveData<String?> = state.errorMessage
    val inProgress: LiveData<Boolean> = state.inProgress
    val savedIdentity: LiveData<Identity> = state.savedIdentity
    val identityExists: LiveData<String> = state.identityExists
}

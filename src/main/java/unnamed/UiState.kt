package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.rffs.SafeNoteData

/**
 * What a file editor's view model (FileBaseViewModel) tells its screen. The view model writes the
 * first group; UiState(source) is the screen's view of a source state: its fields are the
 * source's live data under the names the editor fragment observes.
 */
class UiState @JvmOverloads constructor(source: UiState? = null) {

    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val enabled = MutableLiveData<Boolean>()
    val enabledEvent = MutableLiveData<Unit>()
    val renamed = MutableLiveData<Pair<String, String>>()
    val pinned = MutableLiveData<Boolean>()
    val nameError = MutableLiveData<String>()
    val nameHint = MutableLiveData<String>()
    val duplicateName = MutableLiveData<String>()
    val dataLoaded = MutableLiveData<Unit>()
    val wrongPassword = MutableLiveData<Unit>()
    val dualPasswordRequired = MutableLiveData<Unit>()
    val noteData = MutableLiveData<SafeNoteData>()
    val pinState = MutableLiveData<Boolean>()

    // The login editor's fields.
    val url = MutableLiveData<String>()
    val fieldError = MutableLiveData<String?>()
    val progress = MutableLiveData<Boolean>()
    val saved = MutableLiveData<Boolean>()
    val urlError = MutableLiveData<String>()
    val policyError = MutableLiveData<String>()

    private val src: UiState = source ?: this

    // The safenote editor screen's names for the source's fields.
    val resultText: LiveData<Boolean> get() = src.pinState
    val resultIntent: LiveData<String> get() = src.nameHint
    val resultUpdate: LiveData<Unit> get() = src.dataLoaded
    val resultClearFocus: LiveData<SafeNoteData> get() = src.noteData
    val itemName: LiveData<Boolean> get() = src.loading
    val isLoading: LiveData<String?> get() = src.errorMessage
    val trustedDevicesEnabled: LiveData<Unit> get() = src.wrongPassword
    val readOnlyDialog: LiveData<Unit> get() = src.dualPasswordRequired
    val errorEvent: LiveData<Pair<String, String>> get() = src.renamed
    val finishEvent: LiveData<String> get() = src.duplicateName
    val navigationEvent: LiveData<String> get() = src.nameError
    // The editor's end: true once saved or renamed, false with nothing to save.
    val updateResult: LiveData<Boolean> get() = src.enabled
    // Back with changes to save (updateEnabled's enabledEvent): the screen asks whether to save them.
    val dialogEvent: MutableLiveData<Unit> get() = src.enabledEvent

    // Screen events with no base field: the editor's view model posts them.
    val messageEvent = MutableLiveData<String>()
}

/** Sets the value from the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.update(value: T) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
}

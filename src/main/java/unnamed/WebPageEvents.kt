package unnamed

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.util.BaseDialog

/**
 * The one-off events and states WebPageViewModel hands to its page (WebPageViewModel.uiEvents).
 */
class WebPageEvents(
    /** The page's main events when these are a second set beside them (WebPageViewModel.secondaryEvents). */
    val parent: WebPageEvents? = null,
) {
    val progress = ObservableLiveData<Int>()
    val showProgress = ObservableLiveData<Unit>()
    val hideProgress = ObservableLiveData<Unit>()
    val pageStarted = ObservableLiveData<Unit>()
    val pageStartedUrl = ObservableLiveData<String>()
    @JvmField
    val currentUrl = ObservableLiveData<String>()
    fun getCurrentUrl() = currentUrl
    @JvmField
    val loadUrl = ObservableLiveData<LoadUrlRequest>()
    val hasUrlText = ObservableLiveData<Boolean>()
    @JvmField
    val searchResult = ObservableLiveData<com.evvitia.roboform.search.SearchResult>()
    val searchCleared = ObservableLiveData<Unit>()
    @JvmField
    val matchingLoginsChanged = ObservableLiveData<Unit>()
    val readerModeVisible = ObservableLiveData<Boolean>()
    val passkeyInProgress = ObservableLiveData<Boolean>()
    val passkeyState = ObservableLiveData<PasskeyUiState?>()
    val dialog = ObservableLiveData<BaseDialog>()
    val error = ObservableLiveData<SibErrorInfo>()
    val errorMessage = ObservableLiveData<String>()
    val activityRequest = ObservableLiveData<ActivityRequest>()
    val saveFileRequest = ObservableLiveData<SaveFileRequest>()
    /** A passcard opened to be filled (and maybe submitted) once its page has loaded. */
    val secureView = ObservableLiveData<SecureViewState>()
    /** Signalled when the page asked for is about:blank (nothing is loaded for it). */
    @JvmField
    val blankPage = ObservableLiveData<Unit>()
    /** The TOTP save list: the matching logins, then all other logins, each under its title. */
    @JvmField
    val loginItems = ObservableLiveData<List<Any>>()
    /** The code to save that the TOTP save list is for, posted after the list. */
    @JvmField
    val saveData = ObservableLiveData<com.evvitia.roboform.jscore.models.TotpSaveData>()
    /** The user id of that code. */
    @JvmField
    val userId = ObservableLiveData<String>()
}

/** The passcard a page was opened with and whether to fill and submit it there. */
data class SecureViewState(
    val fileItem: com.evvitia.roboform.filesystem.fileitem.FileItem,
    val fillRequired: Boolean,
    val submitRequired: Boolean,
)

package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.secure.SecureProtectionState

/**
 * State the BaseDialogs of one activity share (BaseDialog.activityViewModel, activity-scoped; the
 * activity's mainViewModel): which dialog tags are showing, the last button pressed (by dialog
 * tag), a dismissal in progress and the builder dialog's "remove from device" choice.
 */
class CompromisedDialog : ViewModel() {
    /**
     * Dialog tag -> shown. A dialog whose entry turns false hides its window until it turns true.
     */
    val liveData = MutableLiveData<Map<String, Boolean>>(emptyMap())

    /**
     * Button presses, each carrying the tag of the dialog whose button it was: primaryRef the
     * positive button, secondaryRef the negative one, neutralRef the neutral one. The presses
     * are taken once: a dialog opened later does not act on an earlier press.
     */
    val primaryRef: MutableLiveData<String> = SingleLiveEvent()
    val secondaryRef: MutableLiveData<String> = SingleLiveEvent()
    val neutralRef: MutableLiveData<String> = SingleLiveEvent()

    /** The positive and negative presses under the names the autofill activities observe. */
    val positiveClick: MutableLiveData<String> get() = primaryRef
    val negativeClick: MutableLiveData<String> get() = secondaryRef

    var dismissPending = false

    var removeFromDevice = false

    /**
     * A screen has acted on a dialog's press: the pressed dialog is being dismissed, as the main
     * screen's observers mark it (MainActivityCallback, TabHostHandler). The press itself is taken
     * once (primaryRef), so an observer that starts later does not act on it again.
     */
    fun onDialogResult() {
        dismissPending = true
    }

    /** Whether a dialog's long task is running (the activity's dialogs show progress for it). */
    val progressVisible = MutableLiveData<Boolean>()

    /** A short message a screen asks its activity to show (a toast). */
    val notifyMessage = MutableLiveData<String>()

    /** A dialog's task failed with this message. */
    val errorMessage = MutableLiveData<String?>()

    /** Errors the activity's unlock reports to its open dialogs. */
    val errorLiveData = MutableLiveData<SibErrorInfo>()

    /**
     * The activity's protection state, told by publishProtectionState (ProtectedFragmentsActivity:
     * FULL_OPEN when its unlock completes, LOCKED when it shows the lock screen); a password
     * dialog closes itself once it is FULL_OPEN.
     */
    val stateLiveData = MutableLiveData<SecureProtectionState?>()

    private var lockShown = false

    /**
     * Tells the observers present now (an open password dialog, the backups list) that the lock
     * screen is shown or, after it, that the unlock completed (the completion that runs on every
     * resume while unlocked is no change). The value is not kept: a dialog opened later while
     * unlocked (the parental control password) would otherwise close at once.
     */
    fun publishProtectionState(state: SecureProtectionState) {
        if (state == SecureProtectionState.FULL_OPEN && !lockShown) return
        lockShown = state == SecureProtectionState.LOCKED
        stateLiveData.value = state
        stateLiveData.value = null
    }

    /** Path of a file item to open, for the screen that shows it. */
    val openFileEvent = MutableLiveData<String>()

    /** The password a dialog took for a protected file, for the screen showing that file. */
    val passwordForFile = MutableLiveData<String>()

    /** The favorites filter a screen's dialog chose; the file lists redraw on it. */
    val favoritesSelected = MutableLiveData<Boolean>()

    /**
     * A dialog's button press as (dialog name, the button's text resource), for a dialog that
     * acts on which button it was (the sharing permissions dialog).
     */
    val selection = MutableLiveData<Pair<String, Int>>()

    /** A dialog asks the screen behind it to take the input focus back. */
    val focusEvent = MutableLiveData<Unit>()

    /** A dialog changed the list a screen shows; the screen reloads it. */
    val updateEvent = MutableLiveData<Unit>()

    /** A server address ("scheme://host[:port]") the advanced settings dialog is to check and save. */
    val serverToSave = MutableLiveData<String>()

    /** A string resource the advanced settings dialog shows as a short toast. */
    val messageRes = MutableLiveData<Int>()

    /** The class name of the dialog that last built its view (the one on screen). */
    var currentDialogName: String? = null

    /** A file name handed to the open save dialog, which takes it as the name to save under. */
    val fileLiveData = MutableLiveData<String>()

    /** A folder handed to the open save dialog, which takes it as the save location. */
    val folderLiveData = MutableLiveData<String>()

    /** A dialog's answer, reported by its name as a press of its positive or negative button. */
    fun setDialogResult(dialogName: String, positive: Boolean) {
        (if (positive) primaryRef else secondaryRef).value = dialogName
    }

    fun onDialogVisibilityChanged(tag: String, isVisible: Boolean) {
        liveData.value = liveData.value.orEmpty() + (tag to isVisible)
    }
}

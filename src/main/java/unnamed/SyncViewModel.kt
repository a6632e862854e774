package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.sync.SyncDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sync screen's state shared by SyncActivity and its fragments: the re-entered password of
 * EnterPasswordForCredentialFragment is loaded here and the sync restarted with it.
 */
class SyncViewModel : ViewModel() {
    /** The error text under the password field; null clears it. */
    val error = MutableLiveData<String?>()
    /** True while the password is being checked. */
    val progress = MutableLiveData<Boolean>()
    /** The intent the sync screen continues with once the password was taken. */
    val viewModelState = MutableLiveData<Intent>()
    /** The restarted sync could not start. */
    val errorState = MutableLiveData<SibErrorInfo>()

    fun reAuthForCredential(password: String, restartIntent: Intent) {
        progress.value = true
        error.value = null
        viewModelScope.launch(Dispatchers.IO) {
            val delegate = SyncDelegate.getInstance()
            val sibError = SibErrorInfo()
            // Server id 0 and no OTP: the password of the account already set up is replaced.
            if (!delegate.loadState(password, 0L, false, sibError)) {
                error.postValue(sibError.message)
            } else if (delegate.startAnalyzeAndSync()) {
                viewModelState.postValue(restartIntent)
            } else {
                errorState.postValue(SibErrorInfo(delegate.getLastErrorMessage()))
            }
            progress.postValue(false)
        }
    }
}

package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * Shared by the activity and its crash-dump dialog: sendEvent is set when the user chose to send
 * the pending dumps.
 */
public final class CrashDumpViewModel extends ViewModel {
    public final MutableLiveData<Unit> sendEvent = new MutableLiveData<>();

    public MutableLiveData<Unit> getSendEvent() {
        return sendEvent;
    }
}

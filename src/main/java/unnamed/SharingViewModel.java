/*
 * Holds the recipient being shared with and two one-shot events. Each public event field points to
 * the same SingleLiveEvent as its mutable twin, so either name reaches the same observers.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;

import kotlin.Unit;

public final class SharingViewModel extends ViewModel {
    public SharedAccountRecipientInfo recipientInfo;
    public final MutableLiveData<Unit> mutableSelection = new SingleLiveEvent<>();
    public final MutableLiveData<Unit> selection = this.mutableSelection;
    public final MutableLiveData<Unit> mutableStatus = new SingleLiveEvent<>();
    public final MutableLiveData<Unit> status = this.mutableStatus;
}

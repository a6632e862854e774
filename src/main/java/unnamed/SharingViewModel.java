package unnamed;

import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;

public final class SharingViewModel extends CloseableViewModel {
    public SharedAccountRecipientInfo recipientInfo;
    public final ObservableLiveData mutableSelection = new ObservableLiveData();
    /**
     * The public fields are the same instances as the mutable ones, not copies.
     */
    public final ObservableLiveData selection = this.mutableSelection;
    public final ObservableLiveData mutableStatus = new ObservableLiveData();
    public final ObservableLiveData status = this.mutableStatus;
}

package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The activity's record of finished list installs: a host whose pending install carries the posted
 * token and view forgets it.
 */
public final class HostViewModel extends ViewModel {
    public final MutableLiveData<PendingIdentityListInstall> selectionResult = new MutableLiveData<>();

    public final void postSelectionResult(PendingIdentityListInstall install) {
        this.selectionResult.setValue(install);
    }
}

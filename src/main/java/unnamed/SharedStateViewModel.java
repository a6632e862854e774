package unnamed;

import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {
    public final ObservableLiveData state = new ObservableLiveData();
    public final ObservableLiveData sharedState;

    /** The security status whose alert RaspInteractor last showed. */
    public RaspStatus shownStatus;

    public SharedStateViewModel() {
        this.sharedState = this.state;
    }
}

package unnamed;

import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {
    /** Set each time an error dialog of the activity is dismissed (ErrorDialog.onDismiss). */
    public final ObservableLiveData<Object> state = new ObservableLiveData<>();
    public final ObservableLiveData<Object> sharedState;

    /**
     * The RASP status whose security dialog is showing (RaspInteractor sets it before the show);
     * acted on once that dialog is dismissed.
     */
    public RaspStatus shownStatus;

    public SharedStateViewModel() {
        this.sharedState = this.state;
    }
}

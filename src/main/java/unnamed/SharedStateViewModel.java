package unnamed;

import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {
    public final ObservableLiveData state = new ObservableLiveData();
    public final ObservableLiveData sharedState;

    public ViewModelHolder viewModel;

    /**
     * The RASP status whose security dialog is showing (RaspInteractor sets it before the show);
     * acted on once that dialog is dismissed.
     */
    public RaspStatus shownStatus;

    public SharedStateViewModel() {
        this.sharedState = this.state;
    }
}

package unnamed;

import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {
    public final ObservableLiveData state = new ObservableLiveData();
    public final ObservableLiveData sharedState;

    public ViewModelHolder viewModel;

    public SharedStateViewModel() {
        this.sharedState = this.state;
    }
}

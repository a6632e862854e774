package unnamed;

public final class SharedStateViewModel extends CloseableViewModel {
    public final ObservableLiveData state = new ObservableLiveData();
    public final ObservableLiveData sharedState;

    public ViewModelHolder viewModel;

    public SharedStateViewModel() {
        this.sharedState = this.state;
    }
}

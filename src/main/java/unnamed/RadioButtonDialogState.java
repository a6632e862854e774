package unnamed;

public final class RadioButtonDialogState extends androidx.lifecycle.ViewModel {
    public final ObservableLiveData stateHolder = new ObservableLiveData();
    public final ObservableLiveData state = this.stateHolder;
    public String dialogTag = "RadioButtonDialog";
}

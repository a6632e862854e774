package unnamed;

import java.util.ArrayList;

public final class ViewModelState extends androidx.lifecycle.ViewModel {
    public final ObservableLiveData liveData;
    public String mListItemsName = "";
    public ArrayList mValue;
    public final ObservableLiveData valueLiveData;

    public ViewModelState() {
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.valueLiveData = observableLiveData;
        // Both fields refer to the same ObservableLiveData instance.
        this.liveData = observableLiveData;
    }
}

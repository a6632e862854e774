package unnamed;

import android.app.Application;

public final class ViewModelWithLiveData extends AndroidViewModel {
    public final ObservableLiveData accessFilter;
    public final ObservableLiveData appQuery;
    public final ObservableLiveData mutableAccessFilter;
    public final ObservableLiveData mutableAppQuery;
    /**
     * Starts as an empty string, never null.
     */
    public String searchText = "";

    {
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.mutableAccessFilter = observableLiveData;
        this.accessFilter = observableLiveData;
        ObservableLiveData observableLiveData2 = new ObservableLiveData();
        this.mutableAppQuery = observableLiveData2;
        this.appQuery = observableLiveData2;
    }

    public ViewModelWithLiveData(Application application) {
        super(application);
    }
}

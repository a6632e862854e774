/*
 * Keeps the latest query passed to matchesModel in currentQuery and publishes it through
 * queryLiveData. The query field is the same object.
 */
package unnamed;

import android.app.Application;

public final class SearchViewModel extends AndroidViewModel implements DeviceNameMatcher {
    public final ObservableLiveData queryLiveData;
    public final ObservableLiveData query;

    public SearchViewModel(Application application) {
        super(application);
        queryLiveData = new ObservableLiveData();
        query = queryLiveData;
        this.currentQuery = "";
    }

    @Override
    public final boolean matchesModel(String str) {
        // A null string is ignored, but matchesModel still returns true for every input.
        // matchesBrand always returns false.
        if (str != null) {
            this.currentQuery = str;
            queryLiveData.setValue(str);
        }
        return true;
    }

    @Override
    public final boolean matchesBrand(String str) {
        return false;
    }

    public String currentQuery;
}

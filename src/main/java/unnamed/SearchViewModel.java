package unnamed;

public final class SearchViewModel extends androidx.lifecycle.ViewModel {
    public String queryText = "";
    public final ObservableLiveData<String> query;
    public final ObservableLiveData<String> mutableQuery;
    // Whether the shown list is in edit (selection) mode; the list fragments set it
    public final ObservableLiveData<Boolean> editModeEnabled = new ObservableLiveData<>();

    public SearchViewModel() {
        ObservableLiveData<String> observableLiveData = new ObservableLiveData<>();
        this.mutableQuery = observableLiveData;
        // Both fields are one object, so values posted through mutableQuery appear on query.
        this.query = observableLiveData;
    }

    public final void publishQuery() {
        // Sends the current queryText, which starts as an empty string.
        this.mutableQuery.postValue(this.queryText);
    }
}

package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Date;

/**
 * The date picker's state, shared through the activity: the date it opens on (events), the text
 * it picked (results), the field it was opened for (label) and whether it picks a full date with
 * the day (active).
 */
public final class ObservableState extends ViewModel {
    public String label;
    public final MutableLiveData<Date> events = new MutableLiveData<>();
    /**
     * eventsRef is the same object as events, and resultsRef the same as results.
     */
    public final MutableLiveData<Date> eventsRef = events;
    public final MutableLiveData<String> results = new MutableLiveData<>();
    public final MutableLiveData<String> resultsRef = results;
    /**
     * New state starts out active.
     */
    public boolean active = true;
}

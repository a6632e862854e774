package unnamed;

import androidx.lifecycle.ViewModel;

public final class ObservableState extends ViewModel {
    public String label;
    public final BreachMonitoringViewModel events = new BreachMonitoringViewModel();
    /**
     * eventsRef is the same object as events, and resultsRef the same as results.
     */
    public final BreachMonitoringViewModel eventsRef = events;
    public final BreachMonitoringViewModel results = new BreachMonitoringViewModel();
    public final BreachMonitoringViewModel resultsRef = results;
    /**
     * New state starts out active.
     */
    public boolean active = true;
}

package unnamed;

import com.evvitia.roboform.search.SearchActivity;

/**
 * Supplies view model parts from the activity by mode. Modes 1 and 3 both return the store; mode 2
 * and any mode above 3 return creation extras.
 */
public final class SearchActivityProvider implements NullaryFunction {
    @Override
    public final Object invoke() {
        ComponentHost host = this.activity;
        switch (this.mode) {
            case 0:
                return host.viewModelFactory();
            case 1:
                return host.viewModelStore();
            case 2:
                return host.creationExtras();
            case 3:
                return host.viewModelStore();
            default:
                return host.creationExtras();
        }
    }
    public final int mode;
    public final SearchActivity activity;
    public SearchActivityProvider(SearchActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }
}

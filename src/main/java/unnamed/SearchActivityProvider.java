/*
 * Kotlin Function0 over a SearchActivity that returns a view model source chosen by mode: 0 gives
 * the default factory, 1 and 3 the view model store, and 2 and any other mode the default creation
 * extras. The result is cast to T without a check, so the caller's T must match the mode.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import com.evvitia.roboform.search.SearchActivity;

import kotlin.jvm.functions.Function0;

public final class SearchActivityProvider<T> implements Function0<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        ComponentActivity host = this.activity;
        switch (this.mode) {
            case 0:
                return (T) host.getDefaultViewModelProviderFactory();
            case 1:
                return (T) host.getViewModelStore();
            case 2:
                return (T) host.getDefaultViewModelCreationExtras();
            case 3:
                return (T) host.getViewModelStore();
            default:
                return (T) host.getDefaultViewModelCreationExtras();
        }
    }
    public final int mode;
    public final SearchActivity activity;
    public SearchActivityProvider(SearchActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }
}

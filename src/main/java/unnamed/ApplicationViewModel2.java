/*
 * Android view model with a loading flag and one observable live-data object, reachable through
 * two fields, state and liveData, that refer to the same instance.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

public final class ApplicationViewModel2 extends AndroidViewModel {
    public boolean loading;
    public final ObservableLiveData liveData;
    public final ObservableLiveData state;

    public ApplicationViewModel2(final Application application) {
        super(application);
        this.state = new ObservableLiveData();
        this.liveData = this.state;
    }
}

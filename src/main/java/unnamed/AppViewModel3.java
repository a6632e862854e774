/*
 * Android view model that holds one wrapper object and two integer fields, and exposes the wrapper
 * through a second field as well.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

public final class AppViewModel3 extends AndroidViewModel {
    public final ObjectWrapper2 liveData = new ObjectWrapper2();
    public final ObjectWrapper2 liveDataView;
    public int count;
    public int status;

    public AppViewModel3(Application application) {
        super(application);
        // Both fields refer to the one wrapper, so a change made through either is seen through
        // the other.
        this.liveDataView = this.liveData;
    }
}

/*
 * Holds an application-scoped view model with a public item list that starts unset; the
 * constructor dereferences the application, so a null one fails.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

public final class ApplicationListViewModel extends AndroidViewModel {
    public List items;

    public ApplicationListViewModel(Application application) {
        super(application);
        application.getClass();
    }
}

package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public final class ApplicationViewModel extends AndroidViewModel {
    public final ObjectWrapper2 mutableStore;
    public final ObjectWrapper2 store;

    public ApplicationViewModel(Application application) {
        super(application);
        ObjectWrapper2 objectWrapper2 = new ObjectWrapper2();
        this.mutableStore = objectWrapper2;
        // Both fields refer to one ObjectWrapper2, so changes show through either.
        this.store = objectWrapper2;
    }
}

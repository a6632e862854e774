package unnamed;

import android.app.Application;

import java.util.List;

public final class ApplicationListViewModel extends ApplicationAwareViewModel {
    /**
     * Public, and null until assigned.
     */
    public List items;

    public ApplicationListViewModel(Application application) {
        super(application);
        application.getClass();
    }
}

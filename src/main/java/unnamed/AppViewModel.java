/*
 * Application-scoped view model that keeps a search query string, which starts empty.
 */
package unnamed;

import android.app.Application;

public class AppViewModel extends ApplicationViewModel {

    public String query = "";

    public AppViewModel(Application application) {
        super(application);
    }

}

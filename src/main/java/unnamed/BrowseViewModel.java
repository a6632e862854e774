package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The activity's share of the folder browser: the folder picked in BrowseDialog, which the save
 * dialogs observe.
 */
public final class BrowseViewModel extends ViewModel {
    public final MutableLiveData<String> browseLiveData = new MutableLiveData<>();
}

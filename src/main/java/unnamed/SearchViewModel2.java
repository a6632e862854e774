package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The security center's search: SearchMenuProvider sets queryText as the user types and
 * SecurityCenterFragment hands each query to the shown tab.
 */
public final class SearchViewModel2 extends ViewModel {
    public final MutableLiveData<String> queryText = new MutableLiveData<>();
}

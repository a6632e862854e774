package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

/**
 * The navigation events of one fragment: each value set on liveData asks the fragment, which
 * observes it with its view lifecycle, to move on to its next screen.
 */
public final class NavigationHelper {
    public final Fragment fragment;
    public final ObservableLiveData<Unit> liveData = new ObservableLiveData<>(null);

    public NavigationHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Asks the fragment to go on to its next screen. */
    public void navigate() {
        liveData.setValue(Unit.INSTANCE);
    }
}

package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.main.mvp.PinnedViewModel;

/**
 * Builds the view model of one start page tab for its tab id (PinnedFragment: the pinned list's
 * PinnedViewModel).
 */
public final class TabViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final long tabId;
    public final int kind;

    public TabViewModelFactory(Application application, long tabId, int kind) {
        this.application = application;
        this.tabId = tabId;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new PinnedViewModel(this.tabId, this.application));
    }
}

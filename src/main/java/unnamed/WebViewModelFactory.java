package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.main.mvp.PinnedViewModel;

/**
 * Builds the view models a tab's screens keep for that tab id. Kind 2 is the start page's
 * PinnedViewModel; no other kind is asked for.
 */
public final class WebViewModelFactory implements ViewModelProvider.Factory {
    public static final int KIND_PINNED = 2;

    public final Application application;
    public final long tabId;
    public final int kind;

    public WebViewModelFactory(Application application, long tabId, int kind) {
        this.application = application;
        this.tabId = tabId;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (kind == KIND_PINNED) {
            return (T) new PinnedViewModel(tabId, application);
        }
        throw new IllegalArgumentException("No view model of kind " + kind);
    }
}

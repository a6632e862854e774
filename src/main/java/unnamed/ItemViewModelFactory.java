package unnamed;

import android.app.Application;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.SearchViewModel;
import com.evvitia.roboform.main.vm.StartPageHostViewModel;
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;
import com.evvitia.roboform.web.Tab;

/**
 * Builds the view models of the search, sharing and start page screens (moved out of
 * ViewModelFactory3, whose other caller builds the setup password model): 1 SearchViewModel,
 * 2 SharingFileViewModel, anything else StartPageHostViewModel. The dependency must have the type
 * that branch casts to, or create throws ClassCastException.
 */
public final class ItemViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final int modelId;
    public final Object dependency;
    public final Application application;

    public ItemViewModelFactory(Application application, Object obj, int i) {
        this.modelId = i;
        this.application = application;
        this.dependency = obj;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        // The requested class is ignored.
        switch (this.modelId) {
            case 1:
                return new SearchViewModel(this.application, (FileSystemProvider) this.dependency);
            case 2:
                return new SharingFileViewModel(this.application, (FileItem) this.dependency);
            default:
                return new StartPageHostViewModel(this.application, (Tab) this.dependency);
        }
    }
}

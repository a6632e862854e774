package unnamed;

import android.app.Application;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.SearchViewModel;
import com.evvitia.roboform.main.vm.StartPageHostViewModel;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.vm.SetupPasswordViewModel;
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;
import com.evvitia.roboform.web.Tab;

/**
 * Builds one of four view models chosen by modelId. The dependency must have the type that branch
 * casts to, or create throws ClassCastException.
 */
public final class ViewModelFactory3 implements androidx.lifecycle.ViewModelProvider.Factory {
    public final int modelId;
    public final Object dependency;
    public final Application application;

    public ViewModelFactory3(Application application, Object obj, int i) {
        this.modelId = i;
        this.application = application;
        this.dependency = obj;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        // The requested class is ignored. Any id other than 0, 1 or 2 yields
        // StartPageHostViewModel.
        switch (this.modelId) {
            case 0:
                return new SetupPasswordViewModel(this.application, (RestrictionManager) this.dependency);
            case 1:
                return new SearchViewModel(this.application, (FileSystemProvider) this.dependency);
            case 2:
                return new SharingFileViewModel(this.application, (FileItem) this.dependency);
            default:
                return new StartPageHostViewModel(this.application, (Tab) this.dependency);
        }
    }
}

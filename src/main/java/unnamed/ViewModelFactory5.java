/*
 * Factory that builds one of seven view models, each from the stored Application, with the choice
 * made by selector. Selectors 0 through 5 each map to one fixed class, and any other value,
 * negative ones included, yields SecureCenterViewModel.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.main.ui.ChoiceSaveFolderViewModel;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateViewModel;

public final class ViewModelFactory5 implements SavedStateOwner {
    public final int selector;
    public final Application application;

    public ViewModelFactory5(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass) {
        int selector = this.selector;
        Application application = this.application;
        switch (selector) {
            case 0:
                return new ChoiceSaveFolderViewModel(application);
            case 1:
                return new PasswordAuditViewModel(application);
            case 2:
                return new PasswordAuditViewModel3(application);
            case 3:
                return new SecurityCenterDuplicateViewModel(application);
            case 4:
                return new PasswordSearchViewModel(application);
            case 5:
                return new FileListViewModel(application);
            default:
                return new SecureCenterViewModel(application);
        }
    }
}

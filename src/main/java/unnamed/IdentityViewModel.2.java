package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.BaseIdentityViewModel;

/**
 * Adds nothing; all constructor arguments go unchanged to BaseIdentityViewModel.
 */
public final class IdentityViewModel extends BaseIdentityViewModel {
    public IdentityViewModel(Application application,String str,boolean z) {
        super(application,str,z);
    }
}

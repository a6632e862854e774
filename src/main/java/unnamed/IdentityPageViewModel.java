/*
 * Passes the application, a string and a flag unchanged to BaseIdentityViewModel and adds nothing
 * else.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.BaseIdentityViewModel;

public final class IdentityPageViewModel extends BaseIdentityViewModel {
    public IdentityPageViewModel(Application application,String str,boolean z) {
        super(application,str,z);
    }
}

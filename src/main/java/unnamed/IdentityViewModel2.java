/*
 * Concrete IdentityViewModel that passes the application, name and isGroups flag straight to its
 * superclass.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;

public final class IdentityViewModel2 extends IdentityViewModel {

    public IdentityViewModel2(Application app, String name, boolean isGroups) {
        super(app, name, isGroups);
    }

}

package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;

/**
 * The identity view model of the contacts page: contacts are identity files of type CONTACT, so
 * it adds nothing; the identity screens test for it to pick the contact tab state, icon and tab
 * type.
 */
public final class ContactViewModel extends IdentityViewModel {

    public ContactViewModel(Application application, String path, boolean isCreating) {
        super(application, path, isCreating);
    }
}

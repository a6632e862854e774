/*
 * Final subclass of IdentityViewModel that passes application, path and flag to the parent
 * constructor unchanged.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;

public final class IdentityEditorViewModel extends IdentityViewModel {
   public IdentityEditorViewModel(Application application, String path, boolean flag) {
      super(application, path, flag);
   }
}

/*
 * Creates one of three emergency-access view models from an Application, an EmergencyDataItem and
 * a kind, all fixed at construction; every call to create builds a fresh instance from the same
 * two arguments.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactViewModel;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataViewModel;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorViewModel;

public final class EmergencyViewModelFactory implements SavedStateOwner {

    public final int kind;
    public final Application application;
    public final EmergencyDataItem item;

    public EmergencyViewModelFactory(Application application, EmergencyDataItem item, int kind) {
        this.kind = kind;
        this.application = application;
        this.item = item;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass) {
        Application app = application;
        EmergencyDataItem dataItem = item;

        // modelClass is not consulted, so the result depends only on kind: 0 gives the contact
        // model, 1 the download-testator-data model, and any other value, negatives included, the
        // testator model.
        switch (kind) {
            case 0:
                return new EmergencyContactViewModel(app, dataItem);
            case 1:
                return new EmergencyDownloadTestatorDataViewModel(app, dataItem);
            default:
                return new EmergencyTestatorViewModel(app, dataItem);
        }
    }
}

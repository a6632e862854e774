package unnamed;

import android.app.Application;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.vm.SetupPasswordViewModel;

/**
 * Builds the setup password screen's view model over the restriction manager (modelId 0; the
 * search, sharing and start page models are built by ItemViewModelFactory). The dependency must be
 * a RestrictionManager, or create throws ClassCastException.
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
        // The requested class is ignored.
        return new SetupPasswordViewModel(this.application, (RestrictionManager) this.dependency);
    }
}

package unnamed;

import android.app.Application;

/**
 * The security set-up wizard's activity-scoped state (SecureWizardActivity, SetPinCodeDialog):
 * stateFlow carries the PIN chosen in the PIN step (empty for none), sharedEvents the PIN entry in
 * progress.
 */
public final class SecureWizardViewModel extends ApplicationViewModel {
   public final ObservableLiveData<String> stateFlow;
   public final ObservableLiveData<String> stateFlowRef;
   public final PinCodeInput sharedEvents;

   public SecureWizardViewModel(Application application) {
      super(application);
      this.stateFlow = new ObservableLiveData<>();
      // Aliases stateFlow, so both fields always refer to the same instance.
      this.stateFlowRef = this.stateFlow;
      this.sharedEvents = new PinCodeInput(6);
   }
}

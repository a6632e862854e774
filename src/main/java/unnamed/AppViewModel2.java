package unnamed;

import android.app.Application;

public final class AppViewModel2 extends ApplicationViewModel {
   public final ObservableLiveData<String> stateFlow;
   public final ObservableLiveData<String> stateFlowRef;
   public final CaptureSessionWrapper sharedEvents;

   public AppViewModel2(Application application) {
      super(application);
      this.stateFlow = new ObservableLiveData<>();
      // Aliases stateFlow, so both fields always refer to the same instance.
      this.stateFlowRef = this.stateFlow;
      this.sharedEvents = new CaptureSessionWrapper(2);
   }
}

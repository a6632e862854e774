/*
 * A view model that exposes one observable state under two names, state and stateFlow, plus a
 * mutable title that starts empty.
 */
package unnamed;

public final class StatefulViewModel extends androidx.lifecycle.ViewModel {
   public final ObservableLiveData state;
   public final ObservableLiveData stateFlow;

   public String title;

   public StatefulViewModel() {
      ObservableLiveData inputState = new ObservableLiveData();
      this.state = inputState;
      this.stateFlow = state;
      this.title = "";
   }
}

/*
 * A ViewModel holding two observable live data values, each also reachable through a second field.
 */
package unnamed;

public final class DualStateHolder extends androidx.lifecycle.ViewModel {
   public final ObservableLiveData primary = new ObservableLiveData();
   public final ObservableLiveData primaryRef;
   public final ObservableLiveData secondary;
   public final ObservableLiveData secondaryRef;

   public DualStateHolder() {
      // Each Ref field aliases the same object as its partner, so a change made through either
      // name is seen through both.
      this.primaryRef = this.primary;
      this.secondary = new ObservableLiveData();
      this.secondaryRef = this.secondary;
   }
}

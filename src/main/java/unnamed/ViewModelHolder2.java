/*
 * ViewModel that holds one mutable t33 state field for as long as the view model lives.
 */
package unnamed;

public final class ViewModelHolder2 extends androidx.lifecycle.ViewModel {
    public t33 state;
}

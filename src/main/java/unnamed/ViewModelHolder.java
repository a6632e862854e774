/*
 * A ViewModelBase subclass that only holds a mutable NodeListener reference.
 */
package unnamed;

public final class ViewModelHolder extends ViewModelBase {

  public NodeListener viewModel;
}

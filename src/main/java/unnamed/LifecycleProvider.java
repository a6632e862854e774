/*
 * Declares one getter that hands out a ComponentLifecycle, and holds no state.
 */
package unnamed;

public interface LifecycleProvider {

    ComponentLifecycle getLifecycle();
}

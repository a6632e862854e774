/*
 * Single-method contract for objects that supply a ConfigOptionsBuilder as their state.
 */
package unnamed;

public interface StateProvider {
    ConfigOptionsBuilder getState();
}

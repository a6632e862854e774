/*
 * Read and write access to one StateValue; merge returns null unless overridden.
 */
package unnamed;

public interface StateHolder2 {
    StateValue getState();

    void setState(StateValue value);

    default StateValue merge(StateValue state, StateValue state2, StateValue state3) {
        return null;
    }
}

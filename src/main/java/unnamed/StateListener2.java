/*
 * Declares one callback that receives a WorkGenerationalId and a boolean.
 */
package unnamed;

public interface StateListener2 {
    void onEvent(WorkGenerationalId workGenerationalId, boolean protocol);
}

/*
 * Single-method callback that receives an EventWrapper to handle.
 */
package unnamed;

public interface EventCallback2 {
    void handle(EventWrapper event);
}

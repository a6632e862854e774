/*
 * Interface for a resource that can be started, stopped and closed; it declares no call order.
 */
package unnamed;

public interface ResourceHandle {
    void close();

    void stop();

    void start();
}

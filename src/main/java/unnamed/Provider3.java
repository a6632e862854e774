/*
 * Declares one method, provide, that returns a ConfigProvider3 to callers.
 */
package unnamed;

public interface Provider3 {
    ConfigProvider3 provide();
}

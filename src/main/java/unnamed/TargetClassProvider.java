/*
 * A ProviderBase that also reports the Class it targets.
 */
package unnamed;

public interface TargetClassProvider extends ProviderBase {
    Class<?> getTargetClass();
}

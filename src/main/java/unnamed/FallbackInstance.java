/*
 * Single shared InstanceBase subclass exposed through INSTANCE, adding no members.
 */
package unnamed;

public final class FallbackInstance extends InstanceBase {
    public static final FallbackInstance INSTANCE = new FallbackInstance();
}

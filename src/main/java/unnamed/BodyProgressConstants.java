/*
 * Two shared constants: an io.ktor plugin object and a PluginKey named "BodyProgress".
 */
package unnamed;

public final class BodyProgressConstants {
    public static final io.ktor.client.plugins.a bodyProgressPlugin = new io.ktor.client.plugins.a(0);
    public static final PluginKey bodyProgressKey = new PluginKey("BodyProgress");
}

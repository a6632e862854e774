/*
 * Creates three static values once, at class initialization: an io.ktor.client.plugins a instance
 * built with 3, a PluginKey named HttpRedirect, and a ViewUtils instance built with 15.
 */
package unnamed;

public final class HttpPlugins {
    public static final io.ktor.client.plugins.a redirectPlugin = new io.ktor.client.plugins.a(3);
    public static final PluginKey redirectKey = new PluginKey("HttpRedirect");
    public static final ViewUtils redirectConfig = new ViewUtils(15);
}

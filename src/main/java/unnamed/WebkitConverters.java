/*
 * Holds one WebkitCompatHolder, built during class initialization from the provider factory's
 * converter.
 */
package unnamed;

public abstract class WebkitConverters {
    public static final WebkitCompatHolder compatConverter = new WebkitCompatHolder(23, WebViewProviderHolder.webViewProviderFactory.getWebkitToCompatConverter());
}

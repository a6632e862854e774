/*
 * Answers whether the loader's feature is switched off, and holds one value that is built lazily
 * on first access.
 */
package unnamed;

public abstract class FeatureGate {
    public static final ReadyValue lazyHolder =
            kotlin.LazyKt.lazy(new DeferredInitializer(26));

    public static final boolean isFeatureDisabled() {
        WebViewLoader webViewLoader = WebViewLoader.INSTANCE;
        return !WebViewLoader.feature.isEnabled();
    }
}

/*
 * Picks a provider implementation by variant at construction and reports a fixed version string
 * for variant 0 only.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionedProvider implements Service2 {
    public final int variant;
    public final ProviderBase provider;

    public VersionedProvider(int variant) {
        this.variant = variant;
        // Variant 1 builds a StandardProvider; any other value builds ViewUtils with 19.
        if (variant == 1) {
            this.provider = new StandardProvider();
            new ConcurrentHashMap();
            new ThreadLocal();
            new MapInheritableThreadLocal();
        } else {
            this.provider = new ViewUtils(19);
            new ConcurrentHashMap();
        }
    }

    @Override
    public final ProviderBase getProvider() {
        int variant = this.variant;
        ProviderBase provider;
        provider = this.provider;
        if (variant != 0) {
            return (StandardProvider) provider;
        } else {
            return (ViewUtils) provider;
        }
    }

    @Override
    public final String getVersion() {
        // Non-zero variants have no version string and throw UnsupportedOperationException.
        if (this.variant != 0) {
            throw new UnsupportedOperationException();
        } else {
            return "2.0.99";
        }
    }
}

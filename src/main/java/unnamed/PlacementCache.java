package unnamed;

/**
 * The framework-configuration answer FingerprintPlacementDetector last worked out, with the
 * configuration it was worked out for; reused while the configuration stays equal.
 */
public final class PlacementCache {
    public static volatile ConfigurationCacheKey cached;

    private PlacementCache() {
    }
}

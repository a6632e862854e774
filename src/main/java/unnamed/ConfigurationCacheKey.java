/*
 * Pairs a Configuration with a PlacementResult as a value-style key, so two keys match when both
 * parts are equal.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationCacheKey {
    public final Configuration configuration;
    public final PlacementResult evidence;

    public ConfigurationCacheKey(Configuration configuration, PlacementResult evidence) {
        this.configuration = configuration;
        this.evidence = evidence;
    }

    /**
     * Both fields must be non-null, because equals and hashCode call methods on them directly.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConfigurationCacheKey) {
                ConfigurationCacheKey key = (ConfigurationCacheKey)other;
                return configuration.equals((Object)key.configuration) && evidence.equals(key.evidence);
            }
            return false;
        }
        return true;
    }

    /**
     * Computed as configuration hash times 31 plus evidence hash, which keeps it consistent with
     * equals comparing the same two fields.
     */
    public final int hashCode() {
        return evidence.hashCode() + configuration.hashCode() * 31;
    }

    public final String toString() {
        return "Cached(configuration=" + configuration + ", evidence=" + evidence + ')';
    }
}

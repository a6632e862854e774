/*
 * Declares two operations: cleanUp and a getCache accessor.
 */
package unnamed;

public interface CacheHolder {
    void cleanUp();

    com.google.common.cache.f getCache();
}

/*
 * Keyed lookup that joins a cache holder and a loader; a failed load surfaces as
 * ExecutionException.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public interface CachedValueLoader extends CacheHolder, LoaderFunction {
    Object get(final Object key) throws ExecutionException;
}

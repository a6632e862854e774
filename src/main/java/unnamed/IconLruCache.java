/*
 * An Android LruCache holding at most maxSize entries, each counted as one.
 */
package unnamed;

import android.util.LruCache;

public final class IconLruCache extends LruCache {

    public IconLruCache(int maxSize) {
        super(maxSize);
    }
}

package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A small least-recently-used map holding at most maxSize entries. */
public final class ObjectCache extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public ObjectCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}

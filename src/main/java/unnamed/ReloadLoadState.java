package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * ReloadDataCoordinator's load bookkeeping: every key ever requested (holder), the keys loaded in
 * the current generation (cache), and the generation counter. Callers lock on the instance.
 */
public final class ReloadLoadState {
    public final LinkedHashSet<Object> holder = new LinkedHashSet<>();
    public final HashSet<Object> cache = new HashSet<>();
    public long counter;

    public synchronized boolean isCurrent(long id) {
        return counter == id;
    }

    public synchronized List<Object> toList() {
        return kotlin.collections.CollectionsKt.toList(holder);
    }
}

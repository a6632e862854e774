package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared count of content changes that RaspContentObserver's non-RASP kinds report.
 */
public final class CollectionFlag {
    public static final AtomicInteger changeCount = new AtomicInteger();

    private CollectionFlag() {
    }
}

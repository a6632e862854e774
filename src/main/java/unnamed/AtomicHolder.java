package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference pending;
    public final SharedSource source;

    public AtomicHolder(SharedSource shared) {
        this.source = shared;
        this.pending = new AtomicReference<>(null);
    }
}

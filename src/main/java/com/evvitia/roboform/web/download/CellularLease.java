package com.evvitia.roboform.web.download;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;

/**
 * One active metered-network lease; closing it runs the release callback only once.
 */
public final class CellularLease implements AutoCloseable {
    public final AtomicBoolean closed;
    /** The usable cellular network while there is one, else null. */
    public final StateFlow connectivityMonitor;
    /**
     * The monitor's lease release.
     */
    public final Function0 onRelease;

    public CellularLease(StateFlow connectivityMonitor, Function0 onRelease) {
        this.connectivityMonitor = connectivityMonitor;
        this.onRelease = onRelease;
        this.closed = new AtomicBoolean(false);
    }

    @Override
    public final void close() {
        // compareAndSet lets only the first close, from any thread, run the callback; later calls
        // do nothing.
        if (closed.compareAndSet(false, true)) {
            onRelease.invoke();
        }
    }
}

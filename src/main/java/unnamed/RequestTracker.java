/*
 * Tracks the newest request id against a session; isLatestRequest and reset share the instance
 * lock.
 */
package unnamed;

public final class RequestTracker {
    public long lastRequestId;
    public boolean pending;
    public final OnceRunner session;

    public RequestTracker(OnceRunner session) {
        this.session = session;
    }

    public final synchronized boolean isLatestRequest(long requestId) {
        // True only while the session reports pending and the id equals lastRequestId; this
        // object's own pending flag is not read.
        return this.session.isPending() && this.lastRequestId == requestId;
    }

    public final synchronized void reset() {
        this.pending = false;
    }
}

/*
 * Immutable pairing of an aq3 source with an arbitrary payload object.
 */
package unnamed;

public final class SourcedPayload {
    public final aq3 source;
    public final Object payload;

    public SourcedPayload(aq3 job, Object obj) {
        this.source = job;
        this.payload = obj;
    }
}

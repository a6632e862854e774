/*
 * DialogEvent carrying a ShowIdentityInstanceKey, fixed at construction, for whatever handles the
 * event.
 */
package unnamed;

public final class ReferencePayload extends DialogEvent {
    public final ShowIdentityInstanceKey identityInstanceKey;

    public ReferencePayload(final ShowIdentityInstanceKey identityInstanceKey) {
        super();
        this.identityInstanceKey = identityInstanceKey;
    }
}

/*
 * PrivacyContext variant wrapping one PreRequest; two instances are equal exactly when their
 * PreRequests are equal.
 */
package unnamed;

public final class ExternalPrivacyContext extends PrivacyContext {
    public final PreRequest prequest;

    public ExternalPrivacyContext(PreRequest prequest) {
        this.prequest = prequest;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExternalPrivacyContext) {
            PreRequest other = ((ExternalPrivacyContext) (PrivacyContext) o).prequest;
            return this.prequest.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003. prequest must be non-null, because both equals and hashCode
        // dereference it.
        return prequest.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + prequest + "}";
    }
}

/*
 * A failure carrying a reason string, with value semantics. equals and hashCode use only reason,
 * and a null reason makes both throw NullPointerException.
 */
package unnamed;

public final class FailureMessage extends Failure {

    public final String reason;

    public FailureMessage(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return (o instanceof FailureMessage) && (this.reason.equals(((FailureMessage) o).reason));
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.format("Message(reason=", this.reason, ")");
    }
}

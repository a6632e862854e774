package unnamed;

/**
 * A message the tab host's screen shows to the user as a toast (a failed request, a missing
 * item). Equal when the messages are.
 */
public final class ErrorMessageEvent extends DialogEvent {
    public final String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ErrorMessageEvent
                && java.util.Objects.equals(this.message, ((ErrorMessageEvent) obj).message));
    }

    @Override
    public final int hashCode() {
        return this.message == null ? 0 : this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "ErrorMessage(message=" + this.message + ")";
    }
}

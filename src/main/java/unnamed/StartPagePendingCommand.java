/*
 * Value holder pairing a String key with an optional payload. Equality, hashing and toString
 * follow a Kotlin data-class pattern.
 */
package unnamed;

public final class StartPagePendingCommand {
    public final String key;
    public final Object payload;

    /**
     * The payload comes first in the argument order, which is the reverse of the field order.
     */
    public StartPagePendingCommand(Object payload, String key) {
        this.key = key;
        this.payload = payload;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // The payload may be null, since areEqual handles nulls. A null key makes equals and
            // hashCode throw.
            return other instanceof StartPagePendingCommand && this.key.equals(((StartPagePendingCommand) other).key) && kotlin.jvm.internal.Intrinsics.areEqual(this.payload, ((StartPagePendingCommand) other).payload);
        }
        return true;
    }

    public final int hashCode() {
        // Example: a key hash of h and a null payload give 31h.
        int hashCode = this.key.hashCode() * 31;
        Object obj = this.payload;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public final String toString() {
        return "StartPagePendingCommand(key=" + this.key + ", payload=" + this.payload + ")";
    }
}

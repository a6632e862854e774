/*
 * Wraps one string so equality, hashing and printing all go through it; a null key makes hashCode,
 * and equals against a different OpaqueKey, throw NullPointerException.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OpaqueKey) && this.key.equals(((OpaqueKey) other).key);
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return "OpaqueKey(key=" + this.key + ")";
    }
}

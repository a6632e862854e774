/*
 * A value pair of a Collectable and a string, compared and hashed on both parts, whose collectTo
 * forwards only to the first part.
 */
package unnamed;

public final class KeyPair2 implements Collectable {
    public final Collectable first;
    public final String second;

    public KeyPair2(Collectable first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || this.getClass() != other.getClass()) return false;
        KeyPair2 kp = (KeyPair2) other;
        // A null first or second field makes equals throw NullPointerException.
        return first.equals(kp.first) && second.equals(kp.second);
    }

    @Override
    public int hashCode() {
        int i = first.hashCode();
        int j = second.hashCode();
        // Example: part hashes 2 and 5 give 31 * 2 + 5 = 67.
        return 31 * i + j;
    }

    @Override
    public void collectTo(Labeled labeled) {
        first.collectTo(labeled);
    }
}

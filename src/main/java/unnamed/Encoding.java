/*
 * Immutable value object naming an encoding; two instances are equal exactly when their names are
 * equal.
 */
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // A null name is rejected through ArgumentCheck.fail, so name is never null afterwards and
        // equals and hashCode use it directly.
        if (name != null) {
            this.name = name;
        } else {
            ArgumentCheck.fail("name is null");
            throw null;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) other).name);
    }

    public final int hashCode() {
        // Equal names give equal hashes, as equals requires.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        // For example, the name utf-8 prints as Encoding{name="utf-8"}.
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        sb.append(this.name);
        sb.append("\"}");
        return sb.toString();
    }
}

/*
 * Holds an immutable pair of from and to color ints, with value equality, a matching hash and an
 * Animate(...) string.
 */
package unnamed;

public final class ColorTransition {
    public final int component1;
    public final int component2;

    public ColorTransition(int fromColor, int toColor) {
        this.component1 = fromColor;
        this.component2 = toColor;
    }

    @Override
    public final boolean equals(Object other) {
        // Both fields must match, and order matters, so (1, 2) and (2, 1) are unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorTransition)) {
            return false;
        } else {
            ColorTransition transition = (ColorTransition) other;
            if (this.component1 != transition.component1) {
                return false;
            } else {
                return this.component2 == transition.component2;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two colors as 31 * hash(from) + hash(to), so equal pairs hash alike; (1, 2)
        // gives 1 * 31 + 2 = 33.
        int result = Integer.hashCode(this.component1);
        return result * 31 + Integer.hashCode(this.component2);
    }

    @Override
    public final String toString() {
        int fromColor = this.component1;
        int toColor = this.component2;
        return HashUtils2.concat("Animate(fromColor=", fromColor, ", toColor=", toColor, ")");
    }
}

/*
 * Marker value whose instances are all equal to one another, share one constant hash code and
 * print as a fixed label.
 */
package unnamed;

public final class AssertiveMatcher {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof AssertiveMatcher;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public final String toString() {
        return "Assertive";
    }
}

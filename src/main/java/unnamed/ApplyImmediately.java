/*
 * Immutable value holding one colour int. Equality, hashing and text are all built from that int
 * alone, so two instances with the same colour act as the same map or set key.
 */
package unnamed;

public final class ApplyImmediately {
    public final int color;

    public ApplyImmediately(final int color) {
        this.color = color;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ApplyImmediately)) return false;
        final ApplyImmediately applyImmediately = (ApplyImmediately) o;
        return this.color == applyImmediately.color;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "ApplyImmediately(color=" + this.color + ")";
    }
}

/*
 * Holds one ValueSource, set once at construction and never reassigned.
 */
package unnamed;

public final class ValueHolder9 {
    public final ValueSource source;

    public ValueHolder9(ValueSource source, int variant) {
        this.source = source;
    }
}

/*
 * Immutable pairing of a PrimaryHandle with a ValueHolder, both set once in the constructor.
 */
package unnamed;

public final class SessionBundle {
    public final PrimaryHandle primary;
    public final ValueHolder secondary;

    public SessionBundle(PrimaryHandle primary, ValueHolder secondary, MlKitContext mlKitContext) {
        this.primary = primary;
        this.secondary = secondary;
    }
}

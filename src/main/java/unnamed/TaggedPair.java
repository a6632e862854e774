/*
 * Immutable holder pairing an int tag with any value.
 */
package unnamed;

public final class TaggedPair {
    public final Object value;
    public final int tag;

    public TaggedPair(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}

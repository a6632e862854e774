/*
 * Holds a source and a listener, and registers that listener on the source as soon as the pair is
 * built.
 */
package unnamed;

public final class SourceTargetPair {
    public final ListenerSource source;
    public SourceListener target;

    public SourceTargetPair(ListenerSource source, SourceListener target) {
        this.source = source;
        this.target = target;
        source.addListener(target);
    }
}

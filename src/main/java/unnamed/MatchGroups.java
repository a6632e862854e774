/*
 * A read-only collection view whose meaning depends on kind. With kind 0 the source is a
 * RegexMatchResult and the elements are its match groups; otherwise the source is a
 * PersistentHashMap, whose entry count gives the size and whose values answer contains. Every
 * override switches on kind and casts source, so a mismatched pair fails with ClassCastException.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroups extends AbstractCollectionBase {

    public final int kind;
    public final Object source;

    public MatchGroups(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // Group 0 is the whole match, so a pattern with two capture groups gives a size of
                // 3.
                return ((RegexMatchResult) this.source).matcher.groupCount() + 1;
            default:
                return ((PersistentHashMap) this.source).size;
        }
    }

    /**
     * Reads the group's start and end from the matcher; the index must lie within 0 to groupCount,
     * or the matcher throws IndexOutOfBoundsException.
     */
    public MatchGroup group(int index) {
        Matcher matcher = ((RegexMatchResult) this.source).matcher;
        IntRange range = RangesUtil.createRange(matcher.start(index), matcher.end(index));
        // A negative start means the group did not take part in the match.
        if (range.first >= 0) {
            return new MatchGroup(Objects
                    .requireNonNull(matcher.group(index)),
                    range);
        }
        return null;
    }

    @Override
    public final boolean contains(Object o) {
        switch (this.kind) {
            case 0:
                // Null falls through to the base check, while any other object that is not a
                // MatchGroup is rejected at once.
                return (o != null && !(o instanceof MatchGroup)) ? false :
                        super.contains((MatchGroup) o);
            default:
                return ((PersistentHashMap) this.source).containsValue(o);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // A match always has group 0, so this view is never empty.
                return false;
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Each index from 0 to size minus 1 is turned into an element by a mapper bound to
                // this collection, and the elements are produced lazily through a sequence.
                IntRange indices = CollectionsKt.getIndices(this);
                IndexSequence indexSequence =
                        new IndexSequence(1, indices);
                SwitchInvokeFunction mapper =
                        new SwitchInvokeFunction(22, this);

                TransformingSequence transformed = new TransformingSequence(indexSequence, mapper, 1);
                return new SequenceIterator(transformed);
            default:
                PersistentHashMap map = ((PersistentHashMap) this.source);
                // Traversal starts at the map's root with eight slots created up front.
                return new PersistentHashMapIterator(
                        map.root,
                        new ReadOnlyArrayIterator[]{
                                new MapSlot(2),
                                new MapSlot(2),
                                new MapSlot(2),
                                new MapSlot(2),
                                new MapSlot(2),
                                new MapSlot(2),
                                new MapSlot(2),
                                new MapSlot(2)}
                );
        }
    }
}

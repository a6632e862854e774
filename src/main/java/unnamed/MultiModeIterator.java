/*
 * Read-only iterator with three behaviours, chosen by kind at construction. Kind 0 generates
 * elements from a SortedIterable: a function yields the first element, a callback maps each
 * element to the next, and a null ends the run. Kind 1 follows links through a map where each
 * key's LinkedEntry names the following key, and it counts its steps against the map size. Kind 2
 * yields the slice of a SequenceSlice's sequence from start up to end. The fields current, index
 * and source change meaning with the kind.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public class MultiModeIterator implements Iterator<Object>, IterableSource {

    public final int kind;

    public Object current;

    /**
     * For kind 0: -2 means not started, -1 means the element was consumed, 0 means exhausted, and
     * 1 means an element is ready in current. For kinds 1 and 2 it counts the elements passed so
     * far.
     */
    public int index;

    public final Object source;

    public MultiModeIterator(SortedIterable source) {
        this.kind = 0;
        this.source = source;
        this.index = -2;
    }

    public MultiModeIterator(SequenceSlice source) {
        this.kind = 2;
        this.source = source;
        this.current = source.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind)
        {
            case 0:
            {
                if (this.index < 0) {
                    advance();
                }

                return index == 1;
            }
            case 1:
            {
                Map source = (Map) this.source;

                return index < source.size();
            }
            default:
            {
                SequenceSlice list = (SequenceSlice) this.source;

                Iterator i = (Iterator) current;

                // Skipping happens lazily. With start 2 and end 5, the first call discards two
                // elements, and the elements at positions 2, 3 and 4 are then yielded.
                while (index < list.start && i.hasNext()) {
                    i.next();

                    index++;
                }

                return index < list.end && i.hasNext();
            }
        }
    }

    @Override
    public Object next() {
        Object element = null;

        switch (this.kind)
        {
            case 0:
            {
                if (index < 0) {
                    advance();
                }

                if (index != 0) {
                    element = current;

                    // Marks the element as consumed, so the next call advances from it.
                    index = -1;
                }
                else {
                    AnimationUtils2.noSuchElement();
                }

                break;
            }
            case 1:
            {
                Map source = (Map) this.source;

                if (hasNext()) {
                    element = current;

                    index++;

                    // Each key must still be found in the map. A lookup miss means the key's hash
                    // has changed, and it is reported as ConcurrentModificationException.
                    Object link = source.get(element);

                    if (link == null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + element + ") has changed after it was added to the persistent set.");
                    }

                    // The link's next key becomes current for the following call.
                    current = ((LinkedEntry) link).next;
                }
                else {
                    AnimationUtils2.noSuchElement();
                }

                break;
            }
            default:
            {
                SequenceSlice target = (SequenceSlice) this.source;
                Iterator i = (Iterator) current;

                // The skip is repeated here so that next works even without a prior hasNext call.
                while (index < target.start && i.hasNext()) {
                    i.next();

                    index++;
                }

                int currentIndex = index;

                if (currentIndex < target.end) {
                    index = currentIndex + 1;
                    element = i.next();
                }
                else {
                    AnimationUtils2.noSuchElement();
                }
            }
        }

        return element;
    }

    @Override
    public void remove() {
        switch (this.kind)
        {
            case 0:
                // Removal is refused in every mode.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public void advance() {
        Object closestKey;

        // At -2 the first element comes from the source function; otherwise the callback derives
        // the next element from the previous one.
        if (this.index == -2) {
            closestKey = ((kotlin.jvm.functions.Function0) ((SortedIterable) this.source).source).invoke();
        }
        else {
            Callback4 nextKey = (Callback4) ((SortedIterable) this.source).comparator;
            closestKey = nextKey.invoke(current);
        }

        current = closestKey;

        // A null result ends the iteration by setting index to 0.
        index = current == null ? 0 : 1;
    }

    /**
     * index starts at 0, so counting begins from the given first key.
     */
    public MultiModeIterator(Object key, Map source) {
        this.kind = 1;
        this.current = key;
        this.source = source;
    }

}

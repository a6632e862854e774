/*
 * Iterable source whose behavior is fixed by mode. Mode 0 iterates through a MultiModeIterator
 * over this object. Any other mode reads source fully, sorts it with argument as the comparator,
 * and iterates the sorted copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class SortedIterable implements IteratorSource {
    public final int mode;

    public final Object source;

    public final Object argument;

    public SortedIterable(int mode, Object source, Object argument) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new MultiModeIterator(this);
            default:
                // Each call copies and sorts again, so later changes to source show up in the next
                // iterator but not in one already returned.
                IteratorSource iteratorSource = (IteratorSource) this.source;
                ArrayList<Object> elements = new ArrayList<>();
                Iterator<Object> iter = iteratorSource.iterator();
                while (iter.hasNext()) {
                    elements.add(iter.next());
                }
                CollectionSorter.sortWith(elements, (Comparator<Object>) argument);
                return elements.iterator();
        }
    }
}

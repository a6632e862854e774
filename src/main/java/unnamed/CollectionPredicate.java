/*
 * Callback4 whose kind picks the test. Kinds 0, 1 and 2 each return whether the collection
 * contains the argument. Any other kind keeps only the argument list's elements found in the
 * collection and returns whether the list changed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionPredicate implements Callback4 {
    public final int kind;
    public final Collection collection;

    public CollectionPredicate(int i, Collection collection) {
        this.kind = i;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean contains;
        switch (this.kind) {
            case 0:
                contains = this.collection.contains(obj);
                return contains;
            case 1:
                contains = this.collection.contains(obj);
                return contains;
            case 2:
                contains = this.collection.contains(obj);
                return contains;
            default:
                // Mutates the argument itself; an argument that is not a List throws
                // ClassCastException.
                contains = ((List) obj).retainAll(this.collection);
                return contains;
        }
    }
}

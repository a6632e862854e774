/*
 * Abstract base that keeps a names array and leaves collect, which takes a string set, to
 * subclasses.
 */
package unnamed;

import java.util.Set;

public abstract class ItemCollector {
    public final String[] names;

    public ItemCollector(String[] strArr) {
        this.names = strArr;
    }

    public abstract void collect(Set<String> set);
}

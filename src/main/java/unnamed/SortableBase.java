/*
 * An abstract base that only declares Comparable, so subclasses must supply compareTo.
 */
package unnamed;

public abstract class SortableBase implements Comparable {
}

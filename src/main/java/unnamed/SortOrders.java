/*
 * Exposes three SortOrder constants as static final fields for shorter references.
 */
package unnamed;

public abstract class SortOrders {
    public static final SortOrder defaultOrder = SortOrder.DEFAULT;
    public static final SortOrder alternateOrder = SortOrder.ALTERNATE;
    public static final SortOrder reverseOrder = SortOrder.REVERSE;
}

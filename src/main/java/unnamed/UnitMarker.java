/*
 * Single shared instance of a RangePairConstants subclass that adds no members of its own.
 */
package unnamed;

public final class UnitMarker extends RangePairConstants {
    public static final UnitMarker INSTANCE = new UnitMarker();
}

/*
 * Builds once, at class load, a FrameClock table between the ColorSpace2 values az0.e and az0.x,
 * holding a same-space entry for the first and a converting entry in each direction.
 */
package unnamed;

public abstract class TransitionTables {
    public static final FrameClock TABLE;

    static {
        ColorSpace2 primary = az0.e;
        int primaryId = primary.id;
        SameSpaceTransform sameSpaceTransform = new SameSpaceTransform(primary, primary, 1);
        ColorSpace2 secondary = az0.x;
        // Key is the destination id shifted left 6 bits OR the source id; with ids 1 and 2 the
        // 1-to-2 key is 129.
        int primaryToSecondaryKey = (secondary.id << 6) | primaryId;
        ConvertingTransform primaryToSecondary = new ConvertingTransform(primary, secondary, 0);
        int secondaryToPrimaryKey = (primaryId << 6) | secondary.id;
        ConvertingTransform secondaryToPrimary = new ConvertingTransform(secondary, primary, 0);
        FrameClock defaultTable = FrameClockDefaults.DEFAULT;
        FrameClock table = new FrameClock();
        table.put(primaryId | (primaryId << 6), sameSpaceTransform);
        table.put(primaryToSecondaryKey, primaryToSecondary);
        table.put(secondaryToPrimaryKey, secondaryToPrimary);
        TABLE = table;
    }
}

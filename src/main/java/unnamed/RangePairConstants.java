/*
 * Holds nine shared IntRangePair constants, each built from two RangeBound values. Every instance
 * gets classId 2 from its only constructor. That makes toString return the string produced by g()
 * on the Kotlin class object created for the runtime class, and hashCode is the hash of that
 * string.
 */
package unnamed;

public abstract class RangePairConstants {
    /**
     * The bound arguments cover 4 through 21. typeRange pairs 4 with 21, while the other eight
     * take the consecutive pairs from 5 and 6 up to 19 and 20.
     */
    public static final IntRangePair typeRange = new IntRangePair(new RangeBound(4), new RangeBound(21));
    public static final IntRangePair sizeRange = new IntRangePair(new RangeBound(5), new RangeBound(6));
    public static final IntRangePair offsetRange = new IntRangePair(new RangeBound(7), new RangeBound(8));
    public static final IntRangePair styleRange = new IntRangePair(new RangeBound(9), new RangeBound(10));
    public static final IntRangePair spacingRange = new IntRangePair(new RangeBound(11), new RangeBound(12));
    public static final IntRangePair alignRange = new IntRangePair(new RangeBound(13), new RangeBound(14));
    public static final IntRangePair heightRange = new IntRangePair(new RangeBound(15), new RangeBound(16));
    public static final IntRangePair indentRange = new IntRangePair(new RangeBound(17), new RangeBound(18));
    public static final IntRangePair marginRange = new IntRangePair(new RangeBound(19), new RangeBound(20));
    /**
     * Final and assigned only in the constructor, so for these instances it always selects the
     * first case in hashCode and toString.
     */
    public final int classId;

    public RangePairConstants() {
        classId = 2;
    }

    @Override
    public int hashCode() {
        switch (classId) {
            case 2:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (classId) {
            case 2: {
                String name = KotlinClasses.createKotlinClass(getClass()).g();
                return name;
            }
            default:
                return super.toString();
        }
    }
}

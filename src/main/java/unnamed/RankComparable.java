/*
 * Orders instances by ProtocolVersion.current(), which is read again for each side on every
 * compare. compareTo returns only -1, 0 or 1.
 */
package unnamed;

public final class RankComparable implements Comparable {
    public final int getVersion() {
        return ProtocolVersion.current();
    }

    @Override
    public final int compareTo(Object obj) {
        RankComparable anotherRank = (RankComparable) obj;
        anotherRank.getClass();
        if (getVersion() == anotherRank.getVersion()) {
            return 0;
        }
        return getVersion() > anotherRank.getVersion() ? 1 : -1;
    }
}

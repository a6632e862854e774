/*
 * Version number that orders by major, then by minor. The display name and category are stored but
 * take no part in the ordering.
 */
package unnamed;

public final class Version implements Comparable {
    public final int major;
    public final int minor;
    public final String displayName;
    public final String category;

    public Version(int major, int minor, String displayName, String category) {
        // These calls reject a null name or category with NullPointerException.
        displayName.getClass();
        category.getClass();
        this.major = major;
        this.minor = minor;
        this.displayName = displayName;
        this.category = category;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        Version version = (Version) obj;
        version.getClass();
        int i = this.major;
        int i2 = version.major;
        if (i == i2) {
            // The result is the raw difference, so 2.5 against 2.3 returns 2. Callers should test
            // only its sign.
            return this.minor - version.minor;
        }
        return i - i2;
    }
}

package unnamed;

/**
 * One brand of a user-agent client hint (Sec-CH-UA): its name, major version and full version.
 */
public final class BrandEntry {
    public final String brand;
    public final String majorVersion;
    public final String fullVersion;

    public BrandEntry(String brand, String majorVersion, String fullVersion) {
        this.brand = brand;
        this.majorVersion = majorVersion;
        this.fullVersion = fullVersion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandEntry)) {
            return false;
        }
        BrandEntry that = (BrandEntry) other;
        return java.util.Objects.equals(brand, that.brand) && java.util.Objects.equals(majorVersion, that.majorVersion)
                && java.util.Objects.equals(fullVersion, that.fullVersion);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(brand, majorVersion, fullVersion);
    }

    @Override
    public final String toString() {
        return "BrandEntry(brand=" + brand + ", majorVersion=" + majorVersion + ", fullVersion=" + fullVersion + ")";
    }
}

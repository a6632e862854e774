/*
 * Value pairing a library name with a non-null version string; equals and hashCode are based on
 * both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null here, and the null case is passed to
        // ArgumentCheck.fail.
        if (version == null) {
            ArgumentCheck.fail("Null version");
            throw null;
        }
        this.version = version;
    }

    public final boolean equals(Object response) {
        if (response == this) {
            return true;
        }
        if (response instanceof LibraryVersion) {
            LibraryVersion version = (LibraryVersion) response;
            if (this.libraryName.equals(version.libraryName) && this.version.equals(version.version)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash mixes both fields using XOR and the multiplier 1000003, so equal names and
        // versions give equal hashes.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }

    public final String toString() {
        return StringFormatter.format(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}

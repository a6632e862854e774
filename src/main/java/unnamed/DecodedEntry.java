/*
 * Immutable record of a domain, its DesktopSiteMode and a lastUsed long, with equality, hashing
 * and toString built over all three fields.
 */
package unnamed;

import com.evvitia.roboform.web.DesktopSiteMode;

public final class DecodedEntry {

    public final String domain;

    public final DesktopSiteMode mode;

    public final long lastUsed;

    public DecodedEntry(String domain, DesktopSiteMode mode, long lastUsed) {
        // getClass() throws NullPointerException for a null domain, so domain is never null; mode
        // gets no such check.
        domain.getClass();
        this.domain = domain;
        this.mode = mode;
        this.lastUsed = lastUsed;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof DecodedEntry)) {
            return false;
        }
        final DecodedEntry that = (DecodedEntry)object;
        // mode is compared with ==, by reference, while domain uses kotlin.jvm.internal.Intrinsics.areEqual.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.domain, that.domain)
                && this.mode == that.mode && this.lastUsed == that.lastUsed;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (domain.hashCode() * 31 + mode.hashCode()) * 31 +
        // Long.hashCode(lastUsed), over the same three fields that equals compares.
        return ((this.mode.hashCode() + (this.domain.hashCode() * 31)) * 31)
                + Long.hashCode(this.lastUsed);
    }

    @Override
    public final String toString() {
        // Gives text of the form DecodedEntry(domain=..., mode=..., lastUsed=...), with mode
        // printed through its own toString.
        StringBuilder result = new StringBuilder("DecodedEntry(domain=");
        result.append(this.domain);
        result.append(", mode=");
        result.append(this.mode);
        result.append(", lastUsed=");
        result.append(this.lastUsed);
        result.append(')');
        return result.toString();
    }


}

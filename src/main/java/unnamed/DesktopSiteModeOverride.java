/*
 * Value object that pairs a domain with a desktop-site mode; equality and hashing use both fields.
 */
package unnamed;

import com.evvitia.roboform.web.DesktopSiteMode;

public final class DesktopSiteModeOverride {
    public final String domain;
    public final DesktopSiteMode mode;

    public DesktopSiteModeOverride(String domain, DesktopSiteMode mode) {
        this.domain = domain;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesktopSiteModeOverride)) {
            return false;
        }
        DesktopSiteModeOverride desktopSiteModeOverride = (DesktopSiteModeOverride) obj;
        // The domain is compared with a null-tolerant equality check, and the mode is compared by
        // reference.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.domain, desktopSiteModeOverride.domain) && this.mode == desktopSiteModeOverride.mode;
    }

    @Override
    public final int hashCode() {
        // Computes domain.hashCode() * 31 + mode.hashCode(), so objects that are equal always hash
        // alike.
        return this.mode.hashCode() + (this.domain.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DesktopSiteModeOverride(domain=" + this.domain + ", mode=" + this.mode + ")";
    }
}

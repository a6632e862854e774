/*
 * Value type pairing a package name with a LinkedHashSet of fingerprints. The set's equals and
 * hashCode ignore order, so two instances with the same fingerprints in a different order are
 * equal and hash alike. The constructor stores the given set as is, so changes the caller later
 * makes to it show up here.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class PrivilegedApp {
    public final String packageName;
    public final LinkedHashSet fingerprints;

    public PrivilegedApp(String str, LinkedHashSet linkedHashSet) {
        this.packageName = str;
        this.fingerprints = linkedHashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PrivilegedApp) {
                PrivilegedApp privilegedApp = (PrivilegedApp) obj;
                if (this.packageName.equals(privilegedApp.packageName) && this.fingerprints.equals(privilegedApp.fingerprints)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fingerprints.hashCode() + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PrivilegedApp(packageName=" + this.packageName + ", fingerprints=" + this.fingerprints + ")";
    }
}

/*
 * A list row for one identity instance under a group display name, with a mutable selected flag
 * that equality, hashing and toString all ignore.
 */
package unnamed;

import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

public final class InstanceItem extends IdentityListItem {
    public final IdentityInstance instance;
    public final String groupDisplayName;
    public boolean selected;

    public InstanceItem(IdentityInstance identityInstance, String groupDisplayName) {
        this.instance = identityInstance;
        this.groupDisplayName = groupDisplayName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The instance is compared by reference and the name by value; hashCode uses the
            // instance's own hashCode, which stays consistent because the same reference always
            // hashes alike.
            return (obj instanceof InstanceItem) && this.instance == ((InstanceItem) obj).instance && kotlin.jvm.internal.Intrinsics.areEqual(this.groupDisplayName, ((InstanceItem) obj).groupDisplayName);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.instance.hashCode() * 31) + this.groupDisplayName.hashCode();
    }

    @Override
    public final String toString() {
        return "InstanceItem(instance=" + this.instance + ", groupDisplayName=" + this.groupDisplayName + ")";
    }
}

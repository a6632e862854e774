/*
 * Key made of an identity instance and a path. toString labels it ShowIdentityInstance.
 */
package unnamed;

import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

public final class ShowIdentityInstanceKey {
    public final IdentityInstance identityInstance;
    public final String path;

    public ShowIdentityInstanceKey(IdentityInstance identityInstance, String path) {
        this.identityInstance = identityInstance;
        this.path = path;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowIdentityInstanceKey)) {
            return false;
        }
        ShowIdentityInstanceKey showIdentityInstanceKey = (ShowIdentityInstanceKey) other;
        // The instance is compared by reference and the path by value, and equals treats two null
        // paths as equal.
        return this.identityInstance == showIdentityInstanceKey.identityInstance && kotlin.jvm.internal.Intrinsics.areEqual(this.path, showIdentityInstanceKey.path);
    }

    public final int hashCode() {
        // The hash combines the same two fields that equals compares, with the usual 31
        // multiplier. It calls path.hashCode(), so a null path throws here.
        return (this.identityInstance.hashCode() * 31) + this.path.hashCode();
    }

    public final String toString() {
        return "ShowIdentityInstance(instance=" + this.identityInstance + ", path=" + this.path + ")";
    }
}

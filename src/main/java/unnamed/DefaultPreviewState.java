/*
 * Immutable value holder for one IdentityInstance, with equality, hashing and a readable string
 * form.
 */
package unnamed;

import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

public final class DefaultPreviewState {
    public final IdentityInstance instance;

    public DefaultPreviewState(IdentityInstance instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultPreviewState)) {
            return false;
        }
        DefaultPreviewState that = (DefaultPreviewState)other;
        // Equality is by reference identity of instance, which stays consistent with hashCode
        // because the same object always yields the same hash.
        if (this.instance != that.instance) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.instance.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultPreview(instance=" +this.instance + ")";
    }
}

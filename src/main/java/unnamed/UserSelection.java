/*
 * Wrapper around one IdentityInstance whose equality is the identity of that instance.
 */
package unnamed;

import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

public final class UserSelection {

    public final IdentityInstance instance;


    public UserSelection(IdentityInstance instance) {
        this.instance = instance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserSelection)) {
            return false;
        } else {
            UserSelection that = (UserSelection)other;
            // Compares by reference, not equals. hashCode uses the instance's own hash, which
            // always matches for the same reference.
            return this.instance == that.instance;
        }
    }

    @Override
    public int hashCode() {
        // Requires a non-null instance.
        return this.instance.hashCode();
    }

    @Override
    public String toString() {
        return "UserSelection(instance=" + this.instance + ')';
    }
}

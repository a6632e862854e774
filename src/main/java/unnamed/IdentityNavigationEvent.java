package unnamed;

import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

/**
 * A request to show an instance of the identity at path. query is the text a later search for the
 * same target matches (the identity's path).
 */
public final class IdentityNavigationEvent {
    public final IdentityInstance instance;
    public final String path;
    public final String query;

    public IdentityNavigationEvent(IdentityInstance instance, String path) {
        this.instance = instance;
        this.path = path;
        this.query = path;
    }
}

package unnamed;

/**
 * The vault session (ready, unlocked). Written from App, which keeps a reference to one
 * (App.sessionManager); the members other callers use come with them.
 */
public final class SessionManager {
}

package unnamed;

/**
 * What beginPasswordTransition left pending: the password the database is moving to, and whether
 * an earlier transition was kept instead of the one asked for.
 */
public final class TransitionResult {
    public final String targetPassword;
    public final boolean keptExisting;

    public TransitionResult(String targetPassword, boolean keptExisting) {
        this.targetPassword = targetPassword;
        this.keptExisting = keptExisting;
    }
}

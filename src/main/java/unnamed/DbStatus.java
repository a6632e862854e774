package unnamed;

/**
 * Whether the database was last opened successfully; cleared when an open fails or the database
 * is closed.
 */
public final class DbStatus {
    public volatile boolean opened;
}

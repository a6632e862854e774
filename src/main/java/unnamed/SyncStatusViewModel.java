package unnamed;

/**
 * Both strings start empty rather than null, and isEnabled starts false.
 */
public final class SyncStatusViewModel extends CloseableViewModel {
    public String accountName = "";
    public boolean isEnabled;
    public String statusMessage = "";
}

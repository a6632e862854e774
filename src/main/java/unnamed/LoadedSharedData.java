package unnamed;

import java.util.List;

/**
 * The recipients a shared folder screen lists: the other recipients of the folder, whether the
 * user may manage them (a manager or a company admin), and whether not-found errors are shown.
 */
public final class LoadedSharedData {
    public final List recipients;
    public final boolean canManage;
    public final boolean includeNotFound;

    public LoadedSharedData(List recipients, boolean canManage, boolean includeNotFound) {
        this.recipients = recipients;
        this.canManage = canManage;
        this.includeNotFound = includeNotFound;
    }
}

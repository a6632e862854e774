package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

/**
 * Renames an instance of a group in the saved identity. A false result from the native call is
 * thrown as its error info.
 */
public final class RenameInstanceSaver implements FieldSaverBase {
    public final String groupName;
    public final String oldInstanceName;
    public final String newInstanceName;

    public RenameInstanceSaver(String groupName, String oldInstanceName, String newInstanceName) {
        this.groupName = groupName;
        this.oldInstanceName = oldInstanceName;
        this.newInstanceName = newInstanceName;
    }

    @Override
    public final void apply(long identityId) {
        try {
            SibErrorInfo error = new SibErrorInfo();
            if (!RFlib.SaveIdentityRenameInstance(identityId, groupName, oldInstanceName, newInstanceName, error)) {
                throw error.captureStackTrace();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Holds one identity-instance edit, chosen by an action code, together with a group name and an
 * instance name. apply runs the edit against a native handle through RFlib: 0 adds an instance, 1
 * deletes it, 2 makes it current, and any other code sets the default instance display name. A
 * false result from RFlib becomes a thrown SibErrorInfo, which is the same object that was passed
 * into the failing call.
 */
package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public final class IdentitySaveAction implements FieldSaverBase {
    /**
     * Selects which RFlib call apply makes.
     */
    public final int action;
    public final String groupName;
    public final String instanceName;

    public IdentitySaveAction(int i, String str, String str2) {
        this.action = i;
        // getClass() serves as a null check that throws NullPointerException. Every branch stores
        // the same two names, but action 1 checks only the instance name, so its group name may be
        // null.
        switch (i) {
            case 1:
                str2.getClass();
                this.groupName = str;
                this.instanceName = str2;
                return;
            case 2:
                str.getClass();
                str2.getClass();
                this.groupName = str;
                this.instanceName = str2;
                return;
            case 3:
                str.getClass();
                str2.getClass();
                this.groupName = str;
                this.instanceName = str2;
                return;
            default:
                str.getClass();
                str2.getClass();
                this.groupName = str;
                this.instanceName = str2;
                return;
        }
    }

    /**
     * The handle j is passed unchanged to whichever RFlib call the action selects. A failure
     * surfaces as a thrown SibErrorInfo rather than a return value.
     */
    @Override
    public final void apply(long j) {
        try {
            SibErrorInfo sibErrorInfo;
            switch (this.action) {
                case 0:
                    sibErrorInfo = new SibErrorInfo();
                    if (!RFlib.SaveIdentityAddInstance(j, this.groupName, this.instanceName, sibErrorInfo)) {
                        sibErrorInfo.captureStackTrace();
                        throw sibErrorInfo;
                    }
                    return;
                case 1:
                    sibErrorInfo = new SibErrorInfo();
                    if (!RFlib.SaveIdentityDeleteInstance(j, this.groupName, this.instanceName, sibErrorInfo)) {
                        sibErrorInfo.captureStackTrace();
                        throw sibErrorInfo;
                    }
                    return;
                case 2:
                    sibErrorInfo = new SibErrorInfo();
                    if (!RFlib.SaveIdentitySetCurrentInstance(j, this.groupName, this.instanceName, sibErrorInfo)) {
                        sibErrorInfo.captureStackTrace();
                        throw sibErrorInfo;
                    }
                    return;
                default:
                    sibErrorInfo = new SibErrorInfo();
                    if (!RFlib.SaveIdentitySetDefaultInstanceDisplayName(j, this.groupName, this.instanceName, sibErrorInfo)) {
                        sibErrorInfo.captureStackTrace();
                        throw sibErrorInfo;
                    }
            }
        } catch (Throwable throwable) {
            // Every throwable, including SibErrorInfo, leaves through sneakyThrow, so a checked
            // exception can escape apply even though apply declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

/*
 * Value object pairing backup data with a flag for showing the password error, with toString,
 * equals and hashCode computed from both fields.
 */
package unnamed;

import com.evvitia.roboform.restorebackup.backups.BackupData;

public final class WrongPasswordError extends DefaultSchemas {
    public final BackupData backupData;
    public final boolean showPasswordError;

    public WrongPasswordError(BackupData backupData, boolean showPasswordError) {
        super();
        this.backupData = backupData;
        this.showPasswordError = showPasswordError;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WrongPasswordError(backupData=");
        // Produces text such as WrongPasswordError(backupData=..., showPasswordError=true), using
        // backupData's own toString.
        builder.append(this.backupData);
        builder.append(", showPasswordError=");
        builder.append(this.showPasswordError);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // backupData must be non-null here, unlike in equals. Example: a backupData hash of 10
        // with true gives 310 + 1231 = 1541.
        int result = this.backupData.hashCode() * 31;
        return Boolean.hashCode(this.showPasswordError) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WrongPasswordError)) {
            return false;
        } else {
            WrongPasswordError error = (WrongPasswordError) other;
            // areEqual treats two nulls as equal and calls equals otherwise.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backupData, error.backupData)) {
                return false;
            } else {
                return this.showPasswordError == error.showPasswordError;
            }
        }
    }
}

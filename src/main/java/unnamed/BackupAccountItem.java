/*
 * Wraps one backup account as a list item whose equality, hash and text form all delegate to the
 * wrapped account, so two items holding equal accounts are interchangeable.
 */
package unnamed;

import com.evvitia.roboform.restorebackup.backups.BackupAccountData;

public final class BackupAccountItem extends BackupItem {
    public final BackupAccountData account;

    public BackupAccountItem(BackupAccountData account) {
        super();
        this.account = account;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BackupAccountItem)) {
            return false;
        } else {
            BackupAccountItem item = (BackupAccountItem) other;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.account, item.account);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the account's own hash, which keeps it consistent with equals; a null account makes
        // this call throw.
        return this.account.hashCode();
    }

    @Override
    public final String toString() {
        return "Account(account=" + this.account + ")";
    }
}

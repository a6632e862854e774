/*
 * Android ViewModel holding an account name, an enabled flag and a status message through plain
 * getters and setters, with no validation or change notification; both strings start empty and the
 * flag starts false.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class SyncStatusViewModel extends ViewModel {
    public String accountName = "";
    public boolean isEnabled;
    public String statusMessage = "";
    /** The rows' unsaved text, kept while the screen pauses; statusMessage stays the stored line. */
    public String unsavedMessage;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Stores the value as given, null included, replacing the empty default.
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}

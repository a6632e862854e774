/*
 * Immutable value holding an integer result and three boolean flags, compared, hashed and printed
 * by all four fields. Two instances with equal fields are equal and hash the same, so it can serve
 * as a map key or set element.
 */
package unnamed;

public final class CloseInfo {
    public final int result;
    public final boolean startFromSyncNotification;
    public final boolean startedFromFirebaseMessagingNotification;
    public final boolean isInitialSync;

    public CloseInfo(int result, boolean startFromSyncNotification, boolean startedFromFirebaseMessagingNotification, boolean isInitialSync) {
        this.result = result;
        this.startFromSyncNotification = startFromSyncNotification;
        this.startedFromFirebaseMessagingNotification = startedFromFirebaseMessagingNotification;
        this.isInitialSync = isInitialSync;
    }

    /**
     * Checks fields in declaration order and stops at the first difference; anything that is not a
     * CloseInfo, null included, is unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloseInfo)) {
            return false;
        }
        CloseInfo closeInfo = (CloseInfo) other;
        if (this.result != closeInfo.result) {
            return false;
        }
        if (this.startFromSyncNotification != closeInfo.startFromSyncNotification) {
            return false;
        }
        if (this.startedFromFirebaseMessagingNotification != closeInfo.startedFromFirebaseMessagingNotification) {
            return false;
        }
        return this.isInitialSync == closeInfo.isInitialSync;
    }

    /**
     * Folds the four field hashes with multiplier 31. Example: result 1 with all flags false,
     * where Boolean.hashCode(false) is 1237, gives ((1*31+1237)*31+1237)*31+1237 = 1258132.
     */
    public int hashCode() {
        return (((((Integer.hashCode(this.result) * 31) + Boolean.hashCode(this.startFromSyncNotification)) * 31) + Boolean.hashCode(this.startedFromFirebaseMessagingNotification)) * 31) + Boolean.hashCode(this.isInitialSync);
    }

    /**
     * Lists every field by name in declaration order, for example CloseInfo(result=1,
     * startFromSyncNotification=false, ...).
     */
    public String toString() {
        return "CloseInfo(result=" + this.result + ", startFromSyncNotification=" + this.startFromSyncNotification + ", startedFromFirebaseMessagingNotification=" + this.startedFromFirebaseMessagingNotification + ", isInitialSync=" + this.isInitialSync + ")";
    }
}

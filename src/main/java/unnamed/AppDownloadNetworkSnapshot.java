/*
 * Immutable record of seven boolean network flags, compared, hashed and printed field by field.
 * Every field is final, so variants come from copyWithCellularValidated, which builds a new
 * instance.
 */
package unnamed;

public final class AppDownloadNetworkSnapshot {
    public final boolean defaultValidated;
    public final boolean wifiValidated;
    public final boolean cellularValidated;
    public final boolean cellularRoaming;
    public final boolean cellularBlocked;
    public final boolean dataSaverRestricted;
    public final boolean vpnActive;

    /**
     * Returns a new snapshot with cellularValidated replaced by z and leaves the original
     * untouched. wifiValidated is kept only when bit 2 of i is set and is otherwise forced to
     * false: i = 2 keeps it, i = 0 clears it. The other five flags are copied unchanged.
     */
    public static AppDownloadNetworkSnapshot copyWithCellularValidated(AppDownloadNetworkSnapshot appDownloadNetworkSnapshot, boolean z, int i) {
        boolean z2 = appDownloadNetworkSnapshot.defaultValidated;
        boolean z3 = (i & 2) != 0 ? appDownloadNetworkSnapshot.wifiValidated : false;
        boolean z4 = appDownloadNetworkSnapshot.cellularRoaming;
        boolean z5 = appDownloadNetworkSnapshot.cellularBlocked;
        boolean z6 = appDownloadNetworkSnapshot.dataSaverRestricted;
        boolean z7 = appDownloadNetworkSnapshot.vpnActive;
        appDownloadNetworkSnapshot.getClass();
        return new AppDownloadNetworkSnapshot(z2, z3, z, z4, z5, z6, z7);
    }

    /**
     * Two snapshots are equal only when all seven flags match. Fields are checked in declaration
     * order and the method returns false at the first mismatch; null or any other type is never
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppDownloadNetworkSnapshot)) {
            return false;
        }
        AppDownloadNetworkSnapshot appDownloadNetworkSnapshot = (AppDownloadNetworkSnapshot) obj;
        if (this.defaultValidated != appDownloadNetworkSnapshot.defaultValidated) {
            return false;
        }
        if (this.wifiValidated != appDownloadNetworkSnapshot.wifiValidated) {
            return false;
        }
        if (this.cellularValidated != appDownloadNetworkSnapshot.cellularValidated) {
            return false;
        }
        if (this.cellularRoaming != appDownloadNetworkSnapshot.cellularRoaming) {
            return false;
        }
        if (this.cellularBlocked != appDownloadNetworkSnapshot.cellularBlocked) {
            return false;
        }
        if (this.dataSaverRestricted != appDownloadNetworkSnapshot.dataSaverRestricted) {
            return false;
        }
        return this.vpnActive == appDownloadNetworkSnapshot.vpnActive;
    }

    /**
     * Folds the flags in declaration order through chained combine calls, seeded by
     * defaultValidated's hash times 31, then adds vpnActive's hash last. It reads the same seven
     * fields that equals compares, so equal snapshots hash alike.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.vpnActive) + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Boolean.hashCode(this.defaultValidated) * 31, 31, this.wifiValidated), 31, this.cellularValidated), 31, this.cellularRoaming), 31, this.cellularBlocked), 31, this.dataSaverRestricted);
    }

    @Override
    public final String toString() {
        // Builds text of the form AppDownloadNetworkSnapshot(defaultValidated=...,
        // wifiValidated=..., ..., vpnActive=...) from the label strings, passed in field order.
        StringBuilder sbR = StringFormatter.start("AppDownloadNetworkSnapshot(defaultValidated=", ", wifiValidated=", ", cellularValidated=", this.defaultValidated, this.wifiValidated);
        StringFormatter.appendPair(sbR, this.cellularValidated, ", cellularRoaming=", this.cellularRoaming, ", cellularBlocked=");
        StringFormatter.appendPair(sbR, this.cellularBlocked, ", dataSaverRestricted=", this.dataSaverRestricted, ", vpnActive=");
        return HashUtils2.appendFields(sbR, this.vpnActive, ")").toString();
    }

    /**
     * Parameters follow field declaration order, which copyWithCellularValidated relies on when it
     * passes z in the third position.
     */
    public AppDownloadNetworkSnapshot(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7) {
        this.defaultValidated = z;
        this.wifiValidated = z2;
        this.cellularValidated = z3;
        this.cellularRoaming = z4;
        this.cellularBlocked = z5;
        this.dataSaverRestricted = z6;
        this.vpnActive = z7;
    }
}

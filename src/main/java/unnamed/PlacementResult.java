package unnamed;

import dev.tornelor.biometric.compat.utils.FingerprintSensorPlacement;

/**
 * Where FingerprintPlacementDetector places the fingerprint sensor, why ("framework-udfps-config",
 * "device-database-placement", ...), and whether the framework's configuration contradicted
 * itself. Equal when all three are.
 */
public final class PlacementResult {
    public final FingerprintSensorPlacement placement;
    public final String reason;
    public final boolean conflict;

    public PlacementResult(FingerprintSensorPlacement placement, String reason, boolean conflict) {
        this.placement = placement;
        this.reason = reason;
        this.conflict = conflict;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlacementResult)) {
            return false;
        }
        PlacementResult that = (PlacementResult) other;
        return placement == that.placement && reason.equals(that.reason) && conflict == that.conflict;
    }

    @Override
    public int hashCode() {
        return (placement.hashCode() * 31 + reason.hashCode()) * 31 + Boolean.hashCode(conflict);
    }

    @Override
    public String toString() {
        return "PlacementResult(placement=" + placement + ", reason=" + reason + ", conflict=" + conflict + ')';
    }
}

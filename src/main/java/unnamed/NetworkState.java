package unnamed;

/**
 * Represents the current state of the network connection.
 * 
 * @property isConnected Whether the device is connected to a network.
 * @property isValidated Whether the network is validated.
 * @property isMetered Whether the network is metered.
 * @property isNotRoaming Whether the device is not roaming.
 * @property isBlocked Whether network access is blocked.
 */
public final class NetworkState {
    /**
     * Plain value type: equality and hash cover all five flags.
     */
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    /**
     * Positive sense: true means the device is not roaming.
     */
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkState)) return false;
        NetworkState that = (NetworkState) other;
        if (this.isConnected != that.isConnected) return false;
        if (this.isValidated != that.isValidated) return false;
        if (this.isMetered != that.isMetered) return false;
        if (this.isNotRoaming != that.isNotRoaming) return false;
        if (this.isBlocked != that.isBlocked) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. isConnected's hash times 31
        // starts the chain and isBlocked's hash is added last, so each flag affects the result.
        int result = HashUtils2.combine(
                HashUtils2.combine(
                        HashUtils2.combine(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated),
                        31, this.isMetered),
                31, this.isNotRoaming);
        return Boolean.hashCode(this.isBlocked) + result;
    }

    @Override
    public final String toString() {
        // E.g. "NetworkState(isConnected=true, isValidated=true, isMetered=false,
        // isNotRoaming=true, isBlocked=false)".
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ", isBlocked=" + this.isBlocked + ")";
    }
}

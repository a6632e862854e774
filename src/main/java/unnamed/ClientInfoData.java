/*
 * Value type for a client-info record whose client type is fixed to ANDROID_FIREBASE, so equality,
 * hashing and the printed form vary only with the wrapped androidClientInfo.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;

public final class ClientInfoData extends ClientInfoBase {
    public final ay androidClientInfo;


    public ClientInfoData(ay androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfoBase) {
            ClientInfoBase other = (ClientInfoBase) o;
            // Both sides carry the same fixed client type, so the result comes down to comparing
            // the androidClientInfo fields.
            return ClientInfo.ClientType.ANDROID_FIREBASE.equals(ClientInfo.ClientType.ANDROID_FIREBASE) && this.androidClientInfo.equals(((ClientInfoData) other).androidClientInfo);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal androidClientInfo values give equal hashes, since the part that comes from the
        // type is fixed.
        return ((ClientInfo.ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientInfo.ClientType.ANDROID_FIREBASE + ", " + "androidClientInfo=" + this.androidClientInfo + "}";
    }

}

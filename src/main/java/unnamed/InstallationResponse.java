/*
 * Value object for a Firebase installations response, holding the uri, fid, refresh token, auth
 * token and response code. equals and hashCode both go over all five fields in the same order.
 * They treat null in the first four fields as a normal value, but they call responseCode directly.
 */
package unnamed;

import com.google.firebase.installations.remote.InstallationResponse$ResponseCode;

public final class InstallationResponse {

    public final String uri;

    public final String fid;

    public final String refreshToken;

    public final b20 authToken;

    public final InstallationResponse$ResponseCode responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, b20 authToken, InstallationResponse$ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse installationResponse = (InstallationResponse) obj;
            // Each of uri, fid and refreshToken matches when both sides are null, or when they are
            // equal by equals. A null on only one side makes the objects unequal.
            if ((this.uri == null ? installationResponse.uri == null : this.uri.equals(installationResponse.uri))
                    && (this.fid == null ? installationResponse.fid == null : this.fid.equals(installationResponse.fid))
                    && (this.refreshToken == null ? installationResponse.refreshToken == null : this.refreshToken.equals(installationResponse.refreshToken))) {
                b20 token = this.authToken;
                b20 otherToken = installationResponse.authToken;
                // responseCode.equals is called without a null check, so a null responseCode on
                // this side throws NullPointerException instead of returning false.
                if ((token == null ? otherToken == null : token.equals(otherToken)) && this.responseCode.equals(installationResponse.responseCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String uri = this.uri;
        int tokenHash = 0;
        // The hash starts from 1000003 and mixes each field in with XOR followed by a multiply by
        // 1000003, letting int overflow wrap. A null field contributes 0, so an all-null uri gives
        // (0 ^ 1000003) * 1000003.
        int uriHash = (((uri == null ? 0 : uri.hashCode()) ^ 1000003) * 1000003);
        String fid = this.fid;
        int fidHash = (uriHash ^ (fid == null ? 0 : fid.hashCode())) * 1000003;
        String refreshToken = this.refreshToken;
        int refreshTokenHash = (fidHash ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
        b20 token = this.authToken;
        if (token != null) {
            tokenHash = token.hashCode();
        }
        // responseCode is mixed in last without a multiply, and a null responseCode throws here,
        // as it does in equals.
        return ((tokenHash ^ refreshTokenHash) * 1000003) ^ this.responseCode.hashCode();
    }

    @Override
    public final String toString() {
        // Null fields print as the text null.
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
    }
}

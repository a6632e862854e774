package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class PublicKeyCredentialOption extends EntryIdentity {
    public final byte[] data;
    public final String requestJson;

    public PublicKeyCredentialOption(Bundle bundle, String id, String requestJson, byte[] data) {
        super(id, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", bundle);
        this.requestJson = requestJson;
        this.data = data;
        boolean nonEmpty = (requestJson.length() != 0);
        if (nonEmpty) {
            try {
                new JSONObject(requestJson);
                return;
            } catch (Exception unused) {
            }
        }
        Checks.throwIllegalArgumentMessage("requestJson must not be empty, and must be a valid JSON");
        throw null;
    }
}

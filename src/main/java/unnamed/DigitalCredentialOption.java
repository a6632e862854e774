/*
 * Credential request option of the digital-credential type that keeps the request JSON.
 * Construction fails unless that JSON is non-empty and parses as a JSON object.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class DigitalCredentialOption extends CredentialRequestOption {

    public final String requestJson;

    public DigitalCredentialOption(
            Bundle requestData,
            Bundle candidateQueryData,
            String requestJson,
            String callingAppInfo) {
        super(
            "androidx.credentials.TYPE_DIGITAL_CREDENTIAL",
            requestData,
            candidateQueryData,
            false,
            new BridgeMessageHandler("unused", null, null),
            callingAppInfo,
            false
        );
        this.requestJson = requestJson;

        // Parsing is only a check: the parsed object is discarded and the early return skips the
        // error, so only empty or unparsable input reaches the throw below.
        if (requestJson.length() != 0) {
            try {
                new JSONObject(requestJson);
                return;
            } catch (Exception e) {
                // invalid JSON is reported below
            }
        }
        ThrowHelpers2.throwIllegalArgument("requestJson must not be empty, and must be a valid JSON");
        throw null;
    }
}

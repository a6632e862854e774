/*
 * Builds a public key credential request option that validates its request JSON in the constructor
 * and flags both bundles when the request is conditional.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class PublicKeyCredentialRequest extends CredentialRequestOption {
    public static final AppUtils2 DEFAULT_OPTIONS = new AppUtils2();
    public final String requestJson;
    public final boolean isConditional;

    public PublicKeyCredentialRequest(String requestJson, boolean allowHybrid, boolean preferImmediatelyAvailableCredentials, BridgeMessageHandler typePriorityHint, String origin, Bundle candidateQueryData, Bundle requestData, boolean isConditional) {
        // The superclass is built before validation, but a bad requestJson still aborts
        // construction with an exception.
        super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", candidateQueryData, requestData, allowHybrid, typePriorityHint, origin, preferImmediatelyAvailableCredentials);
        this.requestJson = requestJson;
        this.isConditional = isConditional;
        // A null requestJson fails here with a NullPointerException. An empty string, or one that
        // does not parse as a JSON object, such as an array, fails below through the helper or the
        // throw null after it.
        requestJson.getClass();
        if (requestJson.length() == 0) {
            Logger5.throwIllegalArgumentMessage("requestJson must not be empty, and must be a valid JSON");
            throw null;
        }
        try {
            new JSONObject(requestJson);
        } catch (Exception exception) {
            Logger5.throwIllegalArgumentMessage("requestJson must not be empty, and must be a valid JSON");
            throw null;
        }
        if (isConditional) {
            // The flag is written into the caller's own Bundle objects.
            requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_CONDITIONAL_REQUEST", true);
            candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_CONDITIONAL_REQUEST", true);
        }
    }
}

/*
 * Digital-credential request that passes its bundles and flags to BaseRequest2 under the digital
 * credential type and keeps the request JSON. The constructor rejects an empty string, or any text
 * that JSONObject cannot parse, through throwIllegalArgument; the parsed object is discarded
 * because it is built only to validate.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

import org.json.JSONObject;

public final class DigitalCredentialRequest extends BaseRequest2 {
	public final String credentialJson;

	public DigitalCredentialRequest(String credentialJson, Bundle credentialData, Bundle candidateQueryData, boolean isSystemProviderRequired, boolean isAutoSelectAllowed, Set origins, int flags) {
		super("androidx.credentials.TYPE_DIGITAL_CREDENTIAL", credentialData, candidateQueryData, isSystemProviderRequired, isAutoSelectAllowed, origins, flags);
		this.credentialJson = credentialJson;
		boolean isValid;
		if (credentialJson.length() != 0) {
			try {
				new JSONObject(credentialJson);
				isValid = true;
			} catch (Exception e) {
				isValid = false;
			}

			if (isValid) {
				return;
			}
		}

		ThrowHelpers2.throwIllegalArgument("credentialJson must not be empty, and must be a valid JSON");
		throw null;
	}
}

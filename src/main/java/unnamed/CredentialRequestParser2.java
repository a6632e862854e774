/*
 * Turns a credential type string and its bundles into a typed request object. The type picks
 * digital, password or public-key parsing, and each of these branches reads its fields from the
 * data bundle with its own default priority. A known type that fails to parse, and any unknown
 * type, both become a custom request built the same way, so a bad bundle for a known type degrades
 * to custom instead of failing outright.
 */
package unnamed;

import android.os.Bundle;

import androidx.credentials.internal.FrameworkClassParsingException;

import java.util.ArrayList;
import java.util.Set;

public abstract class CredentialRequestParser2 {
    public static BaseRequest2 createRequestFromBundle(String type, Bundle data, Bundle candidateQueryData, boolean requireSystemProvider, Set origins) {
        try {
            // Switching on hashCode is only a fast pre-filter: each case checks the full string
            // with equals, and a different string with the same hash throws the parsing exception
            // so it lands in the custom fallback. A null type throws NullPointerException here,
            // which the catch below does not handle.
            switch (type.hashCode()) {
                case -1678407252:
                    if (!type.equals("androidx.credentials.TYPE_DIGITAL_CREDENTIAL")) {
                        throw new FrameworkClassParsingException();
                    }

                    try {
                        String digitalCredentialJson = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                        // Acts as a null check: a missing JSON entry throws NullPointerException,
                        // which the surrounding catch turns into the parsing exception and so into
                        // the custom path.
                        digitalCredentialJson.getClass();
                        boolean isAutoSelectAllowed = data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
                        int typePriority = data.getInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 100);
                        return new DigitalCredentialRequest(digitalCredentialJson, data, candidateQueryData, requireSystemProvider, isAutoSelectAllowed, origins, typePriority);
                    } catch (Exception e) {
                        throw new FrameworkClassParsingException();
                    }
                case -543568185:
                    if (!type.equals("android.credentials.TYPE_PASSWORD_CREDENTIAL")) {
                        throw new FrameworkClassParsingException();
                    }

                    ArrayList<String> allowedUserIds = data.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS");
                    if (allowedUserIds != null) {
                        kotlin.collections.CollectionsKt.toSet(allowedUserIds);
                    }

                    boolean isAutoSelectAllowedPw = data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
                    // Password requests default to priority 1000 and always pass false in the
                    // requireSystemProvider position, whatever the caller asked.
                    int typePriorityPw = data.getInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 1000);
                    return new PasswordCredentialRequest("android.credentials.TYPE_PASSWORD_CREDENTIAL", data, candidateQueryData, false, isAutoSelectAllowedPw, origins, typePriorityPw);
                case -95037569:
                    if (!type.equals("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL")) {
                        throw new FrameworkClassParsingException();
                    }

                    String subType = data.getString("androidx.credentials.BUNDLE_KEY_SUBTYPE");
                    // Only the get-option subtype is parsed here; a missing or different subtype
                    // falls through to the throw below and becomes a custom request.
                    if (subType != null && subType.hashCode() == -613058807 && subType.equals("androidx.credentials.BUNDLE_VALUE_SUBTYPE_GET_PUBLIC_KEY_CREDENTIAL_OPTION")) {
                        try {
                            String requestJson = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                            byte[] clientDataHash = data.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH");
                            // Null check on the request JSON only; the client data hash may stay
                            // null because it is not checked.
                            requestJson.getClass();
                            int typePriorityPub = data.getInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 100);
                            return new PublicKeyCredentialRequest(requestJson, clientDataHash, origins, data, candidateQueryData, typePriorityPub);
                        } catch (Exception e) {
                            throw new FrameworkClassParsingException();
                        }
                    }
                    throw new FrameworkClassParsingException();

                default:
                    boolean isAutoSelectAllowedCust = data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
                    int typePriorityCust = data.getInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
                    CustomCredentialRequest customRequest = new CustomCredentialRequest(type, data, candidateQueryData, requireSystemProvider, isAutoSelectAllowedCust, origins, typePriorityCust);
                    if (type.length() <= 0) {
                        ThrowHelpers2.throwIllegalArgument("type should not be empty");
                    } else if (typePriorityCust == 100) {
                        ThrowHelpers2.throwIllegalArgument("Custom types should not have passkey level priority.");
                    } else {
                        return customRequest;
                    }
            }
            // Reached only after one of the two checks above fails and the helper call comes back.
            return null;
        } catch (FrameworkClassParsingException e) {
            // Known types that fail to parse are treated as custom requests
            boolean isAutoSelectAllowedCust = data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
            // Mirrors the default branch exactly, so the empty-type and priority-100 rules also
            // apply to known types that failed to parse.
            int typePriorityCust = data.getInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
            CustomCredentialRequest customRequest = new CustomCredentialRequest(type, data, candidateQueryData, requireSystemProvider, isAutoSelectAllowedCust, origins, typePriorityCust);
            if (type.length() <= 0) {
                ThrowHelpers2.throwIllegalArgument("type should not be empty");
            } else if (typePriorityCust == 100) {
                ThrowHelpers2.throwIllegalArgument("Custom types should not have passkey level priority.");
            } else {
                return customRequest;
            }
            return null;
        }
    }

    // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes
    public static boolean isNotTrailingUtf8Byte(byte value) {
        // -65 is 0xBF as a signed byte, so the test is true for ASCII and lead bytes: 0x41 (65)
        // and 0xC3 (-61) pass, while 0x80 (-128) and 0xBF (-65) fail.
        return value > -65;
    }
}

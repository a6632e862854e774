package unnamed;

import android.os.Bundle;

import androidx.credentials.internal.FrameworkClassParsingException;

public abstract class CredentialRequestParser {
    public CredentialRequestParser() {
    }

    public static CredentialRequestOption fromBundle(Bundle data, Bundle candidateProviderInfo, String requestProviderFlavorConstraints, String requestInterface) {
        try {
            switch (requestProviderFlavorConstraints) {
                case "android.credentials.TYPE_PASSWORD_CREDENTIAL":
                    return PasswordRequestParser.fromBundle(data, candidateProviderInfo, requestInterface);
                case "androidx.credentials.TYPE_DIGITAL_CREDENTIAL":
                    String requestJson = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                    if (requestJson != null) {
                        return new DigitalCredentialRequestOption(data, candidateProviderInfo, requestJson, requestInterface);
                    } else {
                        throw new FrameworkClassParsingException();
                    }
                case "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL":
                    String requestVersion = data.getString("androidx.credentials.BUNDLE_KEY_SUBTYPE");
                    if (requestVersion == null) {
                        throw new FrameworkClassParsingException();
                    }
                    if (requestVersion.hashCode() == 589054771 && requestVersion.equals("androidx.credentials.BUNDLE_VALUE_SUBTYPE_CREATE_PUBLIC_KEY_CREDENTIAL_REQUEST")) {
                        return PublicKeyRequestOption.FACTORY.fromBundle(data, candidateProviderInfo, requestInterface);
                    }
                    break;
            }
            throw new FrameworkClassParsingException();
        } catch (FrameworkClassParsingException e) {
            BridgeMessageHandler displayInfo = DisplayInfoParser.parseDisplayInfo(data);
            boolean autoSelectAllowed = data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
            boolean navigateOnMessageReceive = data.getBoolean("androidx.credentials.BUNDLE_KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS", false);
            GenericCredentialRequestOption result = new GenericCredentialRequestOption(requestProviderFlavorConstraints, data, candidateProviderInfo, autoSelectAllowed, displayInfo, requestInterface, navigateOnMessageReceive);
            if (requestProviderFlavorConstraints.length() > 0) {
                return result;
            }
            ThrowHelpers2.throwIllegalArgument("type should not be empty");
            return null;
        }
    }

    public abstract com.google.android.gms.internal.fido.g createRequestOptions();

    public CredentialRequestParser(int i) {
    }
}

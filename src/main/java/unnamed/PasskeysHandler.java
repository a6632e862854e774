/*
 * Answers passkey requests that arrive as JSON. It converts an EC public JWK to DER, signs data
 * with an EC private JWK, generates key pairs, and forwards WebAuthn autofill and save requests to
 * the page's view model. The static helpers read request fields as strings and return base64
 * results inside JSON objects. generateKeyPair leaves the full key in pendingKey, and the next
 * onAutoSaveWebAuthnCredential takes and clears it, so generation must come before the save. Both
 * view-model paths answer positive_result at once and report the real outcome later through an
 * AutoFillCallback that carries the call id.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import androidx.credentials.webauthn.PublicKeyCredentialParameters;
import androidx.credentials.webauthn.PublicKeyCredentialRpEntity;

import com.google.gson.reflect.TypeToken;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.evvitia.lib_util.wearcommon.passkeys.JsonWebKey;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController;
import com.evvitia.roboform.passkeyservice.models.PublicKeyCredentialUserEntryRF;

import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PasskeysHandler {
    public final JSRoboFormEngine engine;
    /**
     * Assigned from outside. While it is null, autofill and save requests answer positive_result
     * false.
     */
    public WebPageViewModel webPageViewModel;

    /**
     * Full key from the most recent generateKeyPair, held until a save request takes it. Null
     * means no key is waiting.
     */
    public JsonWebKey pendingKey;


    public PasskeysHandler(JSRoboFormEngine engine) {
        this.engine = engine;
    }

    /**
     * Reads public_key_json, which must parse as an EC key or the cast fails. It rebuilds the
     * public point from the base64url x and y coordinates on the curve's parameters. The platform
     * EC KeyFactory then produces the key, and its getEncoded bytes are base64-encoded into
     * der_buffer.
     */
    public static JSONObject encodePublicKeyToDer(JSONObject req)
            throws JOSEException, ParseException, JSONException {
        RfLogger.logWithFlags(12, "PasskeysHandler", "encodePublicKeyToDER started");

        ECKey eCKey = (ECKey) JWK.parse(getStringField("public_key_json", req));
        Curve curve = eCKey.getCurve();
        ECParameterSpec parameterSpec = curve.toECParameterSpec();
        // A curve without a JCA parameter spec cannot be rebuilt, so this fails with a
        // JOSEException that names the curve.
        if (parameterSpec == null) {
            throw new JOSEException("Couldn't get EC parameter spec for curve " + curve);
        }
        ECPoint point = new ECPoint(eCKey.getX().decodeToBigInteger(), eCKey.getY().decodeToBigInteger());
        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(point, parameterSpec);
        Key publicKeyFromJWKString;
        try {
            publicKeyFromJWKString = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(publicKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new JOSEException(e.getMessage(), e);
        }
        publicKeyFromJWKString.getClass();

        JSONObject res = new JSONObject();
        res.put("der_buffer", PasskeyHelper.INSTANCE.b64Encode(publicKeyFromJWKString.getEncoded()));
        RfLogger.logWithFlags(12, "PasskeysHandler", "encodePublicKeyToDER completed");

        return res;
    }

    /**
     * An absent or JSON-null field gives an empty string. Non-string values come back through
     * toString, so the number 42 becomes "42".
     */
    public static String getStringField(String str, JSONObject json) throws JSONException {
        if (!json.has(str) || json.isNull(str)) {
            return "";
        }

        Object obj = json.get(str);
        return obj instanceof String ? (String) obj : obj.toString();
    }

    /**
     * Array form of getStringField. An index that is out of range or holds null returns an empty
     * string instead of throwing.
     */
    public static String getArrayStringOrEmpty(JSONArray array, int i) throws JSONException {
        if (i < 0 || i >= array.length() || array.isNull(i)) {
            return "";
        }
        Object obj = array.get(i);
        return obj instanceof String ? (String) obj : obj.toString();
    }

    /**
     * Base64-decodes data_json and signs those bytes with the EC private key from
     * private_key_json, using SHA-256 with ECDSA. The signature bytes the JCA produces are
     * returned base64-encoded as signature_buffer.
     */
    public static JSONObject sign(JSONObject reqJSON) throws JOSEException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, ParseException, JSONException {
        RfLogger.logWithFlags(12, "PasskeysHandler", "sign started");

        String private_key_json = getStringField("private_key_json", reqJSON);
        String dataJson = getStringField("data_json", reqJSON);
        byte[] b64Decode = PasskeyHelper.INSTANCE.b64Decode(dataJson);

        ECPrivateKey privateKeyFromJWKString = ((ECKey) JWK.parse(private_key_json)).toECPrivateKey();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(privateKeyFromJWKString);
        signer.update(b64Decode);

        byte[] signature = signer.sign();
        JSONObject res = new JSONObject();
        res.put("signature_buffer", com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper.INSTANCE.b64Encode(signature));

        RfLogger.logWithFlags(12, "PasskeysHandler", "sign completed");

        return res;
    }

    /**
     * Creates a key pair through CreateCredentialsController and returns both the public and the
     * private JWK serialized by Gson. The full key is also kept in pendingKey for the next save,
     * and each call replaces any key still pending.
     */
    public final JSONObject generateKeyPair() throws JSONException {

        RfLogger.logWithFlags(12, "PasskeysHandler", "generateKeyPair>");
        CreateCredentialsController controller = CreateCredentialsController.INSTANCE;

        KeyPair keyPair = controller.createKeyPair();
        this.pendingKey = controller.createJsonWebKeyFromKeyPair(keyPair);
        JSONObject res = new JSONObject();
        PublicKey publicKey = keyPair.getPublic();
        publicKey.getClass();
        JsonWebKey jsonWebKey = controller.createPublicJsonWebKey(publicKey);

        com.google.gson.Gson gson = new com.google.gson.Gson();
        res.put("public_key", gson.toJson(jsonWebKey));
        res.put("private_key", gson.toJson(this.pendingKey));

        RfLogger.logWithFlags(12, "PasskeysHandler", "generateKeyPair completed");

        return res;
    }

    public final JSONObject onAutoFillWebAuthnCredentials(JSONArray array, long callId) {
        try {
            RfLogger.logWithFlags(12, "PasskeysHandler", "onAutoFillWebAuthnCredentials: " + callId);
            // Index 3 holds the domain and index 4 a JSON array of strings used as the autofill
            // options. getString throws if either is missing.
            String domain = array.getString(3);
            String optionsJson =  array.getString(4);

            Type itemType = new TypeToken<List<String>>() {
            }.getType();
            List options = (List) new com.google.gson.Gson().fromJson(optionsJson, TypeToken.get(itemType));

            RfLogger.logDebug("JSRoboFormEngine", "proxyCall: domain = " + domain);
            JSONObject res = new JSONObject();

            // With a view model present, the options go to requestPasskeyAutofill with an
            // AutoFillCallback built from callId and 0, and the answer is true straight away.
            if (webPageViewModel != null) {
                WebPageViewModel viewModel = this.webPageViewModel;
                if (viewModel != null) {
                    viewModel.requestPasskeyAutofill(options, new AutoFillCallback(this, callId, 0));
                    res.put("positive_result", true);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webPageViewModel");
                    throw null;
                }
            } else {
                res.put("positive_result", false);
            }

            RfLogger.logWithFlags(12, "PasskeysHandler", "onAutoFillWebAuthnCredentials< " + res);
            return res;
        } catch (Throwable thrown) {
            // Any failure, checked JSON errors included, leaves unwrapped.
            throw rethrow(thrown);
        }
    }

    public final JSONObject onAutoSaveWebAuthnCredential(JSONArray array, String currentUrl, long callId) {
        try {
            RfLogger.logWithFlags(12, "PasskeysHandler", "onAutoSaveWebAuthnCredential: " + callId);

            // The pending key is taken and cleared first, so a key serves at most one save
            // attempt, even when this request is then refused.
            JsonWebKey webKey = this.pendingKey;
            this.pendingKey = null;

            // A save needs both a pending key and a view model. Otherwise the answer is false and
            // nothing is stored.
            if (webKey != null && this.webPageViewModel != null) {
                // Slots 3 to 6 hold the relying party, the user, the credential parameters and the
                // attestation as JSON strings. Missing slots become empty strings.
                String rpJson = getArrayStringOrEmpty(array, 3);
                String userJson = getArrayStringOrEmpty(array, 4);
                String parametersJson = getArrayStringOrEmpty(array, 5);
                String attestationJson = getArrayStringOrEmpty(array, 6);

                PublicKeyCredentialRpEntity rpEntity =
                        (PublicKeyCredentialRpEntity) new com.google.gson.Gson().fromJson(rpJson, PublicKeyCredentialRpEntity.class);
                PublicKeyCredentialUserEntryRF userEntity =
                        (PublicKeyCredentialUserEntryRF) new com.google.gson.Gson().fromJson(userJson, PublicKeyCredentialUserEntryRF.class);
                // Each element of the parameters array is parsed separately into
                // PublicKeyCredentialParameters. The list is presized through
                // collectionSizeOrDefault, which falls back to 10.
                com.google.gson.JsonArray parametersArray = com.google.gson.JsonParser.parseString(parametersJson).getAsJsonArray();
                ArrayList<PublicKeyCredentialParameters> params =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parametersArray, 10));
                for (com.google.gson.JsonElement element : parametersArray) {
                    params.add((PublicKeyCredentialParameters) new com.google.gson.Gson().fromJson(element,
                            PublicKeyCredentialParameters.class));
                }

                CreateCredentialsController createCredentialsController3 = CreateCredentialsController.INSTANCE;

                String originId = rpEntity.getId();
                // Slot 7 may give an explicit origin. When it is empty, currentUrl is used
                // instead, and PasskeyOrigin.resolveOrigin combines the chosen value with the
                // relying party id.
                String originValue = getArrayStringOrEmpty(array, 7);

                PasskeyStoredData passkeyData = createCredentialsController3.createPasskeyStoredData(webKey,
                        PasskeyOrigin.resolveOrigin(originId, originValue.length() == 0 ? currentUrl : originValue),
                        rpEntity, userEntity, params, attestationJson);

                WebPageViewModel webPageViewModel = this.webPageViewModel;
                if (webPageViewModel != null) {
                    // The answer is true once the save request is handed off. Its outcome goes
                    // through an AutoFillCallback built from callId and 1.
                    webPageViewModel.requestPasskeySave(passkeyData, new AutoFillCallback(this, callId, 1));
                    JSONObject res = new JSONObject().put("positive_result", true);
                    res.getClass();
                    return res;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webPageViewModel");
                    throw null;
                }
            } else {
                JSONObject res = new JSONObject().put("positive_result", false);
                res.getClass();
                return res;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This method always throws. Callers write throw rethrow(...) only so that the compiler's
        // flow analysis accepts the method's end.
        throw (T) thrown;
    }
}

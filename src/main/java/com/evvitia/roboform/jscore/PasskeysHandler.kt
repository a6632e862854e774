/*
 * Bridges WebAuthn calls from a JavaScript engine to the app's passkey logic. Page calls arrive as
 * JSONArray or JSONObject arguments, and each method returns a JSONObject reply at once. Autofill
 * and save outcomes come back later through the engine, tagged with the same request id.
 * generateKeyPair keeps the private key in jsonWebKey, which onAutoSaveWebAuthnCredential needs to
 * build the stored passkey and clears once the save callback runs. Autofill and save report
 * positive_result true only after webPageViewModel has been set.
 */
package com.evvitia.roboform.jscore

import androidx.credentials.webauthn.PublicKeyCredentialParameters
import androidx.credentials.webauthn.PublicKeyCredentialRpEntity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.nimbusds.jose.jwk.JWK
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.passkeys.JsonWebKey
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController
import com.evvitia.roboform.passkeyservice.models.PublicKeyCredentialUserEntryRF
import java.net.URI
import java.security.Signature
import org.json.JSONArray
import org.json.JSONObject

class PasskeysHandler(private val jsEngine: JSRoboFormEngine?) {

    /**
     * Checked with isInitialized before use, so if it is never set, autofill and save reply false
     * instead of throwing.
     */
    lateinit var webPageViewModel: WebPageViewModel
    /**
     * Private key from the most recent generateKeyPair. While it is null, a save request replies
     * false.
     */
    var jsonWebKey: JsonWebKey? = null

    /**
     * Returns the element as text, converting non-strings with toString. An index out of range or
     * a JSON null gives an empty string, so any failure shows up later when that text is parsed.
     */
    private fun getStringArg(args: JSONArray, index: Int): String {
        if (index >= 0 && index < args.length() && !args.isNull(index)) {
            val value = args.get(index)
            return if (value is String) value else value.toString()
        }
        return ""
    }

    /**
     * Same rule as getStringArg, applied to an object field: a missing or null field gives an
     * empty string.
     */
    private fun getStringField(jo: JSONObject, name: String): String {
        if (jo.has(name) && !jo.isNull(name)) {
            val value = jo.get(name)
            return if (value is String) value else value.toString()
        }
        return ""
    }

    fun onAutoFillWebAuthnCredentials(args: JSONArray, requestId: Long): JSONObject {
        RfLogger.info("PasskeysHandler", "onAutoFillWebAuthnCredentials: $requestId; $args")

        // Read with getString, which throws when the position is missing, unlike getStringArg.
        // Position 4 is a JSON array in text form, such as ["example.com"], which Gson turns into
        // a list.
        val domain = args.getString(3)
        val rpIds = args.getString(4)

        val itemType = object : TypeToken<List<String>>() {}.type
        val list = Gson().fromJson<List<String>>(rpIds, itemType)

        RfLogger.debug("JSRoboFormEngine", "proxyCall: domain = $domain")

        val jo = JSONObject()

        // True only means the request was handed to the view model. The chosen credential reaches
        // the engine later through forwardPasskeyRequestResult with this requestId.
        if (this::webPageViewModel.isInitialized) {
            webPageViewModel.requestPasskeyAutofill(list) { data ->
                forwardPasskeyRequestResult(data, requestId)
            }
            jo.put("positive_result", true)
        } else {
            jo.put("positive_result", false)
        }

        RfLogger.info("PasskeysHandler", "onAutoFillWebAuthnCredentials< $jo")
        return jo
    }

    fun onAutoSaveWebAuthnCredential(args: JSONArray, currentUrl: String, requestId: Long): JSONObject {
        RfLogger.info("PasskeysHandler", "onAutoSaveWebAuthnCredential: $requestId; $args; $currentUrl")

        // Positions 3 to 6 hold the RP entity JSON, the user entity JSON, the key parameter array
        // and the display name.
        val rpEntityText = getStringArg(args, 3)
        val userEntityText = getStringArg(args, 4)
        val params = getStringArg(args, 5)
        val displayName = getStringArg(args, 6)

        val rpEntity = Gson().fromJson(
            rpEntityText,
            PublicKeyCredentialRpEntity::class.java
        )
        val userEntity = Gson().fromJson(
            userEntityText,
            PublicKeyCredentialUserEntryRF::class.java
        )

        // Throws if the params text is not a JSON array. Each element is mapped to its own
        // PublicKeyCredentialParameters.
        val paramsList = JsonParser.parseString(params).asJsonArray.map { je: JsonElement ->
            Gson().fromJson(je, PublicKeyCredentialParameters::class.java)
        }

        val jo = JSONObject()

        // With no key stored from generateKeyPair, the elvis branch replies positive_result false.
        jsonWebKey?.let {
            val rpId = URI(currentUrl).host
            val passkeyData = CreateCredentialsController.createPasskeyStoredData(
                it,
                rpId,
                rpEntity,
                userEntity,
                paramsList,
                displayName
            )

            jo.put(
                "positive_result",
                if (this::webPageViewModel.isInitialized) {
                    // Once the save finishes, the result is forwarded with requestId and the
                    // stored key is cleared, so the next save needs a fresh generateKeyPair.
                    webPageViewModel.requestPasskeySave(passkeyData) { result ->
                        forwardSavePasskeyResult(result, requestId)
                        jsonWebKey = null
                    }
                    true
                } else {
                    false
                })
        } ?: jo.put("positive_result", false)

        RfLogger.info("PasskeysHandler", "onAutoSaveWebAuthnCredential< $jo")
        return jo
    }

    fun encodePublicKeyToDER(parameters: JSONObject): JSONObject {
        RfLogger.info("PasskeysHandler", "encodePublicKeyToDER> $parameters")

        val publicKeyJson = getStringField(parameters, "public_key_json")
        // Expects an EC key in the JWK text. The Java public key encoding is the X.509 DER form,
        // which is returned as base64.
        val publicKey = JWK.parse(publicKeyJson).toECKey().toECPublicKey()

        val jo = JSONObject()
        jo.put("der_buffer", PasskeyHelper.INSTANCE.b64Encode(publicKey.encoded))
        RfLogger.info("PasskeysHandler", "encodePublicKeyToDER< $jo")
        return jo
    }

    private fun forwardPasskeyRequestResult(data: PasskeyStoredData, requestId: Long) {
        jsEngine?.setPasskeyRequestResult(data, requestId)
    }

    private fun forwardSavePasskeyResult(result: Boolean, requestId: Long) {
        jsEngine?.setSavePasskeyResult(result, requestId)
    }

    fun generateKeyPair(): JSONObject {
        RfLogger.info("PasskeysHandler", "generateKeyPair>")

        val keyPair = CreateCredentialsController.createKeyPair()
        // Besides replying, this keeps the private JWK for a later onAutoSaveWebAuthnCredential.
        // The reply also carries the private key itself.
        jsonWebKey = CreateCredentialsController.createJsonWebKeyFromKeyPair(keyPair)
        val publicKeyJson = CreateCredentialsController.createPublicJsonWebKey(keyPair.public)

        val jo = JSONObject()
        jo.put("public_key", Gson().toJson(publicKeyJson))
        jo.put("private_key", Gson().toJson(jsonWebKey))

        RfLogger.info("PasskeysHandler", "generateKeyPair<")
        return jo
    }

    fun sign(parameters: JSONObject): JSONObject {
        RfLogger.info("PasskeysHandler", "sign>")

        val privateKeyJson = getStringField(parameters, "private_key_json")
        val dataJson = getStringField(parameters, "data_json")

        // data_json holds base64 text. The decoded bytes are what gets signed.
        val data = PasskeyHelper.INSTANCE.b64Decode(dataJson)

        val privateKey = JWK.parse(privateKeyJson).toECKey().toECPrivateKey()
        // Hashes the data with SHA-256 and signs it with ECDSA. The JCA returns the signature in
        // DER form.
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(privateKey)
            update(data)
            sign()
        }

        val jo = JSONObject()
        jo.put("signature_buffer", PasskeyHelper.INSTANCE.b64Encode(signature))
        RfLogger.info("PasskeysHandler", "sign< $jo")
        return jo
    }

    /** Whether the current page's site is on the user's passkey ignore list. */
    @Volatile
    var isPageIgnored: Boolean = false

    /**
     * Checks the page's host against the passkey ignore list (hosts kept in the app's preferences)
     * and remembers the answer for the page shown in [webView].
     */
    fun checkIfPageIgnored(url: String, webView: android.webkit.WebView) {
        // A URL that fails to parse or has no host yields null and counts as not ignored. The host
        // is lowercased, but stored entries are compared as they are.
        val host = runCatching { URI(url).host }.getOrNull()?.lowercase()
        // Matches the exact host or any subdomain. Entry example.com matches a.example.com but not
        // badexample.com, because the leading dot is required.
        val ignored = host != null && ignoredSites(webView.context).any { host == it || host.endsWith(".$it") }
        isPageIgnored = ignored
        RfLogger.debug("PasskeysHandler", "checkIfPageIgnored: $host -> $ignored")
    }

    companion object {
        private const val IGNORE_PREFS = "passkeys_ignore_list"
        private const val IGNORED_SITES = "ignored_sites"

        /**
         * Reads the host set from private shared preferences. A missing key gives an empty set.
         */
        fun ignoredSites(context: android.content.Context): Set<String> =
            context.getSharedPreferences(IGNORE_PREFS, android.content.Context.MODE_PRIVATE)
                .getStringSet(IGNORED_SITES, emptySet()) ?: emptySet()
    }
}

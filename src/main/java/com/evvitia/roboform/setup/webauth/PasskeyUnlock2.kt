/*
 * Unlocks the stored account with a passkey. loginWithPasskey reads the current stored server and
 * its WebAuthn credential entries, builds a credential request JSON with a fresh random challenge,
 * and asks CredentialManagerHandler for a passkey. When the returned credential id matches a
 * stored one, it hands the saved login password to the password callback; the failure paths shown
 * report through the error callback with an IllegalStateException carrying a localized message.
 * loginWithPasskeySupported runs on the IO dispatcher and combines an OS version check with a scan
 * for an enabled credential provider service, looking in settings first and then at the platform
 * CredentialManager flag.
 */
package com.evvitia.roboform.setup.webauth

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.credentials.CredentialManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.credentials.PublicKeyCredential
import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.setup.data.login.RfStoredPasswordDataType
import com.evvitia.roboform.setup.data.login.WebAuthnCredentialResponse
import com.evvitia.roboform.setup.data.login.WebauthnData
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.web.webviewclients.HostWithoutSchemeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.security.SecureRandom
import java.util.Base64

class PasskeyUnlock2() {

    /**
     * Results arrive only through the two callbacks, never as a return value, and each early exit
     * returns right after calling error.
     */
    suspend fun loginWithPasskey(
        password: (String) -> Unit,
        error: (Throwable) -> Unit
    ) {
        try {
            val targetServer = App.appContext?.let {
                RfLoginDataStore.getCurrentRfStoredAccountAndPasswordInfo(it)
            }
            if (targetServer?.serverUrl.isNullOrEmpty()) {
                error(IllegalStateException("Target server is empty"))
                return
            }

            var targetDomain = if (!UrlUtils.hasScheme(targetServer?.serverUrl ?: "")) {
                RfLogger.logErrorDetail("PasskeyUnlock", HostWithoutSchemeException())
                Uri.parse("https://" + targetServer?.serverUrl)?.host
            } else {
                targetServer?.serverUrl?.let { Uri.parse(it) }?.host
            } ?: ""
            if (targetDomain.isEmpty()) {
                error(IllegalStateException("Unable to determinate rpId"))
                return
            }
            // Subdomains of the service share a single relying party id
            if (targetDomain.endsWith(".vendor.example")) {
                targetDomain = "vendor.example"
            }
            // Only entries of the WebAuthn types with a non-empty credential id are kept. A server
            // with no passwords gives an empty list, which becomes an empty allowCredentials
            // array.
            val allowedCredentials: List<WebauthnData> = targetServer?.passwords
                ?.filter {
                    webAuthnDataTypes.contains(it.type) && !it.webauthn?.id.isNullOrEmpty()
                }
                ?.mapNotNull { it.webauthn }
                .orEmpty()

            // The 16 random bytes become the request challenge; buildRequestJson encodes them as
            // base64url.
            val challenge = ByteArray(16)
            SecureRandom().nextBytes(challenge)
            val json = buildRequestJson(
                targetDomain,
                challenge,
                allowedCredentials
            )
            RfLogger.log(
                TAG,
                "getJson=$json",
                RfLogger.Type.LOCAL_ONLY
            )

            // The context falls back to another provider when App.appContext is null.
            with(CredentialManagerHandler(
                App.appContext ?: dev.tornelor.common.contextprovider.a.b()
            )) {
                val response = getPasskey(json)

                // A null response or any credential other than PublicKeyCredential ends in the
                // generic WebAuthn error.
                when (val cred = response?.credential) {
                    is PublicKeyCredential -> {
                        try {
                            val resJsonText = cred.authenticationResponseJson
                            RfLogger.logDebug(TAG, resJsonText.toString())
                            // An empty response text gives a null object, so nothing can match
                            // below and the wrong-passkey error is raised.
                            val resJsonObject = if (resJsonText.isNotEmpty())
                                Gson().fromJson(
                                    resJsonText,
                                    WebAuthnCredentialResponse::class.java
                                )
                            else
                                null
                            RfLogger.logDebug(TAG, resJsonObject.toString())
                            // forEach is inline, so the return inside it leaves loginWithPasskey
                            // entirely once the password is delivered.
                            allowedCredentials
                                .forEach {

                                    if (resJsonObject?.id != null && resJsonObject.id.length > 0 && it.id == resJsonObject.id) {
                                        // The password comes from the current log-in result, not
                                        // from the matched credential entry. If the context or
                                        // that password is missing, the match still ends in the
                                        // wrong-passkey error.
                                        App.appContext?.let { context ->
                                            RfLoginDataStore.getCurrentLogInResult(context)
                                        }?.password?.let { storedPassword ->
                                            password(storedPassword)
                                            return
                                        }
                                        throw IllegalStateException(
                                            App.appContext?.getString(
                                                R.string.cm_LogIn_WrongPasskey
                                            )
                                        )
                                    }
                                }
                            // Reached when no stored credential id equals the response id.
                            throw IllegalStateException(
                                App.appContext?.getString(
                                    R.string.cm_LogIn_WrongPasskey
                                )
                            )
                        } catch (e: IllegalStateException) {
                            RfLogger.logErrorDetail("PasskeyUnlock", e)
                            error(e)
                            return
                        }
                    }

                    else -> {
                        error(
                            IllegalStateException(
                                App.appContext?.getString(
                                    R.string.cm_LogIn_WebAuthn_GenericError
                                )
                            )
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            RfLogger.logErrorDetail("PasskeyUnlock", t)
            error(
                IllegalStateException(
                    App.appContext?.getString(
                        if (t.message?.contains("0x6a80", true) == true) {
                            R.string.cm_LogIn_WrongPasskey
                        } else {
                            R.string.cm_LogIn_WebAuthn_GenericError
                        }
                    )
                )
            )

        }
    }

    /**
     * Any exception yields false, so callers never see a failure from this check.
     */
    suspend fun loginWithPasskeySupported(): Boolean = withContext(Dispatchers.IO) {
        try {

            val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CredentialManagerHandler(
                context
            ).isFIDO2Available)) &&
                    context?.let {
                        val pm = it.packageManager

                        val intent = Intent(
                            "android.credentials.ACTION_GET_CREDENTIALS"
                        )
                        // Logs how many activities handle the get-credentials action; the count
                        // does not affect the result.
                        RfLogger.logDebug(
                            "PasskeyUnlock",
                            "Intent ${intent.action}\nExcpected size: ${
                                pm.queryIntentActivities(
                                    intent,
                                    0
                                ).size
                            }"
                        )
                        // MATCH_ALL also returns provider services that are currently disabled, so
                        // each one is tested by isCredentialProviderEnabled. The result is true as
                        // soon as one reports enabled.
                        pm.queryIntentServices(
                            Intent(android.service.credentials.CredentialProviderService.SERVICE_INTERFACE),
                            PackageManager.MATCH_ALL
                        )
                            .any { ri -> isCredentialProviderEnabled(it, ri) }
                            .also {
                                RfLogger.logDebug(
                                    "PasskeyUnlock",
                                    "CredentialProviderFound $it"
                                )
                            }
                    } == true
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("PasskeyUnlock", e)
            false
        }
    }

    /**
     * Helpers kept in the companion so they can be called without an instance.
     */
    internal companion object {

        private const val TAG = "PasskeyHelper"

        /**
         * Builds the JSON request with the challenge, rpId, allowCredentials and userVerification
         * set to preferred. Entries with a null id are skipped.
         */
        fun buildRequestJson(
            targetDomain: String,
            challenge: ByteArray,
            allowedCredentials: List<WebauthnData>,
        ): String {
            val allowedCredentialIdsArray = JSONArray()
            allowedCredentials.forEach { data ->
                if (data.id != null)
                    allowedCredentialIdsArray.put(JSONObject().apply {
                        put("id", data.id)
                        put("type", "public-key")
                        // Transports are read as a space-separated string, so "usb nfc" becomes
                        // ["usb","nfc"]. A null value defaults to ["internal","hybrid"].
                        put("transports", JSONArray(data.transports?.split(" ")?.toTypedArray() ?: arrayOf("internal", "hybrid")))
                    })
            }


            return JSONObject().apply {
                // URL-safe Base64 without padding turns the 16-byte challenge into 22 characters.
                put("challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(challenge))
                put("rpId", targetDomain)
                put("allowCredentials", allowedCredentialIdsArray)
                put("userVerification", "preferred")
            }.toString()
        }

        /**
         * Stored password types treated as WebAuthn credential entries when building the allow
         * list.
         */
        val webAuthnDataTypes = listOf(
            RfStoredPasswordDataType.EncryptedOnWebAuthnCredId,
            RfStoredPasswordDataType.EncryptedOnWebAuthnExtPRFKey,
            RfStoredPasswordDataType.EncryptedOnWebAuthnExtHMACKey,
            RfStoredPasswordDataType.EncryptedOnWebAuthnExtLargeBlob
        )


        /**
         * Scans every row of the secure settings table for keys that look like credential service
         * settings. It returns true if any such value lists the target component. A missing cursor
         * or a missing name column gives false.
         */
        fun isEnabledInSettings(
            context: Context,
            target: ComponentName
        ): Boolean {

            val resolver = context.contentResolver
            val uri = android.provider.Settings.Secure.CONTENT_URI
            val cursor = resolver.query(uri, null, null, null, null) ?: return false
            return cursor.use { c ->
                val nameIndex = c.getColumnIndex("name")
                if (nameIndex < 0) return false
                while (c.moveToNext()) {
                    // Keys are compared in lower case, and rows with a null name are skipped.
                    val key = c.getString(nameIndex)?.lowercase() ?: continue
                    // The second test also accepts keys where the two words are separated, for
                    // example "credential_provider_service".
                    if ((key.contains("credential_service")) || (key.contains("credential") && key.contains(
                            "service"
                        ))
                    ) {
                        // The key is read from the Secure, System and Global tables in turn. Each
                        // read is wrapped so that an exception counts as "no value" and the next
                        // table is tried.
                        val secure =
                            runCatching {
                                android.provider.Settings.Secure.getString(
                                    resolver,
                                    key
                                )
                            }.getOrNull()
                                ?: runCatching {
                                    android.provider.Settings.System.getString(
                                        resolver,
                                        key
                                    )
                                }.getOrNull()
                                ?: runCatching {
                                    android.provider.Settings.Global.getString(
                                        resolver,
                                        key
                                    )
                                }.getOrNull()
                        // The value is treated as a colon-separated list of flattened component
                        // names such as "pkg/pkg.Cls". Each trimmed token is unflattened and
                        // compared with the target, and a null value counts as not enabled.
                        val enabled = secure
                            ?.split(':')
                            ?.any { token ->
                                ComponentName.unflattenFromString(token.trim()) == target
                            } == true
                        if (enabled) return true
                    }
                }
                false
            }
        }

        @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        @SuppressLint("NewApi")
        private fun isCredentialProviderEnabled(
            context: Context,
            info: ResolveInfo
        ): Boolean {
            try {
                // The caller can reach this on API 23 to 33 through the isFIDO2Available branch,
                // and this guard makes every provider report false there. As a result,
                // loginWithPasskeySupported returns false below API 34.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return false
                if (!context.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_CREDENTIALS
                    )
                ) return false
                // A missing CredentialManager system service is treated as not enabled.
                val cm = context.getSystemService(CredentialManager::class.java) ?: return false

                val serviceInfo = info.serviceInfo
                // Builds the component name from the resolved service so it can be compared with
                // both the settings values and the CredentialManager query.
                val componentName = ComponentName(serviceInfo.packageName, serviceInfo.name)
                // 1) Проверяем в настройках
                val enabledInSettings = runCatching {
                    isEnabledInSettings(context, componentName)
                }.getOrElse {
                    RfLogger.logErrorDetail("PasskeyUnlock", it)
                    false
                }
                if (enabledInSettings) {
                    return true
                }
                // 2) Фолбэк на системный флаг
                val enabled = try {
                    cm.isEnabledCredentialProviderService(componentName)
                } catch (_: NullPointerException) {
                    false
                } catch (t: Throwable) {
                    RfLogger.logErrorDetail("PasskeyUnlock", t)
                    false
                }

                return enabled
            } catch (t: Throwable) {
                RfLogger.logErrorDetail("PasskeyUnlock", t)

            }
            // Reached only after an exception in the checks above, which has already been logged.
            return false
        }
    }
}

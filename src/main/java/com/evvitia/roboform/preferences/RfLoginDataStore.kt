/*
 * Keeps login-related strings in a Preferences DataStore file, encrypting each value with AES-GCM
 * before it is written and decrypting it on read. Setters run a value through encrypt and then a
 * cache edit. Getters take a cache snapshot, decrypt, strip string quoting, and return raw JSON or
 * a Gson-parsed object, and the observe functions map the cache's snapshot flow the same way. A
 * stored value is Base64 of a random 12-byte nonce followed by ciphertext and tag. When that
 * layout fails, reads try a fixed IV built from the config's salt, and test builds only
 * Base64-encode.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import android.util.Base64
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.setup.data.login.RfStoredAccountAndPasswordInfo
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.AppLogger
import unnamed.AuthLog
import unnamed.EncryptionConfig

object RfLoginDataStore {
    private const val TAG = "RfLoginDataStore"
    /**
     * Nonce length in bytes, which is also the prefix length that decryptWithPrefixedIv splits
     * off.
     */
    private const val GCM_IV_LENGTH = 12
    /**
     * A 128-bit tag adds 16 bytes to every ciphertext.
     */
    private const val GCM_TAG_LENGTH_BITS = 128

    private val secureRandom = SecureRandom()

    /**
     * If the file is corrupt it is replaced by empty preferences, so every key is lost and all
     * getters then return null.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "rflogin_storage_v2",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    /**
     * Every read and write goes through this cache, which gets two ways to reach the store: one
     * from the given context and one from its application context.
     */
    private val cache =
        PreferencesDataStoreRuntimeCache(
            { ctx -> ctx.dataStore },
            { ctx -> ctx.applicationContext.dataStore },
        )

    /**
     * These key names are the on-disk identifiers, so renaming one would leave the existing values
     * unread.
     */
    private val logInResultKey = stringPreferencesKey("PREF_RF_LOGIN_RESULT")
    private val storedAccountKey = stringPreferencesKey("PREF_STORED_ACCOUNT_AND_PASSWORD_INFO")
    private val logInSettingsKey = stringPreferencesKey("PREF_LOGIN_SETTINGS_DATA")
    private val initialLogInStateKey = stringPreferencesKey("PREF_INITIAL_LOGIN_STATE")

    // Returns null when encryption fails.
    private fun encrypt(dataStr: String): String? {
        // Empty input and test builds skip the cipher and store only the Base64 of the UTF-8
        // bytes.
        val data =
            if (dataStr.isNotEmpty() && !AppCompanion.isTestBuild()) {
                try {
                    val keys = EncryptionConfig.LAZY_INSTANCE.value
                    val secretKey = SecretKeySpec(keys.password, "AES")
                    // A fresh random nonce per call matters because GCM must never reuse a nonce
                    // under the same key.
                    val nonce = ByteArray(GCM_IV_LENGTH)
                    secureRandom.nextBytes(nonce)

                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(GCM_TAG_LENGTH_BITS, nonce))
                    // For "abc" (3 UTF-8 bytes) this gives 12 nonce bytes, 3 ciphertext bytes and
                    // 16 tag bytes, 31 bytes in all, before Base64.
                    nonce + cipher.doFinal(dataStr.toByteArray(Charsets.UTF_8))
                } catch (_: GeneralSecurityException) {
                    null
                } catch (_: UnsupportedEncodingException) {
                    null
                }
            } else {
                dataStr.toByteArray(Charsets.UTF_8)
            }

        return if (data != null) Base64.encodeToString(data, Base64.DEFAULT) ?: "" else null
    }

    private fun decrypt(dataStr: String): String {
        val decodedBytes = Base64.decode(dataStr, Base64.DEFAULT)

        // An empty decoded value or a test build returns the bytes as UTF-8 text without
        // decrypting.
        if (decodedBytes == null || decodedBytes.isEmpty() || AppCompanion.isTestBuild()) {
            return decodedBytes?.toString(Charsets.UTF_8) ?: ""
        }

        try {
            val keys = EncryptionConfig.LAZY_INSTANCE.value
            val secretKey = SecretKeySpec(keys.password, "AES")
            // The nonce-prefixed layout written by encrypt is tried first.
            decryptWithPrefixedIv(secretKey, decodedBytes)?.let { return String(it, Charsets.UTF_8) }

            // If that fails, this second path uses a fixed IV copied from the first 16 bytes of
            // keys.salt over the whole buffer, with no nonce prefix.
            val initialVector = ByteArray(16)
            System.arraycopy(keys.salt, 0, initialVector, 0, 16)
            val iv = IvParameterSpec(initialVector)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
            return String(Objects.requireNonNull(cipher.doFinal(decodedBytes)), Charsets.UTF_8)
        } catch (_: GeneralSecurityException) {
        } catch (_: UnsupportedEncodingException) {
        }

        // Any cipher failure ends here, so callers see "" rather than an exception, and the
        // parsing getters treat it as absent.
        return ""
    }

    // Decrypts data laid out as a per-record nonce followed by the GCM ciphertext.
    private fun decryptWithPrefixedIv(
        secretKey: SecretKeySpec,
        bytes: ByteArray,
    ): ByteArray? {
        // A buffer of 12 bytes or fewer cannot hold a nonce plus ciphertext. A 31-byte buffer
        // splits into nonce bytes 0 to 11 and 19 bytes from offset 12.
        if (bytes.size <= GCM_IV_LENGTH) return null
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(GCM_TAG_LENGTH_BITS, bytes, 0, GCM_IV_LENGTH))
            cipher.doFinal(bytes, GCM_IV_LENGTH, bytes.size - GCM_IV_LENGTH)
        } catch (_: GeneralSecurityException) {
            // A failed tag check returns null so that decrypt can fall back to its second path.
            null
        }
    }

    suspend fun clearRfLoginDataStore(context: Context) {
        // This removes all four keys in this file, not only the login result.
        cache.edit(context) { prefs ->
            prefs.clear()
        }
    }

    fun observeLogInData(context: Context): Flow<String?> {
        cache.init(context)
        // The value is decrypted but not unquoted, unlike getCurrentLogInResult. An absent key
        // emits null.
        return cache.snapshotFlow.map { prefs -> prefs[logInResultKey]?.let { decrypt(it) } }
    }

    fun observeLogInDataWithMode(context: Context): Flow<String?> {
        cache.init(context)
        return cache.snapshotFlow.map { prefs -> readStoredAccountJson(prefs) }
    }

    // Unwraps a JSON object that may have been stored as a JSON string.
    private fun unwrapJsonString(element: JsonElement): JsonElement? {
        return when {
            element.isJsonArray -> null
            element.isJsonObject -> element
            // A string whose trimmed text starts with "{" is parsed and unwrapped again, so any
            // depth of string wrapping is peeled. Arrays and other primitives give null.
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
                val inner = element.asString.trim()
                if (inner.isNotEmpty() && inner != "null" && inner.startsWith("{")) {
                    // Malformed inner JSON is swallowed and gives null.
                    runCatching { unwrapJsonString(JsonParser.parseString(inner)) }.getOrNull()
                } else {
                    null
                }
            }
            else -> null
        }
    }

    // Strips one level of string quoting around a JSON object or array.
    private fun unquoteJson(s: String?): String? {
        if (s == null) return null
        val t = s.trim()
        // For example, the text "\"{\\\"a\\\":1}\"" parses to a string whose content {"a":1} is
        // returned. Anything else falls back to the original input.
        return if (t.startsWith("\"")) {
            runCatching {
                val parsed = JsonParser.parseString(t)
                if (parsed.isJsonPrimitive && parsed.asJsonPrimitive.isString) {
                    val inner = parsed.asString.trim()
                    if (inner.startsWith("{") ||
                        inner.startsWith("[")
                    ) {
                        inner
                    } else {
                        // This returns the original, untrimmed s, not t.
                        s
                    }
                } else {
                    s
                }
            }.getOrElse { s }
        } else {
            s
        }
    }

    fun parseStoredAccountAndPasswordInfo(element: JsonElement): RfStoredAccountAndPasswordInfo? {
        // Returns null without logging when the element cannot become an object. Only Gson mapping
        // failures are logged.
        val unwrapped = unwrapJsonString(element) ?: return null
        return runCatching {
            Gson().fromJson(unwrapped, RfStoredAccountAndPasswordInfo::class.java)
        }.onFailure { AppLogger.logErrorToCloud(TAG, "Failed to parse RfStoredAccountAndPasswordInfo", it) }
            .getOrNull()
    }

    private fun readStoredAccountJson(prefs: Preferences): String? {
        val encoded = prefs[storedAccountKey] ?: return null
        // Decryption failure gives "", which unquoteJson passes through unchanged.
        return unquoteJson(decrypt(encoded))
    }

    suspend fun setRfInitialLogInState(
        context: Context,
        value: String,
    ) {
        // Unlike the other setters, this one writes through editWithMode with WRITE_BEHIND instead
        // of edit.
        cache.editWithMode(context, PreferencesDataStoreRuntimeCache.WriteMode.WRITE_BEHIND) { prefs ->
            encrypt(value)?.let { prefs[initialLogInStateKey] = it }
        }
    }

    suspend fun setRfLogInResult(
        context: Context,
        value: String,
    ) {
        cache.edit(context) { prefs ->
            encrypt(value)?.let { prefs[logInResultKey] = it }
        }
    }

    suspend fun setRfStoredAccountAndPasswordInfo(
        context: Context,
        value: String,
    ) {
        cache.edit(context) { prefs ->
            encrypt(value)?.let { prefs[storedAccountKey] = it }
        }
    }

    suspend fun setRfStoredLogInSettingsData(
        context: Context,
        value: String,
    ) {
        cache.edit(context) { prefs ->
            encrypt(value)?.let { prefs[logInSettingsKey] = it }
        }
    }

    suspend fun getCurrentLogInResult(context: Context): RfLogInResult? {
        val prefs = cache.snapshot(context)
        // unquoteJson(null) returns null, so a missing key flows through as null.
        val json = unquoteJson(prefs[logInResultKey]?.let { decrypt(it) })
        AuthLog.logVerbose(TAG, "getRfLogInResult present=${!json.isNullOrEmpty()}")
        return runCatching {
            // Both null and "" give null without parsing, while malformed JSON is logged and also
            // gives null.
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, RfLogInResult::class.java)
        }.onFailure { AppLogger.logErrorToCloud(TAG, "Failed to parse RfLogInResult", it) }
            .getOrNull()
    }

    suspend fun getCurrentRfInitialLogInState(context: Context): String? {
        val prefs = cache.snapshot(context)
        val json = unquoteJson(prefs[initialLogInStateKey]?.let { decrypt(it) })
        AuthLog.logVerbose(TAG, "getRfInitialLogInState present=${!json.isNullOrEmpty()}")
        return json
    }

    suspend fun getCurrentRfStoredLogInSettingsData(context: Context): String? {
        val prefs = cache.snapshot(context)
        return unquoteJson(prefs[logInSettingsKey]?.let { decrypt(it) })
    }

    // Strips one level of string quoting, as the page sends JSON values to the bridge.
    fun unwrapQuotedJson(s: String?): String? = unquoteJson(s)

    suspend fun getCurrentRfStoredAccountAndPasswordInfo(context: Context): RfStoredAccountAndPasswordInfo? {
        val prefs = cache.snapshot(context)
        // readStoredAccountJson already unquotes once, so this peels a second level, and
        // parseStoredAccountAndPasswordInfo can peel more.
        val normalized = unquoteJson(readStoredAccountJson(prefs))?.trim()

        // Only text starting with "{" is parsed, so an array, a bare string or the literal null
        // gives null without logging.
        return if (normalized.isNullOrEmpty() ||
            normalized == "null" ||
            !normalized.startsWith("{")
        ) {
            null
        } else {
            runCatching {
                val element = JsonParser.parseString(normalized)
                parseStoredAccountAndPasswordInfo(element)
            }.getOrElse { error ->
                AppLogger.logErrorToCloud(TAG, "Failed to parse RfStoredAccountAndPasswordInfo", error)
                null
            }
        }
    }

    suspend fun getCurrentRfStoredAccountAndPasswordInfoJson(context: Context): String? {
        val prefs = cache.snapshot(context)
        // The JSON is decrypted and unquoted once but not checked or parsed.
        return readStoredAccountJson(prefs)
    }
}

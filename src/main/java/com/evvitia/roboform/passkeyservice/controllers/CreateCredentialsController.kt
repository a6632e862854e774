/*
 * Serves the provider side of Android Credential Manager credential creation: it answers
 * begin-create requests with entries that open PasskeyActivity, and it builds the data for a new
 * passkey. Each begin request first restarts a background search that fills a shared, synchronized
 * list of FileItem matches for the caller. Public-key and password requests then each get one
 * CreateEntry. For the create step, parseCreationOptions yields options that
 * createKeyPairAndPasskeyStoredData turns into a P-256 key pair and stored record, and
 * getCreatePublicKeyCredentialResponse turns that key pair into WebAuthn registration JSON with
 * authenticator data added.
 */
package com.evvitia.roboform.passkeyservice.controllers

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.util.TypedValue
import androidx.credentials.webauthn.AuthenticatorAttestationResponse
import androidx.credentials.webauthn.FidoPublicKeyCredential
import androidx.credentials.webauthn.PublicKeyCredentialCreationOptions
import androidx.credentials.webauthn.PublicKeyCredentialParameters
import androidx.credentials.webauthn.PublicKeyCredentialRpEntity
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.KeyOperation
import com.evvitia.lib_util.wearcommon.passkeys.JsonWebKey
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.passkeyservice.PasskeyServiceHelper
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings
import com.evvitia.roboform.passkeyservice.models.PublicKeyCredentialUserEntryRF
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import android.os.Build
import java.math.BigInteger
import java.security.KeyPair
import java.security.MessageDigest
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.util.Collections
import java.util.Date
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.evvitia.lib_util.util.logs.RfLogger as AppLog
import unnamed.RpIdResolver
import unnamed.StarterIntents
import unnamed.UuidHelper
import androidx.credentials.provider.CallingAppInfo
import androidx.credentials.provider.ProviderCreateCredentialRequest
import androidx.credentials.provider.BeginCreateCredentialRequest
import androidx.credentials.provider.BeginCreateCredentialResponse
import com.google.gson.Gson
import androidx.credentials.provider.BeginCreateCustomCredentialRequest
import androidx.credentials.provider.BeginCreatePasswordCredentialRequest
import androidx.credentials.provider.BeginCreatePublicKeyCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.provider.CreateEntry
import androidx.credentials.provider.AuthenticationAction
import androidx.credentials.provider.Action
import androidx.credentials.provider.CredentialEntry
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse

object CreateCredentialsController {
    private const val TAG = "PasskeyTest: CreateCredentialsController"
    private const val OLD_PASSKEY_NAME = "Android 🪪"
    private const val NEW_PASSKEY_NAME = "Android passkey"
    private const val OLD_WEB_PASSKEY_NAME = "Android webview 🌐"
    private const val NEW_WEB_PASSKEY_NAME = "Android web passkey"

    /**
     * Handle of the latest matching search; refreshMatchedItems cancels it before starting a new
     * one, so only the newest search can add results.
     */
    private var getMatchedItemsJob: Job? = null
    /**
     * Filled in the background by refreshMatchedItems and handed out as the live list, not a copy;
     * code here also locks on this list object so clear-and-cancel and the add of found items do
     * not interleave.
     */
    private val matchedItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf())
    fun getMatchedItems(): MutableList<FileItem> {
        return this.matchedItems
    }

    fun getGetMatchedItemsJob(): Job? {
        return this.getMatchedItemsJob
    }

    fun setGetMatchedItemsJob(job: Job?) {
        this.getMatchedItemsJob = job
    }

    fun processCreateCredentialRequest(context: Context,
        request: BeginCreateCredentialRequest): BeginCreateCredentialResponse? {
        // Matching starts before the type check, so every request type refreshes the list. Only
        // BeginCreatePublicKeyCredentialRequest and BeginCreatePasswordCredentialRequest count as creation.
        refreshMatchedItems(request)
        // Custom requests are logged and, like unknown types, get null, so the provider offers no
        // create entry for them.
        return when (request) {
            is BeginCreatePublicKeyCredentialRequest -> {
                handleCreatePublicKeyDataQuery(context)
            }

            is BeginCreatePasswordCredentialRequest -> {
                handleCreatePasswordDataQuery(context)
            }

            is BeginCreateCustomCredentialRequest -> {
                AppLog.error(
                    TAG,
                    "CreateCredentialsController::processCreateCredentialRequest: " +
                            "BeginCreateCustomCredentialRequest is not implemented"
                )
                null
            }

            else -> null
        }
    }

    /**
     * Offers one create entry titled with the passkey title; its PendingIntent carries the
     * create_new text as the account-id extra and uses request code 10002.
     */
    @SuppressLint("PrivateResource")
    private fun handleCreatePublicKeyDataQuery(context: Context): BeginCreateCredentialResponse {
        val passkeysTitleName = context.getString(R.string.cm_Passkey_Title)
        // Falls back to an empty string when the app-wide context is null, so the extra is never
        // null.
        val createNewString = App.appContext?.getString(R.string.create_new) ?: ""

        val createNewPasskeyPIntent = createNewPendingIntent(
            context,
            10002,
            createNewString
        )

        val createNewPasskeyEntry = CreateEntry(
            passkeysTitleName,
            createNewPasskeyPIntent,
            icon = Icon.createWithResource(context, R.drawable.ic_create_new_login)
        )

        return BeginCreateCredentialResponse(listOf(createNewPasskeyEntry))
    }

    /**
     * Offers one create entry labelled with the create_new text; its PendingIntent carries a fixed
     * action-style string as the account-id extra and uses request code 10003.
     */
    @SuppressLint("PrivateResource")
    private fun handleCreatePasswordDataQuery(context: Context): BeginCreateCredentialResponse {
        val createNewString = App.appContext?.getString(R.string.create_new) ?: ""

        val createNewPasswordPIntent = createNewPendingIntent(
            context,
            10003,
            "com.evvitia.roboform.CREATE_NEW_LOGIN"
        )

        val createNewPasskeyEntry = CreateEntry(
            createNewString,
            createNewPasswordPIntent,
            icon = Icon.createWithResource(context, R.drawable.ic_plus)
        )

        return BeginCreateCredentialResponse(listOf(createNewPasskeyEntry))
    }

    /**
     * All entries target the same action and PasskeyActivity, and PendingIntent identity ignores
     * extras, so the distinct request codes keep the passkey and password intents from replacing
     * each other.
     */
    private fun createNewPendingIntent(
        context: Context,
        requestCode: Int,
        accountId: String
    ): PendingIntent {
        val intent = Intent("com.evvitia.roboform.CREATE_PASSKEY_INTENT").apply {
            `package` = "com.evvitia.roboform"
            putExtra("com.evvitia.roboform.EXTRA_KEY_ACCOUNT_ID", accountId)
            setClass(context, PasskeyActivity::class.java)
        }

        // FLAG_UPDATE_CURRENT rewrites the extras of an existing matching PendingIntent instead of
        // keeping stale ones; FLAG_MUTABLE lets the system add the request data when it fires the
        // intent.
        val flags = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    /**
     * Create-step variant: matching runs only when the caller asked for a public-key or password
     * credential.
     */
    fun refreshMatchedItems(request: ProviderCreateCredentialRequest) {
        refreshMatchedItems(
            request.callingAppInfo,
            request.callingRequest is CreatePublicKeyCredentialRequest || request.callingRequest is CreatePasswordRequest
        )
    }

    /**
     * Begin-step variant with the same rule, checked on the begin request's type.
     */
    fun refreshMatchedItems(request: BeginCreateCredentialRequest) {
        refreshMatchedItems(
            request.callingAppInfo,
            request is BeginCreatePublicKeyCredentialRequest || request is BeginCreatePasswordCredentialRequest
        )
    }

    /**
     * Does nothing when creation is not allowed, the caller info is missing, or no matching link
     * can be derived; in those cases the previous job and list are left untouched.
     */
    private fun refreshMatchedItems(appInformation: CallingAppInfo?, isCreationAllowed: Boolean) {
        if (isCreationAllowed && appInformation != null) {
            val packageName =
                PasskeyServiceHelper.INSTANCE.getLinkForMatching(appInformation)
            if (packageName != null) {
                // Cancelling and clearing under the list lock means an older search cannot add its
                // results after the clear.
                synchronized(matchedItems) {
                    getMatchedItemsJob?.cancel()
                    matchedItems.clear()
                }
                // Runs on the IO dispatcher in the app-wide scope, so the search can outlive this
                // call; results appear in matchedItems later, not on return.
                getMatchedItemsJob = App.appScope.launch(Dispatchers.IO) {
                    try {
                        val found = MatcherForNativeAutofill.findMatches(packageName)
                        synchronized(matchedItems) {
                            // isActive is checked inside the lock, so a search cancelled by a
                            // newer refresh drops its results instead of mixing them into the new
                            // list.
                            if (isActive) matchedItems.addAll(found)
                        }
                    } catch (t: Throwable) {
                        AppLog.error(
                            TAG,
                            "CreateCredentialsController::refreshMatchedItems: $t"
                        )
                    }
                }
            }
        }
    }

    /**
     * Numeric algorithm identifiers from the COSE registry, which WebAuthn uses in
     * pubKeyCredParams and in the stored record.
     */
    enum class COSEAlgorithmIdentifier(val alg: Long) {
        ES256(-7),
        ES384(-35),
        ES512(-36),
        EdDSA_Ed25519(-8),
        RS256(-257);
    }

    /**
     * Exports both halves of a P-256 key pair as a JWK record; d is encoded at the field size of
     * the private key's curve, 256 bits for P-256, so it is 32 bytes before Base64URL encoding.
     */
    fun createJsonWebKeyFromKeyPair(keyPair: KeyPair): JsonWebKey {
        val curve = Curve.P_256
        val jsonWebKey = ECKey.Builder(curve, keyPair.public as ECPublicKey).apply {
            d(ECKey.encodeCoordinate(
                ((keyPair.private as ECPrivateKey).params.curve.field.getFieldSize()),
                (keyPair.private as ECPrivateKey).s
            ))
        }.build()
        val operations = ArrayList<String>()
        // The builder sets no key operations, so this list ends up with only the sign identifier.
        jsonWebKey.keyOperations?.forEach { operations.add(it.name) }
        if (operations.isEmpty()) {
            operations.add(KeyOperation.SIGN.identifier())
        }
        return JsonWebKey().apply {
            // No algorithm or key use is set on the builder, so alg and use are null here.
            alg = jsonWebKey.algorithm?.name
            crv = curve.name
            d = jsonWebKey.d.toString()
            ext = true
            keyOps = operations
            kty = "EC"
            use = jsonWebKey.keyUse?.identifier()
            x = jsonWebKey.x.toString()
            y = jsonWebKey.y.toString()
        }
    }

    /**
     * BigInteger.toByteArray is minimal and signed, so it can be shorter than 32 bytes or 33 bytes
     * with a leading zero sign byte. For example, a 31-byte value gets 32 zero bytes in front (63
     * bytes), and the last 32 are kept; a 33-byte value loses its leading byte.
     */
    private fun bigIntToByteArray32(integer: BigInteger): ByteArray {
        val byteArray = integer.toByteArray()
        val byteArray32 = if (byteArray.size < 32) {
            ByteArray(32) + byteArray
        } else {
            byteArray
        }
        return byteArray32.copyOfRange(byteArray32.size - 32, byteArray32.size)
    }

    /**
     * Returns an empty array when either coordinate is wider than 256 bits, which never happens
     * for a P-256 key.
     */
    private fun encodeCborES256(publicKey: ECPublicKey): ByteArray {
        val ecPoint = publicKey.w
        val xBytes = if (ecPoint.affineX.bitLength() <= 256) {
            bigIntToByteArray32(ecPoint.affineX)
        } else {
            return ByteArray(0)
        }
        val yBytes = if (ecPoint.affineY.bitLength() <= 256) {
            bigIntToByteArray32(ecPoint.affineY)
        } else {
            return ByteArray(0)
        }
        // COSE_Key map: kty EC2, alg ES256, crv P-256, then the 32-byte x and y coordinates
        return "A5010203262001215820".chunked(2).map { it.toInt(16).toByte() }.toByteArray() + xBytes +
                "225820".chunked(2).map { it.toInt(16).toByte() }.toByteArray() + yBytes
    }

    /**
     * Shape of the registration JSON; Gson reads and writes it here, and the kotlinx annotations
     * do not affect Gson.
     */
    @kotlinx.serialization.Serializable
    data class CreatePublicKeyCredentialResponseJson(
        val id: String,
        val rawId: String,
        val response: Response,
        val authenticatorAttachment: String?,
        val clientExtensionResults: EmptyClass = EmptyClass(),
        val type: String
    ) {
        @kotlinx.serialization.Serializable
        data class Response(
            val clientDataJSON: String? = null,
            var authenticatorData: String? = null,
            val transports: List<String>? = listOf("internal"),
            var publicKey: String? = null,
            var publicKeyAlgorithm: Long? = null,
            val attestationObject: String?
        )

        @kotlinx.serialization.Serializable
        class EmptyClass
    }

    /**
     * credentialID is a Base64 string decoded by PasskeyHelper into raw bytes for the attestation
     * response, the credential JSON and the authenticator data. The four flag arguments report
     * user presence, user verification, backup eligibility and backup state as all set.
     */
    fun getCreatePublicKeyCredentialResponse(
        options: PublicKeyCredentialCreationOptions,
        credentialID: String,
        keyPair: KeyPair,
        appInfo: CallingAppInfo,
        authenticatorAttachment: String
    ): CreatePublicKeyCredentialResponse {
        val publicKey = (keyPair.public as ECPublicKey)
        val encodeEC256Hex = encodeCborES256(publicKey)
        val authDataByteArray = PasskeyHelper.INSTANCE.b64Decode(credentialID)
        val attestationResponse =
            AuthenticatorAttestationResponse(
                requestOptions = options,
                credentialId = authDataByteArray,
                credentialPublicKey = encodeEC256Hex,
                origin = PasskeyStrings.INSTANCE.appInfoToOrigin(appInfo),
                up = true,
                uv = true,
                be = true,
                bs = true,
                packageName = appInfo.packageName
            )
        val jsonString =
            FidoPublicKeyCredential(
                PasskeyHelper.INSTANCE.b64Decode(credentialID),
                attestationResponse,
                authenticatorAttachment
            ).json()
        // The library JSON is parsed and rewritten so that publicKey, publicKeyAlgorithm and
        // authenticatorData are filled for callers that read them directly.
        val passkeyResponse =
            populateEasyAccessorFields(
                createKey = jsonString,
                rpId = options.rp.id,
                publicKey = publicKey,
                credentialID = PasskeyHelper.INSTANCE.b64Decode(credentialID)
            )
        return CreatePublicKeyCredentialResponse(passkeyResponse)
    }

    private fun populateEasyAccessorFields(
        createKey: String,
        rpId: String,
        publicKey: ECPublicKey,
        credentialID: ByteArray
    ): String {
        AppLog.debug(TAG, "populateEasyAccessorFields before = $createKey>")
        val passkeyResponse = Gson().fromJson(
            createKey,
            CreatePublicKeyCredentialResponseJson::class.java
        )
        // Always ES256, matching the P-256 key that encodeCborES256 encodes.
        passkeyResponse.response.publicKeyAlgorithm =
            CreateCredentialsController.COSEAlgorithmIdentifier.ES256.alg
        // Java's encoded form of an EC public key is the X.509 SubjectPublicKeyInfo DER, which is
        // what the WebAuthn getPublicKey field carries.
        passkeyResponse.response.publicKey = PasskeyHelper.INSTANCE.b64Encode(publicKey.encoded)
        // Rebuilt here with the layout from getAuthData, replacing whatever the parsed JSON held.
        passkeyResponse.response.authenticatorData =
            getAuthData(
                rpId = rpId,
                credentialID = credentialID,
                publicKey = publicKey
            )
        val ret = Gson().toJson(passkeyResponse)
        AppLog.debug(TAG, "populateEasyAccessorFields after = $ret<")
        return ret
    }

    // Authenticator data: rpIdHash | flags | signCount | AAGUID | credential id length | credential id | COSE key
    private fun getAuthData(
        rpId: String,
        credentialID: ByteArray,
        publicKey: ECPublicKey
    ): String {
        // Despite its name, this holds the 32-byte SHA-256 digest of the rpId string bytes.
        val sha512 = MessageDigest.getInstance("SHA-256").digest(rpId.toByteArray())
        // UP, UV, BE, BS and AT flags
        val flags = byteArrayOf(0b01011101)
        // Signature counter fixed at zero, four bytes big-endian.
        val counter = byteArrayOf(0x0, 0x0, 0x0, 0x0)
        // The UUID string for rpId, with hyphens removed, is read two hex digits at a time into
        // bytes, so the AAGUID depends only on rpId.
        val aaguid = UuidHelper.uuidOf(rpId).replace("-", "")
            .chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // Two-byte big-endian length; for example, a 300-byte id gives 0x01, 0x2C. Lengths above
        // 65535 would be truncated by the masks.
        val credIDLength = byteArrayOf(
            (credentialID.size shr 8 and 0xFF).toByte(),
            (credentialID.size and 0xFF).toByte()
        )
        val credIDCosePublicKey = encodeCborES256(publicKey)
        val authData = sha512 + flags + counter + aaguid + credIDLength + credentialID + credIDCosePublicKey
        return PasskeyHelper.INSTANCE.b64Encode(authData)
    }

    /**
     * Picks uniformly from the 62 ASCII letters and digits with Kotlin's default Random; a length
     * of 0 or less gives an empty string.
     */
    fun getRandomString(length: Int): String {
        val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { charPool.random() }
            .joinToString("")
    }

    /**
     * Re-serializes the request JSON after replacing rp.id with RpIdResolver's value for the given
     * rp id (null when absent or JSON null) and caller. JSONObject throws if the request is
     * malformed or has no rp object.
     */
    fun parseCreationOptions(request: String, callingAppInfo: String): PublicKeyCredentialCreationOptions {
        val jsonObject = JSONObject(request)
        val rpObject = jsonObject.getJSONObject("rp")
        val id = if(rpObject.isNull("id")) null else rpObject.getString("id")
        rpObject.put("id", RpIdResolver.resolve(id, callingAppInfo))
        return PublicKeyCredentialCreationOptions(
            requireNotNull(
                jsonObject.toString()
            )
        )

    }

    /**
     * secp256r1 is the same curve as Curve.P_256, which the JWK helpers assume when they cast to
     * EC keys.
     */
    fun createKeyPair(): KeyPair {
        val spec = java.security.spec.ECGenParameterSpec("secp256r1")
        val kpg = java.security.KeyPairGenerator.getInstance("EC")
        kpg.initialize(spec)
        return kpg.genKeyPair()
    }

    /**
     * Public-only JWK; the key has no private part, so d becomes an empty string rather than null.
     */
    fun createPublicJsonWebKey(publicKey: PublicKey): JsonWebKey {
        val curve = Curve.P_256
        val jsonWebKey = ECKey.Builder(curve, publicKey as ECPublicKey).build()
        val operations = ArrayList<String>()
        jsonWebKey.keyOperations?.forEach { operations.add(it.name) }
        if (operations.isEmpty()) {
            operations.add(KeyOperation.SIGN.identifier())
        }
        return JsonWebKey().apply {
            alg = jsonWebKey.algorithm?.name
            crv = curve.name
            d = jsonWebKey.d?.toString() ?: ""
            ext = true
            keyOps = operations
            kty = "EC"
            use = jsonWebKey.keyUse?.identifier()
            x = jsonWebKey.x.toString()
            y = jsonWebKey.y.toString()
        }
    }

    /**
     * The credential id is a 32-character alphanumeric string, not random bytes. A blank rp.id
     * throws after the JWK and credential id are set, so no record is returned.
     */
    fun createKeyPairAndPasskeyStoredData(options: PublicKeyCredentialCreationOptions): Pair<KeyPair, PasskeyStoredData> {
        val credentialID = getRandomString(32)
        val keyPair =
            createKeyPair()
        val storedData = PasskeyStoredData().apply {
            // Any rp id ending in that suffix is stored under the bare domain, while the service
            // field keeps the full rp id.
            val id = if (options.rp.id.endsWith(".vault.example")) {
                "vault.example"
            } else {
                options.rp.id
            }
            setJsonWebKey(createJsonWebKeyFromKeyPair(keyPair))
            setCredentialId(credentialID)
            if (options.rp.id.isNotBlank()) {
                setRpId(id)
                setService(options.rp.id)
                // user.id is stored Base64-encoded as the handler.
                setHandler(PasskeyHelper.INSTANCE.b64Encode(options.user.id))
                setUserID(options.user.name)
                setUserDisplayName(options.user.displayName)
                (if (options.pubKeyCredParams.isNotEmpty()) options.pubKeyCredParams.run {
                    firstOrNull { it.alg == COSEAlgorithmIdentifier.ES256.alg }
                        ?.let { COSEAlgorithmIdentifier.ES256.alg }
                        ?: COSEAlgorithmIdentifier.ES256.alg
                } else COSEAlgorithmIdentifier.ES256.alg).also {
                    setCoseAlgorithmIdentifier(
                        it
                    )
                }
                // Whole seconds since the epoch, truncated.
                setCreationDateEpochSeconds(Date().time / 1000)
                setUserSpecifiedKeyName(NEW_PASSKEY_NAME)
            } else {
                throw IllegalArgumentException("RP ID must not be empty")
            }
        }
        return Pair(keyPair, storedData)
    }

    /**
     * Builds a get response whose only content is one authentication action that opens the starter
     * intent; the credential-entry and action lists stay empty.
     */
    fun createOpenRoboFormAppResponse(context: Context): BeginGetCredentialResponse {
        val authenticationAction = ArrayList<CredentialEntry>()
        val credentialAction = ArrayList<Action>()
        val remoteEntry = ArrayList<AuthenticationAction>()
        val resultIntent = StarterIntents.createStarterIntent(context)
        // Request code 0 and FLAG_MUTABLE without FLAG_UPDATE_CURRENT, so an existing
        // PendingIntent for an equal intent keeps its original extras.
        val pIntent = PendingIntent.getActivity(
            context,
            0,
            resultIntent,
            PendingIntent.FLAG_MUTABLE
        )
        remoteEntry.add(
            AuthenticationAction(Objects.requireNonNull(
                context.getString(R.string.open_app)), Objects.requireNonNull(pIntent)
            )
        )
        return BeginGetCredentialResponse(
            authenticationAction.toList(),
            credentialAction.toList(),
            remoteEntry.toList()
        )
    }

    /**
     * Create-side counterpart: one create entry that opens the starter intent.
     */
    @SuppressLint("PrivateResource")
    fun handleOpenRoboFormApp(context: Context): BeginCreateCredentialResponse {
        val name = context.getString(R.string.open_app)
        // FLAG_MUTABLE exists from API 31; older releases use FLAG_CANCEL_CURRENT instead, which
        // replaces any existing matching PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        val resultIntent = StarterIntents.createStarterIntent(context)
        val pIntent = PendingIntent.getActivity(context, 0, resultIntent, flags)
        val outValue = TypedValue()
        // Resolves the logo from the current theme attribute; if the theme lacks it, -1 is passed
        // to Icon.createWithResource as the resource id.
        val attribute = context.theme.resolveAttribute(R.attr.roboformLogoWithText, outValue, true)
        val typeId = if (attribute) {
            val icon = outValue.resourceId
            icon
        } else {
            -1
        }
        val icon = Icon.createWithResource(context, typeId)
        val startPasswordEntry = CreateEntry(
            name,
            pIntent,
            icon = icon
        )
        return BeginCreateCredentialResponse(listOf(startPasswordEntry))
    }

    /**
     * Web-flow variant: the caller supplies the JWK, credential id and user entity, and the
     * handler is stored as given, not re-encoded.
     */
    fun createPasskeyStoredData(
        jsonWebKey: JsonWebKey,
        rpId: String,
        rpEntity: PublicKeyCredentialRpEntity,
        userEntity: PublicKeyCredentialUserEntryRF,
        allowedCredParams: List<PublicKeyCredentialParameters>,
        credID: String
    ): PasskeyStoredData {
        val storedData = PasskeyStoredData().apply {
            val id = if (rpId.endsWith(".vault.example")) {
                "vault.example"
            } else {
                rpId
            }
            setJsonWebKey(jsonWebKey)
            setCredentialId(credID)

            // A blank rpId throws IllegalArgumentException; the JWK and credential id are already
            // set on the discarded object.
            if (rpId.isNotBlank()) {
                setRpId(id)
                setService(rpEntity.name)
                setHandler(userEntity.id)
                setUserID(userEntity.name)
                setUserDisplayName(userEntity.displayName)

                ((if (allowedCredParams.isNotEmpty()) {
                    allowedCredParams.firstOrNull {
                        it.alg == COSEAlgorithmIdentifier.ES256.alg
                    }?.let {
                        COSEAlgorithmIdentifier.ES256.alg
                    } ?: allowedCredParams.first().alg
                } else {
                    COSEAlgorithmIdentifier.ES256.alg
                }).also { setCoseAlgorithmIdentifier(it) })

                setCreationDateEpochSeconds(Date().time / 1000)
                // Web-created passkeys get a different default key name from the app flow.
                setUserSpecifiedKeyName(NEW_WEB_PASSKEY_NAME)
            } else {
                throw IllegalArgumentException("RP ID must not be empty")
            }
        }
        return storedData
    }
}

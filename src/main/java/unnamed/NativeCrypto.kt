package unnamed

import android.util.Base64
import org.json.JSONObject
import java.security.KeyPairGenerator
import java.util.concurrent.Semaphore

/**
 * Crypto operations the auth and start pages hand to native code (nativeCrypto), one JSON request
 * each: {"op": "generateRsaKeyPair", "bits": 2048}. The answer is a JSON object with the key pair
 * as Base64 DER (PKCS#8 private, X.509 public). Key generation is slow and memory hungry, so only
 * one runs at a time (rsaGenerationLock). An unknown operation throws.
 */
object NativeCrypto {
    @JvmField
    val rsaGenerationLock = Semaphore(1)

    @JvmStatic
    fun runOperation(requestJson: String): String {
        val request = JSONObject(requestJson)
        return when (val op = request.optString("op")) {
            "generateRsaKeyPair" -> generateRsaKeyPair(request.optInt("bits", 2048))
            else -> throw IllegalArgumentException("Unsupported native crypto operation: $op")
        }
    }

    private fun generateRsaKeyPair(bits: Int): String {
        rsaGenerationLock.acquire()
        try {
            val generator = KeyPairGenerator.getInstance("RSA")
            generator.initialize(bits)
            val pair = generator.generateKeyPair()
            return JSONObject()
                .put("privateKey", Base64.encodeToString(pair.private.encoded, Base64.NO_WRAP))
                .put("publicKey", Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))
                .toString()
        } finally {
            rsaGenerationLock.release()
        }
    }
}

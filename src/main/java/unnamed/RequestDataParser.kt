package unnamed

import com.evvitia.lib_util.wearcommon.RequestData
import com.google.gson.Gson

/** Reads a wear message's payload: the RequestData the watch sends as UTF-8 JSON. */
object RequestDataParser {
    @JvmStatic
    fun parse(bytes: ByteArray): RequestData =
        Gson().fromJson(String(bytes, Charsets.UTF_8), RequestData::class.java)
}

/** Writes a ResponseData for the watch as UTF-8 JSON, the form RequestDataParser reads. */
object ResponseSerializer {
    @JvmStatic
    fun toBytes(response: Any): ByteArray = Gson().toJson(response).toByteArray(Charsets.UTF_8)
}

/** The key part under which a paired wear device's password is kept in the preferences. */
fun String.hashForPrefs(): String = HashUtils.sha256Hex(this)

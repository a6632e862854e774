package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * One read of the pending sync confirmation requests. The data provider keeps it and hands the
 * same requests to each of its parsers, so the native call runs once per provider.
 */
class ConfirmationScope(text: String?) {
    /** The requests as JSON; null when the text is missing or not a JSON object. */
    @JvmField
    val requests: JSONObject? = try {
        text?.let { JSONObject(it) }
    } catch (e: JSONException) {
        null
    }
}

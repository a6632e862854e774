package unnamed

import org.json.JSONArray

/**
 * The start page sends a call's arguments either as the argument array itself or packed once more
 * as its only element ([[a, b]]): the packed array is returned unpacked, any other array as it
 * is. A missing array stays null.
 */
fun JSONArray?.unwrapJsonArray(): JSONArray? {
    if (this == null) return null
    if (length() == 1) {
        val only = opt(0)
        if (only is JSONArray) return only
    }
    return this
}

package unnamed

import org.json.JSONArray

/**
 * The string at [index], or null when the slot is missing or JSON null (optString would give ""
 * or "null" there). Used by the new-auth bridge dispatcher for optional arguments.
 */
fun JSONArray.optStringOrNull(index: Int): String? =
    if (index < 0 || index >= length() || isNull(index)) null else optString(index)

/*
 * Converts one stored text entry into a DecodedEntry through invoke, which is the function this
 * reference object stands for. Any entry that cannot be read in full gives null instead of an
 * exception.
 */
package com.evvitia.roboform.web

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.DecodedEntry

// Decodes an override stored as "key|mode|timestamp"; malformed entries yield null.
internal class DesktopSiteModeOverridesRestore1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Any? {

    override fun invoke(encoded: String): DecodedEntry? {
        // With limit 3 the third part keeps any further bars, so "k|M|12|x" gives "12|x" as the
        // timestamp text; that is not a number, so the whole entry is dropped.
        val elements = encoded.split('|', limit = 3)
        var decodedEntry: DecodedEntry? = null
        if (elements.size == 3 && !elements[0].isBlank()) {
            // valueOf throws for a name that is not a DesktopSiteMode constant, and runCatching
            // turns that into null. The key must be non-blank and the timestamp zero or more, or
            // null is returned.
            val desktopSiteMode = runCatching { DesktopSiteMode.valueOf(elements[1]) }.getOrNull()
            if (desktopSiteMode != null) {
                val longOrNull = elements[2].toLongOrNull()
                if (longOrNull != null && longOrNull >= 0) {
                    decodedEntry = DecodedEntry(elements[0], desktopSiteMode, longOrNull)
                }
            }
        }
        return decodedEntry
    }
}

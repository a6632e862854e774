/*
 * Orders path strings case-insensitively after normalizing them with PathNormalizer, lowercasing
 * with the root locale so the order does not depend on the device language.
 */
package com.evvitia.roboform.filesystem.provider

import em.PathNormalizer
import java.util.Comparator
import java.util.Locale

internal class PathCaseComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(
            PathNormalizer.normalize(o1).lowercase(Locale.ROOT),
            PathNormalizer.normalize(o2).lowercase(Locale.ROOT)
        )
    }
}

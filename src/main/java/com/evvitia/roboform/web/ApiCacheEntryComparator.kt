/*
 * Sorts API cache entries newest first by reversing the timestamp comparison; null entries throw.
 */
package com.evvitia.roboform.web

class ApiCacheEntryComparator : Comparator<HarmfulFileCheck.ApiCacheEntry> {
    override fun compare(left: HarmfulFileCheck.ApiCacheEntry?, right: HarmfulFileCheck.ApiCacheEntry?): Int {
        return compareValues(right!!.timestamp, left!!.timestamp)
    }
}

/*
 * Sorts check results newest first by reversing the timestamp comparison; null entries throw.
 */
package com.evvitia.roboform.web

class CheckResultComparator : Comparator<HarmfulFileCheck.CheckResult> {
    override fun compare(left: HarmfulFileCheck.CheckResult?, right: HarmfulFileCheck.CheckResult?): Int {
        return compareValues(right!!.timestamp, left!!.timestamp)
    }
}

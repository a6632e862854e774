/*
 * Finds every case-insensitive occurrence of a query in a note's text and returns their start
 * offsets together with the query.
 */
package com.evvitia.roboform.filefragments.safenote.search

import com.evvitia.lib_util.Tracer

class SafenoteSearchEngine {
    private val className = SafenoteSearchEngine::class.java.name

    data class Result(val query : String, val foundPositions :List<Int> )

    fun search(content: String, query: String) : Result {
        Tracer.logDebug(className, "search $query")

        /**
         * An empty query yields no positions instead of matching at every offset.
         */
        if (query.isEmpty()) {
            return createResult(query, emptyList())
        }

        val foundPositions = ArrayList<Int>()
        var index = content.indexOf(query, ignoreCase = true)
        while (index != -1) {
            Tracer.logDebug(className, "add index $index")
            foundPositions += index
            // Resuming past the match makes hits non-overlapping: query "aa" in "aaaa" gives [0,
            // 2].
            index = content.indexOf(query, index + query.length, true)
        }

        return createResult(query, foundPositions)
    }

    private fun createResult(query: String, foundPositions: List<Int>) : Result {
        val result = Result(query, foundPositions)
        Tracer.logDebug(className, "result $result")
        return result
    }
}

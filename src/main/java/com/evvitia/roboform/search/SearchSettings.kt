/*
 * Mutable configuration with an enabled flag and an engine list; addEngine returns this for
 * chaining.
 */
package com.evvitia.roboform.search

import com.evvitia.roboform.search.engine.SearchEngine

class SearchSettings {

    val engines = mutableListOf<SearchEngine>()
    var isEnabled = false

    fun addEngine(engine: SearchEngine): SearchSettings {
        engines.add(engine)
        return this
    }
}

/*
 * Contract for a source that turns search params into items.
 */
package com.evvitia.roboform.search.engine

import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.search.SearchParams

interface SearchEngine {
    fun search(params: SearchParams) : List<SearchItem>
}

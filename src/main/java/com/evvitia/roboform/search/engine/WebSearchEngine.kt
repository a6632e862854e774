/*
 * Runs a data request with only the query, ignoring the types, and turns each returned entry into
 * a SearchItem from its title and URL.
 */
package com.evvitia.roboform.search.engine

import com.evvitia.roboform.dataproviders.SearchEngineDataRequest
import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.search.SearchParams

class WebSearchEngine : SearchEngine {

    override fun search(params: SearchParams): List<SearchItem> {
        return SearchEngineDataRequest(params.query)
                .execute()
                .map { SearchItem(it.title, it.url) }
    }
}

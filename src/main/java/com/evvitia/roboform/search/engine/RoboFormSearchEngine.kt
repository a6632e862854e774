package com.evvitia.roboform.search.engine

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.wearcommon.removeDiacritics
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.search.LocalSearchSettings
import com.evvitia.roboform.search.LocalSearchSettingsManager
import com.evvitia.roboform.search.SearchRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import on.f_2
import results.SearchResult
import searchengine.SearchEngine

class RoboFormSearchEngine : SearchEngine {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // fileSystemProvider is lateinit; reading it before it is assigned throws.
        f_2.e().s0(this)
    }

    override suspend fun search(request: SearchRequest) =
        withContext(Dispatchers.IO) {
            // The original query and its diacritic-free form are both passed to the search.
            val text = removeDiacritics(request.query)
            val errorInfo = SibErrorInfo()
            val scope = Scope(this.coroutineContext)
            // Either the user's saved search settings or a default "any word" search
            val settings = if (request.useLocalSettings) {
                LocalSearchSettingsManager.settings.apply {
                    // apply edits the returned settings object itself; empty request types keep
                    // its saved types.
                    if (request.types.isNotEmpty())
                        types = request.types
                }
            } else {
                LocalSearchSettings(
                    request.types,
                    LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD,
                    false,
                    false,
                    true,
                    false
                )
            }
            val queryResult = RFlib.getItemsForSearch(scope, request.query, text, settings, errorInfo)
            // Each found item becomes a LoginItem carrying its own path.
            queryResult.map {
                SearchResult.LoginItem(
                    loginItem = it,
                    path = it.path
                )
            }
        }

    companion object
}

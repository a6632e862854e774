package com.evvitia.roboform.search.engine

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.wearcommon.removeDiacritics
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.search.LocalSearchSettings
import com.evvitia.roboform.search.LocalSearchSettingsManager
import com.evvitia.roboform.search.SearchParams
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder

/**
 * Searches the user's files. With useLocalSettings the user's saved search settings are used,
 * otherwise a default "any word" file-name search over the params' types.
 */
class RoboFormSearchEngine @JvmOverloads constructor(
    private val useLocalSettings: Boolean = false
) : SearchEngine {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // fileSystemProvider is lateinit; reading it before it is assigned throws.
        AppComponentHolder.get().inject(this)
    }

    // SearchEngine answers on the calling thread; the library search itself runs on IO.
    override fun search(params: SearchParams): List<SearchItem> = runBlocking {
        withContext(Dispatchers.IO) {
            // The original query and its diacritic-free form are both passed to the search.
            val text = removeDiacritics(params.query)
            val errorInfo = SibErrorInfo()
            val scope = Scope(this.coroutineContext)
            // The params carry the file system's types; the library takes its own by code.
            val types = params.types.map { FileType.fromValue(it.code) }
            // Either the user's saved search settings or a default "any word" search
            val settings = if (useLocalSettings) {
                LocalSearchSettingsManager.INSTANCE.settings.apply {
                    // apply edits the returned settings object itself; empty request types keep
                    // its saved types.
                    if (types.isNotEmpty())
                        this.types = types
                }
            } else {
                LocalSearchSettings(
                    types,
                    LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD,
                    false,
                    false,
                    true,
                    false
                )
            }
            val queryResult = RFlib.getItemsForSearch(scope, params.query, text, settings, errorInfo)
            // Each found item becomes a SearchItem of the file at its own path.
            queryResult.mapNotNull {
                RFlib.CreateFileItemFromPath(it.path, false, SibErrorInfo())?.let { fileItem -> SearchItem(fileItem) }
            }
        }
    }

    companion object
}

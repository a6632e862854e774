package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Both fields default to null, so search options and view size start unset.
 */
data class UIStateInfoStartPageAuthenticator(
    @field:rh6("searchOptions")
    val searchOptions: FilesSearchOptions? = null,
    @field:rh6("mainViewSize")
    val mainViewSize: MainViewSizeType? = null
)

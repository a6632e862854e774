/*
 * Waits 200 ms, then sends the query to searchApi.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import kotlinx.coroutines.delay

internal suspend fun WebPageViewModel.urlTextChangeSearch(query: String) {
    delay(200)
    searchApi.search(query)
}

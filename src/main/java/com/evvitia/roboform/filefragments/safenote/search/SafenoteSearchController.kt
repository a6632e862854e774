package com.evvitia.roboform.filefragments.safenote.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ObjectWrapper2

class SafenoteSearchController {

  private var searchGeneration = 0

  private val searchResults = ObjectWrapper2<SafenoteSearchModel>()
  /**
   * This is the same wrapper, and every state passed to updateState is pushed to it.
   */
  val searchResultsLive = searchResults

  /**
   * Current search: query, selected match, found match positions, whether the search is on and whether it is running
   */
  private var searchState = SafenoteSearchModel("", 0, emptyList(), false, false)

  var noteName = ""

  var query = ""

  fun setSearchActive(isActive: Boolean) {
    if (isActive == false) {
      closeSearch()
      return
    }
    // Reopening keeps earlier matches but takes the query from the field.
    updateState(searchState.copy(query = query, on = isActive))
  }

  /**
   * Finds the occurrences of [query] in [noteName] ignoring case. Selects the first match at or after [position],
   * or the last match if all matches are before [position]
   */
  suspend fun performSearch(noteName: String, query: String, position: Int) {
    // The counter and state are touched only on the main thread here, so generations stay ordered.
    withContext(Dispatchers.Main) {
      val operationGeneration = ++searchGeneration
      setLoading(true)
      val found = ArrayList<Int>()
      if (query.isNotEmpty()) {
        var nextFind = noteName.indexOf(query, 0, ignoreCase = true)
        while (nextFind >= 0) {
          found.add(nextFind)
          // Resuming after the whole match skips overlapping matches: "aa" in "aaaa" yields 0 and
          // 2 only.
          nextFind = noteName.indexOf(query, nextFind + query.length, ignoreCase = true)
        }
      }
      // A newer search or closing the search changes the generation and makes this result stale
      if (searchGeneration != operationGeneration) return@withContext
      val result: List<Int> = found
      var selectedInd = result.indexOfFirst { it >= position }
      // With no matches this gives -1. Position 5 with matches at 2 and 8 selects index 1.
      if (selectedInd < 0) selectedInd = result.size - 1
      updateState(searchState.copy(query = query, selectedPosition = selectedInd, foundPositions = result, progress = false))
    }
  }

  private fun closeSearch() {
    query = ""
    searchGeneration++ // Cancel current search
    updateState(searchState.copy("", 0, emptyList(), false, false)) // Close search
  }

  fun setLoading(b: Boolean) {
    updateState(searchState.copy(progress = b))
  }

  private fun updateState(state: SafenoteSearchModel) {
    searchState = state
    searchResults.setValue(state)
  }

}

package unnamed

/**
 * One row of the login editor's suggestion list (EditLoginViewModel.result): a login or bookmark
 * found for the typed text, or, with isCreateNew, the entry that creates the item by hand.
 * path is the found item's file path ("" for the create entry).
 *
 * The browser's suggestion kinds (HistoryItem, Suggestion) extend it through the empty
 * constructor and hold their own title and url.
 */
open class SuggestionItem(
    val url: String,
    val title: String,
    val path: String,
    val isCreateNew: Boolean = false
) {
    constructor() : this("", "", "", false)
}

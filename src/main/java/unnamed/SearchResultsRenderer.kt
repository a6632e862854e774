/*
 * Supplies two lambda bodies chosen by caseId: one places each measured child of a layout, the
 * other fills a lazy list for the search screen. The layout path walks the placeables array in
 * step with the frame-source list, pairing entries at the same index, and places each with the
 * scope's layout direction, the width and height refs and the overrides. The search path reads
 * SearchScreenState once and emits keyed sections in a fixed order: recent items when the query is
 * empty, the suggestion, matching items with a toggle, up to three Google suggestions, then
 * history.
 */
package unnamed

import com.evvitia.roboform.search.ComposableSingletons
import com.evvitia.roboform.search.SearchScreenState
import com.evvitia.roboform.search.addIndexedItems
import com.evvitia.roboform.services.fileimage.FileImageService
import kotlin.jvm.internal.Ref

class SearchResultsRenderer(val items: Any, val itemsOne: Any, val itemsTwo: Any, val itemsThree: Any, val itemsFour: Any, val itemsFive: Any, val caseId: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        val done = VoidResult.INSTANCE
        when (caseId) {
            0 -> {
                val placeables = items as Array<AlignedSizeDelegate>
                val list = itemsOne as List<*>
                val scope: LayoutDirectionProvider = itemsTwo as LayoutMeasureScope
                val widthRef = itemsThree as Ref.IntRef
                val heightRef = itemsFour as Ref.IntRef
                val overrides = itemsFive as LayoutOverrides
                val placementScope = value as androidx.compose.ui.layout.h

                var i = 0
                // The list must have at least as many entries as placeables, or list[i] throws
                // IndexOutOfBoundsException.
                for (placeable in placeables) {
                    val frame = list[i] as FrameSource
                    // Width and height are read from the refs at each placement, so every child
                    // sees their values at the moment this body runs.
                    ContextMenuDefaults.placeWithLayoutDirection(placementScope, placeable, frame, scope.layoutDirection, widthRef.element, heightRef.element, overrides.overrides)
                    i++
                }
                return done
            }
            else -> {
                val state = items as SearchScreenState
                val fileImageService = itemsOne as FileImageService
                val itemCallback = itemsTwo as UnaryFunction
                val actionCallback = itemsThree as UnaryFunction
                val suggestionCallback = itemsFour as UnaryFunction
                val toggleCallback = itemsFive as Thunk
                val builder = value as LazyItemsBuilder
                val query = state.query
                val showAll = state.isShowingAllMatchingItems
                val historyItems = state.historyItems
                val googleSuggestions = state.googleSuggestions
                val matchingItems = state.matchingItems

                // Recent items appear only for an empty query, each group led by a spacer item.
                if (query.isEmpty()) {
                    LazyItemsBuilder.addItem(builder, "recent_group_spacer", ComposableSingletons.spacerLambda)

                    val recentItems = state.recentItems
                    val capacity = (if (recentItems is Collection<*>) recentItems.size else 10)
                    val list = ArrayList<Any>(capacity)
                    for (item in recentItems) {
                        val fieldContent = SearchFieldLambda(item, fileImageService, itemCallback, actionCallback, 0)
                        // Each row is wrapped in a composable lambda with a fixed key.
                        // SearchFieldLambda gets variant 0 for recent rows and 1 for matching
                        // rows.
                        list.add(androidx.compose.runtime.internal.composableLambdaInstance(-2064793906, true, fieldContent))
                    }
                    addIndexedItems(builder, "recent_group", list)
                }
                // The suggestion item depends only on a non-empty suggestion, not on the query.
                if (state.suggestion.isNotEmpty()) {
                    val suggestionContent = SearchSuggestionLambda(state, fileImageService, suggestionCallback)
                    LazyItemsBuilder.addItem(builder, "suggestion", androidx.compose.runtime.internal.composableLambdaInstance(1752543251, true, suggestionContent))
                }
                if (matchingItems.isNotEmpty()) {
                    LazyItemsBuilder.addItem(builder, "header_matching", ComposableSingletons.headerMatching)
                    // When showAll is false only the first five matches are shown. For example, 8
                    // matches give 5 rows plus the toggle, and with showAll they give 8 rows plus
                    // the toggle.
                    val visible = if (showAll) matchingItems else matchingItems.take(5)
                    val capacity = (if (visible is Collection<*>) visible.size else 10)
                    val list = ArrayList<Any>(capacity)
                    for (item in visible) {
                        val fieldContent = SearchFieldLambda(item, fileImageService, itemCallback, actionCallback, 1)
                        list.add(androidx.compose.runtime.internal.composableLambdaInstance(1710089814, true, fieldContent))
                    }
                    addIndexedItems(builder, "matching_group", list)
                    // The toggle depends on the total match count, not on showAll, so it stays
                    // present after expanding.
                    if (matchingItems.size > 5) {
                        val toggleContent = ShowToggleLambda(1, toggleCallback, state)
                        LazyItemsBuilder.addItem(builder, "show_toggle", androidx.compose.runtime.internal.composableLambdaInstance(1918179255, true, toggleContent))
                    }
                }
                if (googleSuggestions.isNotEmpty()) {
                    val headerContent = SearchMenuContent(state, 0)
                    LazyItemsBuilder.addItem(builder, "header_google", androidx.compose.runtime.internal.composableLambdaInstance(-509983791, true, headerContent))
                    // Google suggestions are capped at three, with no toggle to show more.
                    val visible = googleSuggestions.take(3)
                    val capacity = (if (visible is Collection<*>) visible.size else 10)
                    val list = ArrayList<Any>(capacity)
                    for (item in visible) {
                        val itemContent = SearchItemLambda(item, fileImageService, itemCallback, 0)
                        list.add(androidx.compose.runtime.internal.composableLambdaInstance(-1568657355, true, itemContent))
                    }
                    addIndexedItems(builder, "google_group", list)
                }
                // History is listed in full, with no cap, whatever the query.
                if (historyItems.isNotEmpty()) {
                    LazyItemsBuilder.addItem(builder, "header_history", ComposableSingletons.headerHistory)
                    val capacity = (if (historyItems is Collection<*>) historyItems.size else 10)
                    val list = ArrayList<Any>(capacity)
                    for (item in historyItems) {
                        val itemContent = SearchItemLambda(item, fileImageService, itemCallback, 1)
                        list.add(androidx.compose.runtime.internal.composableLambdaInstance(-552437228, true, itemContent))
                    }
                    addIndexedItems(builder, "history_group", list)
                }
                return done
            }
        }
    }
}

/*
 * Measured lazy-list layout that forwards size, placement, alignment lines and rulers to a wrapped
 * measure result and adds the list state. scrolledBy tries to shift already placed items by a
 * small delta in place instead of remeasuring; it returns a new result on success and null
 * otherwise. toLong packs the measured size into one long.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class ListLayoutResult implements MeasuredLayout {
    public final LazyListItem pageInfo;
    public final int index;
    public final float viewportStart;
    public final MeasuredLayout measureResult;
    public final MeasureEnvironment layoutState;
    public final long visibleRange;
    public final List items;
    public final boolean isCanceled;
    public final boolean isLookahead;
    public final float scrollOffset;
    public final CoroutineScope coroutineScope;
    public final int viewportSize;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final Orientation orientation;
    public final int firstVisibleIndex, lastVisibleIndex;

    public ListLayoutResult(final LazyListItem pageInfo, final int index, boolean isLookahead, final float scrollDelta,
                            final MeasuredLayout measuredPlaces, final float scrollOffset, final boolean isCanceled, final CoroutineScope coroutineScope,
                            final MeasureEnvironment scrollState, final long visibleRange, final List items, final int viewportSize,
                            final int afterContentPadding, final int beforeContentPadding, final Orientation orientation,
                            final int firstVisibleIndex, final int lastVisibleIndex) {
        this.pageInfo = pageInfo;
        this.index = index;
        this.isLookahead = isLookahead;
        this.viewportStart = scrollDelta;
        this.measureResult = measuredPlaces;
        this.scrollOffset = scrollOffset;
        this.isCanceled = isCanceled;
        this.coroutineScope = coroutineScope;
        this.layoutState = scrollState;
        this.visibleRange = visibleRange;
        this.items = items;
        this.viewportSize = viewportSize;
        this.afterContentPadding = afterContentPadding;
        this.beforeContentPadding = beforeContentPadding;
        this.orientation = orientation;
        this.firstVisibleIndex = firstVisibleIndex;
        this.lastVisibleIndex = lastVisibleIndex;
    }

    @Override public int getWidth() { return measureResult.getWidth(); }

    @Override public void place() { measureResult.place(); }

    @Override public int getHeight() { return measureResult.getHeight(); }

    @Override
    public Map getAlignmentLines() {
        return measureResult.getAlignmentLines();
    }

    @Override
    public Callback4 getRulers() {
        return measureResult.getRulers();
    }

    /**
     * Returns a copy shifted by {@code delta} without remeasuring, or {@code null} when the
     * shift cannot be applied to the current items.
     */
    public final ListLayoutResult scrolledBy(int delta, boolean updateCache) {
        if (this.isCanceled) {
            return null;
        } else if ((items.isEmpty()) || pageInfo == null) {
            return null;
        } else {
            LazyListItem item;
            final int itemsCount = pageInfo.size;
            // The shifted index must stay in [0, pageInfo.size). Example: index 3 with delta 5
            // gives -2, so the method returns null.
            final int newIndex = index - delta;
            if ((newIndex >= 0) && (newIndex < itemsCount)) {
                    item = (LazyListItem) kotlin.collections.CollectionsKt.first(items);
                    final LazyListItem last = (LazyListItem) kotlin.collections.CollectionsKt.lastOrNull(items);
                    // If either end item is detached, the shift is refused.
                    if (!(item.detached) && !(last.detached)) {
                        final int firstItemOffset = item.offset;
                        final int lastItemEnd = last.offset;
                        // Example for a negative delta: first offset -10, size 100, viewportSize
                        // 50 gives 40; last offset 400, size 100, afterContentPadding 450 gives
                        // 50; the minimum is 40. A delta of -30 passes because 40 > 30, while -45
                        // returns null.
                        int maxOffset = Math.min(firstItemOffset + item.size - this.viewportSize, lastItemEnd + last.size - this.afterContentPadding);
                        if (delta < 0 ? maxOffset > -delta : Math.min(this.viewportSize - firstItemOffset, this.afterContentPadding - lastItemEnd) > delta) {
                            int index = 0;
                            int size;
                            // Items are mutated in place, and the new result shares the same list;
                            // detached items keep their offsets.
                            if ((size = this.items.size()) > index) do {
                                item = (LazyListItem) this.items.get(index);
                                int[] scope = item.placeOffsets;
                                if (!item.detached) {
                                    item.offset += delta;
                                    int l = 0; int length;
                                    if ((length = scope.length) > 0) do {
                                        // Only main-axis entries of placeOffsets move by delta:
                                        // odd-indexed when vertical, even-indexed when horizontal.
                                        if (((l & 1) != 0) == (this.orientation == Orientation.Vertical)) {
                                            scope[l] += delta;
                                        }
                                        l++;
                                    } while (l < length);
                                    if (updateCache) {
                                        // For each placeable of the item, the cache entry for the
                                        // item's key is fetched and handed to TypeBuilder.consume;
                                        // the same key is looked up on every pass.
                                        int j = 0, placeablesCount = item.placeables.size();

                                        if (placeablesCount > 0) do {
                                            ItemLayoutInfo layoutInfo = item.layoutInfo;
                                            TypeBuilder.consume(((ItemKeyCache) layoutInfo.pageInfo).getCache((Object) item.key));
                                            ++j;
                                        } while (j < placeablesCount);
                                    }
                                }
                                ++index;
                            } while (index < size);
                            // The copy is marked lookahead if this result was, or if the delta is
                            // positive. The delta becomes its viewportStart, and every other field
                            // carries over.
                            final boolean canRequest = this.isLookahead || delta > 0;
                            return new ListLayoutResult(this.pageInfo, newIndex, canRequest,
                                    delta, this.measureResult, this.scrollOffset, this.isCanceled,
                                    this.coroutineScope, this.layoutState, this.visibleRange,
                                    this.items, this.viewportSize, this.afterContentPadding,
                                    this.beforeContentPadding, this.orientation,
                                    this.firstVisibleIndex, this.lastVisibleIndex);
                        }
                    }
                    return null;
            }
        }
        return null;
    }

    public final long toLong() {
        int height = this.measureResult.getHeight();
        int width = this.measureResult.getWidth();
        // Height goes in the high 32 bits and width in the low 32. The mask stops a negative width
        // from filling the high bits. Example: height 2 and width 3 give 0x0000000200000003.
        long highBits = (long) height << 32;
        long lowBits = width & 0xffffffffL;
        return highBits | lowBits;
    }
}

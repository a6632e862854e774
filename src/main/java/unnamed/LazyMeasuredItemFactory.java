/*
 * Creates measured lazy-list items by index. createMeasuredItem first looks up the key for the
 * index. It then takes the placeables cached for that index, or on a miss gets the index's
 * measurables from the nested scope (creating and caching them there too), measures each with the
 * given constraints and caches the result. The placeables are wrapped in a LazyListItem together
 * with the arrangement, layout direction, paddings, spacing and offset held here.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.List;

public final class LazyMeasuredItemFactory {
    public final int contentPaddingEnd;
    public final int contentPaddingStart;
    public final AlignmentCalculator arrangement;
    public final LayoutScopeDelegate nestedMeasureScope;
    public final LayoutScopeDelegate measureScope;
    public final int itemCount;
    public final FrameClock measuredItemCache;
    public final long contentOffset;
    public final ComposableBlock keyCache;
    public final int spacing;
    public final androidx.compose.foundation.lazy.c lazyListState;
    public final long childConstraints;

    public LazyMeasuredItemFactory(long constraints, ComposableBlock keyCache, LayoutScopeDelegate measureScope, int itemCount, int spacing, AlignmentCalculator arrangement, int contentPaddingStart, int contentPaddingEnd, long contentOffset, androidx.compose.foundation.lazy.c lazyListState) {
        this.measureScope = measureScope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.arrangement = arrangement;
        this.contentPaddingStart = contentPaddingStart;
        this.contentPaddingEnd = contentPaddingEnd;
        this.contentOffset = contentOffset;
        this.lazyListState = lazyListState;
        FrameClock frameClock = FrameClockDefaults.DEFAULT;
        this.measuredItemCache = new FrameClock();
        this.keyCache = keyCache;
        // Both scope fields hold the same measureScope object.
        this.nestedMeasureScope = measureScope;
        // Built from the incoming constraints' maximum width, with 0x7FFFFFFF passed as the
        // following argument.
        this.childConstraints = ConstraintsFactory.create(ConstraintsReader.maxWidth(constraints), 0x7FFFFFFF, 5);
    }

    // Measures the item at the index once and reuses the cached result afterwards.
    public final LazyListItem createMeasuredItem(int index, long itemConstraints) {
        Object key = this.keyCache.keyAt(index);
        // The key is marked used on every call, whether or not the cache has the item.
        this.keyCache.markUsed(index);
        List placeables = (List) this.measuredItemCache.get(index);
        // Placeables are cached per index only, so a later call for the same index with different
        // itemConstraints gets the first result back.
        if (placeables == null) {
            LayoutScopeDelegate nestedScope = this.nestedMeasureScope;
            ComposableBlock nodeState = nestedScope.nodeState;
            FrameClock measureCache = nestedScope.measureCache;
            // This is a second cache, in the nested scope: measurables are created through
            // params.create and density.measure only when the index has none yet.
            List nestedItems = (List) measureCache.get(index);
            if (nestedItems == null) {
                Object nestedKey = nodeState.keyAt(index);
                nodeState.markUsed(index);
                ItemContent content = nestedScope.params.create(index, nestedKey, null);
                List measurables = nestedScope.density.measure(nestedKey, content);
                measureCache.put(index, measurables);
                nestedItems = measurables;
            }
            int size = nestedItems.size();
            ArrayList list = new ArrayList(size);
            // Each measurable is measured with itemConstraints, in order, into a list sized to
            // match.
            for (int i = 0; i < size; i++) {
                FrameSource measurable = (FrameSource) nestedItems.get(i);
                list.add(measurable.getItem(itemConstraints));
            }
            placeables = list;
            this.measuredItemCache.put(index, list);
        }
        LayoutDirection layoutDirection = this.measureScope.density.getLayoutDirection();
        ItemLayoutInfo itemAnimations = this.lazyListState.n;
        // Only the last item gets no trailing spacing: with itemCount 5 and spacing 8, index 4
        // gets 0 and indexes 0 to 3 get 8.
        return new LazyListItem(index, placeables, this.arrangement, layoutDirection, this.contentPaddingStart, this.contentPaddingEnd, index == this.itemCount - 1 ? 0 : this.spacing, this.contentOffset, key, null, itemAnimations, itemConstraints);
    }
}

/*
 * Builds a Compose layout node for a content slot and places children by alignment, caching
 * measure rules per alignment and flag. ContextMenuNode emits the node through the composer,
 * writing defaultPolicy, the composition locals, the materialized content and a key hash, then
 * registers a restart lambda. placeWithLayoutDirection prefers the child's own alignment, and
 * resolveOverride returns the shared AlignedMeasureRule built by createOverrideMap or a fresh one.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class ContextMenuDefaults {
    /**
     * Rules built with true, read by resolveOverride when its flag is true; rtlMap holds the same
     * nine constants built with false.
     */
    public static final pn4 ltrMap = createOverrideMap(true);
    public static final pn4 rtlMap = createOverrideMap(false);
    public static final SyncMessage defaultPolicy = SyncMessage.DEFAULT;

    public static final void ContextMenuNode(ContentSlot contentSlot, w21 composer, int i) {
        composer.X(-211209833);
        // Bit 4 is added when f reports the slot, otherwise bit 2, on top of the caller's flags;
        // with i = 0 that gives 4 or 2, and only 4 makes (i2 & 3) != 2 true.
        int i2 = (composer.f(contentSlot) ? 4 : 2) | i;
        if (composer.O(i2 & 1, (i2 & 3) != 2)) {
            int hashCode = Long.hashCode(composer.T);
            ContentSlot materialized = androidx.compose.ui.b.c(composer, contentSlot);
            LocalValueMap locals = composer.l();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.b.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.i0();
            }
            NodeUpdater.set(composer, androidx.compose.ui.node.b.e, defaultPolicy);
            NodeUpdater.set(composer, androidx.compose.ui.node.b.d, locals);
            NodeUpdater.apply(composer, androidx.compose.ui.node.b.g);
            NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized);
            NodeUpdater.setKeyHash(composer, hashCode, androidx.compose.ui.node.b.f);
            composer.p(true);
        } else {
            // When O returns false, no node properties are written and R is called instead.
            composer.R();
        }
        jt5 scope = composer.r();
        if (scope != null) {
            // The restart lambda captures the original i, not i2, together with the same slot.
            scope.d = new DispatchLambda(i, 6, contentSlot);
        }
    }

    public static final void placeWithLayoutDirection(androidx.compose.ui.layout.h placementScope, AlignedSizeDelegate alignedSizeDelegate, FrameSource frameSource, LayoutDirection layoutDirection, int i, int i2, t80 alignment) {
        ChildAlignmentData childData;
        Object value = frameSource.getValue();
        if (value instanceof ChildAlignmentData) {
            childData = (ChildAlignmentData) value;
        } else {
            childData = null;
        }
        // A child's own alignment wins over the given default.
        t80 resolved;
        if (childData == null || (resolved = childData.alignment) == null) {
            resolved = alignment;
        }
        // Each size is packed into one long, the first value in the high 32 bits and the second in
        // the low 32; width 100 and height 40 give (100L << 32) | 40. The mask stops a negative
        // low value from setting the high bits.
        androidx.compose.ui.layout.h.h(placementScope, alignedSizeDelegate,
                resolved.a(((long) alignedSizeDelegate.width << 32) | (alignedSizeDelegate.height & 4294967295L),
                        ((long) i << 32) | (i2 & 4294967295L), layoutDirection));
    }

    public static final pn4 createOverrideMap(boolean z) {
        pn4 overrides = new pn4(9);
        overrides.m(TypedHolder2.s, new AlignedMeasureRule(TypedHolder2.s, z));
        overrides.m(TypedHolder2.X, new AlignedMeasureRule(TypedHolder2.X, z));
        overrides.m(TypedHolder2.Y, new AlignedMeasureRule(TypedHolder2.Y, z));
        overrides.m(TypedHolder2.Z, new AlignedMeasureRule(TypedHolder2.Z, z));
        overrides.m(TypedHolder2.l0, new AlignedMeasureRule(TypedHolder2.l0, z));
        overrides.m(TypedHolder2.m0, new AlignedMeasureRule(TypedHolder2.m0, z));
        overrides.m(TypedHolder2.n0, new AlignedMeasureRule(TypedHolder2.n0, z));
        overrides.m(TypedHolder2.o0, new AlignedMeasureRule(TypedHolder2.o0, z));
        overrides.m(TypedHolder2.p0, new AlignedMeasureRule(TypedHolder2.p0, z));
        return overrides;
    }

    /**
     * Any of the nine constants returns the shared cached rule; any other alignment gets a new
     * AlignedMeasureRule on every call, carrying the same flag.
     */
    public static final MeasureRule resolveOverride(t80 alignment, boolean z) {
        pn4 overrides;
        if (z) {
            overrides = ltrMap;
        } else {
            overrides = rtlMap;
        }
        Object g = overrides.g(alignment);
        if (g == null) {
            return new AlignedMeasureRule(alignment, z);
        }
        return (MeasureRule) g;
    }
}

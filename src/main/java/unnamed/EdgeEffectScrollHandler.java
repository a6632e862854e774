/*
 * Runs a scroll delta through Android EdgeEffect overscroll before and after passing it to the
 * scrolling logic, and returns the total offset consumed. If there is no overscroll controller, or
 * both checks on logic.a are false, the whole delta goes straight to the logic's scroll method.
 * Otherwise, stretched edges first absorb delta that moves back toward rest. The rest is scrolled,
 * and leftover delta from source 1 pulls the edges further. Edges still animating in the scroll
 * direction are then released. The f, g, h and e pull methods on the controller are paired with
 * the left, right, top and bottom edges throughout.
 */
package unnamed;

import android.widget.EdgeEffect;

public final class EdgeEffectScrollHandler {
    /**
     * Receives every scroll call; dispatchScroll also writes the scroll source into its j field
     * before choosing a path.
     */
    public final androidx.compose.foundation.gestures.o scrollingLogic;

    public EdgeEffectScrollHandler(androidx.compose.foundation.gestures.o scrollingLogic) {
        this.scrollingLogic = scrollingLogic;
    }

    // Offsets are packed as a long: x in the high 32 bits, y in the low 32 bits.
    public final long dispatchScroll(int type, long available) {
        androidx.compose.foundation.gestures.o logic = this.scrollingLogic;
        // Stored before either path, because the overscroll path reads the source back through
        // target.j rather than using the parameter.
        logic.j = type;
        androidx.compose.foundation.c overscroll = logic.b_2;
        // Fast path: the scroll method's consumed offset is returned unchanged, and no edge effect
        // is touched.
        if (overscroll == null || (!logic.a.d() && !logic.a.c())) {
            return logic.c(logic.k_2, available, type);
        }
        int source = logic.j;
        ScrollCallback performScroll = logic.m;
        EdgeEffects edgeEffects = overscroll.c;
        // When Sizes.isEmpty reports the controller's g size empty, the delta is scrolled with no
        // edge handling, and the result is returned through PackedOffset.
        if (Sizes.isEmpty(overscroll.g)) {
            androidx.compose.foundation.gestures.o target = (androidx.compose.foundation.gestures.o) performScroll.target;
            return new PackedOffset(target.c(target.k_2, available, target.j)).packedValue;
        }
        // Runs once per controller, guarded by f_2: each edge left stretched gets a zero-delta
        // call to its matching pull method, and then the flag is set.
        if (!overscroll.f_2) {
            if (EdgeEffects.isStretched(edgeEffects.leftEffect)) {
                overscroll.f(0L);
            }
            if (EdgeEffects.isStretched(edgeEffects.rightEffect)) {
                overscroll.g(0L);
            }
            if (EdgeEffects.isStretched(edgeEffects.topEffect)) {
                overscroll.h(0L);
            }
            if (EdgeEffects.isStretched(edgeEffects.bottomEffect)) {
                overscroll.e(0L);
            }
            overscroll.f_2 = true;
        }
        int defaultSource = ScrollSource.DEFAULT;
        // Source 2 deltas are multiplied by 4 for the pull methods, and the results are divided
        // back. For example, an available y of -10 becomes -40, and a partial pull of -20 reports
        // -5 consumed.
        float multiplier = source == 2 ? 4.0f : 1.0f;
        long scaledDelta = PackedOffset.times(multiplier, available);
        float consumedY;
        // A stretched top edge absorbs only negative y and a stretched bottom edge only positive
        // y; any other case consumes no y.
        if (Float.intBitsToFloat((int) (available & 4294967295L)) != 0.0f) {
            if (EdgeEffects.isStretched(edgeEffects.topEffect) && Float.intBitsToFloat((int) (available & 4294967295L)) < 0.0f) {
                float pulledTop = overscroll.h(scaledDelta);
                // An edge the pull fully relaxed is finished at once, so it does not keep drawing
                // a residual effect.
                if (!EdgeEffects.isStretched(edgeEffects.topEffect)) {
                    edgeEffects.topEdge().finish();
                }
                // A full pull reports the unscaled available y exactly, instead of a quotient that
                // may differ from it by float rounding; a partial pull is unscaled by dividing.
                consumedY = pulledTop == Float.intBitsToFloat((int) (scaledDelta & 4294967295L)) ? Float.intBitsToFloat((int) (available & 4294967295L)) : pulledTop / multiplier;
            } else if (EdgeEffects.isStretched(edgeEffects.bottomEffect) && Float.intBitsToFloat((int) (available & 4294967295L)) > 0.0f) {
                float pulledBottom = overscroll.e(scaledDelta);
                if (!EdgeEffects.isStretched(edgeEffects.bottomEffect)) {
                    edgeEffects.bottomEdge().finish();
                }
                consumedY = pulledBottom == Float.intBitsToFloat((int) (scaledDelta & 4294967295L)) ? Float.intBitsToFloat((int) (available & 4294967295L)) : pulledBottom / multiplier;
            } else {
                consumedY = 0.0f;
            }
        } else {
            consumedY = 0.0f;
        }
        float consumedX;
        // Mirrors the vertical step: the left edge absorbs only negative x, and the right edge
        // only positive x.
        if (Float.intBitsToFloat((int) (available >> 32)) != 0.0f) {
            if (EdgeEffects.isStretched(edgeEffects.leftEffect) && Float.intBitsToFloat((int) (available >> 32)) < 0.0f) {
                float pulledLeft = overscroll.f(scaledDelta);
                if (!EdgeEffects.isStretched(edgeEffects.leftEffect)) {
                    edgeEffects.leftEdge().finish();
                }
                consumedX = pulledLeft == Float.intBitsToFloat((int) (scaledDelta >> 32)) ? Float.intBitsToFloat((int) (available >> 32)) : pulledLeft / multiplier;
            } else if (!EdgeEffects.isStretched(edgeEffects.rightEffect) || !(Float.intBitsToFloat((int) (available >> 32)) > 0.0f)) {
                consumedX = 0.0f;
            } else {
                float pulledRight = overscroll.g(scaledDelta);
                if (!EdgeEffects.isStretched(edgeEffects.rightEffect)) {
                    edgeEffects.rightEdge().finish();
                }
                consumedX = pulledRight == Float.intBitsToFloat((int) (scaledDelta >> 32)) ? Float.intBitsToFloat((int) (available >> 32)) : pulledRight / multiplier;
            }
        } else {
            consumedX = 0.0f;
        }
        // Consumed x goes in the high 32 bits and y in the low 32; y is masked so that its sign
        // bits cannot overwrite x.
        long consumedByOverscroll = (long) Float.floatToRawIntBits(consumedX) << 32 | Float.floatToRawIntBits(consumedY) & 4294967295L;
        if (!PackedOffset.areEqual(consumedByOverscroll, 0L)) {
            overscroll.d();
        }
        // Only the delta the edges did not absorb is offered to the target's scroll method, which
        // is passed the target's own j.
        long remaining = PackedOffset.minus(available, consumedByOverscroll);
        androidx.compose.foundation.gestures.o scrollTarget = (androidx.compose.foundation.gestures.o) performScroll.target;
        long c = scrollTarget.c(scrollTarget.k_2, remaining, scrollTarget.j);
        long consumedByScroll = new PackedOffset(c).packedValue;
        long leftover = PackedOffset.minus(remaining, consumedByScroll);
        // a() on the controller runs only when there was delta left to scroll, the target scrolled
        // some of it, and at least one edge is still stretched.
        if ((Float.intBitsToFloat((int) (remaining >> 32)) != 0.0f || Float.intBitsToFloat((int) (remaining & 4294967295L)) != 0.0f)
                && (Float.intBitsToFloat((int) (consumedByScroll >> 32)) != 0.0f || Float.intBitsToFloat((int) (4294967295L & consumedByScroll)) != 0.0f)
                && (EdgeEffects.isStretched(edgeEffects.leftEffect) || EdgeEffects.isStretched(edgeEffects.topEffect) || EdgeEffects.isStretched(edgeEffects.rightEffect) || EdgeEffects.isStretched(edgeEffects.bottomEffect))) {
            overscroll.a();
        }
        boolean pulled;
        // Only source 1 lets leftover delta pull edges, with a dead zone of 0.5. A leftover x of
        // 0.3 pulls nothing, 2.0 pulls the left edge, and -2.0 pulls the right edge.
        if (source == 1) {
            boolean pulledX;
            if (Float.intBitsToFloat((int) (leftover >> 32)) > 0.5f) {
                overscroll.f(leftover);
                pulledX = true;
            } else if (Float.intBitsToFloat((int) (leftover >> 32)) < -0.5f) {
                overscroll.g(leftover);
                pulledX = true;
            } else {
                pulledX = false;
            }
            boolean pulledY;
            if (Float.intBitsToFloat((int) (leftover & 4294967295L)) > 0.5f) {
                overscroll.h(leftover);
                pulledY = true;
            } else if (Float.intBitsToFloat((int) (leftover & 4294967295L)) < -0.5f) {
                overscroll.e(leftover);
                pulledY = true;
            } else {
                pulledY = false;
            }
            pulled = pulledX || pulledY;
        } else {
            pulled = false;
        }
        // Release runs only if some delta was left after the edges. An OverscrollEdgeEffect adds
        // the delta to pullDistance and releases once the absolute value exceeds density. A plain
        // EdgeEffect releases immediately.
        if (!PackedOffset.areEqual(remaining, 0L)) {
            boolean released;
            if (EdgeEffects.isAnimating(edgeEffects.leftEffect) && Float.intBitsToFloat((int) (available >> 32)) < 0.0f) {
                EdgeEffect leftEdge = edgeEffects.leftEdge();
                float deltaX = Float.intBitsToFloat((int) (available >> 32));
                if (leftEdge instanceof OverscrollEdgeEffect) {
                    OverscrollEdgeEffect overscrollEdgeEffect = (OverscrollEdgeEffect) leftEdge;
                    // With density 3, a deltaX of -2 gives pullDistance -2 and no release; a
                    // second -2 gives -4, so onRelease runs.
                    if (Math.abs(overscrollEdgeEffect.pullDistance += deltaX) > overscrollEdgeEffect.density) {
                        overscrollEdgeEffect.onRelease();
                    }
                } else {
                    leftEdge.onRelease();
                }
                // Counts as released only if the edge actually stopped animating after the call.
                released = !EdgeEffects.isAnimating(edgeEffects.leftEffect);
            } else {
                released = false;
            }
            if (EdgeEffects.isAnimating(edgeEffects.rightEffect) && Float.intBitsToFloat((int) (available >> 32)) > 0.0f) {
                EdgeEffect rightEdge = edgeEffects.rightEdge();
                float deltaX2 = Float.intBitsToFloat((int) (available >> 32));
                if (rightEdge instanceof OverscrollEdgeEffect) {
                    OverscrollEdgeEffect overscrollEdgeEffect2 = (OverscrollEdgeEffect) rightEdge;
                    if (Math.abs(overscrollEdgeEffect2.pullDistance += deltaX2) > overscrollEdgeEffect2.density) {
                        overscrollEdgeEffect2.onRelease();
                    }
                } else {
                    rightEdge.onRelease();
                }
                released = released || !EdgeEffects.isAnimating(edgeEffects.rightEffect);
            }
            if (EdgeEffects.isAnimating(edgeEffects.topEffect) && Float.intBitsToFloat((int) (available & 4294967295L)) < 0.0f) {
                EdgeEffect topEdge = edgeEffects.topEdge();
                float deltaY = Float.intBitsToFloat((int) (available & 4294967295L));
                if (topEdge instanceof OverscrollEdgeEffect) {
                    OverscrollEdgeEffect overscrollEdgeEffect3 = (OverscrollEdgeEffect) topEdge;
                    if (Math.abs(overscrollEdgeEffect3.pullDistance += deltaY) > overscrollEdgeEffect3.density) {
                        overscrollEdgeEffect3.onRelease();
                    }
                } else {
                    topEdge.onRelease();
                }
                released = released || !EdgeEffects.isAnimating(edgeEffects.topEffect);
            }
            if (EdgeEffects.isAnimating(edgeEffects.bottomEffect) && Float.intBitsToFloat((int) (available & 4294967295L)) > 0.0f) {
                EdgeEffect bottomEdge = edgeEffects.bottomEdge();
                float deltaY2 = Float.intBitsToFloat((int) (available & 4294967295L));
                if (bottomEdge instanceof OverscrollEdgeEffect) {
                    OverscrollEdgeEffect overscrollEdgeEffect4 = (OverscrollEdgeEffect) bottomEdge;
                    if (Math.abs(overscrollEdgeEffect4.pullDistance += deltaY2) > overscrollEdgeEffect4.density) {
                        overscrollEdgeEffect4.onRelease();
                    }
                } else {
                    bottomEdge.onRelease();
                }
                released = released || !EdgeEffects.isAnimating(edgeEffects.bottomEffect);
            }
            // Either a leftover pull or an edge that stopped animating leads to a d() call on the
            // controller.
            pulled = released || pulled;
        }
        if (pulled) {
            overscroll.d();
        }
        // Leftover delta spent on pulling edges is not included in the returned offset.
        return PackedOffset.plus(consumedByOverscroll, consumedByScroll);
    }
}

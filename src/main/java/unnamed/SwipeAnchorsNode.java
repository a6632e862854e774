package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.Pair;

public final class SwipeAnchorsNode extends LayoutNode implements androidx.compose.ui.node.d {
   public Function2 anchorsProvider;
   public androidx.compose.material3.internal.d anchorState;
   public Orientation orientation;
   public boolean hasMeasured;

   @Override
   public final void onReset() {
      this.hasMeasured = false;
   }

   @Override
   public final MeasureResult measure(MeasureScope measure, FrameSource measurable, long constraints) {
      final AlignedSizeDelegate constraintSet = measurable.getItem(constraints);
      // Anchors are recomputed on every pass that is not lookahead. During lookahead they are
      // recomputed only until the first measure.
      if(!measure.isLookingAhead() || !this.hasMeasured) {
          final int measuredWidth = constraintSet.width;
          // Width in the high 32 bits, height in the low 32 bits
          final long size = constraintSet.height & 0xffffffffL | (long) measuredWidth << 32;
          final Pair pair = (Pair) this.anchorsProvider.invoke(new IntSizeValue(size), new ConstraintsValue(constraints));
          final androidx.compose.material3.internal.d state = this.anchorState;
          final DraggableAnchors2 anchors = (DraggableAnchors2) pair.b;
          final Object newTarget = pair.s;
          // The state is touched only when the anchors actually changed.
          if (!kotlin.jvm.internal.Intrinsics.areEqual(state.d(), anchors)) {
              ((MutableStateHolder) state.l).setValue(anchors);
              final kotlinx.coroutines.sync.Mutex mutex = state.e.b;
              final boolean locked = mutex.h();
              // When locked is true, the offset is moved to the new target's position inside try,
              // and finally releases the mutex even if that throws.
              if (locked) {
                  try {
                      final SliderStateHolder holder = state.m;
                      final float newOffset = state.d().positionOf(newTarget);
                      // A NaN position leaves the offset unchanged, but the target is still
                      // recorded below.
                      if (!(Float.isNaN(newOffset))) {
                          SliderStateHolder.applyValue(holder, newOffset);
                          state.h(null);
                      }
                      state.g(newTarget);
                  } finally {
                      mutex.e(null);
                  }
              }
              // Without the lock, the target is only handed to state.h for later.
              if (!locked) {
                  state.h(newTarget);
              }
          }
      }

      // The flag becomes true only on a lookahead pass and stays true until onReset clears it.
      this.hasMeasured = (measure.isLookingAhead() || this.hasMeasured);

      final int width = constraintSet.width;
      final int height = constraintSet.height;
      LambdaDispatcher2 effect = new LambdaDispatcher2(measure, this, constraintSet, 9);
      // Reports the child's own measured size and adds no alignment lines.
      return measure.layout(width, height, kotlin.collections.MapsKt.emptyMap(), effect);
   }
}

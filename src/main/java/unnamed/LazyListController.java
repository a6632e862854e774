/*
 * Holds the list state, padding values, scroll function, gesture handler, coroutine scope and
 * helpers passed to its constructor in final fields, with no logic of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class LazyListController {
   public final androidx.compose.foundation.lazy.c listState;
   public final PaddingValues flingBehavior;
   public final Function0 scrollSpec;
   public final GestureHandler gestureHandler;
   public final CoroutineScope scope;
   public final AppUtils2 placement;
   public final AlignmentCalculator hapticFeedback;

   public LazyListController(androidx.compose.foundation.lazy.c listState, PaddingValues flingBehavior, ScrollSpecFunction scrollSpec, GestureHandler gestureHandler, CoroutineScope scope, GraphicsLayerOwner graphicsLayerOwner, AppUtils2 placement, AlignmentCalculator hapticFeedback) {
      super();
      this.listState = listState;
      this.flingBehavior = flingBehavior;
      // The ScrollSpecFunction argument is stored as a plain Function0, so readers of this field
      // can only invoke it with no arguments.
      this.scrollSpec = scrollSpec;
      this.gestureHandler = gestureHandler;
      this.scope = scope;
      this.placement = placement;
      this.hapticFeedback = hapticFeedback;
   }
}

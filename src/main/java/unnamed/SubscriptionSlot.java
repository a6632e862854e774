/*
 * Slot for a MutableStateFlow collector: state is null while free and SlotMarker.INSTANCE once
 * allocated.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class SubscriptionSlot extends SharedFlowSlotBase {
   public final AtomicReference state = new AtomicReference<>(null);

   /**
    * Returns false and changes nothing when the slot is already taken. An owner that is not a
    * MutableStateFlow throws ClassCastException.
    */
   @Override
   public final boolean allocate(SlotOwner owner) {
      kotlinx.coroutines.flow.MutableStateFlow flow = (kotlinx.coroutines.flow.MutableStateFlow)owner;
      AtomicReference state = this.state;
      if (state.get() != null) {
         return false;
      } else {
         state.set(SlotMarker.INSTANCE);
         return true;
      }
   }

   @Override
   public final Continuation[] free(SlotOwner owner) {
      kotlinx.coroutines.flow.MutableStateFlow flow = (kotlinx.coroutines.flow.MutableStateFlow)owner;
      this.state.set(null);
      return Result3.EMPTY_CONTINUATIONS;
   }
}

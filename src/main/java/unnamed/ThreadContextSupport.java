package unnamed;

import android.view.InputEvent;

public abstract class ThreadContextSupport {
   public static final MarkerSymbol NO_THREAD_ELEMENTS = new MarkerSymbol("NO_THREAD_ELEMENTS", 6);
   public static final ThreadContextOp countAll = new ThreadContextOp(25);
   public static final ThreadContextOp findOne = new ThreadContextOp(26);
   public static final ThreadContextOp updateState = new ThreadContextOp(27);

   public static final boolean hasOnlyPointerSources(PointerEventData event) {
      for (Object change : event.changes) {
         if (((PointerChange)change).type != 2) {
            // 8194 is InputDevice.SOURCE_MOUSE, 1048584 is InputDevice.SOURCE_TOUCHPAD
            InputEvent sourceEvent = event.getSourceEvent();
            if (!(sourceEvent != null && sourceEvent.isFromSource(8194))) {
               sourceEvent = event.getSourceEvent();
               if (!(sourceEvent != null && sourceEvent.isFromSource(1048584))) {
                  return false;
               }
            }
            break;
         }
      }

      return true;
   }

   public static final void restoreThreadContext(ExecutionContext context, Object oldState) {
      if (oldState != NO_THREAD_ELEMENTS) {
         if (oldState instanceof SlotArray) {
            SlotArray slots = (SlotArray)oldState;
            ThreadLocalSlot[] elements = slots.elements;
            // Values are restored in reverse order of installation.
            for (int i = elements.length - 1; i >= 0; i--) {
               ThreadLocalSlot element = elements[i];
               element.threadLocal.set(slots.values[i]);
            }
         } else {
            Object element = context.fold(null, findOne);
            ThreadLocal threadLocal = ((ThreadLocalSlot)element).threadLocal;
            threadLocal.set(oldState);
         }
      }

   }

   public static final Object countThreadElements(ExecutionContext context) {
      Object count = context.fold(0, countAll);
      return count;
   }

   public static final Object updateThreadContext(ExecutionContext context, Object countOrElement) {
      if (countOrElement == null) {
         countOrElement = countThreadElements(context);
      }

      // Identity check against the cached boxed zero.
      if (countOrElement == Integer.valueOf(0)) {
         return NO_THREAD_ELEMENTS;
      } else if (countOrElement instanceof Integer) {
         return context.fold(new SlotArray(((Number)countOrElement).intValue(), context), updateState);
      } else {
         ThreadLocalSlot element = (ThreadLocalSlot)countOrElement;
         ThreadLocal threadLocal = element.threadLocal;
         Object oldValue = threadLocal.get();
         threadLocal.set(element.value);
         return oldValue;
      }
   }
}

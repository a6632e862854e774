/*
 * Carries a value together with its ThreadLocal as a single coroutine context element. Its key is
 * built from the ThreadLocal alone, so lookup and removal depend on the ThreadLocal, not the
 * value. fold applies the operation once to this element, and plus delegates merging to
 * CoroutineContextUtils.combine.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * [ThreadLocal] state, as a [CoroutineContext.Element].
 */
public final class ThreadLocalElement implements Element {
   public final Object value;
   public final ThreadLocal threadLocal;
   public final ThreadLocalKey key;

   public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
       this.value = value;
       this.threadLocal = threadLocal;
       // Built once here, so getKey returns the same key instance every time.
       this.key = new ThreadLocalKey(threadLocal);
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
       return operation.invoke(initial, this);
   }

   @Override
   public Element get(Key key) {

       // Returns this element only for a key equal to its own; any other key gives null.
       return this.key.equals(key) ? this : null;
   }

   @Override
   public CoroutineContext minusKey(Key key) {

       // Removing its own key leaves an empty context; any other key leaves this element
       // unchanged.
       return this.key.equals(key) ? (CoroutineContext) EmptyCoroutineContext.INSTANCE : (CoroutineContext) this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
       return CoroutineContextUtils.combine(this, context);
   }

   @Override
    public String toString() {
       return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
   }

   @Override
   public Key getKey() {
       return key;
   }
}

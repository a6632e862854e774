/*
 * Hands out one ComposableLambdaImpl per cache key and reuses it across calls, storing each in a
 * ScopedValueHolder in lambdaCache under cacheKey. Each lambda is built on first need, with a
 * DispatchingLambda block that refers back to its holder and owning cache. getScopeValue reads the
 * same map and falls back to the block returned by parentContext when a key is not cached.
 */
package unnamed;

public final class ComposableLambdaCache {
   public final StateHolder composer;
   public final NodeKey parentContext;
   public final HashSlotMap lambdaCache;

   /**
    * A cached holder is reused only when both index and key match; key is compared with areEqual,
    * so two nulls match. Any mismatch or miss puts a new holder under cacheKey, which replaces the
    * old holder and its lambda.
    */
   public final TwoArgFunction composableLambda(int index, Object cacheKey, Object key) {
      HashSlotMap cache = this.lambdaCache;
      ScopedValueHolder cached;
      androidx.compose.runtime.internal.ComposableLambdaImpl lambda;
      if ((cached = (ScopedValueHolder)cache.get(cacheKey)) != null && cached.slotIndex == index && kotlin.jvm.internal.Intrinsics.areEqual(cached.key, key)) {
         androidx.compose.runtime.internal.ComposableLambdaImpl content = cached.content;
         lambda = content;
         // The lambda is built on first use and stored in the holder, so every later hit with the
         // same index and key returns that same instance.
         if (content == null) {
            ComposableLambdaCache scope = cached.scope;
            DispatchingLambda block = new DispatchingLambda(6, scope, cached);
            // 818252804 is the fixed key passed to every lambda made here, with the tracked flag
            // true.
            lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(818252804, true, block);
            cached.content = lambda;
         }

         return lambda;
      } else {
         // The map is only written here, so a key whose index or key changed loses its earlier
         // lambda.
         ScopedValueHolder holder = new ScopedValueHolder(this, index, cacheKey, key);
         cache.set(cacheKey, holder);
         lambda = holder.content;
         if (lambda == null) {
            DispatchingLambda block = new DispatchingLambda(6, this, holder);
            holder.content = new androidx.compose.runtime.internal.ComposableLambdaImpl(818252804, true, block);
            return holder.content;
         } else {
            return lambda;
         }
      }
   }

   public final Object getScopeValue(Object cacheKey) {
      // A null cache key returns null, and a cached entry returns its key. A key found in the
      // parent block returns its value; every other path returns null.
      if (cacheKey != null) {
         ScopedValueHolder holder = (ScopedValueHolder)this.lambdaCache.get(cacheKey);
         if (holder != null) {
            return holder.key;
         }

         ComposableBlock block = (ComposableBlock)this.parentContext.invoke();
         int index = block.keyIndexMap.indexOf(cacheKey);
         if (index != -1) {
            return block.valueAt(index);
         }
      }

      return null;
   }

   public ComposableLambdaCache(StateHolder composer, NodeKey parentContext) {
      this.composer = composer;
      this.parentContext = parentContext;
      long[] emptyGroup = HashGroups.EMPTY;
      this.lambdaCache = new HashSlotMap();
   }
}

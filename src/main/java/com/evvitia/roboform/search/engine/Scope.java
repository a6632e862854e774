/*
 * Wraps a supplied CoroutineContext as a CoroutineScope, so coroutines launched on it run with
 * that context.
 */
package com.evvitia.roboform.search.engine;

import androidx.annotation.Keep;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

@Keep
public final class Scope implements CoroutineScope {
   public static final int $stable = 8;
   private final CoroutineContext coroutineContext;

   public Scope(CoroutineContext coroutineContext) {
      this.coroutineContext = coroutineContext;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   /**
    * As kotlinx.coroutines defines it, this is also true when the context holds no Job.
    */
   public final boolean isActive() {
      return CoroutineScopeKt.isActive((CoroutineScope)this);
   }
}

/*
 * Wraps a bound receiver as a no-argument function whose call runs runAll on that RunOnceQueue and
 * returns Unit.
 */
package com.evvitia.roboform.filefragments.safenote

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.RunOnceQueue

// Bound function reference to [RunOnceQueue.runAll], used by the scheduled fallback
private class RunAllFallback(
  arity: Int,
  boundReceiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : FunctionReferenceImpl(
  arity,
  boundReceiver,
  owner,
  name,
  signature,
  flags
), kotlin.jvm.functions.Function0<Any?> {

  /**
   * Any bound object other than a RunOnceQueue makes this cast throw ClassCastException.
   */
  override fun invoke(): Any? {
    (this.receiver as RunOnceQueue).runAll()
    return Unit
  }

}

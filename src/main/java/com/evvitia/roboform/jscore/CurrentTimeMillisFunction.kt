/*
 * A zero-argument function object that returns System.currentTimeMillis(), exposed as one shared
 * instance that carries reflection metadata naming that method.
 */
package com.evvitia.roboform.jscore

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CurrentTimeMillisFunction(
    arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {

    override fun invoke() = System.currentTimeMillis()

    companion object {
        // Arity 0 matches the argument-less invoke, and the JVM descriptor "()J" marks a method
        // returning long.
        internal val currentTimeMillisRef =
            CurrentTimeMillisFunction(
                0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0
            )
    }
}

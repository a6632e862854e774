/*
 * Holds one select clause's inputs, its result handle and its clause index, and disposes the
 * handle when asked. The suppression lets this file refer to members that the coroutines library
 * does not otherwise expose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda

class SelectState<Q>(
    @JvmField val selectBuilder: kotlinx.coroutines.selects.b<Q>,
    @JvmField val param: Any?,
    @JvmField val block1: o03<*, *>,
    @JvmField val block2: o03<*, Q>,
    otherValue: va,
    @JvmField val suspendBlock: SuspendLambda,
    @JvmField val block3: o03<Q, *>,
) {
    @JvmField val otherValue: Any? = otherValue
    @JvmField var result: Any? = null
    /**
     * The index starts at -1 until it is assigned.
     */
    @JvmField var clauseIndex: Int = -1

    /**
     * A ze6 handle receives the clause index and the builder's b_2, and a tw1 handle gets a(). Any
     * other result, including the initial null, is ignored.
     */
    fun dispose() {
        val handle = result
        if (handle is ze6) {
            handle.h(
                clauseIndex,
                selectBuilder.b_2
            )
        } else if (handle is tw1) {
            handle.a()
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

// Mode 0 passes values on while transform returns true and aborts the flow otherwise;
// mode 1 runs transform on each value before passing it on.
class TransformingCollector<T, R> private constructor(val downstream: ValueCollector<T>,
                                                      val transform: suspend ((T) -> R),
                                                      val mode: Int) : ValueCollector<T> {

    /**
     * The argument order picks the mode: downstream first gives mode 1, and transform first gives
     * mode 0.
     */
    constructor(downstream: ValueCollector<T>,
                transform: suspend ((T) -> R)) : this(downstream, transform, 1)

    constructor(transform: suspend ((T) -> R),
                downstream: ValueCollector<T>) : this(downstream, transform, 0)

    override suspend fun emit(value: T) {
        if (mode == 0) {
            // In mode 0 a non-Boolean result makes the cast throw. A false result aborts the whole
            // flow instead of skipping one value.
            if (!(transform.invoke(value) as Boolean)) throw AbortFlowException(this)
            else downstream.emit(value)
        }
        else {
            // In mode 1 the transform's result is dropped, and the original value is emitted.
            transform.invoke(value)
            downstream.emit(value)
        }
    }


}

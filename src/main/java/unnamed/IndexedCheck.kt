/*
 * Wraps a deferred true/false check: when asked, it casts the shared holder's current element to
 * ix3 and returns owner.K0's answer for the fixed index.
 */
package unnamed

import kotlin.jvm.internal.Ref

class IndexedCheck(@JvmField val owner: mx3, @JvmField val itemsWrapper: Ref.ObjectRef<*>, @JvmField val index: Int) : o80 {
    override fun a(): Boolean {
        return owner.K0(
            itemsWrapper.element as ix3,
            index
        )
    }
}

/*
 * Returns one of three values chosen by kind. Kind 0 passes the menu's f into menu.e.c with a
 * SwitchedLambda around a result ref and returns what lands there as TextContextMenuData. Kind 1
 * does the same with the menu's g and returns an OffsetPair. Any other kind reads a LayoutHandle
 * from menu.c and turns it into an offset. Kind 1 wraps a kind-2 copy of this supplier, so the
 * else branch is what kind 1 hands to e.c.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.internal.a
import kotlin.jvm.internal.Ref

class ContextMenuSupplier(
    val menu: a,
    val timestampSource: TimestampSource,
    val kind: Int
) : ValueSupplier {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dataBuilder = this.menu.f
                val builderTask = TaskDispatcher(9, this.timestampSource)
                val ref = Ref.ObjectRef<Any?>()
                this.menu.e.c("dataBuilder", dataBuilder, SwitchedLambda(4, ref, builderTask))
                // If ref is still null when e.c returns, this throws the same exception an unset
                // lateinit property would.
                val result = ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return result as TextContextMenuData
            }
            1 -> {
                val positioner = this.menu.g
                // Kind 2 is not matched by either branch above, so this supplier runs the else
                // branch.
                val positionSupplier = ContextMenuSupplier(
                    this.menu,
                    this.timestampSource,
                    2
                )
                val ref = Ref.ObjectRef<Any?>()
                this.menu.e.c("positioner", positioner, SwitchedLambda(4, ref, positionSupplier))
                val result = ref.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return result as OffsetPair
            }
            else -> {
                val value = this.menu.c.invoke()
                // A handle that is not attached counts as absent and gives OffsetPair.EMPTY.
                val coordinates = if ((value as LayoutHandle).isAttached()) value else null
                return if (coordinates == null) {
                    OffsetPair.EMPTY
                } else {
                    // Shifts the value read for the coordinates by what toWindowPosition returns
                    // for 0L.
                    this.timestampSource.readValue(coordinates).offsetBy(coordinates.toWindowPosition(0L))
                }
            }
        }
    }
}

/*
 * Runs target.execute() only while flag is set: mode 0 leaves the flag set, and other modes clear
 * it first so the target runs once per setting.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResetFlagAction(
    private val flag: Ref.BooleanRef,
    private val target: ActionTarget,
    private val mode: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> if (flag.element) target.execute()
            else -> if (flag.element) {
                flag.element = false
                target.execute()
            }
        }
    }
}

/*
 * Runs one of four bodies chosen by kind, casting the three stored values and the two call
 * arguments to the types that branch needs. A mismatched cast throws ClassCastException. Kinds 0
 * and 2 forward to a composable with fixed changed flags. Kind 1 builds a positioned layout node
 * around stored content. Any other kind runs one scroll step and adds the amount consumed to a
 * shared FloatRef. Each call returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda body; [kind] selects which composable or scroll step runs.
 */
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * The extra unused argument is dropped, and third is stored as given whatever kind is chosen.
     */
    constructor(first: Any?, second: Any?, third: LiveDataSource, unused: Int, kind: Int) : this(
        first  = first,
        second = second,
        third  = third,
        kind   = kind
    )

    /**
     * The meaning of one and two depends on kind: branches 0 to 2 read one as the composer, and
     * the last branch reads one as a Float. Only branch 1 reads two.
     */
    override fun invoke(one: Any?, two: Any?): Any? {
        when (kind) {
            0 -> {
                val props = first as LifecycleProvider
                val onClose = second as Callback4
                val onMaximize = third as Action
                val composer = one as w21
                // The changed flags are always updateChangedFlags(1), whatever two holds.
                StartPageDialogs.StartPageContent(
                    props, onClose,
                    onMaximize, composer,
                    ComposerFlags.updateChangedFlags(1)
                )
            }
            1 -> {
                val onBoundChange = first as ContentSlot
                val boundsState = second as MutableState2
                val content = third as androidx.compose.runtime.internal.ComposableLambda
                val composer = one as w21
                val flags = two as Int
                // The second argument is true unless the low two bits of flags equal 2. For
                // example, flags 6 gives (6 and 3) = 2, so false, while flags 7 gives 3, so true.
                if (composer.O(flags and 1, flags and 3 != 2)) {
                    // A new BoundsCallback on boundsState is built and handed to f0 only when L()
                    // returns SharedHolder.SHARED. Any other returned object is reused as the
                    // callback.
                    val frameCb = composer.L().let {
                        if (it === SharedHolder.SHARED) {
                            BoundsCallback(boundsState, 0).also(composer::f0)
                        } else it
                    } as Callback4

                    val modifier = PositionModifiers.onPositioned(onBoundChange, frameCb)

                    // Single layout node hosting the content, built the way the Compose compiler emits it
                    val measurePolicy = ContextMenuDefaults.measurePolicy(Alignments.defaultAlignment, true)
                    // The key hash, local map and materialized modifier are all read before
                    // composer.Z() and before the S branch runs.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = androidx.compose.ui.b.c(composer, modifier)
                    val factory = androidx.compose.ui.node.b.b
                    composer.Z()
                    // When S is true the factory goes to k, otherwise i0 is called. Either way the
                    // same setter sequence follows.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    // The measure policy, local map, key hash, the g update and the materialized
                    // modifier are applied in this fixed order.
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.e, measurePolicy)
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localMap)
                    NodeUpdater.setKeyHash(composer, keyHash, androidx.compose.ui.node.b.f)
                    NodeUpdater.update(composer, androidx.compose.ui.node.b.g)
                    NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized)

                    // The content runs with flags 0, after the node setup and before
                    // composer.p(true).
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    // When the check fails, only R() is called, with no callback, modifier or
                    // node.
                    composer.R()
                }
                Unit
            }
            2 -> {
                val modifier = first as ContentSlot
                val pointerList = second as androidx.compose.foundation.text.selection.f
                val selectionHandleFactory = third as androidx.compose.runtime.internal.ComposableLambda
                val composer = one as w21
                // The flags are fixed at updateChangedFlags(385), and two is ignored.
                androidx.compose.foundation.text.c.b(
                    modifier,
                    pointerList,
                    selectionHandleFactory,
                    composer,
                    ComposerFlags.updateChangedFlags(385)
                )
                Unit
            }
            else -> {
                // leftover holds what earlier steps already consumed. The request is the remainder
                // minus leftover before the d and h conversions, so remainder 30 with leftover 10
                // asks for 20.
                val leftover = first as Ref.FloatRef
                val connector = second as androidx.compose.foundation.gestures.o
                val reconciler = third as ElasticScrollController
                val remainder = one as Float
                val want = connector.h(connector.d(remainder - leftover.element))
                val logic = reconciler.scrollingLogic
                val actual = connector.d(connector.g(logic.c(logic.k_2, want, 1)))
                // Adding the converted result means the next call only requests the part not yet
                // consumed.
                leftover.element += actual
                Unit
            }
        }
        // The Unit values produced inside the branches are discarded, and the method always
        // returns Unit.
        return Unit
    }
}

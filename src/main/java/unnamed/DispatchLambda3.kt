/*
 * Holds one function whose behaviour depends on kind. Kind 0 refreshes a download entity's
 * timestamp and sets its premium flag and file path. Kind 1 applies the flag to both halves of a
 * state pair and wraps the pair in an effect. Any other kind records a password length choice. The
 * two-argument constructor always sets kind 0, so callers pick the branch through the constructor
 * they use.
 */
package unnamed

import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog
import com.evvitia.roboform.web.download.AppDownloadEntity
import java.util.Date

class DispatchLambda3 : kotlin.jvm.functions.Function1<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val value: Any?
    @JvmField val flag: Boolean

    /**
     * value holds the absolute path here, and the branch for kind 0 casts it back to String.
     */
    constructor(flag: Boolean, androidPath: String) { this.kind = 0; this.flag = flag; this.value = androidPath }
    constructor(kind: Int, value: Any?, flag: Boolean) {
        this.kind = kind; this.value = value; this.flag = flag
    }
    /**
     * The argument's type depends on kind: an AppDownloadEntity, an r14 scope or a LengthOption.
     * Any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val entity = p1 as AppDownloadEntity
                val isPremium = flag
                val absolutePath = value as String
                // Only the timestamp and the last two fields change; every other field keeps the entity's value.
                return entity.copy(
                    entity.component1(),
                    entity.component2(),
                    entity.component3(),
                    entity.component4(),
                    entity.component5(),
                    entity.component6(),
                    entity.component7(),
                    entity.component8(),
                    entity.component9(),
                    entity.component10(),
                    entity.component11(),
                    entity.component12(),
                    entity.component13(),
                    Date().time,
                    entity.component15(),
                    entity.component16(),
                    entity.component17(),
                    entity.component18(),
                    entity.component19(),
                    entity.component20(),
                    entity.component21(),
                    entity.component22(),
                    entity.component23(),
                    entity.component24(),
                    isPremium,
                    absolutePath,
                )
            }
            1 -> {
                val states = value as StatePair
                val scope = p1 as r14
                // Both states receive the same flag before the effect is created.
                states.first.f(flag)
                states.second.f(flag)
                return StatePairEffect(scope, states)
            }
            else -> {
                val dialog = value as PickPasswordLengthDialog
                val option = p1 as LengthOption
                val viewModel = dialog.viewModelLazy.value as PasswordLengthViewModel
                val length = option.length
                // The new selection carries the flag and the option's length. After that, U0 is
                // called on the dialog.
                viewModel.selection.m(LengthSelection(flag, length))
                dialog.U0()
                return Unit
            }
        }
    }
}

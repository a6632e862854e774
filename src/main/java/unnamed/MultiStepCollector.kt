/*
 * Handles each emitted value in place, reading the four constructor slots differently for each
 * kind. For kind 1 the slots hold three Ref.IntRef counters and a node, so the counts persist
 * across emits and belong to whoever created the refs. For kind 0 they hold a field, an input
 * service, a selection and input options. Through the secondary constructor they hold a delegate,
 * a charset, type info and a value. A slot of the wrong type for its kind fails with
 * ClassCastException on the first emit.
 */
package unnamed

import java.nio.charset.Charset
import java.util.Collections
import kotlin.jvm.internal.Ref

/**
 * Collector whose behaviour is picked by [kind]:
 * 0 starts or stops text input, 1 tracks interaction counters, anything else serializes for [first].
 */
class MultiStepCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : ValueCollector<Any?> {

    /**
     * Fixes kind at 2, so every object built this way takes the else branch of emit.
     */
    constructor(
        delegate: ValueCollector<Any?>,
        extension: ContentExtension,
        charset: Charset,
        typeInfo: ValueTypeInfo,
        value: Any?
    ) : this(delegate, charset, typeInfo, value, 2)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val booleanValue = value as Boolean
                val selection = third as androidx.compose.foundation.text.selection.f
                val field = first as FieldState
                // The first call is made only when value is true and the field is focused. True
                // for an unfocused field takes the same path as false.
                if (booleanValue && field.isFocused()) {
                    androidx.compose.foundation.text.c.h(
                        second as InputService,
                        field,
                        selection.o(),
                        fourth as InputOptions,
                        selection.b_2
                    )
                } else {
                    androidx.compose.foundation.text.c.f(field)
                }
            }
            1 -> {
                val interaction = value as UserInteraction?
                val focusCount = third as Ref.IntRef
                val hoverCount = second as Ref.IntRef
                val pressCount = first as Ref.IntRef
                // An unmatched or null interaction changes no counter but still re-derives the
                // flags below. For example, PressStart, PressStart, PressEnd leaves pressCount at
                // 1, so pressed stays true.
                when (interaction) {
                    is PressStart -> pressCount.element++
                    is PressEnd -> pressCount.element--
                    is PressCancel -> pressCount.element--
                    is HoverStart -> hoverCount.element++
                    is HoverEnd -> hoverCount.element--
                    is FocusGained -> focusCount.element++
                    is FocusLost -> focusCount.element--
                }
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val node = fourth as androidx.compose.foundation.e
                // Each flag is written only when it differs from the node's current value.
                // Invalidation runs at most once per emit and only after a real change, so
                // repeated states cause no redraw.
                var changed = false
                if (node.v0 != pressed) {
                    node.v0 = pressed
                    changed = true
                }
                if (node.w0 != hovered) {
                    node.w0 = hovered
                    changed = true
                }
                if (node.x0 != focused) {
                    node.x0 = focused
                    changed = true
                }
                if (changed) {
                    DrawInvalidation.invalidate(node)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val delegate = first as ValueCollector<Any?>
                value as io.ktor.serialization.kotlinx.json.b
                val charset = second as Charset
                val typeInfo = third as ValueTypeInfo
                // Only the pair of CharsetHolder.defaultCharset and the JsonValue type leaves this
                // path early. Every other combination emits null to the delegate, not the received
                // value.
                if (charset == CharsetHolder.defaultCharset && typeInfo.type == JsonValue::class) {
                    Collections.EMPTY_LIST[0]!!
                    SerializerSupport.unsupported()
                    return
                }
                delegate.emit(null)
            }
        }
    }
}

/*
 * A single function object whose behaviour is chosen by kind, holding five untyped slots that each
 * branch casts back to its own types. Kind 0 fills a SessionConfig from the captured state,
 * options, dispatcher and callback, plus attachments and a platform service taken from the
 * modifier's node. Kind 1 folds one more drag delta into a shared pending value and returns
 * whether one was available. Any other kind draws the content and then a vertical cursor line.
 */
package unnamed

import android.graphics.Paint

import kotlin.jvm.internal.Ref

/**
 * The slots must hold the types the chosen branch casts to, or invoke throws ClassCastException.
 */
class TextFieldLambda3(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * The update state goes into receiver and the selection state into first, matching the
     * else-branch casts; kind 2 falls to that branch.
     */
    constructor(
        selectionState: androidx.compose.foundation.text.input.internal.b,
        offsetMapping: hv4,
        update: TextFieldValueState,
        layoutResult: LayoutCoordinatesHolder,
        cursorBrush: js6,
    ): this(update, selectionState, offsetMapping, layoutResult, cursorBrush, 2)

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val valueState = receiver as TextFieldValueState
                val modifier = first as androidx.compose.foundation.text.input.internal.a
                val options = second as InputOptions
                val dispatcher = third as LambdaDispatcher2
                val callback = fourth as kotlin.jvm.functions.Function1<Any?, Any?>
                val config = input as SessionConfig
                // A null node leaves both attachments and the service null.
                val node = modifier.a
                config.state = valueState
                config.options = options
                config.dispatcher = dispatcher
                config.callback = callback
                config.firstAttachment = node?.firstAttachment
                config.secondAttachment = node?.secondAttachment
                config.service = if (node != null) NodeLocals.read(node, androidx.compose.ui.platform.m.s) as PlatformService? else null
                Unit
            }
            1 -> {
                val scrollLogic = receiver as androidx.compose.foundation.gestures.h
                @Suppress("UNCHECKED_CAST")
                val pending = first as Ref.ObjectRef<Any?>
                val consumed = second as Ref.FloatRef
                val orientation = third as androidx.compose.foundation.gestures.o
                val changed = fourth as Ref.BooleanRef
                val requested = input as Float
                // With no next value nothing is updated and the branch returns false.
                val next = androidx.compose.foundation.gestures.h.e(scrollLogic.e)
                if (next != null) {
                    scrollLogic.f(next)
                    val combined = (pending.element as DragDelta).plus(next)
                    pending.element = combined
                    consumed.element = orientation.i(orientation.e(combined.offset))
                    // Set when consumed minus requested is not judged zero by FloatMath.isZero, so
                    // a partly used request reports a change.
                    changed.element = !FloatMath.isZero(consumed.element - requested)
                }
                next != null
            }
            else -> {
                val selectionState = first as androidx.compose.foundation.text.input.internal.b
                val offsetMapping = second as hv4
                val valueState = receiver as TextFieldValueState
                val layoutHolder = third as LayoutCoordinatesHolder
                val brush = fourth as js6
                val scope = input as CanvasWrapper
                // Content is drawn first so the cursor lands on top of it.
                scope.drawContent()
                val drawer = scope.drawScope
                // At zero alpha only the content is drawn.
                val alpha = selectionState.c.f()
                if (alpha != 0.0f) {
                    val selection = valueState.selection
                    // The cursor offset comes from the high 32 bits of the packed selection.
                    val cursorOffset = offsetMapping.f((selection shr 32).toInt())
                    val layout = layoutHolder.currentLayout()
                    val cursorRect: OffsetPair = if (layout != null) {
                        layout.paragraphs.getCursorRect(cursorOffset)
                    } else {
                        // Without a layout the cursor rect is all zero, giving a zero-height line.
                        OffsetPair(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Two units through toPx, floored, at least 1: toPx 3.4 gives 3, and toPx 0.8
                    // floors to 0 and becomes 1.
                    var strokeWidth = Math.floor(scope.toPx(2.0f).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    // Keep the cursor line inside the canvas width
                    val halfWidth = strokeWidth / 2.0f
                    var centerX = cursorRect.left + halfWidth
                    // The canvas width is the float in the high 32 bits of size; for width 100 and
                    // stroke 3, maxX is 98.5, so left 99 moves centerX from 100.5 to 98.5.
                    val maxX = Float.fromBits((drawer.size() shr 32).toInt()) - halfWidth
                    if (centerX > maxX) {
                        centerX = maxX
                    }
                    // This lower clamp runs last, so it wins when the canvas is narrower than the
                    // stroke.
                    if (centerX < halfWidth) {
                        centerX = halfWidth
                    }
                    // Odd stroke widths are centred on half pixels so the line stays sharp
                    val lineX = if (strokeWidth.toInt() % 2 == 1) {
                        Math.floor(centerX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(centerX.toDouble()).toFloat()
                    }
                    // Each point packs x into the high and y into the low 32 bits
                    val start = (lineX.toRawBits().toLong() shl 32) or (cursorRect.top.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or (cursorRect.bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = drawer.context.canvas
                    // The paint is cached on the draw scope and created once, with style 1.
                    var paint = drawer.strokePaint
                    if (paint == null) {
                        paint = Paints.create()
                        paint.setStyle(1)
                        drawer.strokePaint = paint
                    }
                    val nativePaint = paint.nativePaint as Paint
                    brush.a(alpha, drawer.size(), paint)
                    // The brush call runs before these resets, and each reset writes only when the
                    // cached paint's value differs.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(paint.colorFilter as PaintFilter?, null)) {
                        paint.setColorFilter(null)
                    }
                    if (paint.blendMode != 3) {
                        paint.setBlendMode(3)
                    }
                    if (nativePaint.strokeWidth != strokeWidth) {
                        paint.setStrokeWidth(strokeWidth)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (paint.getStrokeCap() != 0) {
                        paint.setStrokeCap(0)
                    }
                    if (paint.getStrokeJoin() != 0) {
                        paint.setStrokeJoin(0)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        paint.setFilterQuality(1)
                    }
                    // Both points share lineX, so the line runs straight down from the rect's top
                    // to its bottom.
                    canvas.drawLine(start, end, paint)
                }
                Unit
            }
        }
    }
}

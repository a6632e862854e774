/*
 * Draws a series of arcs, one per sweep value in items, each starting where the previous one
 * ended. It then optionally draws one more shape in the color held by segmentRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class BarSegmentDrawer(
    private val items: ArrayList<Float>,
    private val segmentRef: Ref.ObjectRef<Any?>,
    private val totalWidth: Float,
    private val startOffset: Float,
    private val segments: ArrayList<Color2>,
    private val accumulatedRef: Ref.FloatRef,
) : Callback4 {
    /**
     * Snapshot of the shared ref's value, taken once when the drawer is created.
     */
    private val initialAngle: Float = accumulatedRef.element

    override fun invoke(o: Any?): Any? {
        val drawUtil = o as DrawUtil
        accumulatedRef.element = initialAngle
        for ((i, floatValue) in items.withIndex()) {
            // segments needs at least as many entries as items, or this index throws.
            val color = segments[i].value
            // accumulatedRef is reset to its initial value at the start of each call, so every
            // draw starts from the same angle.
            val startAngle = accumulatedRef.element
            val stroke = StrokeStyle(drawUtil.dpToPixels(startOffset), 0.0f, 0, 0, 26)
            drawUtil.drawArcSegment(color, startAngle, floatValue, DrawUtil.boundsOf(drawUtil.canvasSize(), 0L), stroke)
            // With a start of 0 and sweeps 90 and 120, arcs start at 0 and 90, and the shared ref
            // ends at 210.
            accumulatedRef.element += floatValue
        }
        val lastColor = segmentRef.element
        // segmentRef is read at draw time, so a null value leaves only the arcs.
        if (lastColor != null) {
            DrawUtil.drawWithColor(drawUtil, (lastColor as Color2).value, drawUtil.dpToPixels(totalWidth - startOffset), 0L, null, 124)
        }
        return Unit
    }
}

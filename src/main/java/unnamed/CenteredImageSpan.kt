/*
 * Draws an image span vertically centred on the surrounding text and reports a widened size for
 * it. getSize stretches the line's font metrics so the line is tall enough for the drawable around
 * the text's centre. draw uses the same centre line to place the drawable. The extra width depends
 * on screen density, read from a Context reached through the owner object; which owner type is
 * cast depends on kind.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import kotlin.jvm.internal.Ref

class CenteredImageSpan : ImageSpan {

    companion object {
        private const val PX_MULTIPLIER = 2f
        private const val BASE_DPI = 160F
    }

    /**
     * Set only by the constructors: 0 when owner is a SpanOwner, 1 when it is a SpanHost. getSize
     * uses it to choose the cast.
     */
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any

    constructor(drawableRef: Ref.ObjectRef<Drawable>, owner: SpanOwner) : super(drawableRef.element, 0) {
        kind = 0
        this.owner = owner
    }

    constructor(drawable: IconDrawable, host: SpanHost) : super(drawable, 0) {
        kind = 1
        owner = host
    }

    // Draws the drawable vertically centred on the text line.
    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint,
    ) {
        val b = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Text centre is baseline + descent − half the text height; e.g. descent 10, ascent −30
        // gives y − 10, and a 20 px drawable is then lifted a further 10, giving y − 20.
        val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (b.bounds.bottom - b.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect: Rect = drawable.bounds

        if (fm != null) {
            val pfm = paint.fontMetricsInt
            val fmPaintDescent = pfm.descent
            val fmPaintAscent = pfm.ascent

            val drawHeight = rect.bottom - rect.top
            // E.g. ascent −30, descent 10 gives centre −10; a 20 px drawable then sets ascent/top
            // to −20 and descent/bottom to 0.
            val centerY = fmPaintAscent + (fmPaintDescent - fmPaintAscent) / 2
            fm.ascent = centerY - drawHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drawHeight / 2
            fm.descent = fm.bottom
        }

        val right = rect.right
        val context: Context? = if (kind == 0) {
            (owner as SpanOwner).bindingRef.root.context
        } else {
            (owner as SpanHost).root.context
        }
        // Two pixels scaled by density: 480 dpi gives 2 × 3.0 = 6; with no context nothing is
        // added.
        val offset = if (context != null) {
            (PX_MULTIPLIER * (context.resources.displayMetrics.densityDpi / BASE_DPI)).toInt()
        } else {
            0
        }
        // Returns the bounds' right edge, not right − left, plus the density offset.
        return right + offset
    }
}

/*
 * Draws a shield outline as a background track, overlays a coloured stroke that covers a share of
 * the outline equal to a 0–100 score, and centres the score text inside it. setScoreWithColor
 * stores the score and colour, rebuilds the partial path and the text bounds, and then
 * invalidates, so onDraw only paints cached state. Until setScoreWithColor is first called the
 * score is 0, the progress path is empty and textBounds is an empty rectangle.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evvitia.lib_util.DimensionUtils
import com.evvitia.lib_util.ThemeUtils
import com.evvitia.roboform.R

class ShieldScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val shieldPath: Path
    private val scorePath: Path
    private val backgroundPaint: Paint
    private val progressPaint: Paint
    private val textPaint: TextPaint
    private val textBounds: Rect

    /**
     * Treated as a percentage: 0 means no progress stroke and the not-available text is shown.
     */
    private var score: Int = 0

    init {
        shieldPath = Path().apply {
            moveTo(38f, 83.1385f)
            lineTo(16f, 70.4368f)
            cubicTo(8.5744f, 66.1497f, 4f, 58.2266f, 4f, 49.6522f)
            lineTo(4f, 24.2488f)
            lineTo(38f, 4.6189f)
            lineTo(72f, 24.2488f)
            lineTo(72f, 49.6522f)
            cubicTo(72f, 58.2266f, 67.4256f, 66.1496f, 60f, 70.4368f)
            // The outline stops short of its starting point at (38, 83.1385), which leaves a gap
            // at the bottom right; it is never closed.
            lineTo(50.8808f, 75.7018f)
            // The coordinates are in dp and are converted to pixels by densityDpi / 160. For
            // example, at 480 dpi the scale is 3 and x = 72 lands at 216 px. The shield is never
            // scaled to the view's size.
            val dpRatio = context.resources.displayMetrics.densityDpi / 160f
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(dpRatio, dpRatio)
            transform(scaleMatrix)
        }
        scorePath = Path()

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.shield_score_background)
            strokeWidth = DimensionUtils.dpToPx(context, 8f)
            strokeCap = Paint.Cap.ROUND
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DimensionUtils.dpToPx(context, 8f)
            strokeCap = Paint.Cap.ROUND
        }

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            textSize = DimensionUtils.spToPx(context, 24f)
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            color = ThemeUtils.getColorFromAttr(context, R.attr.primaryTextColor)
        }

        textBounds = Rect()
    }

    private fun updateProgressPath() {
        scorePath.reset()
        // forceClosed is false, so the measured length covers only the drawn segments and not the
        // gap.
        val pathMeasure = PathMeasure(shieldPath, false)
        // The score is taken as a fraction of the outline's length, so a score of 50 yields half
        // the perimeter starting from the bottom point. A score of 0 yields length 0 and leaves
        // scorePath empty.
        val length = pathMeasure.length * (score / 100f)
        // startWithMoveTo is true, so the segment begins with its own moveTo at the start of the
        // outline rather than joining earlier contours.
        pathMeasure.getSegment(0f, length, scorePath, true)
    }

    private fun measureText() {
        textPaint.getTextBounds(text, 0, text.length, textBounds)
    }

    /**
     * A score of 0 shows the n_a string instead of "0%". Any other score, for example 73, shows
     * "73%".
     */
    private val text: String
        get() = if (score == 0) context?.getString(R.string.n_a).orEmpty() else "$score%"

    fun setScoreWithColor(percentage: Int, @ColorRes color: Int) {
        score = percentage
        progressPaint.color = ContextCompat.getColor(context, color)
        updateProgressPath()
        measureText()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(shieldPath, backgroundPaint)
        canvas.drawPath(scorePath, progressPaint)
        // The text is shifted left by half its measured width. The baseline sits half the text
        // height below the vertical centre, so the glyphs straddle the middle of the view.
        canvas.drawText(text, (width / 2f) - (textBounds.width() / 2f), (height / 2f) + (textBounds.height() / 2f), textPaint)
    }
}

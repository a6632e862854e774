/*
 * Draws a six-cell one-time-code field over an EditText. Each typed character is centred in its
 * own rounded outline, and the next empty cell gets a highlighted outline and a blinking caret.
 * The error flag turns every outline to the theme's error colour. initAttributes scales sizes by
 * screen density and builds three stroke paints from the text paint, while onDraw lays out the
 * cells from the current width. A single-thread dispatcher runs the blink loop; it is rebuilt on
 * each attach and closed on detach.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ActionMode
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.evvitia.roboform.R
import fonts.ViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlin.math.min
import themes.getColorFromAttr

class OtpEditText constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {
    /**
     * Caller's listener, run by the internal click handler only after the caret has been moved to
     * the end.
     */
    private var clickListener: OnClickListener? = null
    private var blinkJob: Job? = null
    private var cursorVisible: Boolean = false
    /**
     * Holds dp until initAttributes multiplies it by density; a negative value makes onDraw use
     * gaps as wide as the cells.
     */
    private var cellSpacing: Float = 1.0f * 14.0f
    /**
     * Float copy of maxLength, set in initAttributes, so the width arithmetic in onDraw stays in
     * floating point.
     */
    private var cellCount = 6.0f
    private var textBottomOffset = 1.0f * 4.0f
    val maxLength = 6
    private var strokeWidth = 1.0f
    /**
     * When true every cell outline uses errorPaint; onTextChanged clears it only at 1 to 5
     * characters, so it survives an empty or full field.
     */
    var error = false
    private lateinit var linesPaint: Paint
    private lateinit var selectedLinesPaint: Paint
    private lateinit var errorPaint: Paint
    var customActionModeCallback: ActionMode.Callback? = null
    private var dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private var scope = CoroutineScope(dispatcher)

    /**
     * Keeps the callback in the public field instead of handing it to the superclass.
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        customActionModeCallback = actionModeCallback
    }

    init {
        initAttributes(context, attrs)
    }


    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val multiplier = context.resources.displayMetrics.density
        strokeWidth *= multiplier
        // Each outline paint is a copy of the text paint, so it inherits its settings; only stroke
        // width and colour are changed below.
        linesPaint = Paint(paint)
        linesPaint.strokeWidth = strokeWidth
        selectedLinesPaint = Paint(paint)
        selectedLinesPaint.strokeWidth = strokeWidth
        errorPaint = Paint(paint)
        errorPaint.strokeWidth = strokeWidth

        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        val textColor =
            attributes.getColor(0, ContextCompat.getColor(context, R.color.material_grey_50))
        attributes.recycle()

        linesPaint.color =
            ContextCompat.getColor(context, R.color.identity_bank_account_header_end)
        selectedLinesPaint.color = ContextCompat.getColor(context, R.color.blue_500)
        setTextColor(textColor)
        paint.color = textColor
        errorPaint.color =
            getColorFromAttr(context, R.attr.colorError)

        // Clears the default EditText background so only the drawn cells are visible.
        setBackgroundResource(0)
        cellSpacing *= multiplier
        textBottomOffset *= multiplier

        cellCount = maxLength.toFloat()
        // Clicks always move the caret to the end before reaching the external listener
        super.setOnClickListener {
            setSelection(text?.length ?: 0)
            clickListener?.onClick(it)
        }

        setTextIsSelectable(true)
        setTextIsSelectable(false)

        isFocusableInTouchMode = true
        isFocusable = true
        isClickable = true
        if (typeface?.isBold == true) ViewHelper.applyBoldFont(this) else ViewHelper.applyRegularFont(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Stops any earlier loop and replaces the executor, because the previous one was closed on
        // detach or, on the first attach, is the one made at construction.
        blinkJob?.cancel()
        dispatcher.close()
        dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
        scope = CoroutineScope(dispatcher)
        // Blinks the cursor every 500 ms while the view is shown
        blinkJob = scope.launch {
            while (true) {
                // The loop ends by itself once the view is hidden and only starts again on the
                // next attach.
                if (!isShown)
                    break
                delay(500)
                cursorVisible = !cursorVisible
                withContext(Dispatchers.Main) {
                    invalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        blinkJob?.cancel()
        dispatcher.close()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 300 px at density 2 gives stroke 2 and spacing 28, so available is 296
        // and each cell is (296 - 28 * 5) / 6 = 26 px wide.
        val availableWidth = (min(width, maxWidth) - strokeWidth * 2).toFloat()
        val rectWidth =
            if (cellSpacing < 0) availableWidth / (2 * cellCount - 1) else (availableWidth - cellSpacing * (cellCount - 1)) / cellCount

        // Characters sit on a baseline textBottomOffset above the bottom padding.
        val bottom = height - paddingBottom
        val length = text.toString().length
        // Despite its name this is the caret's vertical inset: the line runs from 22% of the inner
        // height down to the same distance above the bottom.
        val cursorHeight = (height - 2 * 2f) * 0.22f
        val cursorOffset = rectWidth * 0.2682927f

        // Integer x of the current cell; each step is truncated, so with cell width 26.5 and
        // spacing 28 the cells start at 1, 55, 109.
        var left = 1
        text?.let {
            for (i in 0 until cellCount.toInt()) {
                val right = left + rectWidth
                if (it.length > i) {
                    // Half the glyph's measured width, subtracted from the cell's centre so each
                    // character is centred horizontally.
                    val deltaX = (paint.measureText(it[i].toString()) / 2)
                    val textLeft = rectWidth / 2 + left - deltaX
                    canvas.drawText(it, i, i + 1, textLeft, bottom - textBottomOffset, paint)
                }
                val rect =
                    RectF(
                        left.toFloat(),
                        2f,
                        right.toFloat(),
                        height - 2f
                    )
                val currentPaint = when {
                    error -> errorPaint
                    // The cell just after the last character is highlighted; with all six filled
                    // no cell matches, so none is.
                    i == length -> selectedLinesPaint

                    else -> linesPaint
                }
                currentPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(rect, 6f, 6f, currentPaint)


                // The caret is drawn only in the highlighted cell and only on the visible half of
                // each blink cycle.
                if (i == length && cursorVisible) {
                    canvas.drawLine(
                        left + cursorOffset,
                        cursorHeight,
                        left + cursorOffset,
                        height - cursorHeight,
                        linesPaint
                    )
                }
                // With negative spacing the step is two cell widths, leaving a gap equal to one
                // cell.
                left += (if (cellSpacing < 0) rectWidth * 2 else rectWidth + cellSpacing).toInt()
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val length = text?.length ?: 0
        if (length in 1 until maxLength) {
            error = false
        }
    }
}

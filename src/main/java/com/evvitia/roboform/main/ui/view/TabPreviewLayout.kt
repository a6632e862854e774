/*
 * Clips the drawing of this LinearLayout's children to a rounded rectangle inset from the edges by
 * a border width. onSizeChanged rebuilds the shared clip path from the new size and two dimension
 * resources, and dispatchDraw applies that path around the children's drawing.
 */
package com.evvitia.roboform.main.ui.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

import com.evvitia.roboform.R

class TabPreviewLayout : LinearLayout {

    private val clipPath = Path()
    private val clipBounds = Rect()

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    @TargetApi(21) constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        // Saving, then restoring to the returned count, limits the clip to the children's drawing
        // and leaves the canvas as it was for anything drawn afterwards.
        val savedCount = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(savedCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val border: Int = resources.getDimensionPixelOffset(R.dimen.tab_preview_item_border_width)
        clipPath.reset()
        // For example, a border of 2 px with w = 100 and h = 60 gives bounds (2, 2, 98, 58).
        clipBounds.set(border, border, w - border, h - border)

        val cornerRadius: Int = resources.getDimensionPixelOffset(R.dimen.tab_preview_item_corner_radius)
        // The same radius is used for x and y, so each corner is a circular arc.
        clipPath.addRoundRect(RectF(clipBounds), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        clipPath.close()
    }
}

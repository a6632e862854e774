/*
 * Layout that draws its children clipped to a rounded rectangle inset by a border width.
 * onSizeChanged rebuilds borderPath from two dimension resources whenever the size changes, and
 * dispatchDraw clips to that path before drawing the children. Until the first size change, the
 * path is empty.
 */
package com.evvitia.roboform.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvitia.lib_util.util.logs.RfLogger;

import unnamed.DimenRes;

public final class TabPreviewLayout extends LinearLayout {
    /**
     * Shared by onSizeChanged, which rebuilds it, and dispatchDraw, which clips to it.
     */
    public final Path borderPath = new Path();
    public final Rect contentRect = new Rect();

    public TabPreviewLayout(Context context) {
        super(context);
    }

    public TabPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabPreviewLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are clipped to the rounded border path
        try {
            Path borderPath2 = this.borderPath;
            // The saved count lets both the normal and the failing path restore the canvas to this
            // state, so the clip does not spill onto later drawing on the same canvas.
            int saveCount = canvas.save();
            canvas.clipPath(borderPath2);
            try {
                super.dispatchDraw(canvas);
                canvas.restoreToCount(saveCount);
            } catch (Throwable th) {
                canvas.restoreToCount(saveCount);
                throw th;
            }
        } catch (Throwable th2) {
            // A failure while drawing is logged and swallowed instead of being thrown up through
            // the draw pass.
            RfLogger.logThrowable("TabPreviewLayout", th2);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int borderWidth = getResources().getDimensionPixelOffset(DimenRes.tab_preview_item_border_width);
        Path path = this.borderPath;
        // Reset first, so each size change replaces the old outline instead of adding a second
        // round rect to the path.
        path.reset();
        Rect rect = this.contentRect;
        // Example: a 200x100 view with a 4 px border gives a content rect of (4, 4, 196, 96), and
        // the rounded outline is drawn inside it.
        rect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
        int cornerRadius = getResources().getDimensionPixelOffset(DimenRes.tab_preview_item_corner_radius);
        RectF bounds = new RectF(rect);
        float radius = cornerRadius;
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        path.close();
    }
}

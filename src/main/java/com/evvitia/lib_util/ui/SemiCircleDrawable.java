/*
 * Fills a half disc inside the drawable's bounds, with the flat side on one edge and the curve
 * bulging toward the chosen direction. On each draw, the radius is derived from the current
 * bounds. Then comes the square that holds the full circle, centred on the middle of the opposite
 * edge. Finally a 180 degree wedge is swept from a start angle chosen by direction. The fill
 * colour and the direction are fixed at construction.
 */
package com.evvitia.lib_util.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a filled half circle facing the given direction.
 */
public class SemiCircleDrawable extends Drawable {

    public enum Direction {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private Direction direction;
    private Paint paint;

    public SemiCircleDrawable(int backgroundColor, Direction direction) {
        this.direction = direction;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The centre is the midpoint of the edge opposite the facing side; e.g. LEFT in bounds
     * (0,0,50,100) gives centre (50,50) and, with radius 50, the square (0,0,100,100), of which
     * only the left half gets painted.
     */
    private RectF computeArcRect(Direction direction, int radius, Rect bounds) {
        RectF rectF = new RectF();
        Point c = new Point();
        switch (direction) {
            case LEFT:
                c.set(bounds.right, (bounds.top + bounds.bottom) / 2);
                break;
            case RIGHT:
                c.set(bounds.left, (bounds.top + bounds.bottom) / 2);
                break;
            case TOP:
                c.set((bounds.right + bounds.left) / 2, bounds.bottom);
                break;
            case BOTTOM:
                c.set((bounds.right + bounds.left) / 2, bounds.top);
                break;
        }
        rectF.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
        return rectF;
    }

    /**
     * The radius is the smaller of the full depth toward the facing side and half the span across
     * it, so the half disc stays inside the bounds; e.g. LEFT in 80x100 gives min(80, 50) = 50.
     */
    private int computeRadius(Direction direction, Rect bounds) {
        switch (direction) {
            case LEFT:
            case RIGHT:
                return Math.min(bounds.right - bounds.left, (bounds.bottom - bounds.top) / 2);
            case TOP:
            case BOTTOM:
                return Math.min(bounds.bottom - bounds.top, (bounds.right - bounds.left) / 2);
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        Rect bounds = this.getBounds();
        int r = computeRadius(direction, bounds);
        RectF rectF = computeArcRect(direction, r, bounds);
        // Angles run clockwise from the positive x axis: 90 sweeps bottom, left, top (LEFT); 270
        // sweeps top, right, bottom (RIGHT); -180 sweeps left, top, right (TOP); 0 sweeps right,
        // bottom, left (BOTTOM); useCenter true closes the wedge along the diameter.
        switch (direction) {
            case LEFT:
                canvas.drawArc(rectF, 90, 180, true, paint);
                break;
            case RIGHT:
                canvas.drawArc(rectF, 270, 180, true, paint);
                break;
            case TOP:
                canvas.drawArc(rectF, -180, 180, true, paint);
                break;
            case BOTTOM:
                canvas.drawArc(rectF, 0, 180, true, paint);
                break;
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        //stub
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        //stub
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}

/*
 * Draws the parent gradient shape with a rectangular hole: the area inside the clip rectangle is
 * cut out, and an empty rectangle draws the whole shape. The rectangle lives in the state object,
 * and mutate() replaces that state with a new one built from the current state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClippedDrawable extends GradientDrawableCompat {
    public static final int DEFAULT_INDEX = 0;
    public ClippedDrawableState shapeState;

    public final void setClipRect(float left, float top, float right, float bottom) {
        RectF boundsRect = shapeState.clipBounds;
        // Redraws only on a real change, so setting the same rectangle again does not invalidate.
        if (left != boundsRect.left || top != boundsRect.top || right != boundsRect.right || bottom != boundsRect.bottom) {
            boundsRect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public final void drawClipped(Canvas canvas) {
        RectF boundsRect = shapeState.clipBounds;
        if (boundsRect.isEmpty()) {
            super.drawClipped(canvas);
        } else {
            canvas.save();
            // save and restore keep the clip from affecting whatever the canvas draws after this
            // drawable.
            canvas.clipOutRect(boundsRect);
            super.drawClipped(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        shapeState = new ClippedDrawableState(shapeState);
        return this;
    }

    public ClippedDrawable(ShapeConstantState shapeConstantState) {
        super(shapeConstantState);
    }
}

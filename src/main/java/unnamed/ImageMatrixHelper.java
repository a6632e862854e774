/*
 * Keeps an image matrix within zoom and pan limits. applyMatrix copies the matrix, constrainMatrix
 * clamps scale and translation against contentRect and the overflow margins, and the result is
 * written back. The X scale range comes from mutable fields and the Y range from fixed ones; the
 * edge checks allow one unit of slack.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class ImageMatrixHelper {
    public float currentScaleX;
    public float currentScaleY;
    public float maxScaleX;
    public float minScaleX;
    public float offsetX;
    public float overflowX;
    public float overflowY;
    public float translateX;
    public float translateY;
    public final Matrix tempMatrix = new Matrix();
    public final RectF contentRect = new RectF();
    public final float minZoom = 1.0f;
    public final float maxZoom = Float.MAX_VALUE;
    public final Matrix baseMatrix = new Matrix();
    /**
     * Reused by every constrainMatrix call instead of allocating a new array.
     */
    public final float[] matrixValues = new float[9];

    public ImageMatrixHelper() {
        float max = Float.MAX_VALUE;
        this.minScaleX = 1.0f;
        this.maxScaleX = max;
        this.currentScaleX = 1.0f;
        this.currentScaleY = 1.0f;
        this.offsetX = 0.0f;
        this.overflowX = 0.0f;
        this.overflowY = 0.0f;
    }

    public final boolean isLeftEdgeReached(float position) {
        return this.contentRect.left <= position + 1.0f;
    }

    public final boolean isRightEdgeReached(float position) {
        // The position is truncated to two decimals before the slack is applied: 300.456 becomes
        // 300.45, so a right edge at or past 299.45 counts.
        return this.contentRect.right >= ((float) ((int) (position * 100.0f))) / 100.0f - 1.0f;
    }

    /**
     * Indices 0, 2, 4 and 5 hold X scale, X translation, Y scale and Y translation. With width
     * 200, scale 2 and overflowX 0, X translation is held in [-200, 0], so 50 becomes 0. Y is held
     * in [-overflowY, (scaleY - 1) * height + overflowY]; a null rect counts as size 0.
     */
    public final void constrainMatrix(Matrix matrix, RectF rectF) {
        float[] values = this.matrixValues;
        matrix.getValues(values);
        float transX = values[2];
        float scaleX = values[0];
        float transY = values[5];
        float scaleY = values[4];
        this.currentScaleX = Math.min(Math.max(this.minScaleX, scaleX), this.maxScaleX);
        this.currentScaleY = Math.min(Math.max(this.minZoom, scaleY), this.maxZoom);
        float width;
        float height;
        if (rectF != null) {
            width = rectF.width();
            height = rectF.height();
        } else {
            width = 0.0f;
            height = 0.0f;
        }
        float negativeWidth = -width;
        this.offsetX = Math.min(Math.max(transX, (this.currentScaleX - 1.0f) * negativeWidth - this.overflowX), this.overflowX);
        float constrainedY = Math.max(Math.min(transY, (this.currentScaleY - 1.0f) * height + this.overflowY), -this.overflowY);
        values[2] = this.offsetX;
        values[0] = this.currentScaleX;
        values[5] = constrainedY;
        values[4] = this.currentScaleY;
        matrix.setValues(values);
    }

    /**
     * Works on tempMatrix, so the caller's matrix changes only once, by the final set.
     */
    public final void applyMatrix(Matrix matrix, ZoomableView view, boolean invalidate) {
        Matrix matrix2 = this.tempMatrix;
        matrix2.set(matrix);
        constrainMatrix(matrix2, this.contentRect);
        if (invalidate) {
            view.invalidate();
        }
        matrix.set(matrix2);
    }
}

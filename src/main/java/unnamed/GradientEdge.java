/*
 * Draws a shadow strip along the line from a pivot point to a segment's end point. draw makes a
 * rectangle as long as that line and edgeSwell thick, moves and rotates it onto the line on top of
 * the view matrix, and fills it with a linear gradient across its thickness in the painter's three
 * colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientEdge extends MatrixDrawer {
    public final TransformedLineSegment endPoint;
    public final float pivotX;
    public final float pivotY;
    public GradientEdge(TransformedLineSegment endPoint, float pivotX, float pivotY) {
        this.endPoint = endPoint;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
    public final float computeAngle() {
        TransformedLineSegment transformedLineSegment = this.endPoint;
        // Angle is atan(dy/dx) in degrees, so it stays within -90..90; e.g. pivot (0,0) and end
        // (10,10) give 45.
        return (float) Math.toDegrees(Math.atan((transformedLineSegment.lineY - this.pivotY) / (transformedLineSegment.lineX - this.pivotX)));
    }
    @Override
    public final void draw(Matrix viewMatrix, ShadowPainter shadowPainter, int edgeSwell, Canvas output) {
        float length = (float) Math.hypot(this.endPoint.lineY - this.pivotY, this.endPoint.lineX - this.pivotX);
        RectF r = new RectF(0.0f, 0.0f, length, 0.0f);
        android.graphics.Matrix matrix = this.matrix;
        // set wipes any earlier state of the inherited matrix; the pre calls then apply rotation,
        // then translation to the pivot, before the view transform.
        matrix.set(viewMatrix);
        matrix.preTranslate(this.pivotX, this.pivotY);
        matrix.preRotate(computeAngle());
        // Growing the bottom then shifting up by edgeSwell leaves the rect spanning y from
        // -edgeSwell to 0, so the strip sits on one side of the line.
        r.bottom += (float) edgeSwell;
        r.offset(0.0f, -edgeSwell);
        // The color array is a shared static and is overwritten with this painter's colors on each
        // draw.
        int[] colors = ShadowPainter.GRADIENT_COLORS;
        colors[0] = shadowPainter.firstColor;
        colors[1] = shadowPainter.middleColor;
        colors[2] = shadowPainter.lastColor;
        Paint paint = shadowPainter.edgePaint;
        paint.setShader(new LinearGradient(r.left, r.top, r.left, r.bottom, colors, ShadowPainter.GRADIENT_POSITIONS, Shader.TileMode.CLAMP));
        // save and restore keep the concatenated matrix from affecting later drawing on the
        // canvas.
        output.save();
        output.concat(matrix);
        output.drawRect(r, paint);
        output.restore();
    }
}

/*
 * Draws a vector image tree onto a Canvas. drawChildren walks groups depth first, composing each
 * group's transform into its matrix, and turns each path's segment data into a Path that is either
 * intersected into the clip or filled and stroked. The working Paths, the final matrix, the
 * PathMeasure and the Paints are fields shared by every path, so each path overwrites what the
 * previous one left in them. The copy constructor rebuilds the tree from another root and records
 * named nodes in nameToNode. Alpha is stored as an int from 0 to 255 and is also exposed as a
 * fraction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorRoot {
    public Boolean autoMirrored = null;
    public float baseHeight = 0.0f;
    public float baseWidth = 0.0f;
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;
    public String rootName = null;
    public Paint fillPaint;
    public Paint strokePaint;
    public final Matrix finalMatrix = new Matrix();
    public PathMeasure pathMeasure;
    /**
     * Filled by the copy constructor: the group copy receives this map, and this root is added
     * under rootName when that name is non-null.
     */
    public final MapContainer nameToNode = new MapContainer(0);
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final VectorGroup rootGroup;
    public final Path renderPath;
    public final Path clipPath;
    public int rootAlpha = 255;

    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    /**
     * The cast truncates: 0.5 gives 127 (127.5 rounded down), and values outside 0 to 1 are stored
     * unclamped.
     */
    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255.0f));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    public VectorRoot() {
        this.rootGroup = new VectorGroup();
        this.renderPath = new Path();
        this.clipPath = new Path();
    }

    /**
     * Field initializers run before this body, so nameToNode already exists when the group copy
     * receives it; this root's own name entry is added after the group copy. Paths are copied with
     * the Path copy constructor, and sizes, alpha, name and mirroring are plain assignments.
     */
    public VectorRoot(VectorRoot vectorRoot) {
        this.rootGroup = new VectorGroup(vectorRoot.rootGroup, this.nameToNode);
        this.renderPath = new Path(vectorRoot.renderPath);
        this.clipPath = new Path(vectorRoot.clipPath);
        this.baseWidth = vectorRoot.baseWidth;
        this.baseHeight = vectorRoot.baseHeight;
        this.viewportWidth = vectorRoot.viewportWidth;
        this.viewportHeight = vectorRoot.viewportHeight;
        this.rootAlpha = vectorRoot.rootAlpha;
        this.rootName = vectorRoot.rootName;
        String str = vectorRoot.rootName;
        if (str != null) {
            this.nameToNode.put(str, this);
        }
        this.autoMirrored = vectorRoot.autoMirrored;
    }

    /**
     * Draws one group, where i and i2 are the target width and height that are scaled against the
     * viewport size. The canvas is saved before the children and restored after them. As a result,
     * a clip added by a clip-path child limits only the siblings after it and their subtrees, and
     * the clip ends with this group.
     */
    public final void drawChildren(VectorGroup vectorGroup, Matrix matrix, Canvas canvas, int i, int i2) {
        vectorGroup.matrix.set(matrix);
        Matrix matrix2 = vectorGroup.matrix;
        // preConcat applies the group's own transform to points before the inherited matrix, so
        // transforms compose from the innermost group outward.
        matrix2.preConcat(vectorGroup.transform);
        canvas.save();
        ArrayList arrayList = vectorGroup.nodes;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            VectorNode vectorNode = (VectorNode) arrayList.get(i3);
            if (vectorNode instanceof VectorGroup) {
                drawChildren((VectorGroup) vectorNode, matrix2, canvas, i, i2);
            } else if (vectorNode instanceof VectorPath) {
                VectorPath vectorPath = (VectorPath) vectorNode;
                float f2 = i / this.viewportWidth;
                float f3 = i2 / this.viewportHeight;
                // Gives the viewport-to-pixel scale for each axis; for example, a viewport width
                // of 24 drawn 48 wide gives 2. The smaller of the two axis scales later scales the
                // stroke width.
                float min = Math.min(f2, f3);
                Matrix matrix3 = this.finalMatrix;
                matrix3.set(matrix2);
                matrix3.postScale(f2, f3);
                // Maps the unit vectors (0,1) and (1,0) through the group matrix, ignoring
                // translation. The cross product of the results divided by the longer result gives
                // one stroke scale. Scaling x by 3 and y by 1 yields (0,1) and (3,0), with lengths
                // 1 and 3 and a cross product of -3, so abs is 3 / 3 = 1. A uniform scale of 2
                // gives 4 / 2 = 2.
                float[] fArr = {0.0f, 1.0f, 1.0f, 0.0f};
                matrix2.mapVectors(fArr);
                float hypot3 = (float) Math.hypot(fArr[0], fArr[1]);
                float hypot4 = (float) Math.hypot(fArr[2], fArr[3]);
                float f4 = (fArr[0] * fArr[3]) - (fArr[1] * fArr[2]);
                float max = Math.max(hypot3, hypot4);
                float abs;
                if (max > 0.0f) {
                    abs = Math.abs(f4) / max;
                } else {
                    abs = 0.0f;
                }
                // A zero factor means the group matrix collapses an axis, so the whole path is
                // skipped, clip paths included.
                if (abs != 0.0f) {
                    Path path = this.renderPath;
                    path.reset();
                    PathSegment[] pathSegmentArr = vectorPath.data;
                    if (pathSegmentArr != null) {
                        PathDataUtils.toPath(pathSegmentArr, path);
                    }
                    Path path2 = this.clipPath;
                    path2.reset();
                    if (vectorPath instanceof VectorClipPath) {
                        // Fill type 0 selects WINDING and any other value selects EVEN_ODD. The
                        // clip is added in pixel space and stays until this group's restore.
                        path2.setFillType(vectorPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        path2.addPath(path, matrix3);
                        canvas.clipPath(path2);
                    } else {
                        VectorStrokedPath vectorStrokedPath = (VectorStrokedPath) vectorPath;
                        float f5 = vectorStrokedPath.trimStart;
                        // Trimming runs only when the range is not the full 0 to 1. Start and end
                        // are shifted by the offset and wrapped into 0 to 1. For example, start
                        // 0.5, end 1.0 and offset 0.3 give 0.8 and 0.3; since 0.8 exceeds 0.3, the
                        // kept part is 0.8L to L plus 0 to 0.3L.
                        if (f5 != 0.0f || vectorStrokedPath.trimEnd != 1.0f) {
                            float f6 = vectorStrokedPath.trimOffset;
                            float f7 = (f5 + f6) % 1.0f;
                            float f8 = (vectorStrokedPath.trimEnd + f6) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float f9 = f7 * length;
                            float f10 = f8 * length;
                            // The kept pieces are written into the emptied renderPath, and true
                            // makes each piece begin with a move.
                            path.reset();
                            if (f9 > f10) {
                                this.pathMeasure.getSegment(f9, length, path, true);
                                this.pathMeasure.getSegment(0.0f, f10, path, true);
                            } else {
                                this.pathMeasure.getSegment(f9, f10, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        // clipPath also serves as the draw path here, holding renderPath mapped
                        // into pixels.
                        path2.addPath(path, matrix3);
                        ValueHolder6 valueHolder6 = vectorStrokedPath.fill;
                        // Fills only when there is a shader or a non-zero color value; a color
                        // value of 0 draws no fill.
                        if (((Shader) valueHolder6.primary) != null || valueHolder6.size != 0) {
                            if (this.fillPaint == null) {
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint2 = this.fillPaint;
                            Shader shader = (Shader) valueHolder6.primary;
                            if (shader != null) {
                                shader.setLocalMatrix(matrix3);
                                paint2.setShader(shader);
                                // Rounds the fill alpha fraction onto 0 to 255; for example, 0.5
                                // gives 128.
                                paint2.setAlpha(Math.round(vectorStrokedPath.fillAlpha * 255.0f));
                            } else {
                                paint2.setShader(null);
                                paint2.setAlpha(255);
                                int i5 = valueHolder6.size;
                                float f11 = vectorStrokedPath.fillAlpha;
                                PorterDuff.Mode mode = DrawableLoader.DEFAULT_TINT_MODE;
                                // The color's own alpha is scaled by fillAlpha and recombined with
                                // its RGB bits. For example, 0x80FF0000 with 0.5 gets alpha 64,
                                // giving 0x40FF0000.
                                paint2.setColor(((int) (Color.alpha(i5) * f11) << 24) | (i5 & 16777215));
                            }
                            paint2.setColorFilter(null);
                            path2.setFillType(vectorStrokedPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(path2, paint2);
                        }
                        ValueHolder6 valueHolder62 = vectorStrokedPath.stroke;
                        if (((Shader) valueHolder62.primary) != null || valueHolder62.size != 0) {
                            if (this.strokePaint == null) {
                                Paint paint3 = new Paint(1);
                                this.strokePaint = paint3;
                                paint3.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint4 = this.strokePaint;
                            // A null join or cap leaves whatever value the shared paint last held.
                            Paint.Join join = vectorStrokedPath.strokeLineJoin;
                            if (join != null) {
                                paint4.setStrokeJoin(join);
                            }
                            Paint.Cap cap = vectorStrokedPath.strokeLineCap;
                            if (cap != null) {
                                paint4.setStrokeCap(cap);
                            }
                            paint4.setStrokeMiter(vectorStrokedPath.strokeMiterLimit);
                            Shader shader2 = (Shader) valueHolder62.primary;
                            if (shader2 != null) {
                                shader2.setLocalMatrix(matrix3);
                                paint4.setShader(shader2);
                                paint4.setAlpha(Math.round(vectorStrokedPath.strokeAlpha * 255.0f));
                            } else {
                                paint4.setShader(null);
                                paint4.setAlpha(255);
                                int i6 = valueHolder62.size;
                                float f12 = vectorStrokedPath.strokeAlpha;
                                PorterDuff.Mode mode2 = DrawableLoader.DEFAULT_TINT_MODE;
                                paint4.setColor(((int) (Color.alpha(i6) * f12) << 24) | (i6 & 16777215));
                            }
                            paint4.setColorFilter(null);
                            // The stroke width scales by the smaller axis scale times the matrix
                            // factor. For example, width 2 with a viewport scale of 2 on both axes
                            // and a group factor of 1 gives 4 pixels.
                            paint4.setStrokeWidth(vectorStrokedPath.strokeWidth * (min * abs));
                            canvas.drawPath(path2, paint4);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }
}

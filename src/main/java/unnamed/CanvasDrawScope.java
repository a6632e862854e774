/*
 * Turns draw calls into calls on the Canvas2 in drawParams, building each call's paint from two
 * cached PaintWrapper objects, one for fills and one for strokes. getPaintFor picks and lazily
 * creates the wrapper for a style. applyFill or createPaint then set its color, shader, color
 * filter, blend code and bitmap filtering, touching each property only when it differs. Every call
 * reuses and mutates the same two wrappers, so a returned wrapper keeps one call's settings only
 * until the next draw. Points and sizes arrive as longs packing two floats: x or width in the high
 * 32 bits, y or height in the low 32.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.unit.LayoutDirection;

public final class CanvasDrawScope implements DrawUtil {
    /**
     * Fill paint, created with style code 0 on the first fill request and reused after that.
     */
    public PaintWrapper fillPaint;
    /**
     * Stroke paint, created with style code 1 by getPaintFor or drawLine, whichever needs it
     * first, and shared by both.
     */
    public PaintWrapper strokePaint;
    /**
     * Density, layout direction, canvas and packed size that the getters and draw calls read.
     */
    public final DrawParams drawParams;
    public final BridgeMessageHandler drawContext;

    /**
     * Starts with the default density, left-to-right layout, UnsupportedPath.INSTANCE as the
     * canvas and a size of 0, and hands this scope to the drawContext handler.
     */
    public CanvasDrawScope() {
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        DrawParams params = new DrawParams();
        params.density = DensityDefaults.DEFAULT;
        params.layoutDirection = layoutDirection;
        params.canvas = UnsupportedPath.INSTANCE;
        params.size = 0L;
        this.drawParams = params;
        this.drawContext = new BridgeMessageHandler(this);
    }

    /**
     * Builds a solid-color paint for the style. When alpha is not 1, the color's own alpha is
     * multiplied by it: a color with alpha 0.8 drawn at alpha 0.5 ends with alpha 0.4. Shader and
     * color filter are cleared so only the color shows, and bitmap filtering is switched on.
     */
    public static PaintWrapper applyFill(CanvasDrawScope scope, long color, PaintStyle style, float alpha, int blendMode) {
        PaintWrapper paintWrapper = scope.getPaintFor(style);
        Paint paint = (Paint) paintWrapper.primary;
        if (alpha != 1.0f) {
            color = PackedColor.withAlpha(PackedColor.getAlpha(color) * alpha, color);
        }
        // The paint's int ARGB goes through ColorSpaceUtils2.fromArgb so it can be compared with
        // the packed long color; the setter runs only on a mismatch.
        if (!PackedColor.isSame(ColorSpaceUtils2.fromArgb(paint.getColor()), color)) {
            paintWrapper.setColorValue(color);
        }
        if (((Shader) paintWrapper.tertiary) != null) {
            paintWrapper.setShaderValue(null);
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((ColorFilterSpec) paintWrapper.secondary, null)) {
            paintWrapper.setColorFilterHolder(null);
        }
        if (paintWrapper.counter != blendMode) {
            paintWrapper.setBlendModeCode(blendMode);
        }
        if (!paint.isFilterBitmap()) {
            paintWrapper.setFilterBitmap2(1);
        }
        return paintWrapper;
    }

    @Override // unnamed.DrawUtil
    public final void drawArc(long color, float startAngle, float sweepAngle, long size, PaintStyle style) {
        // The arc's oval spans from the origin to the packed size, with width from the high 32
        // bits and height from the low 32; it is drawn with blend code 3.
        this.drawParams.canvas.drawArc(0.0f, 0.0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)), startAngle, sweepAngle, applyFill(this, color, style, 1.0f, 3));
    }

    @Override // unnamed.DrawUtil
    public final void drawCircle(long color, float radius, long center, PaintStyle style) {
        // The center stays packed and is passed to the canvas unchanged.
        this.drawParams.canvas.drawCircle(radius, center, applyFill(this, color, style, 1.0f, 3));
    }

    @Override // unnamed.DrawUtil
    public final void drawImage(PathRect pathRect, long color, PaintStyle style) {
        // Draws the given path with a solid color in the given style, at full alpha and blend code
        // 3.
        this.drawParams.canvas.drawPath(pathRect, applyFill(this, color, style, 1.0f, 3));
    }

    @Override // unnamed.DrawUtil
    public final void drawImageRect(BitmapHolder bitmapHolder, long position, long size, long targetSize, float alpha, ColorFilterSpec colorFilter, int filterQuality) {
        // A null brush makes createPaint use black at the given alpha, together with the given
        // color filter and filter quality, for drawing the bitmap.
        this.drawParams.canvas.drawImageRect(bitmapHolder, position, size, targetSize, createPaint(null, FillStyle.INSTANCE, alpha, colorFilter, 3, filterQuality));
    }

    @Override // unnamed.DrawUtil
    public final void drawLine(long color, long start, long end, float strokeWidth) {
        // Always uses the stroke paint and forces miter 4, cap code 0, join code 0 and blend code
        // 3. On its next stroke request getPaintFor copies a StrokeSpec's own width, cap, miter
        // and join back, so the cap, join and miter set here do not carry over to later stroked
        // shapes.
        DrawParams drawParams = this.drawParams;
        Canvas2 canvas = drawParams.canvas;
        PaintWrapper paintWrapper = this.strokePaint;
        if (paintWrapper == null) {
            paintWrapper = PaintFactory.create();
            paintWrapper.setStyleCode(1);
            this.strokePaint = paintWrapper;
        }
        Paint paint = (Paint) paintWrapper.primary;
        if (!PackedColor.isSame(ColorSpaceUtils2.fromArgb(paint.getColor()), color)) {
            paintWrapper.setColorValue(color);
        }
        if (((Shader) paintWrapper.tertiary) != null) {
            paintWrapper.setShaderValue(null);
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((ColorFilterSpec) paintWrapper.secondary, null)) {
            paintWrapper.setColorFilterHolder(null);
        }
        if (paintWrapper.counter != 3) {
            paintWrapper.setBlendModeCode(3);
        }
        if (!(paint.getStrokeWidth() == strokeWidth)) {
            paintWrapper.setStrokeWidthValue(strokeWidth);
        }
        if (!(paint.getStrokeMiter() == 4.0f)) {
            paint.setStrokeMiter(4.0f);
        }
        if (paintWrapper.getStrokeCapCode() != 0) {
            paintWrapper.setStrokeCapCode(0);
        }
        if (paintWrapper.getStrokeJoinCode() != 0) {
            paintWrapper.setStrokeJoinCode(0);
        }
        if (!paint.isFilterBitmap()) {
            paintWrapper.setFilterBitmap2(1);
        }
        canvas.drawLine(start, end, paintWrapper);
    }

    @Override // unnamed.DrawUtil
    public final void drawPainter(PathRect pathRect, FillBrush brush, float alpha, PaintStyle style, int blendMode) {
        // The brush writes its shader or color into the paint through applyTo, using the scope's
        // size; filter quality is fixed at 1.
        this.drawParams.canvas.drawPath(pathRect, createPaint(brush, style, alpha, null, blendMode, 1));
    }

    @Override // unnamed.DrawUtil
    public final void drawRect(long color, long topLeft, long size, float alpha, int blendMode) {
        // Right is left plus width and bottom is top plus height: topLeft (10, 20) with size (30,
        // 40) gives the rect 10, 20, 40, 60. The rect is always filled.
        this.drawParams.canvas.drawRect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 4294967295L)), Float.intBitsToFloat((int) (size >> 32)) + Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (4294967295L & size)) + Float.intBitsToFloat((int) (topLeft & 4294967295L)), applyFill(this, color, FillStyle.INSTANCE, alpha, blendMode));
    }

    @Override // unnamed.DrawUtil
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, PaintStyle style) {
        // Uses the same edge math as drawRect; the cornerRadius long packs the x radius in its
        // high half and the y radius in its low half.
        this.drawParams.canvas.drawRoundRect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 4294967295L)), Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)) + Float.intBitsToFloat((int) (topLeft & 4294967295L)), Float.intBitsToFloat((int) (cornerRadius >> 32)), Float.intBitsToFloat((int) (cornerRadius & 4294967295L)), applyFill(this, color, style, 1.0f, 3));
    }

    /**
     * With a brush, the brush supplies shader or color and alpha for a paint sized to getSize().
     * Without one, the shader is cleared and the paint becomes black at the given alpha. That
     * alpha is checked as paint alpha / 255, so a stored 255 matches 1.0 and is left alone. Color
     * filter, blend code and filter quality are then applied in both cases.
     */
    public final PaintWrapper createPaint(FillBrush brush, PaintStyle style, float alpha, ColorFilterSpec colorFilter, int blendMode, int filterQuality) {
        PaintWrapper paintWrapper = getPaintFor(style);
        Paint paint = (Paint) paintWrapper.primary;
        if (brush != null) {
            brush.applyTo(alpha, getSize(), paintWrapper);
        } else {
            if (((Shader) paintWrapper.tertiary) != null) {
                paintWrapper.setShaderValue(null);
            }
            if (!PackedColor.isSame(ColorSpaceUtils2.fromArgb(paint.getColor()), PackedColor.BLACK)) {
                paintWrapper.setColorValue(PackedColor.BLACK);
            }
            if (!(paint.getAlpha() / 255.0f == alpha)) {
                paintWrapper.setAlphaFraction(alpha);
            }
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((ColorFilterSpec) paintWrapper.secondary, colorFilter)) {
            paintWrapper.setColorFilterHolder(colorFilter);
        }
        if (paintWrapper.counter != blendMode) {
            paintWrapper.setBlendModeCode(blendMode);
        }
        // filterQuality is matched as 0 or 1 against the paint's filter-bitmap flag, so any other
        // value never matches and calls the setter each time.
        if ((paint.isFilterBitmap() ? 1 : 0) != filterQuality) {
            paintWrapper.setFilterBitmap2(filterQuality);
        }
        return paintWrapper;
    }

    @Override // unnamed.DrawUtil
    public final BridgeMessageHandler getDrawContext() {
        return this.drawContext;
    }

    @Override // unnamed.DrawUtil
    public final float getDensity() {
        return this.drawParams.density.getDensity();
    }

    @Override // unnamed.DrawUtil
    public final float getFontScale() {
        return this.drawParams.density.getFontScale();
    }

    @Override // unnamed.DrawUtil
    public final LayoutDirection getLayoutDirection() {
        return this.drawParams.layoutDirection;
    }

    /**
     * FillStyle returns the cached fill wrapper untouched. A StrokeSpec gets the cached stroke
     * wrapper with width, cap, miter and join copied from the spec. Color, shader and blend code
     * are left for the caller, and any other style goes to throwNoBranchMatched.
     */
    public final PaintWrapper getPaintFor(PaintStyle style) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(style, FillStyle.INSTANCE)) {
            PaintWrapper existing = this.fillPaint;
            if (existing != null) {
                return existing;
            }
            PaintWrapper created = PaintFactory.create();
            created.setStyleCode(0);
            this.fillPaint = created;
            return created;
        }
        if (!(style instanceof StrokeSpec)) {
            ThrowHelpers2.throwNoBranchMatched();
            return null;
        }
        PaintWrapper strokeWrapper = this.strokePaint;
        if (strokeWrapper == null) {
            strokeWrapper = PaintFactory.create();
            strokeWrapper.setStyleCode(1);
            this.strokePaint = strokeWrapper;
        }
        Paint paint = (Paint) strokeWrapper.primary;
        StrokeSpec stroke = (StrokeSpec) style;
        if (!(paint.getStrokeWidth() == stroke.width)) {
            strokeWrapper.setStrokeWidthValue(stroke.width);
        }
        if (strokeWrapper.getStrokeCapCode() != stroke.cap) {
            strokeWrapper.setStrokeCapCode(stroke.cap);
        }
        if (!(paint.getStrokeMiter() == stroke.miter)) {
            paint.setStrokeMiter(stroke.miter);
        }
        if (!(strokeWrapper.getStrokeJoinCode() == stroke.join)) {
            strokeWrapper.setStrokeJoinCode(stroke.join);
        }
        return strokeWrapper;
    }

    /**
     * Draws the bitmap with a black, full-alpha paint that carries only the given color filter,
     * blend code 3 and bitmap filtering on.
     */
    public final void drawPath(BitmapHolder bitmapHolder, ColorFilterSpec colorFilter) {
        this.drawParams.canvas.drawImage(bitmapHolder, createPaint(null, FillStyle.INSTANCE, 1.0f, colorFilter, 3, 1));
    }
}

/*
 * Lays out and draws an X axis. It measures label size from the longest label, narrows the value
 * range to the visible viewport when zoomed, and draws a vertical grid line and a text label for
 * each axis entry. Entry values are mapped to screen pixels through the shared ChannelSet
 * transformer. Temporary size and point objects come from object pools and are returned after use.
 * computeAxisRange ends by calling computeLabelSize, so the axis label height is refreshed each
 * time the range is recomputed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Renders the labels and the vertical grid lines of an axis.
 */
public final class AxisLabelRenderer extends AxisRendererBase {

    public XAxisSettings axis;
    /**
     * Reused for every grid line and reset after each draw, so segments never pile up across
     * lines.
     */
    public Path gridPath;
    /**
     * transformed positions array
     */
    public float[] positionBuffer;
    /**
     * Scratch rectangle for the grid clip; it is overwritten from the content rect on every
     * renderGridLines call.
     */
    public RectF clipRect;
    public float[] spareBuffer;

    public AxisLabelRenderer(ImageMatrixHelper viewPortHandler, ChannelSet transformer, AxisBase xAxis) {
        super(viewPortHandler, transformer, xAxis);
    }

    /**
     * Measures the longest label with the axis text size and the default typeface. The height
     * comes from the glyph Q, so it does not depend on the label text. The rotated-bounds formula
     * uses 0 degrees, so cos is 1 and sin is 0: a 40 by 12 label stays 40 by 12, and its rounded
     * height, 12, is stored as labelRotatedHeight.
     */
    @Override
    public final void computeLabelSize(float lastStart, float end) {
        super.computeLabelSize(lastStart, end);
        final XAxisSettings xAxis = axis;
        final String longest = xAxis.getLongestLabel();
        Paint paint = labelPaint;
        paint.setTypeface(null);
        paint.setTextSize(xAxis.textSize);
        FloatSize size = ChartTextUtils.measureText(paint, longest);
        final float labelWidth = size.width;
        final float labelHeight = ChartTextUtils.calcTextHeight(paint, "Q");
        // size of the label rectangle rotated by 0 degrees
        final float widthPart = Math.abs((float) Math.cos(0.0) * labelWidth);
        final float rotatedWidth = Math.abs((float) Math.sin(0.0) * labelHeight) + widthPart;
        final float heightPart = Math.abs((float) Math.sin(0.0) * labelWidth);
        final float rotatedHeight = Math.abs((float) Math.cos(0.0) * labelHeight) + heightPart;
        ObjectPool pool = FloatSize.POOL;
        FloatSize rotatedSize = (FloatSize) pool.get();
        rotatedSize.width = rotatedWidth;
        rotatedSize.height = rotatedHeight;
        Math.round(labelWidth);
        Math.round(labelHeight);
        Math.round(rotatedSize.width);
        xAxis.labelRotatedHeight = Math.round(rotatedSize.height);
        // Both pooled FloatSize objects are returned here, after their last read.
        pool.recycle(rotatedSize);
        pool.recycle(size);
    }

    /**
     * When the chart is zoomed, the given min and max are replaced by the values at the left and
     * right edges of the content rect, so labels are sized for the visible range only. A content
     * width of 10 px or less skips this and keeps the given range.
     */
    @Override
    public final void computeAxisRange(float min, float max) {

        ImageMatrixHelper viewPortHandler = (ImageMatrixHelper) this.viewport;

        final RectF contentRect = viewPortHandler.contentRect;
        final RectF bounds = viewPortHandler.contentRect;

        if (contentRect.width() > 10.0F) {
            float scaleX = viewPortHandler.scaleX;
            float minScaleX = viewPortHandler.minScaleX;
            // True when zoomed in past the minimum scale, or when the minimum scale itself is
            // above 1.
            if (scaleX > minScaleX || minScaleX > 1.0F) {
                float left = bounds.left;
                float top = bounds.top;
                ChannelSet transformer = channelSet;
                DoublePoint leftValue = DoublePoint.obtain(0.0, 0.0);
                transformer.pixelsToValue(left, top, leftValue);
                float right = bounds.right;
                float rightTop = bounds.top;
                DoublePoint rightValue = DoublePoint.obtain(0.0, 0.0);
                transformer.pixelsToValue(right, rightTop, rightValue);
                // Only the x of each converted point is used; the top coordinate just completes
                // the pixel pair.
                min = (float) leftValue.x;
                max = (float) rightValue.x;
                ObjectPool pool = DoublePoint.POOL;
                pool.recycle(leftValue);
                pool.recycle(rightValue);
            }
        }
        computeLabelSize(min, max);

    }

    /**
     * Draws one vertical line per axis entry, clipped to the content rect widened by the grid line
     * width on each side, so lines at the very edges are drawn at full width. Nothing is drawn
     * when grid lines or the axis are disabled.
     */
    public final void renderGridLines(Canvas c) {

        final ImageMatrixHelper viewport = (ImageMatrixHelper) this.viewport;

        final XAxisSettings axis = this.axis;
        if (axis.drawGridLines && axis.enabled) {
            // The saved count is restored at the end, so the clip applies only to these lines.
            int clipRestoreCount = c.save();
            RectF clip = this.clipRect;
            RectF contentRect = viewport.contentRect;
            RectF bounds = viewport.contentRect;
            clip.set(contentRect);
            AxisBase baseAxis = this.axisBase;
            clip.inset(-baseAxis.gridLineWidth, 0.0F);
            c.clipRect(clip);

            // The buffer is reallocated only when the entry count changes; it holds two floats per
            // entry, e.g. 5 entries need 10.
            if (this.positionBuffer.length != baseAxis.entryCount * 2) {
                this.positionBuffer = new float[axis.entryCount * 2];
            }
            final float[] positions = this.positionBuffer;
            int i = 0;
            for (int j = 0; j < positions.length; j += 2) {
                float[] entries = axis.entries;
                int index = j / 2;
                positions[j] = entries[index];
                positions[j + 1] = entries[index];
            }
            // Converts the value pairs in place to pixel coordinates; only the first float of each
            // pair is read afterwards as the line's x.
            channelSet.toPixels(positions);

            int gridColor = axis.gridColor;
            Paint paint = gridPaint;
            paint.setColor(gridColor);
            paint.setStrokeWidth(axis.gridLineWidth);
            paint.setPathEffect(null);
            Path gridLinePath = this.gridPath;
            // Cleared before the loop so segments left from an earlier call are not redrawn.
            gridLinePath.reset();
            // draw the vertical grid lines
            for (; i < positions.length; i += 2) {
                float x = positions[i];
                float xEnd = positions[i + 1];
                // draw a path because lines don't support dashing on lower android versions
                gridLinePath.moveTo(x, bounds.bottom);
                gridLinePath.lineTo(x, bounds.top);
                c.drawPath(gridLinePath, paint);
                // Reset after each line so every drawPath call draws a single segment.
                gridLinePath.reset();
            }

            c.restoreToCount(clipRestoreCount);
        }
    }

    /**
     * Draws the labels on the specified position.
     *
     * @param fixedPosition the fixed pixel position
     */
    public final void drawLabels(Canvas canvas, float fixedPosition, FloatPoint align) {

        final AxisBase axis = this.axis;

        // Two floats per entry: the x value at the even index and a zero y at the odd index.
        final int count = axis.entryCount * 2;
        final float[] positions = new float[count];

        for (int i = 0; i < count; i += 2) {
            // only fill x values
            positions[i] = axis.entries[i / 2];
        }

        // Pixel conversion happens once for all entries, before the draw loop.
        channelSet.toPixels(positions);

        for (int i = 0; i < count; i += 2) {

            float x = positions[i];

            ImageMatrixHelper viewPortHandler = (ImageMatrixHelper) this.viewport;

            // A label is drawn only when both viewport edge checks accept its x pixel position.
            if (viewPortHandler.isLeftEdgeReached(x) && viewPortHandler.isRightEdgeReached(x)) {

                final String label = axis.getValueFormatter().getFormattedValue(axis.entries[i / 2]);

                Paint.FontMetrics metrics = ChartTextUtils.FONT_METRICS;
                Paint paint = labelPaint;

                float textHeight = paint.getFontMetrics(metrics);
                final int labelLength = label.length();

                final Rect bounds = ChartTextUtils.BOUNDS;

                paint.getTextBounds(label, 0, labelLength, bounds);

                // These offsets put the text's left bound at x and its ascent line at
                // fixedPosition. align then shifts the text by a fraction of its size: align.x =
                // 0.5 on a 40 px wide label moves it 20 px left, centring it on x.
                float xLabel = 0.0F - bounds.left;
                float yLabel = -metrics.ascent + 0.0F;

                Paint.Align saveTextAlign = paint.getTextAlign();
                // Left alignment is forced so the offsets above are measured from the text start.
                // The previous alignment is restored after drawing, so the shared paint is left as
                // it was.
                paint.setTextAlign(Paint.Align.LEFT);

                if (align.x != 0.0F || align.y != 0.0F) {
                    xLabel -= bounds.width() * align.x;

                    yLabel -= textHeight * align.y;
                }

                canvas.drawText(label, xLabel + x, yLabel + fixedPosition, paint);

                paint.setTextAlign(saveTextAlign);
            }
        }
    }
}

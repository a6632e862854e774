/*
 * Draws value labels for the data sets of a line chart. Labels appear only while the data count
 * from c() is below the maximum visible count times the viewport's scaleX. For each visible data
 * set that draws values or icons, drawValues fills the transformer's point buffer with x, y pairs
 * for the visible entry range. It maps the pairs to pixels through the value, touch and offset
 * matrices, then writes formatted labels above the points that fall in the content rect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class LineValuesRenderer extends BaseChartRenderer {
    public VisibleXRange xRange;
    public Path cubicPath;
    public LineChart chart;
    public Paint circlePaintInner;
    public WeakReference drawBitmap;
    public Canvas bitmapCanvas;
    public Bitmap.Config bitmapConfig;
    public Path cubicFillPath;
    public float[] circleBuffer;
    public HashMap imageCaches;
    public float[] lineBuffer;

    @Override
    public final void drawValues(Canvas canvas) {
        ChartAnimation chartAnimation = this.animation;
        Paint paint = this.valuePaint;
        VisibleXRange range = this.xRange;
        LineChart lineChart = this.chart;
        float count = lineChart.getData().c();
        float maxVisibleCount = lineChart.getMaxVisibleCount();
        ChartViewport viewport = (ChartViewport) this.viewport;
        // Zooming in raises scaleX, so more data qualifies: a maximum of 100 at scaleX 2 allows
        // counts below 200.
        if (count < maxVisibleCount * viewport.scaleX) {
            ArrayList dataSets = lineChart.getLineData().i;
            for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {
                ChartDataSet dataSet = (ChartDataSet) dataSets.get(dataSetIndex);
                if (dataSet.visible && (dataSet.drawValues || dataSet.drawIcons) && dataSet.entries.size() >= 1) {
                    paint.setTypeface(null);
                    paint.setTextSize(dataSet.valueTextSize);
                    ValueTransformer transformer = lineChart.h(dataSet.axisDependency);
                    // Gap between a label and its point: a radius of 4 gives 7, and integer
                    // halving makes that 3 when circles are off.
                    int position = (int) (dataSet.circleRadius * 1.75f);
                    if (!dataSet.drawCircles) {
                        position /= 2;
                    }
                    // Sets range.min and range.max to the entry indexes to draw for this data set.
                    range.update(lineChart, dataSet);
                    chartAnimation.getClass();
                    int offset = range.min;
                    // Two floats per entry from min to max inclusive: min 10 and max 14 give (4 +
                    // 1) * 2 = 10.
                    int i = ((int) ((range.max - offset) * 1.0f) + 1) * 2;
                    // The buffer lives on the transformer and is reallocated only when the needed
                    // length changes.
                    if (((float[]) transformer.valuePointBuffer).length != i) {
                        transformer.valuePointBuffer = new float[i];
                    }
                    float[] points = (float[]) transformer.valuePointBuffer;
                    for (int bufferIndex = 0; bufferIndex < i; bufferIndex += 2) {
                        Entry entryForIndex = dataSet.getEntryForIndex((bufferIndex / 2) + offset);
                        // Indexes with no entry are stored as the point (0, 0).
                        if (entryForIndex != null) {
                            points[bufferIndex] = entryForIndex.b();
                            points[bufferIndex + 1] = entryForIndex.d() * 1.0f;
                        } else {
                            points[bufferIndex] = 0.0f;
                            points[bufferIndex + 1] = 0.0f;
                        }
                    }
                    // postConcat applies each later matrix after the earlier ones, so the order is
                    // value, then touch, then offset.
                    Matrix matrix = (Matrix) transformer.pixelMatrix;
                    matrix.set((Matrix) transformer.valueMatrix);
                    matrix.postConcat(((ChartViewport) transformer.viewport).touchMatrix);
                    matrix.postConcat((Matrix) transformer.offsetMatrix);
                    matrix.mapPoints(points);
                    ValueLabelFormatter formatter = dataSet.valueFormatter;
                    // Data sets without their own formatter use the shared default.
                    if (formatter == null) {
                        formatter = ChartTextUtils.defaultFormatter;
                    }
                    ChartPoint iconsOffset = dataSet.iconsOffset;
                    // The icons offset is converted to pixels in a pooled point, which goes back
                    // to the pool after the loop.
                    ChartPoint point = (ChartPoint) ChartPoint.POOL.acquire();
                    point.x = iconsOffset.x;
                    point.y = iconsOffset.y;
                    point.x = ChartTextUtils.dpToPx(point.x);
                    point.y = ChartTextUtils.dpToPx(point.y);
                    for (int i3 = 0; i3 < points.length; i3 += 2) {
                        float dimension = points[i3];
                        float value = points[i3 + 1];
                        // Points run in x order, so the first one past the right edge ends the
                        // loop, and points left of the left edge are skipped.
                        if (!viewport.isInBoundsRight(dimension)) {
                            break;
                        } else if (viewport.isInBoundsLeft(dimension)) {
                            RectF rectF = viewport.contentRect;
                            // Top is compared with raw y and bottom with y cut to two decimals, so
                            // 123.456 is tested as 123.45.
                            if (rectF.top <= value && rectF.bottom >= ((int) (value * 100.0f)) / 100.0f) {
                                Entry entry = dataSet.getEntryForIndex((i3 / 2) + offset);
                                if (dataSet.drawValues) {
                                    formatter.getClass();
                                    String label = formatter.format(entry.d());
                                    // Colors cycle by position within the drawn range, not by
                                    // entry index: the sixth drawn label with three colors takes
                                    // color index 2.
                                    paint.setColor(((Integer) dataSet.valueColors.get((i3 / 2) % dataSet.valueColors.size())).intValue());
                                    // Text is drawn at the point's x, raised by the gap computed
                                    // above.
                                    canvas.drawText(label, dimension, value - position, paint);
                                }
                                entry.getClass();
                            }
                        }
                    }
                    ChartPoint.POOL.recycle(point);
                }
            }
        }
    }

    public LineValuesRenderer(ChartViewport viewport) {
        super(viewport);
    }
}

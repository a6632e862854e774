/*
 * Y-axis settings for a chart. The defaults draw both ends, pad each end by 10 percent of the data
 * span, put labels outside the chart and leave the label-width cap unbounded. calculate turns a
 * data range into padded axis bounds. computeLabelWidth measures the longest label, adds both
 * horizontal offsets and limits the result by axisMaximum converted from dp.
 */
package unnamed;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.components.YAxis$YAxisLabelPosition;

public final class YAxisSettings extends AxisSettingsBase {
    public final YAxis$AxisDependency axisDependency;
    /**
     * Width cap in dp; infinity, zero or a negative value means no cap in computeLabelWidth.
     */
    public final float axisMaximum;
    public final boolean drawMax;
    public final boolean drawMin;
    public final YAxis$YAxisLabelPosition labelPosition;
    public final float maxOffset;
    public final float minOffset;

    public YAxisSettings(YAxis$AxisDependency dependency) {
        this.drawMin = true;
        this.drawMax = true;
        this.minOffset = 10.0f;
        this.maxOffset = 10.0f;
        this.labelPosition = YAxis$YAxisLabelPosition.OUTSIDE_CHART;
        this.axisMaximum = Float.POSITIVE_INFINITY;
        this.axisDependency = dependency;
        this.yOffset = 0.0f;
    }

    @Override
    public final void calculate(float f, float f2) {
        float f3 = f2;
        float f4 = f;
        // widen an empty range so the axis still has a span
        if (Math.abs(f3 - f4) == 0.0f) {
            f3 += 1.0f;
            f4 -= 1.0f;
        }
        // E.g. data 0 to 50 with both offsets at 10 gives a step of 0.5, min -5, max 55 and range
        // 60; equal inputs 3 and 3 first become 2 to 4, giving 1.8 to 4.2.
        float abs = Math.abs(f3 - f4);
        float f7 = abs / 100.0f;
        float f8 = f4 - (f7 * this.maxOffset);
        this.minValue = f8;
        float f9 = (f7 * this.minOffset) + f3;
        this.maxValue = f9;
        this.valueRange = Math.abs(f8 - f9);
    }

    public final float computeLabelWidth(Paint paint) {
        paint.setTextSize(this.textSize);
        String b = getLongestLabel();
        DisplayMetrics displayMetrics = ChartTextUtils.metrics;
        // The text width is truncated to whole pixels before the two xOffset margins are added;
        // e.g. 37.6 with an xOffset of 4 gives 37 + 8 = 45.
        float measureText = (float) ((int) paint.measureText(b));
        float f = this.xOffset * 2.0f;
        float f2 = f + measureText;
        float f3 = this.axisMaximum;
        float f4 = f3;
        if (f3 > 0.0f && f3 != Float.POSITIVE_INFINITY) {
            f4 = ChartTextUtils.convertDpToPixel(f3);
        }
        // The result is never negative and never wider than a positive, finite cap.
        return Math.max(0.0f, Math.min(f2, f4 > 0.0 ? f4 : f2));
    }
}

/*
 * Holds mutable x-axis options for a chart: how many labels to show and where they sit relative to
 * the axis.
 */
package unnamed;

import com.github.mikephil.charting.components.XAxis;

public final class XAxisSettings extends ChartAxis {
    public int labelCount;
    public XAxis.XAxisPosition labelPosition;
}

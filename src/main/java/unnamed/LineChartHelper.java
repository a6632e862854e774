/*
 * Chart helper with a nearest-distance search over chart highlights.
 */
package unnamed;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis$AxisDependency;

import java.util.ArrayList;

public final class LineChartHelper implements HighlightProvider {
    public LineChart chart;
    public ArrayList entries;

    // Smallest distance between the position and any highlight on the given axis.
    public static float minDistance(ArrayList list, float position, YAxis$AxisDependency dependency) {
        // Stays Float.MAX_VALUE when the list is empty or no highlight uses the given axis. With
        // highlights at 3 and 10 and position 7, the distances are 4 and 3, so 3 is returned.
        float closest = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            ChartHighlight highlight = (ChartHighlight) list.get(i);
            if (highlight.axis == dependency) {
                float distance = Math.abs(highlight.position - position);
                if (distance < closest) {
                    closest = distance;
                }
            }
        }
        return closest;
    }
}

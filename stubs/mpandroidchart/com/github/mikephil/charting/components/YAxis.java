// Stand-in for MPAndroidChart com.github.mikephil.charting (not served by the registry): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency axisDependency;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }
}

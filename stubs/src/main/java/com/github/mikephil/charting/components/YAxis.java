// Stand-in for MPAndroidChart's YAxis (library not served here): takes the range and options it
// is given.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setDrawZeroLine(boolean enabled) {
    }
}

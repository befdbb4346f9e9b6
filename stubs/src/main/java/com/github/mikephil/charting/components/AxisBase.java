// Stand-in for MPAndroidChart's AxisBase (library not served here): takes the options both axes
// take.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}

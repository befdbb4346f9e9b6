// Stand-in for MPAndroidChart's XAxis (library not served here): keeps the options it is given.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private boolean drawAxisLine = true;

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }
}

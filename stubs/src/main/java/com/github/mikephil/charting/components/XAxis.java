// Stand-in for MPAndroidChart's XAxis (library not served here): takes the options it is given.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public void setDrawAxisLine(boolean enabled) {
    }
}

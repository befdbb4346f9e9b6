// Stand-in for MPAndroidChart's AxisBase (library not served here): keeps the options both axes
// take.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private float textSize;
    private int textColor;
    private boolean drawGridLines = true;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
}

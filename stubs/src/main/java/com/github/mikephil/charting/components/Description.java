// Stand-in for MPAndroidChart's Description (library not served here): takes its text and whether
// it is shown.
package com.github.mikephil.charting.components;

public class Description {

    public void setText(String text) {
    }

    public void setEnabled(boolean enabled) {
    }
}

// Stand-in for MPAndroidChart's Entry (library not served here): one x/y point.
package com.github.mikephil.charting.data;

public class Entry {

    public Entry(float x, float y) {
    }
}

// Stand-in for AAChartCore's AASeriesElement (library not served here): a fluent builder of one
// series' name, colour, step option and data; keeps nothing.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AASeriesElement {

    public AASeriesElement name(String name) {
        return this;
    }

    public AASeriesElement color(String color) {
        return this;
    }

    /** A step position ("left", "center", "right") or true/false. */
    public AASeriesElement step(Object step) {
        return this;
    }

    public AASeriesElement data(Object[] data) {
        return this;
    }
}

// Stand-in for AAChartCore's AASeriesElement (library not served here): a fluent holder of one
// series' name, colour, step option and data.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AASeriesElement {
    private String name;
    private String color;
    private Object step;
    private Object[] data;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    /** A step position ("left", "center", "right") or true/false. */
    public AASeriesElement step(Object step) {
        this.step = step;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public Object getStep() {
        return step;
    }

    public Object[] getData() {
        return data;
    }
}

// Stand-in for AAChartCore's AAChartModel (library not served here): a fluent builder of the
// chart options and series; keeps nothing.
package com.github.aachartmodel.aainfographics.aachartcreator;

/**
 * Every setter returns this and keeps nothing, unlike AAChartCore, whose model stores each option
 * for the chart view to render.
 */
public class AAChartModel {

    public AAChartModel chartType(AAChartType chartType) {
        return this;
    }

    public AAChartModel title(String title) {
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        return this;
    }

    public AAChartModel animationType(AAChartAnimationType animationType) {
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        return this;
    }

    public AAChartModel stacking(AAChartStackingType stacking) {
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float yAxisGridLineWidth) {
        return this;
    }

    public AAChartModel markerRadius(float markerRadius) {
        return this;
    }

    public AAChartModel markerSymbol(AAChartSymbolType markerSymbol) {
        return this;
    }

    public AAChartModel borderRadius(float borderRadius) {
        return this;
    }

    public AAChartModel categories(String[] categories) {
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean dataLabelsEnabled) {
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        return this;
    }
}

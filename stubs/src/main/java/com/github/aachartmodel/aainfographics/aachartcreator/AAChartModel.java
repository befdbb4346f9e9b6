// Stand-in for AAChartCore's AAChartModel (library not served here): a fluent holder of the chart
// options and series it is given.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AAChartModel {
    private AAChartType chartType;
    private String title;
    private String subtitle;
    private String yAxisTitle;
    private AAChartAnimationType animationType;
    private String backgroundColor;
    private AAChartStackingType stacking;
    private float yAxisGridLineWidth;
    private float markerRadius;
    private AAChartSymbolType markerSymbol;
    private float borderRadius;
    private String[] categories;
    private boolean dataLabelsEnabled;
    private AASeriesElement[] series;

    public AAChartModel chartType(AAChartType chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel animationType(AAChartAnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel stacking(AAChartStackingType stacking) {
        this.stacking = stacking;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel markerRadius(float markerRadius) {
        this.markerRadius = markerRadius;
        return this;
    }

    public AAChartModel markerSymbol(AAChartSymbolType markerSymbol) {
        this.markerSymbol = markerSymbol;
        return this;
    }

    public AAChartModel borderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    public AAChartType getChartType() {
        return chartType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getYAxisTitle() {
        return yAxisTitle;
    }

    public AAChartAnimationType getAnimationType() {
        return animationType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public AAChartStackingType getStacking() {
        return stacking;
    }

    public float getYAxisGridLineWidth() {
        return yAxisGridLineWidth;
    }

    public float getMarkerRadius() {
        return markerRadius;
    }

    public AAChartSymbolType getMarkerSymbol() {
        return markerSymbol;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public String[] getCategories() {
        return categories;
    }

    public boolean isDataLabelsEnabled() {
        return dataLabelsEnabled;
    }

    public AASeriesElement[] getSeries() {
        return series;
    }
}

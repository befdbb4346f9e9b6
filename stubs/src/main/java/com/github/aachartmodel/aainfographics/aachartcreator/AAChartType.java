// Stand-in for AAChartCore's AAChartType (library not served here): the chart kinds used here.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartType { Column, Spline }

// Stand-in for AAChartCore's AAChartSymbolType (library not served here): the marker used here.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartSymbolType { Circle }

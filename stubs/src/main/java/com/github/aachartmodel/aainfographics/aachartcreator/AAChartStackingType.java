// Stand-in for AAChartCore's AAChartStackingType (library not served here): the stacking used here.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartStackingType { Normal }

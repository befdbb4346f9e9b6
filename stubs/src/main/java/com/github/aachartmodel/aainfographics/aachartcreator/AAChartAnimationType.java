// Stand-in for AAChartCore's AAChartAnimationType (library not served here): the one used here.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartAnimationType { Bounce }

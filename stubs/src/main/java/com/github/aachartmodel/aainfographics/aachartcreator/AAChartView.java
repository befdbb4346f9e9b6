// Stand-in for AAChartCore's AAChartView (library not served here): keeps the chart model it is
// given; draws nothing.
package com.github.aachartmodel.aainfographics.aachartcreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {
    private AAChartModel chartModel;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
    }

    /** The model last drawn, or null. */
    public AAChartModel getChartModel() {
        return chartModel;
    }
}

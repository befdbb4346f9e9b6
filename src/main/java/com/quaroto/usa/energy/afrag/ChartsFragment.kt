/*
 * Shows three charts for a period picked from a tab row: stacked protein, fat and carb columns,
 * kcal columns, and a weight line. Once the view exists it draws the first tab's range, and each
 * later tab selection redraws the charts. initView turns the tab position into a cutoff date and
 * loads the data on an IO coroutine from the view model it shares with the activity. It keeps the
 * header rows of the stats for each date, then switches to the main thread to build the chart
 * models and draw them into three chart views. The previous load is cancelled before a new one
 * starts.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DataStat
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.getDateMin
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartStackingType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChartsFragment : Fragment() {
    /**
     * The view model is scoped to the activity through SavedStateViewModelFactory, so every
     * fragment of the same activity that asks for it gets the same instance.
     */
    internal val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(
            requireActivity().application,
            requireActivity()
        )
    }

    /**
     * Holds the running chart load so that initView can cancel it before starting another.
     */
    private var chartJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.scroll_stat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab listener added below reacts only to selections made after it is added, so the
        // first range is drawn here directly.
        initView(0)
        requireView().findViewById<TabLayout>(R.id.tabChart)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    Log.i(
                        "tabцrt37",
                        "selectedTabPosition: " + requireView().findViewById<TabLayout>(R.id.tabChart).selectedTabPosition
                    )
                    // Reads the position from the TabLayout rather than from the tab argument;
                    // initView turns it into a period.
                    initView(requireView().findViewById<TabLayout>(R.id.tabChart).selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
    }

    fun initView(pos: Int) {
        var date = ""
        val listKkal = ArrayList<Float?>()
        val listProt = ArrayList<Float>()
        val listFat = ArrayList<Float>()
        val listCarb = ArrayList<Float>()

        // Tab 0 means 7 days back, tab 1 means 30 days back, and any other position gives -1,
        // which means no cutoff and all dates.
        val lastdate = when (pos) {
            0 -> 7
            1 -> 30
            else -> (-1)
        }
        // With -1 the date string stays empty and is never passed to the model, because getAllDate
        // is used instead.
        date = if (lastdate != -1) {
            requireContext().getDateMin(lastdate)
        } else {
            ""
        }

        // Cancelling first keeps an older, slower load from drawing over a newer one after quick
        // tab switches. withContext checks for cancellation when it is entered, so a cancelled job
        // never reaches the drawing block.
        chartJob?.cancel()
        // viewLifecycleOwner's scope cancels this job when the view is destroyed, so the
        // requireView calls further down do not run on a missing view.
        chartJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val listDataStat = ArrayList<DataStat>()
            // A null date list leaves every list empty, and the charts are then drawn with no
            // categories.
            val dt_list = if (lastdate != -1) {
                model.getLastDate(date)
            } else {
                model.getAllDate()

            }
            // Weight data is fetched for the whole history, whatever period the tab selects.
            val whgt_info = model.getAllWeight()

            val dt_list2 = mutableListOf<String>()
            Log.i("g339ew", "dt_list" + " " + dt_list?.size + " " + "lsTime" + " " + dt_list?.size)
            dt_list?.forEach {
                model.getStatDate(it)?.let { list ->
                    listDataStat.addAll(list)
                }
                // Turns a label shaped like YYYY-MM-DD… into MM.DD: the first 10 characters, then
                // the last 5 of those, with dashes replaced by dots.
                dt_list2.add(it.take(10).takeLast(5).replace("-", "."))
            }

            Log.i("gsdCharts", "ls" + " " + listDataStat.size + " ")

            // The series are matched to the dt_list2 categories by index, so the i-th header row
            // found lines up with the i-th date label.
            listDataStat.forEach {
                if (it.isHeader) {
                    // kkal is nullable, so this series holds Float? and a missing kcal value
                    // becomes a null point, while the other three series are never null.
                    listKkal.add(it.stat.kkal?.toFloat())
                    listProt.add(it.stat.protein.toFloat())
                    listFat.add(it.stat.fat.toFloat())
                    listCarb.add(it.stat.carbon.toFloat())
                    Log.i("listKkal", "ls" + " " + it.stat.kkal + " ")
                }
            }


            // The chart models are built and drawn on the main thread because the AAChartView
            // widgets are views.
            withContext(Dispatchers.Main) {
                Log.i("lis54Kkal", "ls" + " " + listKkal.toTypedArray().size + " ")

                // Normal stacking puts the three nutrient series into one column per date, so each
                // column's height is the total grams.
                val aaChartModel1: AAChartModel = AAChartModel()
                    .chartType(AAChartType.Column)
                    .yAxisTitle("грамм")
                    .subtitle("virtual data")
                    .title("График")
                    .subtitle("БЖУ")
                    .animationType(AAChartAnimationType.Bounce)
                    .backgroundColor("#ffffff")
                    .stacking(AAChartStackingType.Normal)
                    .yAxisGridLineWidth(0f)
                    .markerRadius(0f)
                    .markerSymbol(AAChartSymbolType.Circle)
                    .categories(dt_list2.toTypedArray())
                    .dataLabelsEnabled(false)
                    .series(
                        arrayOf(
                            AASeriesElement()
                                .color("#A3363D")
                                .name("Protein")
                                .data(listProt.toTypedArray()),
                            AASeriesElement()
                                .color("#A5823B")
                                .name("Fat")
                                .data(listFat.toTypedArray()),
                            AASeriesElement()
                                .color("#388B30")
                                .name("Carbon")
                                .data(listCarb.toTypedArray()),
                        ),
                    )


                val aaChartModel2: AAChartModel = AAChartModel()
                    .chartType(AAChartType.Column)
                    .title("График")
                    .subtitle("Kkal")
                    .backgroundColor("#ffffff")
                    .stacking(AAChartStackingType.Normal)
                    .markerRadius(0f)
                    .yAxisTitle("Ккал")
                    .categories(dt_list2.toTypedArray())
                    .dataLabelsEnabled(false)
                    .series(
                        arrayOf(
                            AASeriesElement()
                                .color("#027B81")
                                .name("Kkal")
                                .data(listKkal.toTypedArray()),
                        )
                    )

                // The weight chart takes its own categories and values from whgt_info rather than
                // from dt_list2, so its x axis can differ from the other two charts.
                val model3: AAChartModel = AAChartModel()
                    .chartType(AAChartType.Spline)
                    .title("График")
                    .subtitle("Weight")
                    .backgroundColor("#ffffff")
                    .stacking(AAChartStackingType.Normal)
                    .markerRadius(0f)
                    .yAxisTitle("кг")
                    .borderRadius(5.0f)
                    .categories(whgt_info.arrdate.toTypedArray())
                    .dataLabelsEnabled(false)
                    .series(
                        arrayOf(
                            AASeriesElement()
                                .color("#4eae05")
                                .name("Weight")
                                .step("center")
                                .step(true)
                                .data(whgt_info.arrValuse.toTypedArray())
                        )
                    )



                // All three chart views are redrawn on every call, so a tab switch replaces
                // everything.
                requireView().findViewById<AAChartView>(R.id.aa_chart_view)
                    .aa_drawChartWithChartModel(aaChartModel1)

                requireView().findViewById<AAChartView>(R.id.aa_chart_view2)
                    .aa_drawChartWithChartModel(aaChartModel2)

                requireView().findViewById<AAChartView>(R.id.aa_chart_view3)
                    .aa_drawChartWithChartModel(model3)


            }
        }
    }

    /**
     * newInstance returns a fresh fragment with no arguments.
     */
    companion object {
        @JvmStatic

        fun newInstance(): ChartsFragment {
            return ChartsFragment()
        }
    }
}

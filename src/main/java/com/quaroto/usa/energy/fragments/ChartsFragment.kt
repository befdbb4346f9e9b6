/*
 * Shows three charts for a date range picked on a tab bar: protein, fat and carbon as stacked
 * columns, kilocalories as columns, and weight as a stepped spline. Each time a tab is selected,
 * initView runs again with that tab's position. It cancels any earlier load, reads dates, per-date
 * stats and weights from the presenter on the IO dispatcher, and builds the series from them. It
 * then switches to the main thread to draw the models into the three chart views.
 */
package com.quaroto.usa.energy.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DataStat
import com.quaroto.usa.energy.ktln.getDateMin
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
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

class ChartsFragment(val presenter: MainMenuPresenter,
                     val supportFragmentManager: FragmentManager) : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(presenter: MainMenuPresenter,
                        supportFragmentManager: FragmentManager) =
            ChartsFragment( presenter , supportFragmentManager ).apply { }
    }

    /**
     * Holds the load that is running now; it is cancelled before a new one starts, so a slow load
     * for an earlier tab cannot draw over a newer one.
     */
    private var chartJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout must contain tabChart and the chart views aa_chart_view,
        // aa_chart_view2 and aa_chart_view3, because later steps look them up by id.
        return inflater.inflate(R.layout.scroll_stat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load uses position 0, the seven-day range, before any tab event has fired.
        initView( 0 )
        // Only onTabSelected reloads, so tapping the tab that is already selected leaves the
        // charts as they are.
        requireView().findViewById<TabLayout>(R.id.tabChart).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.i("tabцrt37", "selectedTabPosition: " + requireView().findViewById<TabLayout>(R.id.tabChart).selectedTabPosition)
                initView( requireView().findViewById<TabLayout>(R.id.tabChart).selectedTabPosition )
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun initView( pos : Int){
        // Entries are nullable because kkal may be null, and any nulls are passed to the
        // kilocalorie series unchanged.
        val listKkal: ArrayList<Float?> = ArrayList()
        val listProt: ArrayList<Float> = ArrayList()
        val listFat: ArrayList<Float> = ArrayList()
        val listCarb: ArrayList<Float> = ArrayList()

        // tab 0 = last 7 days, tab 1 = last 30 days, otherwise all dates (-1)
        val lastdate = when(pos){
            0 -> 7
            1 -> 30
            else -> -1
        }
        var date:String = ""
        // The cutoff string is computed on the main thread before launch; for the "all dates" case
        // it stays empty and is never used.
        if(lastdate!=-1)  date = requireContext().getDateMin(lastdate)

        chartJob?.cancel()
        // Launching in viewLifecycleOwner's scope also cancels the load when the fragment's view
        // is destroyed.
        chartJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
        val ls = ArrayList<DataStat>()
        // If the presenter returns null, the loop below is skipped and the charts are drawn with
        // no categories or points.
        var dt_list = if (lastdate!=-1)presenter.getLastDate(date)  else presenter.getAllDate()

        val whgt_info = presenter.getAllWeight()
        val dt_list2 = mutableListOf<String>()

        Log.i("g339ew", "dt_list ${dt_list?.size} lsTime ${dt_list?.size}")

        dt_list?.forEach {
            val lsOut = presenter.getStatDate(it)
            lsOut?.let { ls.addAll(it) }
            // Builds the axis label from the first ten characters of the date: a value shaped
            // YYYY-MM-DD… becomes "MM-DD" after takeLast(5), then "MM.DD".
            dt_list2.add(it.take(10).takeLast(5).replace("-",  "."))
        }

        Log.i("gsdCharts", "ls ${ls.size} ")
        ls.forEach {
            // Only header rows add points, and point i is plotted against date label i, so the
            // columns line up with the labels when each date yields exactly one header row.
            if(it.isHeader) {
                listKkal.add(it.stat.kkal?.toFloat())
                listProt.add(it.stat.protein.toFloat())
                listFat.add(it.stat.fat.toFloat())
                listCarb.add(it.stat.carbon.toFloat())

                Log.i("listKkal", "ls ${it.stat.kkal} ")
            }
        }

        // Chart views can only be touched on the main thread, so the models are built and drawn
        // here after the IO work is done.
        withContext(Dispatchers.Main){
        Log.i("lis54Kkal", "ls ${listKkal.toArray().size} ")

        // Protein, fat and carbon are stacked in one column per date label.
        val aaChartModel = AAChartModel()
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
                        .data(listProt.toArray()),
                    AASeriesElement()
                        .color("#A5823B")
                        .name("Fat")
                        .data(listFat.toArray()),
                    AASeriesElement()
                        .color("#388B30")
                        .name("Carbon")
                        .data(listCarb.toArray())
                )
            )

        // Uses the same date labels as the macronutrient chart, so both charts share one x-axis.
        val aaChartModel2 = AAChartModel()
            .chartType(AAChartType.Column)
            .title("График")
            .subtitle("Kkal")
            .backgroundColor("#ffffff")
            .stacking(AAChartStackingType.Normal)
            .markerRadius(0f)
                .yAxisTitle("Ккал")
            .series(
                arrayOf(
                    AASeriesElement()
                        .color("#027B81")
                        .name("Kkal")
                        .data(listKkal.toArray())
                )
            ).categories(dt_list2.toTypedArray())
            .dataLabelsEnabled(false)

        // Takes its points and x-axis labels from getAllWeight, which is called without the tab's
        // cutoff, so this chart does not follow the selected range.
        val aaChartModel3 = AAChartModel()
            .chartType(AAChartType.Spline)
            .title("График")
            .subtitle("Weight")
            .backgroundColor("#ffffff")
            .stacking(AAChartStackingType.Normal)
            .markerRadius(0f)
                .yAxisTitle("кг")
            .borderRadius(5f)
            .series(
                arrayOf(
                    AASeriesElement()
                        .color("#4eae05")
                        .name("Weight")
                        .step("center")
                        .step(true)
                        .data(whgt_info.arrValuse.toTypedArray())
                )
            ).categories(whgt_info.arrdate.toTypedArray())
            .dataLabelsEnabled(false)

        // Drawing a model into a view replaces what it showed before, so each tab change redraws
        // all three charts.
        requireView().findViewById<AAChartView>(R.id.aa_chart_view).aa_drawChartWithChartModel(aaChartModel)
        requireView().findViewById<AAChartView>(R.id.aa_chart_view2).aa_drawChartWithChartModel(aaChartModel2)
        requireView().findViewById<AAChartView>(R.id.aa_chart_view3).aa_drawChartWithChartModel(aaChartModel3)
            }}
    }
}

/*
 * Shows a bottom sheet of wheel pickers for entering one profile value: current weight, target
 * weight, height, activity level or diet. The ResParametrs subtype passed in decides which wheels
 * reloadData fills and shows, and how the stored preference sets their starting positions. When
 * save is tapped, getValueWheel reads the wheels, stores the value with setPref and passes it to
 * whichever presenter view states were supplied, and then the sheet closes. Weight and imperial
 * height use two wheels (whole part and second part). Metric height, activity and diet use the
 * single wheel_3_1.
 */
package com.quaroto.usa.energy.bs_frag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.aigestudio.wheelpicker.WheelPicker
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.fragments.OnTap
import com.quaroto.usa.energy.ktln.*
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.quaroto.usa.energy.mod_welcome.IntroPresenter
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * resultWheel picks the mode, and a new instance of the chosen subtype is what gets sent back to
 * the presenters. Every presenter and onTap call goes through ?., so any of them may be null and
 * is then skipped.
 */
class WheelFragment(
    private val resultWheel: ResParametrs, private val introPresenter: IntroPresenter? = null,
    private val mainPresenter: MainMenuPresenter? = null,
    private val onTap: OnTap? = null,
) : BottomSheetDialogFragment(),
    WheelPicker.OnItemSelectedListener {


    /**
     * These hold the feet and inch lists and are filled only by the imperial branch of
     * getHeightData.
     */
    private var res: ArrayList<String> = ArrayList()
    private var res2: ArrayList<String> = ArrayList()

    /**
     * The system re-creates a restored sheet (after a rotation) through this. The value and the
     * presenters it was opened with are not kept, so onCreate closes it.
     */
    constructor() : this(ResParametrs.Activity("0"))

    /**
     * The layout is inflated with attachToRoot false because the dialog fragment adds the view to
     * its container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lay_wheel, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the sheet dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the system is recreating the sheet.
        if (savedInstanceState != null) dismiss()
    }


    /**
     * All three wheels share this fragment as their listener, but values are only read when save
     * is tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2)
            .setOnItemSelectedListener(this)
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2)
            .setOnItemSelectedListener(this)
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1)
            .setOnItemSelectedListener(this)
        reloadData()

        // getValueWheel runs before dismiss because it reads the wheels through requireView. The
        // view-state refreshes come after it so they see the newly stored preference.
        requireView().findViewById<TextView>(R.id.btSaveBS)
            .setOnClickListener {
                getValueWheel()
                mainPresenter?.viewState?.update()
                onTap?.onClick()

                introPresenter?.viewState?.refresh()
                dismiss()
            }
    }


    /**
     * Each as?-let runs only for its own subtype and returns Unit, which is non-null, so the ?:
     * chain stops at the first match. MyWeight and WantWeight share getWeightData. If no subtype
     * matches, no wheel data is loaded.
     */
    private fun reloadData() {
        (resultWheel as? ResParametrs.MyWeight)?.let {
            requireView().findViewById<TextView>(R.id.ttiteBarAWheel).text =
                requireContext().getString(R.string.my_weight)
            getWeightData()
        } ?: (resultWheel as? ResParametrs.Height)?.let {
            requireView().findViewById<TextView>(R.id.ttiteBarAWheel).text =
                requireContext().getString(R.string.my_height)
            getHeightData()
        } ?: (resultWheel as? ResParametrs.WantWeight)?.let {
            requireView().findViewById<TextView>(R.id.ttiteBarAWheel).text =
                requireContext().getString(R.string.you_want)
            getWeightData()
        } ?: (resultWheel as? ResParametrs.Activity)?.let {
            requireView().findViewById<TextView>(R.id.ttiteBarAWheel).text =
                requireContext().getString(R.string.set_my_activ)
            getActiveData()
        } ?: (resultWheel as? ResParametrs.Dieta)?.let {
            requireView().findViewById<TextView>(R.id.ttiteBarAWheel).text =
                requireContext().getString(R.string.set_my_diet)
            getDieta()
        }
    }


    /**
     * Shows only wheel_3_1, filled with the diet array, and hides the two-wheel controls and their
     * labels.
     */
    private fun getDieta() {
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1)
            .setData(activity?.resources?.getStringArray(R.array.diet_array)?.toMutableList())
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
        arrayListOf("")
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.labelMetrWel).visibility = View.INVISIBLE
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
        // The stored diet is 1-based, because getValueWheel saves position + 1. A stored 3 selects
        // index 2, and null or 0 selects the first entry.
        var item = activity?.let { it.dieta() }

        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(
            if (item == null || item == 0)
                0
            else
                item!! - 1, false
        )
    }

    /**
     * This works like getDieta but uses the activity array and the act() value. For example, a
     * stored "4" puts the wheel at index 3.
     */
    private fun getActiveData() {
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1)
            .setData(activity?.resources?.getStringArray(R.array.activ_array)?.toMutableList())
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
        arrayListOf("")
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.labelMetrWel).visibility = View.INVISIBLE
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
        var item = activity?.let { it.act() }

        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(
            if (item == null || item == 0)
                0
            else
                item!! - 1, false
        )
    }


    /**
     * isMetric chooses between two imperial wheels (feet 4 to 7, inches 0 to 11) and one metric
     * wheel in centimetres.
     */
    private fun getHeightData() {
        val s = activity?.let { it.isMetric }!!
        if (!s) {
            res = arrayListOf("4", "5", "6", "7")
            res2 = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")

            requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setData(res.toMutableList())
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setData(res2.toMutableList())
            // The label joins the two unit strings with a dot, matching the "feet.inches" value
            // that getValueWheel builds, for example "5.11".
            requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                activity?.getString(R.string.feet) + "." + activity?.getString(
                    R.string.inch
                )
        } else {
            // getDataHeight lists 90 to 220, so the index is the stored height minus 90. A stored
            // 175 selects index 85, and a missing or 0 height selects index 75, which is 165.
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setData(getDataHeight())
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
            var item = activity?.let { it.height() }?.toInt()
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(
                if (item == null || item == 0) 75 else item?.minus(
                    90
                )!!, false
            )
            arrayListOf("")
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                activity?.getString(R.string.sm)
            requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE

        }
    }

    /**
     * Each wheel's text is read from its data list at the current position, whether or not the
     * wheel is visible.
     */
    private fun getValueWheel() {
        val item1 = requireView().findViewById<WheelPicker>(R.id.wheel_1_2).data[
            requireView().findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition] as String

        val item2 = requireView().findViewById<WheelPicker>(R.id.wheel_2_2).data[
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition] as String
        var item3 = requireView().findViewById<WheelPicker>(R.id.wheel_3_1).data[
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition] as String

        // The position is stored 1-based, so the third activity or diet entry is saved as "3".
        // getDieta and getActiveData subtract 1 again when reloading.
        val item4_pos =
            (requireView().findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition.plus(1)).toString()
        Log.i(
            "getValueWheel", "item1: ${item1} item2: $item2 item3 " +
                    "$item3 item4_pos $item4_pos"
        )

        // the two-wheel value is used unless the first wheel still holds the picker's default data
        if (!item1.contains("AigeStudio")) {
            // For example, imperial height with 5 and 11 gives "5.11", and metric weight with 72
            // and 3 gives "72.3". Otherwise item3 keeps the wheel_3_1 entry, such as a metric
            // height of "175".
            item3 = "${item1}.${item2}"
        }
        Log.i("getValueWheel", "result: $item3")
        // Weights are stored in kilograms, so pounds picked on the imperial wheels are converted.
        val kg by lazy { if (requireContext().isMetric) item3 else item3.toDouble().lbToKgConverter().toString() }


        // Because kg is lazy, the pound conversion, which parses item3 as a number, runs only in
        // the two weight branches. Height, activity and diet never read kg, so a non-numeric item3
        // from a string array is never parsed there.
        when (resultWheel) {
            is ResParametrs.MyWeight -> {
                requireContext().setPref("weight", kg)
                // The context is taken before launching because dismiss follows right after this
                // method, and requireContext could throw once the fragment is detached.
                val ctx = requireContext()
                lifecycleScope.launch(Dispatchers.IO) {
                    var value = kg.toFloat()

                    // The same timestamp call provides both the record's time and its id.
                    val wKon = WeightKonstr(value, ctx.getCurrentTimeStamp()).apply {
                        id = ctx.getCurrentTimeStamp()
                    }
                    mainPresenter?.setWeight(ctx.nameAccount(), wKon)
                }
                introPresenter?.viewState?.updateValue(ResParametrs.MyWeight(kg))
                mainPresenter?.viewState?.updateValue(ResParametrs.MyWeight(kg))
                mainPresenter?.viewState?.update()
            }
            is ResParametrs.Height -> {
                // Height is stored as picked, so imperial heights stay in the "feet.inches" form
                // and are not converted.
                requireContext().setPref("height", item3)
                introPresenter?.viewState?.updateValue(ResParametrs.Height(item3))
                mainPresenter?.viewState?.updateValue(ResParametrs.Height(item3))

            }
            is ResParametrs.WantWeight -> {
                requireContext().setPref("wantkg", kg)
                introPresenter?.viewState?.updateValue(ResParametrs.WantWeight(kg))
                mainPresenter?.viewState?.updateValue(ResParametrs.WantWeight(kg))

            }
            is ResParametrs.Activity -> {
                // Activity and diet store the 1-based position, not the entry's text.
                requireContext().setPref("act", item4_pos)
                introPresenter?.viewState?.updateValue(ResParametrs.Activity(item4_pos))
                mainPresenter?.viewState?.updateValue(ResParametrs.Activity(item4_pos))

            }
            is ResParametrs.Dieta -> {
                requireContext().setPref("dieta", item4_pos)
                introPresenter?.viewState?.updateValue(ResParametrs.Dieta(item4_pos))
                mainPresenter?.viewState?.updateValue(ResParametrs.Dieta(item4_pos))

            }
            else -> {}
        }

    }

    private fun getWeightData() {
        // item holds the stored weight split by numDelimeter, taken from weight_lb in imperial
        // mode. For other modes it is null.
        var item =
            when (resultWheel) {
                is ResParametrs.WantWeight -> requireContext().run { if (isMetric) wantkg() else weight_lb(wantkg()) }.numDelimeter()
                is ResParametrs.MyWeight -> requireContext().run { if (isMetric) weight() else weight_lb() }.numDelimeter()
                else -> null
            }


        Log.i("onItem23ected", "data: ${item?.get(0)}  -- ${item?.get(1)}  ")
        // Both branches load the same lists, because getData chooses the 35..140 or 75..280 range
        // from isMetric. Only the unit label differs.
        val s = activity?.let { it.isMetric }!!
        if (!s) {
            requireView().findViewById<WheelPicker>(R.id.wheel_1_2)
                .setData(getData().toMutableList())
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2)
                .setData(getData2().toMutableList())
            requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                activity?.getString(R.string.lb)
        } else {
            requireView().findViewById<WheelPicker>(R.id.wheel_1_2)
                .setData(getData().toMutableList())
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2)
                .setData(getData2().toMutableList())
            requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                activity?.getString(R.string.kg)
        }


        // When the stored weight is "0", the wheels show index 25 and 5, which is 60.5 in the
        // metric range. Otherwise the whole part, in pounds for imperial, minus the wheel's first
        // value (35 kg or 75 lb) gives the index.
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setSelectedItemPosition(
            if (activity?.let { if (resultWheel is ResParametrs.WantWeight) it.wantkg() else it.weight() } == "0")
                25
            else
                item?.get(0)?.toInt()?.minus(getData()[0].toInt())!!, false
        )
        // The second wheel lists 0 to 9, so its index equals the digit itself. For example, ["72",
        // "3"] selects index 3, and index 37 on the first wheel (72 minus 35).
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setSelectedItemPosition(
            if (activity?.let { if (resultWheel is ResParametrs.WantWeight) it.wantkg() else it.weight() } == "0")
                5
            else
                item?.get(1)?.toInt()!!, false
        )

    }

    /**
     * Returns 131 strings, "90" to "220", for the metric height wheel.
     */
    private fun getDataHeight(): ArrayList<String> {
        val res = ArrayList<String>()
        for (i in 90..220) {
            res.add(i.toString())
        }
        return res
    }

    /**
     * Returns the whole-number weight range, 106 entries in metric and 206 in imperial. Entry 0 is
     * the base that getWeightData subtracts.
     */
    private fun getData(): ArrayList<String> {
        val res = ArrayList<String>()
        for (i in if (requireContext().isMetric) (35..140) else 75..280) {
            res.add(i.toString())
        }
        return res
    }

    /**
     * Returns the single digits "0" to "9" for the second weight wheel.
     */
    private fun getData2(): ArrayList<String> {
        val res = ArrayList<String>()
        for (i in 0..9) {
            res.add(i.toString())
        }
        return res
    }

    /**
     * This only logs each selection. The chosen values are read at save time in getValueWheel.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        Log.i("onItem23ected", "data: ${data} position: $position")

        when (resultWheel) {
            is ResParametrs.MyWeight -> {

            }
            is ResParametrs.Height -> {

            }
            is ResParametrs.WantWeight -> {
            }
            is ResParametrs.Activity -> {
            }
            is ResParametrs.Dieta -> {
            }
            else -> {

            }
        }

    }


    companion object {

        @JvmStatic
        fun newInstance(
            res: ResParametrs, mainPresenter: IntroPresenter? = null,
        ): WheelFragment {
            // The IntroPresenter argument fills the introPresenter slot, so instances made here
            // have no mainPresenter and no onTap.
            return WheelFragment(res, mainPresenter)
        }

    }


}

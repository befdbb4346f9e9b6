/*
 * Shows a bottom sheet of wheel pickers for one user parameter, chosen by resultWheel: weight or
 * target weight, height, activity level or diet. onViewCreated makes the sheet the listener of all
 * three wheels, then reloadData fills them from the stored values and sets their starting
 * positions. Weights use two wheels, a whole number and a 0–9 digit, and so does imperial height;
 * metric height, activity and diet use wheel_3_1 alone and hide the others. Tapping save reads
 * each wheel's current item through getValueWheel and closes the sheet; for MyWeight, a wheel
 * change is also passed to the presenter's view state.
 */
package com.quaroto.usa.energy.bs_frag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.act
import com.quaroto.usa.energy.ktln.dieta
import com.quaroto.usa.energy.ktln.height
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.ktln.weight_lb
import com.quaroto.usa.energy.ktln.numberhDelimeter
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.ktln.wantkg
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.main_mode.ResMainMenu
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class Wheel_BS(private val resultWheel: ResParametrs, private val presenter: MainMenuPresenter? = null) :
    BottomSheetDialogFragment(), WheelPicker.OnItemSelectedListener {
    /**
     * Feet and inch labels for imperial height; only getHeightData fills them, and the wheels
     * receive copies made by toMutableList.
     */
    private var res = ArrayList<String>()
    private var res2 = ArrayList<String>()

    /**
     * The system re-creates a restored sheet (after a rotation) through this. The value and the
     * presenter it was opened with are not kept, so onCreate closes it.
     */
    constructor() : this(ResParametrs.Activity("0"))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lay_wheel, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three wheels share this sheet as listener, so inside onItemSelected only the picker
        // argument tells which wheel moved.
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setOnItemSelectedListener(this)
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setOnItemSelectedListener(this)
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setOnItemSelectedListener(this)
        reloadData()
        // The wheels are read before dismiss, while the view still exists, because getValueWheel
        // goes through requireView.
        requireView().findViewById<TextView>(R.id.btSaveBS).setOnClickListener {
            getValueWheel()
            dismiss()
        }
    }

    private fun reloadData() {
        // MyWeight and WantWeight share getWeightData, which checks resultWheel again to pick the
        // stored value.
        when (resultWheel) {
            is ResParametrs.MyWeight -> {
                getWeightData()
            }
            is ResParametrs.Height -> {
                getHeightData()
            }
            is ResParametrs.WantWeight -> {
                getWeightData()
            }
            is ResParametrs.Activity -> {
                getActiveData()
            }
            is ResParametrs.Dieta -> {
                getDieta()
            }
        }
    }

    /**
     * Stored diet values count from 1, while wheel positions count from 0: a stored 3 selects
     * position 2, and null or 0 selects the first entry.
     */
    private fun getDieta() {
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).data =
            activity?.resources?.getStringArray(R.array.diet_array)?.toMutableList()
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
        val list = arrayListOf<String>("")
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.labelMetrWel).visibility = View.INVISIBLE
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
        val value: Int? = activity?.dieta()
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(
            if (value == null || value == 0) 0 else value - 1,
            false
        )
    }

    /**
     * Same layout as getDieta but with the activity array; a stored 1 selects position 0.
     */
    private fun getActiveData() {
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).data =
            activity?.resources?.getStringArray(R.array.activ_array)?.toMutableList()
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
        val list = arrayListOf<String>("")
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.labelMetrWel).visibility = View.INVISIBLE
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
        val value: Int? = activity?.act()
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(
            if (value == null || value == 0) 0 else value - 1,
            false
        )
    }

    /**
     * Requires the fragment to be attached, because isMetric is read through activity with !!.
     */
    private fun getHeightData() {
        // Imperial height shows feet (4–7) and inches (0–11) on two wheels and sets no starting
        // position.
        if (!activity?.isMetric!!) {
            res = arrayListOf("4", "5", "6", "7")
            res2 = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")
            requireView().findViewById<WheelPicker>(R.id.wheel_1_2).data = res.toMutableList()
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2).data = res2.toMutableList()
            requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                "${activity?.getString(R.string.feet)}." + "${activity?.getString(R.string.inch)}"
        } else {
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).data = getDataHeight()
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
            // Positions count from 90 cm in getDataHeight: a stored 175 selects position 85, and
            // an unset value selects position 75, which is 165 cm.
            val value = activity?.height()?.toInt()
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(
                if (value == null || value == 0) 75 else value - 90,
                false
            )
            val list = arrayListOf<String>("")
            requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                activity?.getString(R.string.sm)
            requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
        }
    }

    /**
     * Each value is the String at its wheel's current position, so the cast depends on every wheel
     * holding string data. The logged wheel_3_1 position is shifted by one to match the 1-based
     * stored activity and diet values.
     */
    private fun getValueWheel() {
        val it1 = requireView().findViewById<WheelPicker>(R.id.wheel_1_2).data[requireView().findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition] as String
        val it2 = requireView().findViewById<WheelPicker>(R.id.wheel_2_2).data[requireView().findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition] as String
        val it3 = requireView().findViewById<WheelPicker>(R.id.wheel_3_1).data[requireView().findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition] as String
        Log.i(
            "getValueWheel",
            "item1: $it1 item2: $it2 item3 $it3 item4_pos ${requireView().findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition + 1}"
        )

        it1.contains("AigeStudio")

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
        }
    }

    /**
     * Works only for MyWeight and WantWeight: for any other type data is null and the !! below
     * throws. Item 0 of the numberhDelimeter result sets the whole-number wheel, and item 1 sets
     * the digit wheel.
     */
    private fun getWeightData() {
        val data = when (resultWheel) {
            is ResParametrs.WantWeight -> {
                // When not metric, the target weight is converted to pounds with weight_lb.
                requireContext().run { if (isMetric) wantkg() else weight_lb(wantkg()) }.numberhDelimeter()
            }
            is ResParametrs.MyWeight -> {
                requireContext().run { if (isMetric) weight() else weight_lb() }.numberhDelimeter()
            }
            else -> null
        }
        Log.i(
            "onItem23ected",
            "data: " + data?.get(0) + "  -- " + data?.get(1) + "  " + requireContext().weight()
        )
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).data = getData().toMutableList()
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).data = getData2().toMutableList()
        requireView().findViewById<TextView>(R.id.labelMetrWel).text =
            if (requireActivity().isMetric) requireContext().getString(R.string.kg)
            else requireContext().getString(R.string.lb)

        // Unset is tested on the raw stored string, before any conversion. In that case the wheels
        // start at positions 25 and 5, which reads 60 and 5 in metric and 100 and 5 in imperial.
        val unset = (if (resultWheel is ResParametrs.WantWeight) requireContext().wantkg()
        else requireContext().weight()) == "0"
        // The subtracted offset must equal the first entry of getData: a metric 72 selects
        // position 37, and an imperial 180 selects position 105.
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setSelectedItemPosition(
            if (unset) 25 else data?.get(0)?.toInt()
                ?.minus(if (requireContext().isMetric) 35 else 75)!!,
            false
        )

        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setSelectedItemPosition(
            if (unset) 5 else (data?.get(1)?.toInt())!!,
            false
        )
    }

    /**
     * Holds 131 entries, 90 to 220 inclusive; the position arithmetic in getHeightData relies on
     * the start of 90.
     */
    private fun getDataHeight(): ArrayList<String> {
        val list = ArrayList<String>()
        for (i in 90..220) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * Metric gives 35 to 140 and imperial gives 75 to 280, because until excludes the end;
     * getWeightData subtracts these same start values.
     */
    private fun getData(): ArrayList<String> {
        val list = ArrayList<String>()
        for (
        i in when (requireContext().isMetric) {
            true -> 35
            else -> 75
        } until when (requireContext().isMetric) {
            true -> 141
            else -> 281
        }
        ) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * The ten digits 0 to 9 for the second weight wheel.
     */
    private fun getData2(): ArrayList<String> {
        val list = ArrayList<String>()
        for (
        i in 0..9
        ) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * Runs when any of the three wheels changes. Only MyWeight acts, by asking the presenter's
     * view state to update with a new ResMainMenu.MyWeight; with no presenter, nothing happens.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        Log.i("onItem23ected", "data: $data position: $position")
        when (resultWheel) {
            is ResParametrs.MyWeight -> {
                presenter?.viewState?.updateDay(ResMainMenu.MyWeight())
            }
            is ResParametrs.Height -> {

            }
            is ResParametrs.WantWeight -> {

            }
            is ResParametrs.Activity -> {

            }
            is ResParametrs.Dieta -> {

            }
        }
    }

    /**
     * Same as calling the primary constructor; the presenter defaults to null.
     */
    companion object {
        @JvmStatic
        fun newInstance(res: ResParametrs, mainPresenter: MainMenuPresenter? = null): Wheel_BS {
            return Wheel_BS(res, mainPresenter)
        }
    }
}

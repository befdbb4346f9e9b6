/*
 * Shows a bottom-sheet dialog in which the user picks one profile value (current weight, target
 * weight, height, activity level or diet) on wheel pickers and saves it. newInstance sets the
 * mode, and onViewCreated calls reloadData, which sets the title and fills the wheels for that
 * mode, preselecting the stored value read through the Context helpers. Weights and imperial
 * height use the two wheels wheel_1_2 and wheel_2_2; metric height, activity and diet use the
 * single wheel wheel_3_1. The save button runs getValueWheel, which reads the current rows, writes
 * a preference, pushes a ResParametrs into the activity-scoped MDModel and then dismisses the
 * sheet.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import com.aigestudio.wheelpicker.WheelPicker
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.act
import com.quaroto.usa.energy.ktln.dieta
import com.quaroto.usa.energy.ktln.getCurrentTimeStamp
import com.quaroto.usa.energy.ktln.height
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.ktln.lbToKgConverter
import com.quaroto.usa.energy.ktln.nameAccount
import com.quaroto.usa.energy.ktln.numDelimeter
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.ktln.weight_lb
import com.quaroto.usa.energy.ktln.wantkg
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WheelFragment : BottomSheetDialogFragment(), WheelPicker.OnItemSelectedListener {

    /**
     * Filled only for imperial height: res holds feet 4–7 and res2 holds inches 0–11.
     */
    private var res: ArrayList<String> = arrayListOf()
    private var res2: ArrayList<String> = arrayListOf()

    /**
     * Held only in this field and not in the arguments Bundle, so an instance the framework
     * recreates has it null, and then every when over it matches no branch.
     */
    private var resultWheel: ResParametrs? = null
    /**
     * Scoped to the activity, so the host screen sees the values that updateValue pushes from this
     * sheet.
     */
    private val model: MDModel by activityViewModels{
        SavedStateViewModelFactory(requireActivity().application,
            requireActivity() as SavedStateRegistryOwner)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lay_wheel, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is built, which is why it comes ahead of
        // super.onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three wheels report to this fragment, whichever of them the mode makes visible.
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setOnItemSelectedListener(this)
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setOnItemSelectedListener(this)
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setOnItemSelectedListener(this)

        reloadData()
        // Order matters: getValueWheel writes the preference and model value first, then
        // update(true) signals the model for every mode, and only then is the sheet dismissed.
        requireView().findViewById<TextView>(R.id.btSaveBS).setOnClickListener {

          getValueWheel()
            model.update(true)
            dismiss()
        }

    }

    /**
     * Both weight modes share getWeightData, which branches on resultWheel again to pick the
     * current or target weight.
     */
    private fun reloadData() {
         when(resultWheel){
            is ResParametrs.MyWeight -> {
                requireView().findViewById<TextView>(R.id.ttiteBarAWheel).setText(requireContext().getString(R.string.my_weight))
                getWeightData()}
            is ResParametrs.Height ->{
                requireView().findViewById<TextView>(R.id.ttiteBarAWheel).setText(requireContext().getString(R.string.my_height))
                getHeightData()}
            is ResParametrs.WantWeight -> {
                requireView().findViewById<TextView>(R.id.ttiteBarAWheel).setText(requireContext().getString(R.string.you_want))
                getWeightData()
            }
            is ResParametrs.Activity -> {
                requireView().findViewById<TextView>(R.id.ttiteBarAWheel).setText(requireContext().getString(R.string.set_my_activ))
                getActiveData()
            }
            is ResParametrs.Dieta -> {
                requireView().findViewById<TextView>(R.id.ttiteBarAWheel).setText(requireContext().getString(R.string.set_my_diet))
                getDieta()
            }
        }
    }

    /**
     * Diet is stored as a 1-based position in diet_array, and the other wheels and labels are
     * hidden so that only wheel_3_1 shows.
     */
    private fun getDieta() {
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setData(activity?.resources?.getStringArray(R.array.diet_array)?.toMutableList())
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
        arrayListOf("")
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.labelMetrWel).visibility = View.INVISIBLE
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
            // A stored "3" selects row 2; a missing value or 0 selects the first row.
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(when(val diet = activity?.dieta()){
                null, 0 -> 0
                else -> {
                    diet - 1
                }
            }, false)
    }

    private fun getActiveData() {
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setData(activity?.resources?.getStringArray(R.array.activ_array)
            ?.toMutableList())
        requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
        arrayListOf("")
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.labelMetrWel).visibility = View.INVISIBLE
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
            // Same 1-based mapping as diet: a stored act of 4 selects row 3 of activ_array.
            requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(when(val activ = activity?.act()){
                null, 0 -> 0
                else -> {
                    activ - 1
                }
            }, false)


    }

    private fun getHeightData() {
        // Requires an attached activity. The imperial branch fills the two wheels but sets no
        // preselection, so they start wherever the picker puts them.
        when(activity?.isMetric!!){
            false -> {
                // Saved later as "feet.inches", so 5 ft 11 in becomes "5.11", which is not a
                // decimal value.
                res = arrayListOf("4", "5", "6", "7")
                res2 = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")
                requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setData(res.toMutableList())
                requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setData(res2.toMutableList())
                requireView().findViewById<TextView>(R.id.labelMetrWel).text =
                    activity?.getString(R.string.feet) + "." + activity?.getString(R.string.inch)
            }
            true -> {
                requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setData(getDataHeight())
                requireView().findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
                // Rows run from 90 to 220 cm, so 180 cm selects row 90, and a missing or zero
                // height selects row 75, i.e. 165 cm.
                requireView().findViewById<WheelPicker>(R.id.wheel_3_1).setSelectedItemPosition(when(val heightCm = activity?.height()?.toInt()){
                    null, 0 -> 75
                    else -> {
                        heightCm - 90
                    }
                }, false)
                arrayListOf("")
                requireView().findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.labelMetrWel).text = activity?.getString(R.string.sm)
                requireView().findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
            }
        }
    }

    private fun getValueWheel() {
        // Each wheel's current item is cast to String, so every wheel read here must hold string
        // data, even the ones hidden in this mode.
        val item1 = requireView().findViewById<WheelPicker>(R.id.wheel_1_2).data[requireView().findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition] as String
        val item2 = requireView().findViewById<WheelPicker>(R.id.wheel_2_2).data[requireView().findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition] as String
        val item3 = requireView().findViewById<WheelPicker>(R.id.wheel_3_1).data[requireView().findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition] as String

        // Activity and diet are saved as the 1-based row, e.g. the third row gives "3".
        val item4_pos = (requireView().findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition).plus(1).toString()

        Log.i("getValueWheel", "item1: $item1 item2: $item2 item3 $item3 item4_pos $item4_pos")

        // Two-wheel values are joined as "whole.fraction"; otherwise the single wheel's value is used
        val result = if (item1.contains("AigeStudio")){
            // The first wheel gets no data in the single-wheel modes, so this branch depends on
            // its current item containing that marker text; imperial height and both weight modes
            // fill it with numbers instead.
            item3
        } else {
            item1 + '.' + item2
        }

        Log.i("getValueWheel", "result: $result")
        // Weights are stored in kilograms, so pounds picked on the imperial wheels are converted.
        val kg by lazy { if (requireContext().isMetric) result else result.toDouble().lbToKgConverter().toString() }

        when(resultWheel){
            is ResParametrs.MyWeight ->  {
                    requireContext().setPref("weight", kg)
                    // The context is captured on the main thread before the sheet is dismissed. kg
                    // was already computed by the setPref call, so the coroutine only reads the
                    // cached value.
                    val ctx = requireContext()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val wght = kg.toFloat()
                       val obj_weight = WeightKonstr(wght, ctx.getCurrentTimeStamp()).apply {
                           // The timestamp is fetched twice, once for the constructor and once for
                           // id, so the two values come from separate calls.
                           id = ctx.getCurrentTimeStamp()
                        }
                        model.setWeight(ctx.nameAccount(),obj_weight)
                    }
                    model.updateValue(ResParametrs.MyWeight(kg))
                    model.update(true)
                }
            is ResParametrs.Height ->  {
                // Height is stored as picked, without conversion: centimetres in metric, the
                // "feet.inches" string in imperial.
                requireContext().setPref("height", result)
                model.updateValue(ResParametrs.Height(result))
            }
            is ResParametrs.WantWeight -> {
                requireContext().setPref("wantkg", kg)
                model.updateValue(ResParametrs.WantWeight(kg))
                }
            is ResParametrs.Activity ->  {
                requireContext().setPref("act", item4_pos)
                model.updateValue(ResParametrs.Activity(item4_pos))
            }
            is ResParametrs.Dieta ->  {
                requireContext().setPref("dieta", item4_pos)
                model.updateValue(ResParametrs.Dieta(item4_pos))
            }
        }



    }


    private fun getWeightData() {

        // The stored value is split by numDelimeter; element 0 is the whole part and element 1 is
        // the single digit after it. For the target weight in imperial mode the stored wantkg
        // value is passed through weight_lb first.
        val data: Array<String>? = when(resultWheel){
            is ResParametrs.WantWeight -> requireContext().run { if (isMetric) wantkg() else weight_lb(wantkg()) }.numDelimeter()
            is ResParametrs.MyWeight -> requireContext().run { if (isMetric) weight() else weight_lb() }.numDelimeter()
            else -> null
        }

        Log.i("onItem23ected", "data: ${data?.get(0)}  -- ${data?.get(1)}  ")

        // Both branches get the same lists, because getData picks its range from isMetric itself;
        // only the unit label differs.
        when(activity?.isMetric!!){

           false -> {
               requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setData(getData().toMutableList())
               requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setData(getData2().toMutableList())
               requireView().findViewById<TextView>(R.id.labelMetrWel).text = activity?.getString(R.string.lb)

           }
            true -> {
                requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setData(getData().toMutableList())
                requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setData(getData2().toMutableList())
                requireView().findViewById<TextView>(R.id.labelMetrWel).text = activity?.getString(R.string.kg)
            }
        }

        // The whole-part wheel starts at 35 kg or 75 lb, so the position is the value in the shown
        // unit minus that, e.g. 70 kg becomes row 35. A stored weight of "0" selects row 25.
        requireView().findViewById<WheelPicker>(R.id.wheel_1_2).setSelectedItemPosition(
            when (if (resultWheel is ResParametrs.WantWeight) activity?.wantkg() else activity?.weight()) {
                "0" -> 25
                else -> {
                    // Imperial example: 165.3 lb gives 165 minus 75, which selects row 90.
                    val value = data?.get(0)?.toInt()?.minus(getData()[0].toInt())
                    value!!
                }
            }, false)
        // The fraction wheel holds the digits 0–9, so the digit is used as the row directly;
        // "72.4" selects row 4, and a stored "0" selects row 5.
        requireView().findViewById<WheelPicker>(R.id.wheel_2_2).setSelectedItemPosition(when (if (resultWheel is ResParametrs.WantWeight) activity?.wantkg() else activity?.weight()){
            "0" -> 5
            else -> {
                val value = data?.get(1)?.toInt()
                value!!
            }
        }, false)

    }

    /**
     * Inclusive range, giving 131 rows from 90 to 220 cm.
     */
    private fun getDataHeight(): ArrayList<String> {
        val data: ArrayList<String> = arrayListOf()

                for (i in 90..220){
            data.add(i.toString())

        }
        return data
    }

    /**
     * until excludes the end, so metric gives 35–140 kg (106 rows) and imperial gives 75–280 lb
     * (206 rows).
     */
    private fun getData(): ArrayList<String> {
        val data: ArrayList<String> = arrayListOf()
            val startCountWeight = if (requireContext().isMetric) {
                35
            } else{
                75
            }
            val endCountWeight = if (requireContext().isMetric) {
                141
            } else{
                281
            }

        for (i in startCountWeight until endCountWeight) {
                data.add(i.toString())

        }
        return data


    }

    /**
     * A single decimal digit, so weights are picked to one place after the point.
     */
    private fun getData2(): ArrayList<String> {
        val data: ArrayList<String> = arrayListOf()
        for (i in 0..9) {
            data.add(i.toString())

        }
        return data


    }


    /**
     * Selections are only logged here; the wheel positions are read when the save button is
     * pressed.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        Log.i("onItem23ected", "data: $data position: $position")
        when(resultWheel){
            is ResParametrs.MyWeight->{}
            is ResParametrs.Height ->{}
            is ResParametrs.WantWeight ->{}
            is ResParametrs.Activity ->{}
            is ResParametrs.Dieta ->{}
        }

    }

    companion object {

        /**
         * The mode is set on the new instance directly rather than passed through arguments.
         */
        @JvmStatic
        fun newInstance(resultWheel: ResParametrs) =
            WheelFragment().apply { this.resultWheel = resultWheel }
    }
}

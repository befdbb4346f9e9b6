/*
 * Shows a dialog of wheel pickers in which the user picks a height, a weight or a target weight,
 * and saves the choice as a text preference. The string resource id passed in as idtitle is used
 * twice: reloadData uses it to fill and show the wheels, and the save button uses it to decide
 * which wheels to read and which key to write. In imperial height mode, and in both weight modes,
 * two wheels are used and their values are joined with a dot. In metric height mode one wheel of
 * centimetres is used. isMetric is read again when the user saves, so the wheels that are read
 * match the wheels that were filled only while that flag stays the same.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.ktln.setPref

/**
 * idtitle is both the title text and the mode switch. Only my_height, my_weight and wantresult
 * fill wheels or store anything.
 */
class AlertWheel(private val activity: Activity, private val idtitle: Int) : Dialog(activity,R.style.AppThemeAlert),
    WheelPicker.OnItemSelectedListener {

    /**
     * Only imperial height fills these two lists. The wheels get new lists made by toMutableList,
     * so later changes to res or res2 do not reach the wheels.
     */
    private var res = ArrayList<String>()
    private var res2= ArrayList<String>()


    /**
     * setContentView has to run before any findViewById. All three wheels get this dialog as their
     * listener before reloadData fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lay_wheel)
        Log.i("uwewqq","metric ${
            activity.isMetric
        }")

        val w1 = findViewById<WheelPicker>(R.id.wheel_1_2)
        w1.onItemSelectedListener = this
        val w2 = findViewById<WheelPicker>(R.id.wheel_2_2)
        w2.onItemSelectedListener = this

        val w3 = findViewById<WheelPicker>(R.id.wheel_3_1)
        w3.onItemSelectedListener = this


        reloadData()

        val savebutton = findViewById<TextView>(R.id.btSaveBS)

        savebutton.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {

                // Each branch reads a wheel's current position and uses it to index that wheel's
                // data list. A position outside the list would throw.
                when(idtitle){
                    R.string.my_height ->{
                        if(activity.isMetric){
                           // In metric mode the height is the single centimetre value, for example
                           // "175".
                           val result = findViewById<WheelPicker>(R.id.wheel_3_1).data[findViewById<WheelPicker>(R.id.wheel_3_1).currentItemPosition]
                            activity.setPref("height",result.toString())
                            Log.i("set_my_height","Metric $result cm")

                        }else{
                         val ft =  findViewById<WheelPicker>(R.id.wheel_1_2).data[findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition]
                        val inch =  findViewById<WheelPicker>(R.id.wheel_2_2).data[findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition]
                            // Feet and inches are joined with a dot, so 5 ft 11 in is stored as
                            // "5.11" and 6 ft 0 in as "6.0".
                            val fullInImperial = "$ft"+"."+"$inch"
                            activity.setPref("height",fullInImperial)
                        }
                    }
                    R.string.my_weight ->{
                        // The whole part comes from wheel_1_2 and one digit from wheel_2_2, so 70
                        // and 3 give "70.3". No unit is stored with the value.
                        val wl = findViewById<WheelPicker>(R.id.wheel_1_2).data[findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition]
                        val ml = findViewById<WheelPicker>(R.id.wheel_2_2).data[findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition]
                        val weightTots = "$wl"+"."+"$ml"
                        Log.i("Addqq","my_weight $weightTots ")
                        activity.setPref("weight",weightTots)
                    }
                    R.string.wantresult -> {
                        val wl = findViewById<WheelPicker>(R.id.wheel_1_2).data[findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition]
                        val ml = findViewById<WheelPicker>(R.id.wheel_2_2).data[findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition]
                        // Uses the same whole-dot-digit format as my_weight, stored under
                        // "wantkg".
                        val weightTots = "$wl"+"."+"$ml"
                        activity.setPref("wantkg",weightTots)
                        Log.i("Addqq","wantresult $weightTots ")
                    }
                }



                Log.i("wheelLay2","wheelLay2 ${
                    findViewById<WheelPicker>(R.id.wheel_2_2).currentItemPosition
                } : ${
                    findViewById<WheelPicker>(R.id.wheel_1_2).currentItemPosition
                } " )
            // Dismisses for every idtitle, including ids not handled above, for which nothing is
            // stored.
            dismiss()
            }
        })

    }

    private fun getHeightData(){
        // Imperial height uses the two left wheels for feet and inches. wheel_3_1 stays as the
        // layout defines it.
        if (!activity.isMetric){
            // show first 2
           res = arrayListOf("4","5","6","7")
           // Inches run 0 to 11, so a whole number of feet such as 6 ft 0 in can be
           // picked.
           res2 = arrayListOf("0","1","2","3","4","5","6","7","8","9","10","11")
            findViewById<WheelPicker>(R.id.wheel_1_2).setData(res.toMutableList())
            findViewById<WheelPicker>(R.id.wheel_2_2).data = res2.toMutableList()
            findViewById<TextView>(R.id.labelMetrWel).text = activity.getString(R.string.feet) + "." + activity.getString(R.string.inch)
        }else{
            // Metric height shows only wheel_3_1, filled with 90 to 220. The other wheels and
            // tv_r1 are made INVISIBLE, not GONE, so they keep their space in the layout.
            findViewById<WheelPicker>(R.id.wheel_3_1).data = getDataHeight()
            findViewById<WheelPicker>(R.id.wheel_3_1).visibility = View.VISIBLE
            // hide  2
            arrayListOf("")
            findViewById<WheelPicker>(R.id.wheel_2_2).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.labelMetrWel).text = activity.getString(R.string.sm)
            findViewById<WheelPicker>(R.id.wheel_1_2).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_r1).visibility = View.INVISIBLE
        }

    }
    /**
     * Both unit modes fill the wheels the same way. Only the range from getData and the unit label
     * differ.
     */
    private fun getWeightData(){
        if (!activity.isMetric){
            // show 2
            findViewById<WheelPicker>(R.id.wheel_1_2).data =   getData().toMutableList()
            findViewById<WheelPicker>(R.id.wheel_2_2).data =  getData2().toMutableList()
            findViewById<TextView>(R.id.labelMetrWel).text = activity.getString(R.string.lb)
        }else{
            // show 2
            findViewById<WheelPicker>(R.id.wheel_1_2).data =  getData().toMutableList()
            findViewById<WheelPicker>(R.id.wheel_2_2).data =  getData2().toMutableList()
            findViewById<TextView>(R.id.labelMetrWel).text = activity.getString(R.string.kg)
        }
        // Starts the wheels at index 2 and index 3: 37.3 in metric (35 + 2) and 77.3 in imperial
        // (75 + 2).
        findViewById<WheelPicker>(R.id.wheel_1_2).setSelectedItemPosition(2,false)
        findViewById<WheelPicker>(R.id.wheel_2_2).setSelectedItemPosition(3,false)
    }

    private fun reloadData(){
        // Any other idtitle sets only the title, and all wheels keep their layout state.
        findViewById<TextView>(R.id.ttiteBarAWheel).text =activity.getString(idtitle)
        when(idtitle){
            R.string.my_height ->{
                getHeightData()
            }
            R.string.my_weight ->{
                getWeightData()

            }
            R.string.wantresult ->{
                getWeightData()
            }
        }
    }

    /**
     * Any selection on any of the three wheels resets tvBMIWheel to "BMI: ".
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        findViewById<TextView>(R.id.tvBMIWheel).text = "BMI: "
        when(picker?.id){
            R.id.wheel_1_2 -> {


            }
        }
    }
    private fun getDataHeight(): ArrayList<String> {
       val n = ArrayList<String>()
        // The range is inclusive, so this gives 131 entries from "90" to "220".
        for (i in 90..220){
            n.add(i.toString())
        }
        return n
    }
    private fun getData(): ArrayList<String> {
        val n = ArrayList<String>()
        // until leaves out the upper bound, so metric gives 35 to 140 and imperial gives 75 to
        // 280.
        val minKG = if (activity.isMetric) 35 else 75
        val MmaxKG = if (activity.isMetric) 141 else 281
        for (i in minKG until MmaxKG){
            n.add(i.toString())
        }
        return n
    }
    private fun getData2(): ArrayList<String> {
        val n = ArrayList<String>()
        // A single decimal digit, 0 to 9, that follows the dot in saved weights.
        for (i in 0..9){
            n.add(i.toString())
        }
        return n
    }
}

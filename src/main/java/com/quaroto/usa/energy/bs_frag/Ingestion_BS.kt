/*
 * A bottom sheet for adding a new meal or editing an existing one (a KonstrTime2 with title,
 * percentage and time), opened in add mode when konstrTime2 is null. Typing in the title and
 * percentage fields writes straight into konstrTime2, and the percentage is capped against the
 * presenter's lsTime list. The time is picked through the nested TimePickerI, which only fills a
 * TextView; the save button copies that text into konstrTime2. Saving or deleting goes to the Room
 * DAO on Dispatchers.IO, then sends the alarm change through Network, then calls callback.update
 * and closes the sheet.
 */
package com.quaroto.usa.energy.bs_frag

import android.app.Dialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.quaroto.usa.energy.InputFilterMinMax
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.fragments.CallbackUp
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.nameAccount
import com.quaroto.usa.energy.ktln.sumProcents
import com.quaroto.usa.energy.ktln.txtCalendarTime
import com.quaroto.usa.energy.ktln.txtTime
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.util.Network
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Calendar

class Ingestion_BS(var konstrTime2: KonstrTime2?, var mainPresenter: MainMenuPresenter, val callback: CallbackUp) :
    BottomSheetDialogFragment() {

    /**
     * The system re-creates a restored sheet (after a rotation) through this. The meal, the
     * presenter and the callback it was opened with are not kept, so onCreate closes it.
     */
    constructor() : this(null, MainMenuPresenter(), object : CallbackUp { override fun update() {} })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.set_time_alert, container, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle takes effect here because the dialog is only built after onCreate.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //visible check
        requireView().findViewById<ImageView>(R.id.btDelTime).visibility =
            if (konstrTime2 == null) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        requireView().findViewById<TextView>(R.id.tvTitleTimeSet).text =
            if (konstrTime2 == null) activity?.getString(R.string.add_a_meal) else activity?.getString(R.string.edit_ingestion)

        // The sum below forces procent with !!, so a freshly created KonstrTime2 must already
        // carry a non-null procent.
        if (konstrTime2 == null) {
            konstrTime2 = KonstrTime2()
        } else {
            requireView().findViewById<EditText>(R.id.editTitleIngection).setText(konstrTime2?.title)
            requireView().findViewById<EditText>(R.id.editTextpr)
                .setText("${konstrTime2?.procent!!}")
            requireView().findViewById<TextView>(R.id.textView414).text = konstrTime2?.time_m
        }

        //sum procents and limit this
        val sm = 100 - mainPresenter.lsTime.sumProcents() + konstrTime2?.procent!!
        requireView().findViewById<TextView>(R.id.textView417).text = "max $sm"
        Log.i("sumProcents", "sm: $sm")
        // Typed percentages are bounded by the strings "1" and sm through InputFilterMinMax.
        requireView().findViewById<EditText>(R.id.editTextpr).filters =
            arrayOf<InputFilter>(InputFilterMinMax("1", sm.toString()))
        // the last meal in the list takes the remaining percentage and cannot be edited
        if (mainPresenter.lsTime != null && mainPresenter.lsTime!!
                .isNotEmpty() && (mainPresenter.lsTime!![mainPresenter.lsTime!!.size - 1]?.id == konstrTime2?.id)
        ) {
            Log.i("lastsddd3", "3ss")
            // The field is filled before the textChanges subscription further down, and
            // RxBinding's textChanges emits the current text on subscribe, so procent is
            // overwritten with this value. With the key listener removed, the field can no longer
            // be typed into.
            requireView().findViewById<EditText>(R.id.editTextpr)
                .setText((100 - mainPresenter.lsTime.sumProcents()).toString())
            requireView().findViewById<EditText>(R.id.editTextpr).keyListener = null
            requireView().findViewById<EditText>(R.id.editTextpr)
                .setTextColor(Color.parseColor("#505050"))
            requireView().findViewById<TextView>(R.id.textView417).text = "--"

        }

        requireView().findViewById<EditText>(R.id.editTitleIngection)
            .textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cs ->
                Log.i("editTitlsion", "accept: $cs ${cs.length}")
                // Empty text is ignored, so clearing the field keeps the last non-empty title in
                // konstrTime2.
                if (cs.isNotEmpty()) konstrTime2?.title = cs.toString()
            }
        requireView().findViewById<EditText>(R.id.editTextpr)
            .textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cs ->
                if (cs.isNotEmpty()) {
                    // Each accepted value also refreshes the calorie label through
                    // kkalFromProcent.
                    konstrTime2?.procent = cs.toString().toInt()
                    requireView().findViewById<TextView>(R.id.textView418).text =
                        "${kkalFromProcent(konstrTime2?.procent!!)} ${activity?.getString(R.string.kkal)}"
                }
                Log.i("editTextpr", "accept: $cs ${cs.length}")
            }

        requireView().findViewById<TextView>(R.id.textView414).setOnClickListener {
            val timeToSave = requireView().findViewById<TextView>(R.id.textView414)
            // A stored time string is parsed back into a Calendar so the picker opens on it, and a
            // meal without one opens on the current time.
            val c = if (konstrTime2?.time_m != null && !konstrTime2?.time_m?.isEmpty()!!) {
                konstrTime2?.time_m?.txtCalendarTime()!!
            } else {
                Calendar.getInstance()
            }
            // The picker writes only into this TextView, and konstrTime2.time_m is updated from it
            // when saving.
            TimePickerI(timeToSave, c).show(childFragmentManager, "Select time")
        }



        requireView().findViewById<TextView>(R.id.btSaveTime).setOnClickListener {
            Log.i("btSaveTime", "id: ${konstrTime2?.id}")
            konstrTime2?.time_m = requireView().findViewById<TextView>(R.id.textView414).text.toString()

            // An id other than 0 means a stored row that is updated. An id of 0 means a new meal,
            // whose id is taken from updateTime's return value. If the title is empty or procent
            // is not above 0, neither branch runs and the sheet stays open.
            if (konstrTime2?.id != 0 && !konstrTime2?.title?.isEmpty()!! && konstrTime2?.procent!! > 0) {

                // The order matters: the database write comes first, then the alarm is sent with
                // the current konstrTime2, then callback.update runs, and all of it happens on the
                // IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    val ind =  mainPresenter.room?.listItemSettTime()?.updateTime(konstrTime2)
                    Network.setItemAlarm(requireContext().nameAccount(), konstrTime2!!, mainPresenter)
                    callback.update()
                    Log.i("btSaveTime3", "ind: $ind")
                    dismissAllowingStateLoss()
                }
            } else if (konstrTime2?.id == 0 && !konstrTime2?.title?.isEmpty()!! && konstrTime2?.procent!! > 0) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val ind =  mainPresenter.room?.listItemSettTime()?.updateTime(konstrTime2)
                    // The id is assigned before setItemAlarm, so the alarm carries the row's new
                    // id instead of 0.
                    konstrTime2?.id = ind?.toInt()!!
                    Network.setItemAlarm(requireContext().nameAccount(), konstrTime2!!, mainPresenter)
                    callback.update()
                    Log.i("btSaveTime4", "ind2: $ind")
                    dismissAllowingStateLoss()
                }

            }
        }

        requireView().findViewById<ImageView>(R.id.btDelTime)
            .setOnClickListener {
                // A meal with id 0 has no stored row, so the delete click does nothing for it. The
                // button is also hidden in add mode.
                if (konstrTime2?.id != 0) {

                    lifecycleScope.launch(Dispatchers.IO) {
                       mainPresenter.room?.listItemSettTime()?.deleteParametrs(konstrTime2)
                        Network.deleteItemAlarm(requireContext().nameAccount(), konstrTime2?.id.toString(), mainPresenter)
                        callback.update()
                        dismissAllowingStateLoss()
                    }

                }
            }

    }

    /**
     * Shows a system time picker seeded from the given Calendar. The chosen time is written into
     * that same Calendar, and the Calendar formatted with txtTime is put into the TextView.
     */
    class TimePickerI(
        val tv: TextView,
        val calendar: Calendar
    ) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // Create a new instance of TimePickerDialog and return it
            return TimePickerDialog(
                activity,
                this,
                hour,
                minute,
                DateFormat.is24HourFormat(activity)
            )
        }

        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            tv.text = calendar.txtTime()
        }
    }

    /**
     * Multiplies the activity's getKKalPro value (converted to Int) by proc, then divides by 100
     * with integer division. For example, 2010 and 33 give 66330 / 100 = 663. If there is no
     * activity, res is null and the !! throws.
     */
    private fun kkalFromProcent(proc: Int): Int {
        val res = activity?.let { it.getKKalPro() }?.toInt()?.let { it * proc / 100 }
        Log.i("kkalFr2cent", "res: $res")
        return res!!
    }


}

/*
 * Shows a translucent, non-modal settings dialog over an activity, and holds a nested input dialog
 * that saves weight or height as preferences. Unit labels, diet and activity string arrays and the
 * cleaned calorie value are read from the application context when the dialog is built. The nested
 * dialog writes through setPref when Enter or Done is pressed with non-empty text, and reports
 * empty input through the outer alert. Touches outside a focused EditText in the outer dialog hide
 * the soft keyboard.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.quaroto.usa.energy.InputFilterMinMax
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.ktln.getBMI
import com.quaroto.usa.energy.ktln.getCleanKKal
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.util.HeightWeightHelper

class AlertParametrs(private val activity: Activity) : Dialog(
    activity, R.style.AppThemeAlert
) {
    private var cnt: Context = activity.applicationContext

    /**
     * The non-null assertion throws during construction if no instance is returned.
     */
    private val parametrsDB: ParametrsDB_TEMP = ParametrsDB_TEMP.getInstance()!!
    private val dataDB: DataDB = DataDB.getInstance()
    private val heightWeightHelper: HeightWeightHelper = HeightWeightHelper()
    /**
     * In non-metric mode, gramUnit and weightUnit both resolve to the lb string.
     */
    private val gramUnit = cnt.resources.getString(if (cnt.isMetric) R.string.g else R.string.lb)
    private val heightUnit = if (cnt.isMetric) cnt.getString(R.string.sm) else cnt.getString(R.string.ft)
    private val weightUnit = if (cnt.isMetric) cnt.getString(R.string.kg) else cnt.getString(R.string.lb)
    private val titleDiet = cnt.resources.getStringArray(R.array.diet_array)
    private val menuAct = cnt.resources.getStringArray(R.array.activ_array)

    private val mountainKKal = cnt.getCleanKKal()
    private var progres = 0.0
    private var isMentric = false

    private var tvbmi2: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog go to the windows behind it. The
        // dim effect is cleared below, and the translucent background set above takes its place.
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        setContentView(R.layout.lay_settings)
    }

    /**
     * Needs setContentView to have run first, because it looks views up by id. It also expects
     * getBMI to return at least two entries: index 0 is shown as the number and index 1 as the
     * result text.
     */
    private fun dailyKkalor(){
        val bmi = cnt.getBMI()
        val bmiNum: TextView = findViewById(R.id.tvBMINum)
        bmiNum.text = bmi[0]

        val bmiRes: TextView = findViewById(R.id.tvBMIRes)
        bmiRes.text = bmi[1]
    }

    /**
     * Inner, so it can reach the outer cnt and alert. index_ 1 edits weight; any other value edits
     * height.
     */
    inner class Dialog_Custom_MSG(private val activity: Activity, val title_: String, val index_: Int): Dialog(activity, R.style.AppThemeAlert) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // FLAG_WATCH_OUTSIDE_TOUCH makes the window receive ACTION_OUTSIDE, which onTouchEvent
            // uses to dismiss.
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))

            setContentView(R.layout.alertgetdata)

            findViewById<View>(R.id.ibExit).setOnClickListener { this@Dialog_Custom_MSG.dismiss() }

            val title: TextView = findViewById(R.id.title)
            title.text = title_
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

            // Passes bounds 1–200 to the filter for weight and 1–220 for height.
            if (index_ == 1) {
                val ed: EditText = findViewById(R.id.ed)
                ed.filters = arrayOf<InputFilter>(InputFilterMinMax("1", "200"))
            } else {
                val ed: EditText = findViewById(R.id.ed)
                ed.filters = arrayOf<InputFilter>(InputFilterMinMax("1", "220"))
            }
            // This button only dismisses. Values are stored only by the editor action below.
            findViewById<View>(R.id.ibsaveKKAL).setOnClickListener { this@Dialog_Custom_MSG.dismiss() }
            val ed: EditText = findViewById(R.id.ed)
            ed.setOnEditorActionListener { _, actionId, event ->
                if (null != event && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.i(ContentValues.TAG, "Enter pressed")
                    val ed: EditText = this@Dialog_Custom_MSG.findViewById(R.id.ed)
                    val text = ed.text.toString()
                    // For example, "75" typed with index_ 1 is stored under "weight" as the string
                    // "75", and the dialog closes.
                    if (text != "") {
                        if (index_ == 1) {
                            cnt.setPref("weight",text)
                        } else {
                            cnt.setPref("height",text)
                        }
                        this@Dialog_Custom_MSG.dismiss()
                    } else {
                        alert(cnt.getString(R.string.empty))
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                false
            }

            val btOkey : Button = findViewById(R.id.btOkey)
            btOkey.setOnClickListener {

            }
        }

        /**
         * Dismisses on a touch outside the window. Such touches are reported only because of
         * FLAG_WATCH_OUTSIDE_TOUCH.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_OUTSIDE -> {
                    dismiss()
                    return true
                }
            }
            return super.onTouchEvent(event)
        }

    }

    // modul custom alert
    fun alert(message: String) {
        // Built on the activity rather than cnt, because an AlertDialog needs an activity window
        // to show.
        val builder = AlertDialog.Builder(activity,R.style.MyAlertDialogStyle)
        builder.setMessage(message)
        builder.setTitle(activity.resources.getString(R.string._msg))
        builder.setNeutralButton("OK", null)
        builder.create().show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v = currentFocus
        // Only up and move events on a focused non-webkit EditText are checked.
        if (v != null &&
            (ev.action == MotionEvent.ACTION_UP ||
                    ev.action == MotionEvent.ACTION_MOVE) &&
            v is EditText && !v.javaClass.name.startsWith("android.webkit.")
        ) {
            val srcCoor = IntArray(2)
            v.getLocationOnScreen(srcCoor)
            // Converts raw screen coordinates into the view's parent coordinates. For example,
            // with screen left 100, v.left 20 and rawX 50, x = 50 + 20 − 100 = −30. That is below
            // v.left, so the keyboard is hidden.
            val x = ev.rawX + v.left - srcCoor[0]
            val y = ev.rawY + v.top - srcCoor[1]
            if (x < v.left || x > v.right || y < v.top || y > v.bottom) {
                val imm =
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window!!.decorView.applicationWindowToken, 0)
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

}

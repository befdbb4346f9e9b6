/*
 * Shows a dialog where the user types either a current or a target body weight, and saves it as a
 * preference. In imperial mode the typed pounds are converted to kilograms before saving. When the
 * current weight is saved, it is also passed to setWeightByDate. The OK button and the keyboard's
 * enter/done action run the same check, convert, save and dismiss steps, while three other views
 * only close the dialog. A text-change stream logs each parsable value and clears an info label
 * when the field is emptied.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.commaToDot
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.setWeightByDate
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.util.HeightWeightHelper
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * iswant switches the dialog to target mode: it changes the title, saves under "wantkg" instead of
 * "weight", and skips setWeightByDate.
 */
class AlertSetWeight (val activity: Activity,iswant:Boolean) : Dialog(activity, R.style.AppThemeAlert) {

    private var cn: Context = activity.applicationContext
    private var isWant =iswant
    private val kg=if (cn.isMetric) cn.getString(R.string.kg) else cn.getString(R.string.lb)
    private val dumped = cn.getString(R.string.dumped)
    private val gain = cn.getString(R.string.gain)
    private val nochannges = cn.getString(R.string.nochanges)
    private val weightHelper=HeightWeightHelper()
    /**
     * Holds the stored weight in the display unit, converted from kilograms to pounds when the
     * device is not metric.
     */
    private var weight=if (cn.isMetric) cn.weight().toDouble() else weightHelper.kgToLbConverter(cn.weight().toDouble())
    private var weightFl:Float?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's bounds reach the windows behind
        // it rather than being consumed by the dialog.
        this.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        // Dimming is cleared because the translucent background drawable set above already shades
        // the screen.
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        setContentView(R.layout.alertgetdata)
        // Unlike weight, this keeps the stored value without unit conversion.
        weightFl= cn.weight().toFloat()


        findViewById<TextView>(R.id.textView233).setOnClickListener { dismiss() }

        findViewById<EditText>(R.id.ed).setTextColor(Color.parseColor("#000000"))


        // RxBinding's textChanges also emits the field's current text on subscription, so this
        // runs once before any typing.
        findViewById<EditText>(R.id.ed).textChanges().observeOn(AndroidSchedulers.mainThread()).subscribe { s ->
            if (s.toString().isNotEmpty()) {
                val weightInTxtEd=s.toString().commaToDot().toDoubleOrNull() ?: return@subscribe

                Log.i("Disposable", "accept: "+weightHelper.lbToKgConverter(weightInTxtEd))

            } else {
                findViewById<TextView>(R.id.txtInfo_gd).text=""

            }


        }


        findViewById<TextView>(R.id.title).text= cn.getString(if(!isWant) R.string.set_my_weight else R.string.wantresult)


        findViewById<Button>(R.id.btOkey).setOnClickListener {
            // The length check rejects single-character input: "8" shows the toast, while "80" is
            // saved.
            if (findViewById<EditText>(R.id.ed).text.toString().isNotEmpty() && findViewById<EditText>(R.id.ed).text.toString().length > 1) {
                var tempWeight = findViewById<EditText>(R.id.ed).text.toString().commaToDot()
                //------From lb to kg----------------
                if (!cn.isMetric)   tempWeight= weightHelper.lbToKgConverter(tempWeight.toDouble()).toString()
                Log.i("tempWeight", "onCreate: " + tempWeight)
                // The preference receives a string: the typed text in metric mode, or the Double's
                // toString of the converted value in imperial mode.
                cn.setPref(if(!isWant)"weight" else "wantkg", tempWeight)
                if(!isWant) cn.setWeightByDate(tempWeight)

                dismiss()

            }
            else { Toast.makeText(activity,activity.resources.getString(R.string.addweight_msg),Toast.LENGTH_SHORT).show() }
        }

        findViewById<ImageView>(R.id.imageView35).setOnClickListener {dismiss() }

        // Hardware enter arrives with a non-null event, while the IME done action may come with a
        // null event, so both are checked.
        findViewById<EditText>(R.id.ed).setOnEditorActionListener { _, actionId, event ->

            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                if (findViewById<EditText>(R.id.ed).text.toString().isNotEmpty() && findViewById<EditText>(R.id.ed).text.toString().length > 1) {
                    var tempWeight = findViewById<EditText>(R.id.ed).text.toString().commaToDot()
                    //------From lb to kg----------------
                    if (!cn.isMetric)   tempWeight= weightHelper.lbToKgConverter(tempWeight.toDouble()).toString()
                    Log.i("tempWeight", "onCreate: " + tempWeight)
                    cn.setPref(if(!isWant)"weight" else "wantkg", tempWeight)
                    if(!isWant) cn.setWeightByDate(tempWeight)

                    dismiss()

                }

                else { Toast.makeText(activity,activity.resources.getString(R.string.addweight_msg),Toast.LENGTH_SHORT).show() }

            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after these steps.
            false
        }


        // Show the soft keyboard once the field gets focus
        findViewById<EditText>(R.id.ed).onFocusChangeListener= View.OnFocusChangeListener { _, _ ->
            findViewById<EditText>(R.id.ed).post({
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(findViewById<EditText>(R.id.ed), InputMethodManager.SHOW_IMPLICIT)
            })
        }
        // Requesting focus here triggers the listener above, so the keyboard opens along with the
        // dialog.
        findViewById<EditText>(R.id.ed).requestFocus()
        findViewById<TextView>(R.id.textView170).setOnClickListener { dismiss() }


    }
}

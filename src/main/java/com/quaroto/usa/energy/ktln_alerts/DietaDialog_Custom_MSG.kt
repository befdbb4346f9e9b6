/*
 * Shows a dialog listing diet options from GridviewDieta and saves the tapped choice as a
 * one-based number under the "dieta" preference, then closes. The window is not touch-modal, so
 * touches outside it reach the activity behind. Its default dim is cleared and it draws its own
 * background colour. A tap first calls setDefDieta on the activity, then writes the choice only
 * when it differs from the stored value. textView277 only dismisses the dialog.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.GridviewDieta
import com.quaroto.usa.energy.ktln.dieta
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setDefDieta
import com.quaroto.usa.energy.ktln.setPref
import kotlinx.android.synthetic.main.alert_dieta.*

class DietaDialog_Custom_MSG(private val activity: Activity) : Dialog(activity,R.style.AppThemeAlert) {
    private lateinit var adapter:GridviewDieta
    companion object{
        private const val TAG = "DietaDialog_Custom_MSG1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog's bounds to the windows beneath
        // it instead of consuming them.
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        setContentView(R.layout.alert_dieta)
        adapter = GridviewDieta(activity)
        // listdieta is a synthetic view from alert_dieta, so it can only be reached after
        // setContentView above has inflated that layout.
        listdieta?.adapter = adapter
        listdieta.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                activity.setDefDieta()
                val dietaL = activity.getPref("dieta")
                // Positions are zero-based while stored values are one-based. Tapping the third
                // row (position 2) compares against "3" and stores "3" only if the stored value is
                // something else.
                if(dietaL!=(position+1).toString())
                activity.setPref("dieta",(position+1).toString())
                Log.i(TAG, "onCreasd1i ${activity.dieta()}")
                dismiss()
            }
        }
        Log.i(TAG, "onCreasd1i ")
        textView277.setOnClickListener {
            Log.i(TAG, "onCreate: ")
            dismiss()
        }
    }

}

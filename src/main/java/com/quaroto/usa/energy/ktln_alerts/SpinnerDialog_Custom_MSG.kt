/*
 * Shows a list dialog backed by GridActive and saves the tapped row as a one-based number under
 * the "act" preference before closing. Like the diet dialog, its window is not touch-modal and
 * replaces the default dim with its own background. textView74 closes it without saving anything.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.ListView
import android.widget.TextView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.GridActive
import com.quaroto.usa.energy.ktln.setPref
import kotlinx.android.synthetic.main.alertview_spinner_settings.*

class SpinnerDialog_Custom_MSG(private val activity: Activity) : Dialog(activity,R.style.AppThemeAlert) {
    private var title: Array<String>? = null
    private var txtv: TextView? = null
    private var lv: ListView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.alertview_spinner_settings)
        // This local lv shadows the field of the same name. The lookup works only after
        // setContentView has inflated alertview_spinner_settings.
        val lv = findViewById<ListView>(R.id.listact)
        val adapter = GridActive(activity)
        lv.adapter = adapter
        Log.i("acthgh", "onCreate: ")
        // Row i is saved as i+1, so the first row writes "1". The value is written even when
        // unchanged, and the adapter is refreshed before the dialog is dismissed.
        lv.setOnItemClickListener { adapterView, view, i, ll -> activity.setPref("act", (i+1).toString())
             adapter.notifyDataSetChanged()
        dismiss()
        }
        textView74.setOnClickListener { dismiss() }
    }

}

/*
 * Shows a themed dialog with a list of diet options supplied by GridviewDieta and saves the chosen
 * option as a preference on the application context. Tapping a row first calls setDefDieta, then
 * writes the row's 1-based number under the "dieta" key and closes the dialog. Tapping textView277
 * closes it without touching the preference. The window lets outside touches through and is not
 * dimmed.
 */
package com.quaroto.usa.energy.ktlnview

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.GridviewDieta
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setDefDieta
import com.quaroto.usa.energy.ktln.setPref

class DietaDialog(private val activity: Activity) : Dialog(activity, R.style.AppThemeAlert) {
    /**
     * Preference helpers run on the application context, while the Activity is kept for the Dialog
     * theme and the adapter.
     */
    private var cont = activity.applicationContext




    private lateinit var listView: ListView
    private lateinit var adapter: GridviewDieta

    companion object {
        private const val TAG = "DietaDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let touches outside the dialog pass through and don't dim what is behind it
        this.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The window paints its own translucent backdrop because the system dim was cleared above.
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        setContentView(R.layout.alert_dieta)
        // findViewById only works after setContentView has inflated alert_dieta.
        listView= findViewById(R.id.listdieta) as ListView

        adapter = GridviewDieta(activity)
        listView.adapter = adapter

        listView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->

            cont.setDefDieta()

                    // position is 0-based but the stored value is 1-based text, so tapping the
                    // third row stores "3". The write is skipped when that value is already saved.
                    if (cont.getPref("dieta")!=(position+1).toString()){
                        cont.setPref("dieta",(position+1).toString())
                    }


            Log.i(TAG, "onCreasd1i " + cont.getPref("dieta"))
            // Every row tap ends by closing the dialog, after the log shows the stored value.
            dismiss()
        }

        Log.i(TAG, "onCreasd1i ")

        // This view closes the dialog without changing the "dieta" preference.
        findViewById<View>(R.id.textView277).setOnClickListener {
            Log.i(TAG, "onCreate: ")
            dismiss()
        }
    }}

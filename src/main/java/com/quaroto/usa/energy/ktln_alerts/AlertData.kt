/*
 * Builds a dialog that edits one text value stored under a preference key. It shows the given
 * title and prefills the field from getPref(key). Save passes the entered text to the presenter's
 * view as a name update, and Cancel simply closes.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.getPref
import com.st.lazzy.mode_main.MainPresenter
import com.st.lazzy.mode_main.MainView
import com.st.lazzy.mode_main.ResultUpdate

class AlertData(private val activity: Activity, private val key: String, private val title: String, private val presenter: MainPresenter)
    : Dialog(activity, R.style.AppThemeAler2) {




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The semi-transparent white background lightens the screen behind the dialog.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80FFFFFF")))
        setContentView(R.layout.lay_get_data)
        findViewById<TextView>(R.id.tvAlertDataTitle).setText(title)
        findViewById<EditText>(R.id.edAlertData).setText(activity.getPref(key))

        findViewById<Button>(R.id.btAlertDataSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val getText = findViewById<EditText>(R.id.edAlertData).text.toString()
                // Requires at least two characters. A single character or empty text is ignored
                // and the dialog stays open.
                if (getText.length > 1) {
                    (presenter.viewState as MainView).updateInfo(ResultUpdate.Name(getText))
                    dismiss()
                }
            }
        })
        findViewById<Button>(R.id.btAlertDataCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }
}

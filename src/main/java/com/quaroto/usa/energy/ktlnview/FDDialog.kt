/*
 * Shows a themed dialog from the alert_fd layout and keeps a reference to its RecyclerView. The
 * window setup matches the diet dialog: outside touches pass through, no system dim, and a
 * translucent background drawn by the window itself.
 */
package com.quaroto.usa.energy.ktlnview

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.GridviewDieta

class FDDialog(private val activity: Activity) : Dialog(activity, R.style.AppThemeAlert) {
    private var cont = activity.applicationContext

    private lateinit var recycl: RecyclerView
    /**
     * Nullable and starts as null, so any caller must check it before use.
     */
    private var adapter: GridviewDieta? = null

    companion object {
        private const val TAG = "DietaDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let touches outside the dialog pass through and don't dim what is behind it
        this.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        this.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        setContentView(R.layout.alert_fd)
        // The lookup must come after setContentView, or rec_fd is not yet in the dialog's view
        // tree.
        recycl= findViewById(R.id.rec_fd) as RecyclerView
    }
}

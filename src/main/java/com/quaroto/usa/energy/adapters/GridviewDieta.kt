/*
 * Backs a grid or list of diet choices read from the diet_array string resource, one row per
 * entry. Each row shows the entry's title and three values from getDieteProcent, cut to whole
 * numbers. The current choice comes from activity.dieta() as a one-based number, and colr turns it
 * into a matching list of background colors, so the chosen row is highlighted and the others stay
 * transparent. Tapping a row's info icon opens Alert_Info_Dieta. When that dialog is dismissed,
 * the adapter re-reads the choice, rebuilds the colors and redraws every row.
 */
package com.quaroto.usa.energy.adapters

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.dieta
import com.quaroto.usa.energy.ktln.getDieteProcent
import com.quaroto.usa.energy.ktln_alerts.Alert_Info_Dieta

internal class GridviewDieta(val activity: Activity) : BaseAdapter() {

    private val arrDiete = activity.resources.getStringArray(R.array.diet_array)
    internal var dieta =  activity.dieta()
    /**
     * Declared after arrDiete and dieta because colr reads both, and Kotlin runs property
     * initializers in declaration order.
     */
    internal var lsColors = colr()


    init {
        Log.i("lsColorss", "GridviewDieta: $dieta")
    }

    override fun getCount(): Int {
        return arrDiete.size
    }

    override fun getItem(position: Int): String {
        return arrDiete[position]
    }

    internal class ViewHolder {
        var txtViewTitle: TextView? = null
        var txtViewProtein: TextView? = null
        var txtViewFat: TextView? = null
        var txtViewCarbon: TextView? = null
        var relativeLayout: ImageView? = null
        var imInfo: ImageView? = null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = activity.layoutInflater

        val holder: ViewHolder
        val view: View
        // block repeated call to inflate and findViewById
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.row_dieta, null)
            holder.txtViewTitle  = view.findViewById(R.id.textView293)
            holder.txtViewProtein  = view.findViewById(R.id.textView297)
            holder.txtViewFat  = view.findViewById(R.id.textView298)
            holder.txtViewCarbon  = view.findViewById(R.id.textView299)
            holder.relativeLayout = view.findViewById(R.id.imageView130)
            holder.imInfo = view.findViewById(R.id.imageView30)

            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // lsColors is built from arrDiete.indices, so it has one entry per diet entry and position
        // indexes it directly.
        holder.relativeLayout!!.setBackgroundColor(Color.parseColor(lsColors[position]))
        holder.txtViewTitle!!.text = arrDiete[position]
        holder.txtViewProtein!!.text = activity.getDieteProcent(position)[0].toInt().toString() + "/"
        holder.txtViewFat!!.text = activity.getDieteProcent(position)[1].toInt().toString() + "/"
        holder.txtViewCarbon!!.text = activity.getDieteProcent(position)[2].toInt().toString()


        // Set on every bind, so a recycled row's listener is replaced with one that captures the
        // row's new position.
        holder.imInfo!!.setOnClickListener{
            val alert = Alert_Info_Dieta(activity,position)
            alert.show()
            alert.setOnDismissListener{
                dieta =  activity.dieta()
                lsColors  = colr()
                notifyDataSetChanged()
                Log.i("notifwDataSetChanged", "getView: ")
            }

        }



        return view
    }

    /**
     * Index dieta - 1 gets the highlight color and every other index gets fully transparent; for
     * example dieta 3 highlights position 2, while dieta 0 or a value past the array size
     * highlights nothing.
     */
    internal fun colr(): ArrayList<String>{
        var tmp = ArrayList<String>()

         for (i in arrDiete.indices) {
              if (dieta -1 == i) {
                 tmp.add("#e17c05")
             } else {
                 tmp.add("#00000000")
             }

         }

        return tmp
    }
}

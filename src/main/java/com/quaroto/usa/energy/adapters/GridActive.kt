/*
 * Shows the activity-level strings from R.array.activ_array as a list and highlights the row of
 * the currently chosen level. At construction it reads the strings, then the chosen level from
 * activity.act(), then builds one colour per row with colr. colr reads arrDiete, so the init order
 * matters. getView reuses recycled rows through the ViewHolder stored in the view tag and paints
 * each row's image background from that colour list. Colours are fixed when the adapter is built,
 * so a change of level shows only in a new adapter.
 */
package com.quaroto.usa.energy.adapters

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.act

class GridActive(private val activity: Activity) : BaseAdapter() {

    private var arrDiete: Array<String>

    private val dieta: Int

    private val lsColors:ArrayList<String>


    init {
        this.arrDiete = activity.resources.getStringArray(R.array.activ_array)

        // The level is treated as 1-based, because colr compares dieta-1 with 0-based indices.
        // Level 1 highlights row 0, and 0 or a value past the array leaves every row transparent.
        this.dieta = activity.act()
        this.lsColors =  colr()
    }

    override fun getCount(): Int {
        return arrDiete.size
    }

    override fun getItem(position: Int): String {
        return arrDiete[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * getItemViewType must stay below this count; it always returns 1, which fits.
     */
    override fun getViewTypeCount(): Int {

        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        //Inflate a new row only when there is no view to reuse,
        //otherwise take the ViewHolder stored in the recycled view
        var mView = convertView
        val inflater = activity.layoutInflater
        val holder: ViewHolder
        if (convertView == null) {

            holder = ViewHolder()

            mView = inflater.inflate(R.layout.row_active, null);

            holder.txtViewTitle = mView.findViewById(R.id.textView483) as TextView?
            holder.relativeLayout = mView.findViewById(R.id.imageView116) as ImageView?

            mView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            mView = convertView

        }
        // lsColors holds one entry per string, so every position has a colour. "#00000000" parses
        // as zero alpha, which makes the row fully transparent.
        holder.relativeLayout!!.setBackgroundColor(Color.parseColor(lsColors[position]))


        holder.txtViewTitle!!.text=arrDiete[position]


        return mView!!

    }

    //ViewHolder keeping the views of one row
    internal class ViewHolder {

        var txtViewTitle: TextView? = null
        var txtViewProtein: TextView? = null
        var txtViewFat: TextView? = null
        var txtViewCarbon: TextView? = null
        var relativeLayout: ImageView? = null

    }
    //Highlights the row of the selected activity level, the others stay transparent
    private fun colr():ArrayList<String>{
        val ls= ArrayList<String>()
        // Building exactly one colour per string keeps the colour indices aligned with the getView
        // positions.
        for (i in arrDiete.indices){

            if (dieta-1 ==i){
                ls.add("#e17c05")
            }else{

                ls.add("#00000000")
            }
        }
        return ls

    }
}

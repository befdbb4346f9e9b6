/*
 * Fills a list with one row per KonstrTime2 entry, showing its title and an info line of time,
 * percent and a calorie label. getView reuses recycled rows through the ViewHolder kept in the
 * view's tag, then fills both texts from res. For the last row it replaces the stored percent with
 * whatever is left of 100 after sumProcents, and styles that text through endDark.
 */
package com.quaroto.usa.energy.adapters

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.endDark
import com.quaroto.usa.energy.ktln.sumProcents

class AdapterTime(private val activity: Activity, val res: List<KonstrTime2>?) : BaseAdapter() {

    private var arrDiete: Array<String>? = null

    private var dieta: Int = 0

    private val lsColors: ArrayList<String>


    init {
        this.lsColors = ArrayList<String>()
    }

    override fun getCount(): Int {
        // res must be non-null once the adapter is attached, because the count unwraps it and a
        // null list throws here.
        return res!!.size;
    }

    override fun getItem(position: Int): String {
        // A null list, entry or title throws here instead of returning null.
        return res?.get(position)?.title!!
    }

    override fun getItemId(position: Int): Long {
        return 0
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

            mView = inflater.inflate(R.layout.row_time, null);

            holder.txtViewTitle = mView.findViewById(R.id.textView58) as TextView?
            holder.txtInfo = mView.findViewById(R.id.textView61) as TextView?
            holder.imDel = mView.findViewById(R.id.imageView49) as ImageView?

            mView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            mView = convertView

        }
        if (holder.txtViewTitle != null) {
            holder.txtViewTitle!!.text = res?.get(position)?.title
        }

        // Kotlin string concatenation prints a missing time or percent as "null", so the info text
        // is never empty.
        val str = res?.get(position)?.time_m + "  " + res?.get(position)?.procent + "% "+ activity.getString(R.string.kkal)
if(holder.txtInfo!=null){

    holder.txtInfo!!.text=str
}

        Log.i("ge12iewwee", "position   " + res?.sumProcents())

         // Only the last row shows the share left to reach 100, not its own stored percent; for
         // example, if sumProcents returns 75, the row reads its time followed by 25%.
         if (res != null && position==res.size-1){
             val n=100-res.sumProcents()
             val str2 = res[position]?.time_m + "  "+n + "% "+ activity.getString(R.string.kkal)
             if(holder.txtInfo!=null) {
                 // endDark gets the length of the time plus one space, for example 6 for "08:00 ",
                 // which marks where the percent part starts.
                 holder.txtInfo?.text=str2.endDark( (res[position]?.time_m+" ").length)
             }

         }

        return mView!!

    }

    //ViewHolder keeping the views of one row
    internal class ViewHolder {

        var txtViewTitle: TextView? = null
        var txtInfo: TextView? = null
        var imDel: ImageView? = null


    }
}

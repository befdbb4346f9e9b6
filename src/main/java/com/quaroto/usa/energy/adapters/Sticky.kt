/*
 * Feeds a RecyclerView from a flat list of DataStat items, where entries flagged isHeader render
 * as a day summary row and the rest render as product rows. Header rows are reported to the
 * StickyHeaders library so it can pin them while scrolling. In a StaggeredGridLayoutManager,
 * headers are also stretched across all columns when attached. getItemViewType is the single place
 * where headers are decided, and creation, binding, pinning and spanning all go through it.
 * Tapping a product row passes its stat to the model as an EditProd update.
 */
package com.quaroto.usa.energy.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.lowEndSpan
import com.quaroto.usa.energy.ktln.setSmile
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.main_mode.ResMainMenu
import com.jay.widget.StickyHeaders

class Sticky(private val activity: Activity, private val dataList: List<DataStat>, private val presenter: MainMenuPresenter? = null, private val  model: MDModel? = null): RecyclerView.Adapter<MyViewHolder>(), StickyHeaders, StickyHeaders.ViewSetup {



    init {
        Log.i("isH23er", ": ${dataList.size}")

    }

    companion object {
        /**
         * Any value other than the default type 0 that super.getItemViewType returns would work
         * here; it only has to tell headers apart from product rows.
         */
        private const val HEADER_ITEM = 123
    }

    private var eat = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder: MyViewHolder
if (viewType == HEADER_ITEM ){
    holder  =   MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_date_statisctic,parent,false))
}else{
    holder  =  MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_info_stat,parent,false))

}


       return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].isHeader) HEADER_ITEM else super.getItemViewType(position)
    }

    override fun isStickyHeader(position: Int): Boolean {
     return getItemViewType(position) ==HEADER_ITEM

    }

    override fun setupStickyHeaderView(stickyHeader: View?) {
        stickyHeader?.let {
            // Raises the pinned header so it draws above the rows scrolling under it.
            ViewCompat.setElevation(it, 6f)
            Log.i("setupStickyHeaderView", ":")
        }
    }

    override fun teardownStickyHeaderView(stickyHeader: View?) {
        stickyHeader?.let {
            ViewCompat.setElevation(it, 6f)
        }
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemtype =  getItemViewType(position)
        holder.itemView.tag = position


         if (itemtype == HEADER_ITEM){
            val txtView = holder.itemView.findViewById<TextView>(R.id.textView258)
            // Keeps the month and day from a date whose first ten characters are YYYY-MM-DD,
            // giving MM.DD.
            txtView.text = dataList[position].stat.date.take(10).takeLast(5).replace("-", ".")

            val proteinfatcarb = holder.itemView.findViewById<TextView>(R.id.textView32)
            val txtVPrcent = holder.itemView.findViewById<TextView>(R.id.textView138)
            val imVSmail = holder.itemView.findViewById<ImageView>(R.id.imageView58)

            // Share of the daily target as a whole percent, cut down rather than rounded; for
            // example kkal 1500 and daily 2000 give 75. A zero daily makes the float division
            // yield Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
            val percent   = (((dataList[position].stat.kkal.toString().toFloat() *100)/dataList[position].stat.daily.toFloat()).toInt()).toString()
            val kkal = "${dataList[position].stat.kkal?.toFloat()?.toInt()}/${dataList[position].stat.daily}  (${percent}%)"

            imVSmail.setSmile(percent.toInt())
            // The offset is measured on the uncut kkal/daily text, not on the displayed string,
            // whose kkal part has been cut to an integer.
            txtVPrcent.text =  kkal.lowEndSpan(("${dataList[position].stat.kkal}/${dataList[position].stat.daily}".length-1))
            proteinfatcarb.text = activity.getString(R.string.prot_char) +
                    dataList[position].stat.protein.toFloat().toInt() + " " +
                    activity.getString(R.string.fat_short) +dataList[position].stat.fat.toFloat().toInt() + " " +
                    activity.getString(R.string.carb_char) + dataList[position].stat.carbon.toFloat().toInt()
            eat = ""
        }else{
            val product = holder.itemView.findViewById<TextView>(R.id.txtProd_row)
            val kkal = holder.itemView.findViewById<TextView>(R.id.textView91)
            val time = holder.itemView.findViewById<TextView>(R.id.textView136)
            val eatTime = holder.itemView.findViewById<TextView>(R.id.textView139)
            val protein = holder.itemView.findViewById<TextView>(R.id.textView144)
            val fat = holder.itemView.findViewById<TextView>(R.id.textView143)
            val carb = holder.itemView.findViewById<TextView>(R.id.textView137)
            val txtEt = holder.itemView.findViewById<TextView>(R.id.textView142)
            val txtP = holder.itemView.findViewById<TextView>(R.id.textView141)

            protein.text =     activity.getString(R.string.prot_char) + dataList[position].stat.protein.toFloat().toInt()
            fat.text    =     activity.getString(R.string.fat_char) + dataList[position].stat.fat.toFloat().toInt()
            carb.text   =    activity.getString(R.string.carb_char) + dataList[position].stat.carbon.toFloat().toInt()
            product.text = dataList[position].stat.product.capitalize()
            kkal.text = dataList[position].stat.kkal
            // Only the last five characters of the date are shown as the time.
            time.text = dataList[position].stat.date.takeLast(5)



            // Both branches set visibility because a recycled row may arrive with the opposite
            // state from its previous item.
            if (dataList[position].eatTime.isEmpty()) {
                eatTime.visibility = View.GONE
                txtEt.visibility = View.GONE
                txtP.visibility = View.GONE

            }else {
                eatTime.text = dataList[position].eatTime
                eatTime.visibility = View.VISIBLE
                txtEt.visibility = View.VISIBLE
                txtP.visibility = View.VISIBLE
            }


            // Reads dataList at the position captured at bind time; model is optional, so without
            // a model the tap only logs.
            holder.itemView.setOnClickListener {
                Log.i("onBin3older", ": $position")
                model?.updateDay(ResMainMenu.EditProd(dataList[position].stat ))

            }
        }
    }

    override fun onViewAttachedToWindow(holder: MyViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Uses layoutPosition so the header check matches where the view currently sits; full span
        // makes a header row stretch over every column.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams && isStickyHeader(holder.layoutPosition)) {
            layoutParams.isFullSpan = true
        }
    }
}

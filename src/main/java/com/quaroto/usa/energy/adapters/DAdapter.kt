/*
 * Binds a RecyclerView of product rows showing name, calories and short-labelled protein, fat and
 * carbon values. Rows come from the MainMenuPresenter's listProducts when that exists, otherwise
 * from the MDModel's listProducts value. getItemCount uses the same fallback order, so the count
 * and the bound rows refer to one list. Tapping a row sends ResMainMenu.AddProd with that product
 * to the presenter's view state and to the model, whichever are present.
 */
package com.quaroto.usa.energy.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.inflate
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.main_mode.ResMainMenu
import com.quaroto.usa.energy.old.threads.alerts.AlertAddWeight

class DAdapter(
        var context: Activity,
        val mainPresenter: MainMenuPresenter? = null,
        val model: MDModel? = null
        ): RecyclerView.Adapter<DAdapter.ViewHolder>() {
private var alertAddWeight: AlertAddWeight? = null

inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val tvName: TextView = view.findViewById(R.id.textView51)
    val tvKkal: TextView = view.findViewById(R.id.textView53)
    val prot:TextView= view.findViewById(R.id.textView54)
    val fat:TextView= view.findViewById(R.id.textView89)
    val carb:TextView= view.findViewById(R.id.textView90)

}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        DAdapter.ViewHolder = ViewHolder(parent.inflate(R.layout.row_product).apply {

            // Setting the params here makes every row fill the list's width and wrap its own
            // height.
            layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
})

override fun onBindViewHolder(holder: DAdapter.ViewHolder, position: Int) {
   // Products are read from the presenter (else the model) on every bind, so the row shows the
   // list as it is at bind time.
   val phone = mainPresenter?.listProducts?.get(position) ?: model?.listProducts()?.value?.get(position)
// capitalize changes only the first letter; a missing product or title sets null text, which the
// TextView shows as blank.
holder.tvName.text=phone?.title?.capitalize()
    holder.tvKkal.text=phone?.kkal
    // The short label is joined directly to the value, so a missing value appears as the label
    // followed by "null".
    holder.prot.text=context.getString(R.string.protein_short)+phone?.protein

    holder.fat.text=context.getString(R.string.fat_short)+phone?.fat
    holder.carb.text=context.getString(R.string.carb_short)+phone?.carbon


    holder.itemView.setOnClickListener {
        System.out.println("Showucts")

        // When both the presenter and the model are given, both receive the update; each call is
        // skipped when its target is null.
        mainPresenter?.viewState?.updateDay(ResMainMenu.AddProd(phone))
        model?.updateDay(ResMainMenu.AddProd(phone))
    }
}

/**
 * Gives 0 when neither the presenter nor the model has a list, so onBindViewHolder is not called in
 * that case.
 */
override fun getItemCount(): Int = (mainPresenter?.listProducts?.size?:model?.listProducts()?.value?.size?:0)


}

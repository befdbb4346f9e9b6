/*
 * Shows a dialog that describes one food item: its title, calorie value with the localized unit,
 * protein, fat and carbohydrate values, a unit symbol from gr_ozTxt and a timestamp from
 * getCurrentTimeStamp. All views are filled once in onCreate from the item passed in.
 */
package com.quaroto.usa.energy.old.threads.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.ktln.getCurrentTimeStamp
import com.quaroto.usa.energy.ktln.gr_ozTxt
import com.quaroto.usa.energy.main_mode.MainMenuPresenter

class AlertAddWeight (val cont:Context,val mainPresenter: MainMenuPresenter, val item: KonstrFoodDB):
    Dialog(cont,R.style.AppThemeAlert){



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the window a translucent black background, so the screen behind shows through
        // dimmed.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        setContentView(R.layout.alert_add_weight_product)
        findViewById<TextView>(R.id.tvNameProdAl).setText(item.title)
        findViewById<TextView>(R.id.tvSymb_ew).setText(cont.gr_ozTxt())
        // The calorie line joins the item's kkal value and the localized kkal string with a single
        // space.
        findViewById<TextView>(R.id.tvKkalInfo).setText("${item.kkal} ${cont.getString(R.string.kkal)}")


        findViewById<TextView>(R.id.tvProt_ew).setText(item.protein)
        findViewById<TextView>(R.id.tvFat_ew).setText(item.fat)
        findViewById<TextView>(R.id.tvCarb_ew).setText(item.carbon)

        findViewById<TextView>(R.id.tv_datetime).setText(cont.getCurrentTimeStamp())



        // The add button only prints a line and closes the dialog; the shown code stores nothing
        // from the item.
        findViewById<TextView>(R.id.addProdbtAl).setOnClickListener {
            System.out.println("addprod")
            this.dismiss()
        }


    }


}

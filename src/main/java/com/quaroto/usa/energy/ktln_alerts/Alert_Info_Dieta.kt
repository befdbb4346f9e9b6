/*
 * Shows a dialog with the title, description and macro split of one diet picked by index_, and
 * lets the user choose that diet. The title and text come from two string arrays at the same
 * index. The three macro values and the optional calorie-norm text are chosen by when blocks on
 * index_. The confirm button calls setDefDieta and then stores the one-based diet number under
 * "dieta". Every other clickable view only closes the dialog.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setDefDieta
import com.quaroto.usa.energy.ktln.setPref

/**
 * index_ is zero-based and must be a valid index into both diet_array and diet_array_info.
 */
class Alert_Info_Dieta(private val activity: Activity,private val index_: Int) : Dialog(activity,R.style.AppThemeAlert){
    private var tvProt: TextView? = null
    private var tvCarbon: TextView? = null
    private var tvFat_: TextView? = null
    private var tvTextDiet: TextView? = null
    private var tvTitleDiet: TextView? = null
    private var tvNornKkal: TextView? = null
    private var tvOkey: Button? = null
    private var tvclose: TextView? = null
    private var tvclose2: TextView? = null
    /**
     * Stays null unless index_ is 0 to 6.
     */
    private var res: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass to the windows behind
        // it. Clearing FLAG_DIM_BEHIND stops the screen behind from being dimmed.
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#25000000")));

        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.alert_info)
        tvTitleDiet = findViewById(R.id.textView78)
        tvTextDiet = findViewById(R.id.textView79)
        tvProt = findViewById(R.id.textView82)
        tvCarbon = findViewById(R.id.textView81)
        tvFat_ = findViewById(R.id.textView83)
        tvNornKkal = findViewById(R.id.textView84)
        tvOkey = findViewById(R.id.button6)
        tvclose = findViewById(R.id.textView86)
        tvclose2 = findViewById(R.id.textView85)
        // Both arrays are indexed by index_, so an index past either array's end throws here.
        val titlev = activity.resources.getStringArray(R.array.diet_array)
        val infoDiet = activity.resources.getStringArray(R.array.diet_array_info)
        tvTitleDiet?.setText(titlev[index_])
        tvTextDiet?.setText(infoDiet[index_])
        // ScrollingMovementMethod lets a long description scroll inside its own TextView.
        tvTextDiet?.setMovementMethod(ScrollingMovementMethod())

        // Each triple goes to the protein, carbon and fat views, in that order.
        when (index_) {
            0 -> res = arrayOf("30", "50", "20")
            1 -> res = arrayOf("18", "53", "29")
            2 -> res = arrayOf("30", "40", "30")
            3 -> res = arrayOf("20", "5", "75")
            4 -> res = arrayOf("25", "60", "15")
            5 -> res = arrayOf("40", "25", "35")
            6 -> res = arrayOf("45", "10", "45")
            else -> {}
        }
        // For an index outside 0 to 6, res is null, so these calls set null text and the views
        // show blank.
        tvProt?.setText(res?.get(0))
        tvCarbon?.setText(res?.get(1))
        tvFat_?.setText(res?.get(2))
        // Only indexes 2, 5 and 6 set the norm text. Indexes 2 and 6 share normdiet90. Every other
        // index keeps the layout's text.
        when(index_){
            2 -> {
                tvNornKkal?.setText(activity.resources.getString(R.string.normdiet90))
            }
            5-> {
                tvNornKkal?.setText(activity.resources.getString(R.string.normdiet110))
            }
            6 -> {
                tvNornKkal?.setText(activity.resources.getString(R.string.normdiet90))
            }
        }
        findViewById<View>(R.id.textView271).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }

        })
        // Stores the diet as a one-based number, so index_ 3 is saved as "4". The write is skipped
        // when that value is already stored.
        tvOkey?.setOnClickListener{
            activity.setDefDieta()
            if(activity.getPref("dieta") != (index_+1).toString())
                activity.setPref("dieta",(index_+1).toString())
            dismiss()
        }
        // These close views dismiss without storing anything.
        tvclose?.setOnClickListener{
            dismiss()
        }
        tvclose2?.setOnClickListener{
            dismiss()
        }
        findViewById<View>(R.id.textView203).setOnClickListener{
            dismiss()
        }
        findViewById<View>(R.id.imageView112).setOnClickListener{
            dismiss()
        }

    }
}

/*
 * Lets the user pick a custom date and time on five NumberPickers and saves it to the "cust_date"
 * preference as "yyyy-MM-dd HH:mm" text, or resets that preference to "0". The starting values
 * come from getCurCustomDate, which parses the stored preference or falls back to the current
 * time. The month, day, hour and min fields track the picker listeners. numberOfDaysInMonth reads
 * year and month, so the day picker's range follows the chosen month. The year picker is pinned to
 * the starting year.
 */
package com.quaroto.usa.energy.old.threads.alerts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.TextView
import com.quaroto.usa.energy.FoodKonstr
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setPrefOff
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AlertCalendar(
    private val cont: Context
) :
    Dialog(cont, R.style.AppThemeAlert){

    private var numberPicker: NumberPicker? = null
    private var numberPicker2: NumberPicker? = null
    private var numberPicker3: NumberPicker? = null
    private var numberPicker4: NumberPicker? = null
    private var numberPicker5: NumberPicker? = null

    private var tmpKall = 0f
    private var tmpCarb = 0f
    private var temoFat = 0f
    private var tmpProtein = 0f
    private lateinit var baseKonstr: FoodKonstr
    private lateinit var foodKonstr: FoodKonstr

    private var tvKkal_: TextView? = null
    private var tvProt_: TextView? = null
    private var tvFat_: TextView? = null
    private var tvCarb_: TextView? = null
    private var dtime: TextView? = null
    private var weight: String? = null

    private val title = ArrayList<String>()

    /**
     * Runs during construction, before onCreate, and seeds year, month, day, hour and min. month
     * is zero-based as in Calendar, which matches numberPicker2's indices 0..11.
     */
    private val calendar = getCurCustomDate()
    /**
     * year is a val, so the saved date always uses this starting year whatever the year picker
     * shows.
     */
    private  val year = calendar[Calendar.YEAR]
    private var month= calendar[Calendar.MONTH]
    private var day = calendar[Calendar.DAY_OF_MONTH]
    private  var hour = calendar[Calendar.HOUR_OF_DAY]
    private  var min = calendar[Calendar.MINUTE]

    private val monthDay: MutableList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.alert_calendar)

        numberPicker = findViewById(R.id.numberPicker)
        numberPicker2 = findViewById(R.id.numberPicker2)
        numberPicker3 = findViewById(R.id.numberPicker3)
        numberPicker4 = findViewById(R.id.numberPicker4)
        numberPicker5 = findViewById(R.id.numberPicker5)
        val list = ArrayList<Int>()
        for (i in 0..60) list.add(5 * i)
        // Month names come from DateFormatSymbols for the default locale; getMonth takes 1..12, so
        // i = 1 gives the first month.
        for (i in 1..12) monthDay.add(getMonth(i))
        val ss = arrayOfNulls<String>(monthDay.size)
        for (i in ss.indices) {
            ss[i] = monthDay[i]
        }
        numberPicker2?.wrapSelectorWheel = false
        // A max of 11 with the default min of 0 makes each picker value equal the Calendar month
        // index. Value 0 therefore shows the first name.
        numberPicker2?.maxValue = ss.size -1
        numberPicker2?.displayedValues = ss as Array<String>

        // Uses the starting year and month; for example, February of a leap year gives 29, so day
        // runs 1..29.
        numberPicker3?.maxValue = numberOfDaysInMonth()
        numberPicker3?.minValue = 1

        numberPicker2?.value = month
        numberPicker3?.value  = day

        numberPicker4?.maxValue = 23
        numberPicker5?.maxValue = 59

        numberPicker4?.value = hour
        numberPicker5?.value = min

       Log.i("AlertCalendar", "onCreate: ${calendar.getActualMaximum(Calendar.DAY_OF_MONTH)}")

        // the year is fixed to the current one
        numberPicker?.maxValue = calendar[Calendar.YEAR]
        numberPicker?.minValue = calendar[Calendar.YEAR]


        // On a month change the day range is recomputed. NumberPicker clamps its value into the
        // new max, so day 31 becomes 30 on switching to April, and the clamped value is copied
        // back into day. displayedValues is cleared first because NumberPicker requires the
        // displayed values to cover the new range.
        numberPicker2?.setOnValueChangedListener { _, _, month ->
            this@AlertCalendar.month = month
            Log.i(";lksd", "onValueChange: $month")
            numberPicker3?.displayedValues = null
            numberPicker3?.maxValue = this@AlertCalendar.numberOfDaysInMonth()
            this@AlertCalendar.day = numberPicker3?.value ?: this@AlertCalendar.day
        }
        numberPicker3?.setOnValueChangedListener { _, _, day ->
            this@AlertCalendar.day = day
        }
        numberPicker4?.setOnValueChangedListener { _, _, hour ->
            this@AlertCalendar.hour = hour
        }
        numberPicker5?.setOnValueChangedListener { _, _, min ->
            this@AlertCalendar.min = min
        }









        // Seconds stay as they are now because only year to minute are set, but the pattern drops
        // them. The stored text uses the format that getCurCustomDate parses.
        findViewById<View>(R.id.button1sd).setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.set(year, month, day, hour, min)
            val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            val dateString: String = mSimpleDateFormat.format(calendar.time)
            cont.setPrefOff("cust_date",dateString)
            this.dismiss()
        }
        // The image and the text both reset: storing "0" makes the next getCurCustomDate return
        // the current time.
        findViewById<View>(R.id.imageView157).setOnClickListener {
            cont.setPrefOff("cust_date", "0")
            this.dismiss() }
        findViewById<View>(R.id.textView377).setOnClickListener {
            cont.setPrefOff("cust_date", "0")
            this.dismiss() }




    }



    // "0" in "cust_date" means no custom date is set, so the current time is used
    private fun getCurCustomDate(): Calendar{
        val calendar = Calendar.getInstance()
        cont.getPref("cust_date")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        // If the stored text fails to parse, the stack trace is printed and calendar keeps the
        // current time.
        if (cont.getPref("cust_date") != "0") {
            try {
                calendar.time = sdf.parse(cont.getPref("cust_date"))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        return calendar
    }

    /**
     * Setting the day to 1 along with the year and month prevents a rollover. If today were the
     * 31st and the month were set to April, the date would otherwise move into May before the
     * maximum is read.
     */
    private fun numberOfDaysInMonth(): Int {
        val calendar = Calendar.getInstance()
        calendar[year, month] = 1
        Log.i("sd", "fdf: ${calendar[Calendar.MONTH]}")
        Log.i("lkjsd", "numberOfDaysInMonth: ${calendar.getActualMaximum(Calendar.DAY_OF_MONTH)}")
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * month is 1-based here, unlike the Calendar indices used elsewhere, hence the minus one.
     */
    fun getMonth(month: Int): String {
        return DateFormatSymbols().months[month - 1]
    }

}

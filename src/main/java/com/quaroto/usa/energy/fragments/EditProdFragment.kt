/*
 * Shows one logged food entry in a bottom sheet and lets the user change its mass and date, delete
 * it, or save it through the presenter. initView fills the fields from the entry and wires the
 * buttons. Each edit of the mass field runs makeSum, which rescales kcal, protein, fat and carbs
 * by the ratio of the typed mass to the stored one. The date and time pickers change one Calendar
 * held by the sheet, which the save handler turns back into the entry's date text. Delete and save
 * call the presenter on an IO coroutine and close the sheet.
 */
package com.quaroto.usa.energy.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.commaToDot
import com.quaroto.usa.energy.ktln.gr_ozTxt
import com.quaroto.usa.energy.ktln.lowEndSpan
import com.quaroto.usa.energy.ktln.nameAccount
import com.quaroto.usa.energy.ktln.toCalendar
import com.quaroto.usa.energy.ktln.txtDate
import com.quaroto.usa.energy.ktln.txtDateStat
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.main_mode.MainMenuView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditProdFragment(val mainPresenter: MainMenuPresenter,
                      val item: StatisticKonstrExport) : BottomSheetDialogFragment() {
    /**
     * Null until initView builds it from the entry's date; the picker buttons and the save handler
     * rely on it being set by then.
     */
    private var calendar: Calendar? = null
    /**
     * Starts as the entry's original mass text. makeSum replaces it with the kcal scaled to the
     * typed mass.
     */
    private var wght = item.masa

    /**
     * The system re-creates a restored sheet (after a rotation) through this. The entry and the
     * presenter it was opened with are not kept, so onCreate closes it.
     */
    constructor() : this(MainMenuPresenter(), StatisticKonstrExport())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is built in onCreateDialog, so the bottom sheet theme
        // takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        // A restored sheet closes below, so none of its state is restored: nor the date or time
        // picker it had open, which could not be re-created without the field it fills.
        super.onCreate(null)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.alert_add_weight_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View){

        // This one Calendar instance is passed to both pickers, which change it in place, so the
        // save handler sees their edits.
        calendar = Calendar.getInstance().toCalendar(item.date)
        requireView().findViewById<TextView>(R.id.tvNameProdAl).text = item.product?.capitalize()
        requireView().findViewById<TextView>(R.id.tvSymb_ew).text = context?.gr_ozTxt()
        // Initially shows the entry's stored kcal with the unit, before any mass is typed.
        requireView().findViewById<TextView>(R.id.tvKkalInfo).text = (item.kkal + " " + getString(R.string.kkal)).lowEndSpan(
            item.kkal.toString().length)
        requireView().findViewById<TextView>(R.id.tvProt_ew).text = item.protein
        requireView().findViewById<TextView>(R.id.tvFat_ew).text = item.fat
        requireView().findViewById<TextView>(R.id.tvCarb_ew).text = item.carbon
        requireView().findViewById<TextView>(R.id.tv_datetime).text = calendar?.let{ (it).txtDate()}
        requireView().findViewById<EditText>(R.id.edMassProd).setText(item.masa)
        requireView().findViewById<Button>(R.id.button26).background = requireContext().getDrawable(R.drawable.remove_orange)
        Log.i("ini23ew", "stat: " + item.product)
        Log.i("ini23ew", "date: " + item.date)



        // Both pickers get the datetime TextView and the shared calendar; confirming a picker
        // rewrites that text immediately.
        requireView().findViewById<TextView>(R.id.bt_date_ew).setOnClickListener { DatePickerFragment(requireView().findViewById(R.id.tv_datetime), calendar!!).show(childFragmentManager, "Select date"); }
        requireView().findViewById<TextView>(R.id.bt_time_ew).setOnClickListener { TimePicker(requireView().findViewById(R.id.tv_datetime), calendar!!).show(childFragmentManager, "Select time"); }
        requireView().findViewById<EditText>(R.id.edMassProd).addTextChangedListener( object: TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of inserted characters and before the number removed, so
                // both typing and deletions recalculate.
                if(count>0 || before>0) {
                    makeSum(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        // Deletes the entry without asking and closes the sheet once the presenter call returns.
        requireView().findViewById<Button>(R.id.button26).setOnClickListener {
            // removeStat runs off the main thread; only the dismiss goes back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                Log.i("removeStat", "initView: ")
                mainPresenter.removeStat(requireContext().nameAccount(), item)
                withContext(Dispatchers.Main) {
                    // Allowing state loss avoids the exception that a plain dismiss throws if the
                    // fragment's state was saved while the IO work ran.
                    dismissAllowingStateLoss()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.addProdbtAl).setOnClickListener {
            // An empty or non-numeric mass leaves the sheet open with nothing saved. Decimal
            // masses such as 12.5 pass here, though makeSum rescales only whole numbers.
            if (requireView().findViewById<EditText>(R.id.edMassProd).text.toString().toFloatOrNull() == null) return@setOnClickListener
            // The passed-in item is edited in place before being handed to the presenter. Any
            // other holder of this object sees the new values even if saving fails. kcal is
            // scaled from the stored mass, so it is computed before masa is replaced.
            item.kkal = kkalCalc()
            item.masa = requireView().findViewById<EditText>(R.id.edMassProd).text.toString()
            // Protein, fat and carbs are taken from the shown text, so they carry makeSum's
            // one-decimal values for the last whole-number mass typed.
            item.protein = requireView().findViewById<TextView>(R.id.tvProt_ew).text.toString()
            item.fat = requireView().findViewById<TextView>(R.id.tvFat_ew).text.toString()
            item.carbon = requireView().findViewById<TextView>(R.id.tvCarb_ew).text.toString()
            item.date = calendar?.txtDateStat()!!
            Log.i("kkal450lc", "initView: ${item.kkal} ${kkalCalc()}")
            // The account is read now because the coroutine runs after dismiss below, when this
            // fragment may no longer have a context.
            val account = requireContext().nameAccount()
            // Launched in the activity's scope so the save is not cancelled when dismiss ends this
            // fragment's lifecycle.
            requireActivity().lifecycleScope.launch(Dispatchers.IO) {
                mainPresenter.setStatistic(account, item)
                // Waits 300 ms after setStatistic returns, then asks the view to refresh.
                delay(300)
                (mainPresenter.viewState as MainMenuView).update()
            }
            dismiss()
        }
    }
    private fun resetInfo() {

        requireView().findViewById<TextView>(R.id.tvKkalInfo).text = String.format("%s %s/100%s", String.format("%.1f", item.kkal?.toFloat()).commaToDot(), resources.getString(
            R.string.kkal
        ), resources.getString(
            R.string.gram
        )).lowEndSpan(item.kkal.toString().length)
        requireView().findViewById<TextView>(R.id.tvProt_ew).text = item.protein
        requireView().findViewById<TextView>(R.id.tvFat_ew).text = item.fat
        requireView().findViewById<TextView>(R.id.tvCarb_ew).text = item.carbon
    }
    /**
     * Rescales the shown values from the entry's stored figures, not from the previously shown
     * ones, so repeated edits don't compound. Text that is not a whole number, including empty
     * text, leaves every field unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun makeSum(text: String) {
        var kkal: Float? ;
        var protein: Float?;
        var fat: Float?;
        var carbon: Float?
        var mass: Float?
        if(text.toIntOrNull() != null) {
            Log.i("makeSum", "kkal: $text")
            // Each of the entry's kkal, protein, fat, carbon and masa must be non-null and parse
            // as a number, or these calls throw.
            kkal = item.kkal!!.toFloat()
            protein = item.protein!!.toFloat()
            fat = item.fat!!.toFloat()
            carbon = item.carbon!!.toFloat()
            mass = text.toFloat()

            // Example: stored kkal "200", stored masa "100", typed "150" gives 200 * 150 / 100 =
            // 300.0; protein "10" gives 15.0 in the same way.
            val kkalResult = (kkal*mass / item.masa!!.toFloat())
            val protResult = (protein*mass / item.masa!!.toFloat())
            val fatResult = (fat*mass / item.masa!!.toFloat())
            val carbonResult = (carbon*mass / item.masa!!.toFloat())
            Log.i("makeSum", "mass: $mass $kkal kkal $kkalResult")


            // Values are shown with one decimal, so 15.0 appears as "15.0".
            requireView().findViewById<TextView>(R.id.tvCarb_ew).text = (String.format("%.1f", carbonResult).commaToDot())
            requireView().findViewById<TextView>(R.id.tvFat_ew).text = (String.format("%.1f", fatResult).commaToDot())
            requireView().findViewById<TextView>(R.id.tvProt_ew).text = (String.format("%.1f", protResult).commaToDot())
            requireView().findViewById<TextView>(R.id.tvKkalInfo).text = String.format("%s %s", String.format("%.1f", kkalResult).commaToDot(), resources.getString(
                R.string.kkal
            )).lowEndSpan(kkalResult.toString().length)
            // Keeps the unrounded kcal, such as "300.0", not the mass.
            wght = kkalResult.toString().commaToDot()
            Log.i("maksum", "kkal: $kkalResult wght $wght")
        }




    }

    /**
     * Scales the stored kcal by typed mass over stored mass and returns it as unrounded text:
     * stored 200 kcal per 100 with 50 typed returns "100.0". It must run before the entry's masa
     * is replaced, or the ratio becomes 1.
     */
    private fun kkalCalc(): String {

        // Throws NumberFormatException if the mass field is empty or not a number; the save
        // handler checks the field before calling this.
        val mass = requireView().findViewById<EditText>(R.id.edMassProd).text.toString().toFloat()
        val kkal = item.kkal!!.toFloat()
        return ((kkal*mass / item.masa!!.toFloat()).toString())
    }


    /**
     * Picker for hour and minute; it writes into the calendar it is given and shows the new
     * date-time text in tv.
     */
    class TimePicker(val tv: TextView, val calendar: Calendar) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

        /**
         * Cancelling the dialog never calls onTimeSet, so the calendar and text stay as they were.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current time as the default values for the picker
            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)

            // Create a new instance of TimePickerDialog and return it
            return TimePickerDialog(activity, this, hour, minute,
                    DateFormat.is24HourFormat(activity))

        }
        /**
         * Only the hour and minute change; the date part of the calendar is kept.
         */
        override fun onTimeSet(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            tv.text = calendar.txtDate()
        }
    }
    /**
     * Picker for year, month and day, working on the same calendar and text view as TimePicker.
     */
    class DatePickerFragment(val tv: TextView, val calendar: Calendar) : DialogFragment(), DatePickerDialog.OnDateSetListener {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current date as the default date in the picker
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Create a new instance of DatePickerDialog and return it
            return DatePickerDialog(requireActivity(), this, year, month, day)
        }

        /**
         * DatePickerDialog's month is zero-based like Calendar.MONTH, so it is stored unchanged;
         * hour and minute are kept.
         */
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH,month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            tv.text = calendar.txtDate()
        }
    }


    /**
     * Builds the sheet directly through the constructor; the presenter and entry are not put into
     * arguments, so a re-created sheet lacks them.
     */
    companion object {
        @JvmStatic
        fun newInstance(mainPresenter: MainMenuPresenter, item: StatisticKonstrExport) =
            EditProdFragment(mainPresenter, item)

    }
}

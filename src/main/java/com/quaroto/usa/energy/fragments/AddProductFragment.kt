/*
 * Shows a bottom sheet where the user enters how much of one food product was eaten, scales the
 * product's per-100 g calories and macros to that mass, and saves the result as a dated statistics
 * entry. initView wires the views; the mass field's watcher calls makeSum or resetInfo to rewrite
 * the nutrient labels. The add button builds a StatisticKonstrExport from those labels, the mass
 * field and the shared calendar, then hands it to the presenter and the optional model. The date
 * and time picker dialogs write into that same calendar, so whatever was picked last is the
 * timestamp saved.
 */
package com.quaroto.usa.energy.fragments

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
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.commaToDot
import com.quaroto.usa.energy.ktln.getDieteProcent
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.gr_ozTxt
import com.quaroto.usa.energy.ktln.hideKeyboard
import com.quaroto.usa.energy.ktln.lowEndSpan
import com.quaroto.usa.energy.ktln.nameAccount
import com.quaroto.usa.energy.ktln.txtDate
import com.quaroto.usa.energy.ktln.txtDateStat
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.main_mode.MainMenuView
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mainPresenter and model may be null; every call on them is null-safe, so an entry is sent only
 * to those that are present.
 */
class AddProductFragment(val mainPresenter: MainMenuPresenter?,val item: KonstrFoodDB?,val model: MDModel? = null)
    : BottomSheetDialogFragment() {

    /**
     * Created in initView and shared by reference with both picker dialogs, which change it in
     * place; the add button reads it when saving.
     */
    private var calendar: Calendar? = null

    /**
     * The system re-creates a restored sheet (after a rotation) through this. The product and the
     * model it was opened with are not kept, so onCreate closes it; the search screen opens the
     * product's sheet again from the model.
     */
    constructor() : this(null, null)

    companion object {
        @JvmStatic
        fun newInstance(mainPresenter: MainMenuPresenter,item: KonstrFoodDB, stat: StatisticKonstrExport) =
            AddProductFragment(mainPresenter,item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before the dialog is built, so it comes before super.onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        // A restored sheet closes below, so none of its state is restored: nor the date or time
        // picker it had open, which could not be re-created without the field it fills.
        super.onCreate(null)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the dialog fragment attaches the view itself.
        return inflater.inflate(
            R.layout.alert_add_weight_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

    }

    private fun initView(view: View){

        calendar=Calendar.getInstance()

        // Until the mass field is edited, the labels hold the item's per-100 g values.
        requireView().findViewById<TextView>(R.id.tvNameProdAl).text =
            item?.title?.capitalize()
        requireView().findViewById<TextView>(R.id.tvSymb_ew).text =
            context?.gr_ozTxt()

        requireView().findViewById<TextView>(R.id.tvKkalInfo).text =
            "${item?.kkal} ${getString(R.string.kkal)}".lowEndSpan(
                (item?.kkal.toString()).length)

        requireView().findViewById<TextView>(R.id.tvProt_ew).text =
            item?.protein
        requireView().findViewById<TextView>(R.id.tvFat_ew).text =
            item?.fat
        requireView().findViewById<TextView>(R.id.tvCarb_ew).text =
            item?.carbon

        // Shows the current moment until a picker changes the calendar.
        requireView().findViewById<TextView>(R.id.tv_datetime).text = calendar?.let { it.txtDate() }
        Log.i("ini23ew","item: ${item?.kkal}")

        val dateBt=requireView().findViewById<TextView>(R.id.bt_date_ew)
        dateBt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val cal=requireView().findViewById<TextView>(R.id.tv_datetime)
                // The picker gets the calendar itself, not a copy, so a chosen date is what the
                // add button later saves.
                DatePickerFragment(cal,calendar!!).show(childFragmentManager, "Select date")
            }
        })

        val timeBt=requireView().findViewById<TextView>(R.id.bt_time_ew)
        timeBt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val time=requireView().findViewById<TextView>(R.id.tv_datetime)
                // Changes only the hour and minute of the same calendar, so a date picked earlier
                // is kept.
                TimePicker(time,calendar!!).show(childFragmentManager, "Select time")
            }
        })



        val edMass=requireView().findViewById<EditText>(R.id.edMassProd)

        edMass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any text left in the field is scaled by makeSum; an empty field restores the
            // per-100 g values.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    makeSum(s.toString())
                }
                else{
                    resetInfo()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        val btCancel=requireView().findViewById<Button>(R.id.button26)
        btCancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {


                // With an item, the view gets it back wrapped in EditNewProd; with no item, the
                // sheet just closes.
                item?.let {
                    val item= ResParametrs.EditNewProd(it)
                    (mainPresenter?.viewState as MainMenuView?)
                        ?.updateValue(item)
                }

                // Allows state loss so closing still works after the activity has saved its state.
                dismissAllowingStateLoss()
            }
        })


        val btAdd=requireView().findViewById<TextView>(R.id.addProdbtAl)
        btAdd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requireActivity().hideKeyboard()
                // Text that does not parse as a float saves nothing and leaves the sheet open.
                // This check also guards kkalCalc, whose toFloat would otherwise throw.
                if (requireView().findViewById<EditText>(R.id.edMassProd).text.toString().toFloatOrNull() == null) return
                // Indexes 0, 1 and 2 are read as protein, fat and carbs. If the list is null, each
                // field becomes the string "null".
                val dtetPrc= requireContext().getDieteProcent()
                val statistics= StatisticKonstrExport()
                    statistics.product=item?.title.toString()
                    statistics.daily=requireContext().getKKalPro().toString()
                    // The mass is stored as the raw text that was typed, not the parsed number.
                    statistics.masa=requireView().findViewById<EditText>(R.id.edMassProd).text.toString()
                    statistics.weight=requireActivity().weight()
                    statistics.kkal=kkalCalc()
                    statistics.dprot=dtetPrc?.get(0).toString()
                    statistics.dfat=dtetPrc?.get(1).toString()
                    statistics.dcarb=dtetPrc?.get(2).toString()
                    // Copied from the labels, so these hold whatever makeSum or resetInfo last
                    // showed, not a fresh calculation.
                    statistics.protein=requireView().findViewById<TextView>(R.id.tvProt_ew).text.toString()
                    statistics.fat=requireView().findViewById<TextView>(R.id.tvFat_ew).text.toString()
                    statistics.carbon=requireView().findViewById<TextView>(R.id.tvCarb_ew).text.toString()
                    statistics.date=calendar!!.txtDateStat()
                    statistics.sugar="0"
                    statistics.water="0"

                // setStatistic runs off the main thread, and the view refresh waits 300 ms after
                // it returns. It runs in the activity's scope: dismiss below ends this sheet's.
                val account = requireContext().nameAccount()
                requireActivity().lifecycleScope.launch(Dispatchers.IO) {
                    mainPresenter?.setStatistic(account,statistics)
                    model?.setStatistic(account,statistics)
                    delay(300)
                    (mainPresenter?.viewState as MainMenuView?)?.update()
                }
                dismiss()
            }
        })

    }


    /**
     * Unlike initView, it adds a "/100" unit suffix and rounds to one decimal. For example, kkal
     * "250" becomes "250.0".
     */
    private fun resetInfo(){
        // String.format uses the default locale, which may write a comma as the decimal separator;
        // commaToDot is then applied to the result.
        val f = String.format("%.1f", item?.kkal?.toFloat())
        val i = f.toString().commaToDot()

        requireView().findViewById<TextView>(R.id.tvKkalInfo).text =
            String.format("%s %s/100%s",
                i,resources.getString(R.string.kkal),resources.getString(R.string.gram)).lowEndSpan(
                (item?.kkal.toString()).length)

        requireView().findViewById<TextView>(R.id.tvProt_ew).text =
            item?.protein
        requireView().findViewById<TextView>(R.id.tvFat_ew).text =
            item?.fat
        requireView().findViewById<TextView>(R.id.tvCarb_ew).text =
            item?.carbon

    }

    /**
     * Acts only on whole numbers. Text such as "12.5" fails toIntOrNull and leaves the labels as
     * they were.
     */
    private fun makeSum(mas:String){

        if(mas.toIntOrNull()!=null){
            Log.i("makeSum","kkal: $mas")

            // The item and all four nutrient strings must be non-null and numeric, or this throws.
            val floatKK=item?.kkal!!.toFloat()
            val floatPr=item.protein!!.toFloat()
            val floatFat=item.fat!!.toFloat()
            val floatCa=item.carbon!!.toFloat()

            val masN=mas.toFloat()

            // Per-100 g values are scaled by mass/100. For example, 250 kcal and 150 g give
            // 250*150/100 = 375.0; 10 g of protein becomes 15.0.
            val sum=floatKK*masN/100f
            val sum2=floatPr*masN/100f

            Log.i("makeSum","mass: ${masN} ${floatKK} " +
                    "kkal ${sum}")

            requireView().findViewById<TextView>(R.id.tvCarb_ew).text =
                String.format("%.1f", floatCa*masN/100f)
                    .toString().commaToDot()

            requireView().findViewById<TextView>(R.id.tvFat_ew).text =
                String.format("%.1f", floatFat*masN/100f)
                    .toString().commaToDot()

            requireView().findViewById<TextView>(R.id.tvProt_ew).text =
                String.format("%.1f", sum2)
                    .toString().commaToDot()
            requireView().findViewById<TextView>(R.id.tvKkalInfo).text =
                String.format("%s %s",
                    String.format("%.1f", sum)
                        .toString().commaToDot(),
                    resources.getString(R.string.kkal)).lowEndSpan(
                    sum.toString().length)

            Log.i("maksum","kkal: ${sum}")

        }

    }

    /**
     * Reads the mass again from the field rather than from the labels. For example, 250 kcal and
     * 80 g return "200.0", unrounded.
     */
    fun kkalCalc():String{
        val mass = requireView().findViewById<EditText>(R.id.edMassProd).text.toString().toFloat()
        val kkal = item?.kkal?.toFloat()!!
        return (kkal*mass/100).toString()

    }


    /**
     * Writes the chosen date into the shared calendar and into tv as txtDate text.
     */
    class DatePickerFragment(val tv: TextView,val calendar:Calendar)
        : DialogFragment(), DatePickerDialog.OnDateSetListener {

        /**
         * The dialog opens at today's date, not at the date already held in the calendar.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Используем текущую дату в качестве даты по умолчанию в диалоге выбора даты
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Создаем новый экземпляр DatePickerDialog и возвращаем его
            return DatePickerDialog(requireActivity(), this, year, month, day)
        }

        /**
         * month is zero-based in both DatePickerDialog and Calendar, so it passes through
         * unchanged. The time of day is not touched.
         */
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            calendar.set(Calendar.YEAR,year)
            calendar.set(Calendar.MONTH,month)
            calendar.set(Calendar.DAY_OF_MONTH,day)
            tv.setText(calendar.txtDate())

        }
    }



    /**
     * Same pattern as DatePickerFragment, but for the hour and minute.
     */
    class TimePicker(val tv: TextView,val calendar:Calendar)
        : DialogFragment(), TimePickerDialog.OnTimeSetListener {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Используем текущее время в качестве времени по умолчанию в диалоге выбора времени
            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)


            // Создаем новый экземпляр TimePickerDialog и возвращаем его
            return TimePickerDialog(activity,this,hour,minute,DateFormat.is24HourFormat(activity))
        }

        override fun onTimeSet(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {

            // Seconds and milliseconds are left as they were.
            calendar.set(Calendar.HOUR_OF_DAY,hourOfDay)
            calendar.set(Calendar.MINUTE,minute)
            tv.setText(calendar.txtDate())
        }
    }


}

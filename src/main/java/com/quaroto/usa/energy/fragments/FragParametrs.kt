/*
 * Shows the user's body settings (calorie result, BMI, target weight, weight, height, activity,
 * diet, age, sex and a three-part nutrient breakdown), reading every value through Context
 * extension functions. onViewCreated calls initView, which starts the Lottie animation, fills the
 * fields through update and wires the click handlers. Most fields open a WheelFragment bottom
 * sheet in the child fragment manager and pass this fragment as its OnTap, so onClick can rerun
 * update after a change. Age is edited in a date picker dialog that stores the date and then
 * refreshes, while sex taps write a preference and recolor the two labels directly.
 */
package com.quaroto.usa.energy.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.bs_frag.WheelFragment
import com.quaroto.usa.energy.ktln.*
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.mod_login.ResParametrs
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The presenter handles back navigation and is handed to each bottom sheet; the outer manager
 * opens the nutrient screen inside R.id.frameMain.
 */
class FragParametrs(val mainPresenter: MainMenuPresenter, val manager: FragmentManager) :Fragment(),OnTap {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lay_settings_main, container, false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun update(){
        // Every value is read again from the context on each call, with nothing cached, so calling
        // update after any stored change shows the new state.
        requireView().findViewById<TextView>(R.id.tvResult).text = requireContext().getKKalPro()
        // getBMI is called twice: element 0 fills the number and element 1 fills the verdict text.
        requireView().findViewById<TextView>(R.id.tvBMINum).text = requireContext().getBMI()[0]
        requireView().findViewById<TextView>(R.id.tvBMIRes).text = requireContext().getBMI()[1]
        requireView().findViewById<TextView>(R.id.tv_want_weight).text = requireContext().wantkg()
        requireView().findViewById<TextView>(R.id.tvWeight).text = requireContext().weight().toString()
        requireView().findViewById<TextView>(R.id.tvHeight).text = requireContext().height()
        // Shows target minus current weight to one decimal place. String.format follows the
        // default locale, so the separator may be a comma before commaToDot is applied. For
        // example, a target of 70 and a weight of 75.5 gives -5.5.
        requireView().findViewById<TextView>(R.id.tvkgneed).text = String.format("%.1f",(requireContext().wantkg().toFloat()-requireContext().weight().toFloat())).commaToDot()

        requireView().findViewById<TextView>(R.id.tvPro).setTextColor(if(requireContext().isPro())requireContext().resources.getColor(R.color.colorAccent) else
            requireContext().resources.getColor(R.color.dark_gray))
        // The stored activity index is one-based, and 0 leaves the layout's own text in place. For
        // example, act() of 2 shows activ_array[1].
        if(requireContext().act()!=0)requireView().findViewById<TextView>(R.id.tvActivity).text =  requireContext().resources.getStringArray(R.array.activ_array)[requireContext().act() -1]
        // Diet follows the same one-based rule against diet_array.
        if(requireContext().dieta()!=0)requireView().findViewById<TextView>(R.id.tvdiet).text =  requireContext().resources.getStringArray(R.array.diet_array)[requireContext().dieta() -1]
        requireView().findViewById<TextView>(R.id.tvAge).text =  requireContext().reloadFormateBirday()

        // Both lists are nullable; if one is null, the ?.get calls render the word null inside the
        // labels.
        val bjuNums = requireContext().GetNormaDayText()
        val bjuProcent = requireContext().getProcentBJU()
        val nameEdin = requireContext().gr_ozTxt()

        // Each label is the amount plus its unit, a newline, then the percentage, and lowEndSpan
        // gets the length of the first line. Amounts are taken at indices 0, 2 and 1 across these
        // three labels, while percentages use 0, 1 and 2.
        requireView().findViewById<TextView>(R.id.tvprot).text =("${bjuNums?.get(0)}$nameEdin"+"\n"+"${bjuProcent?.get(0)}%").lowEndSpan("${bjuNums?.get(0)}$nameEdin".length)
        requireView().findViewById<TextView>(R.id.tvfat).text = ("${bjuNums?.get(2)}$nameEdin"+"\n"+"${bjuProcent?.get(1)}%").lowEndSpan("${bjuNums?.get(2)}$nameEdin".length)
        requireView().findViewById<TextView>(R.id.tvkarbon).text =("${bjuNums?.get(1)}$nameEdin"+"\n"+"${bjuProcent?.get(2)}%").lowEndSpan("${bjuNums?.get(1)}$nameEdin".length)

        // This listener is set again on every update, and each time it replaces the previous one.
        requireView().findViewById<TextView>(R.id.btOkeySave).setOnClickListener {
            mainPresenter.viewState.backStack()
        }
    }
    private fun initView(){
        // The animation reads data.json from the assets, with its images under images/.
        requireView().findViewById<LottieAnimationView>(R.id.lottieAnimationView).imageAssetsFolder = "images/";
        requireView().findViewById<LottieAnimationView>(R.id.lottieAnimationView).setAnimation("data.json");
        requireView().findViewById<LottieAnimationView>(R.id.lottieAnimationView).playAnimation();
update()
        // The activity and diet sheets start from "0", while the height, weight and target weight
        // sheets get the current stored value.
        requireView().findViewById<TextView>(R.id.tvActivity).setOnClickListener {childFragmentManager.showBottom("wheel_bar",
            WheelFragment(
                ResParametrs.Activity(0.toString()),
                null,mainPresenter,this))}
        requireView().findViewById<TextView>(R.id.tvdiet).setOnClickListener {childFragmentManager.showBottom("wheel_bar",
            WheelFragment(
                ResParametrs.Dieta(0.toString()),
                null,mainPresenter,this))}
        requireView().findViewById<TextView>(R.id.tvHeight).setOnClickListener {childFragmentManager.showBottom("wheel_bar",
            WheelFragment(ResParametrs.Height(requireContext().height().toString()),null,mainPresenter,this))
        }
        requireView().findViewById<TextView>(R.id.tvWeight).setOnClickListener {childFragmentManager.showBottom("wheel_bar",
            WheelFragment(ResParametrs.MyWeight(requireContext().weight().toString()),null,mainPresenter,this))
        }
        requireView().findViewById<ImageView>(R.id.imageView185).setOnClickListener { manager.setupShowIDLay("bju",BJU_fragment(mainPresenter),R.id.frameMain,false) }
        requireView().findViewById<TextView>(R.id.tvAge).setOnClickListener { getBrd() }
        requireView().findViewById<TextView>(R.id.tv_want_weight).setOnClickListener {childFragmentManager.showBottom("wheel_bar",
            WheelFragment(ResParametrs.WantWeight(requireContext().wantkg().toString()),null,mainPresenter,this))
        }
        // A stored sex of "0" or "women" highlights the women label, and any other value
        // highlights the men label.
        if(requireContext().sex()=="0"||requireContext().sex()=="women"){
            requireView().findViewById<TextView>(R.id.tvWomen).setTextColor(requireContext().resources.getColor(R.color.colorAccent))
            requireView().findViewById<TextView>(R.id.tvMen).setTextColor(requireContext().resources.getColor(R.color.dark_gray))
        } else {
            requireView().findViewById<TextView>(R.id.tvWomen).setTextColor(requireContext().resources.getColor(R.color.dark_gray))
            requireView().findViewById<TextView>(R.id.tvMen).setTextColor(requireContext().resources.getColor(R.color.colorAccent))
        }
        // Writes the preference and recolors the labels at once, without calling update.
        requireView().findViewById<TextView>(R.id.tvWomen).setOnClickListener {
                requireContext().setPref("sex","women")
                requireView().findViewById<TextView>(R.id.tvWomen).setTextColor(requireContext().resources.getColor(R.color.colorAccent))
                requireView().findViewById<TextView>(R.id.tvMen).setTextColor(requireContext().resources.getColor(R.color.dark_gray))
        }
        requireView().findViewById<TextView>(R.id.tvMen).setOnClickListener {
                requireContext().setPref("sex","men")
                requireView().findViewById<TextView>(R.id.tvWomen).setTextColor(requireContext().resources.getColor(R.color.dark_gray))
                requireView().findViewById<TextView>(R.id.tvMen).setTextColor(requireContext().resources.getColor(R.color.colorAccent))
        }
    }

    /**
     * Inflates a custom date picker and prefills it from the stored birthday. A value of "0" falls
     * back to 1988, month index 6, day 16, which is 16 July because Calendar months are
     * zero-based.
     */
    private fun getBrd(){
        val v:View = layoutInflater.inflate(R.layout.date_picker,null)
        lateinit var dtpik:DatePicker
        val nowBrd = requireContext().brd()
        val format ="yyyy-MM-dd HH:mm"

        v.findViewById<DatePicker>(R.id.dtpicker).apply {
            dtpik=this
            if(nowBrd!="0"){
                // The stored birthday is parsed with the same pattern that the save step writes.
                val calFirst= nowBrd.toCalendarFormatting(format)
                init(calFirst[Calendar.YEAR],calFirst[Calendar.MONTH],calFirst[Calendar.DAY_OF_MONTH],null)
            } else init(1988,6,16,null)
        }
        // The dialog's own date arguments are ignored in the callback.
        val  picker = DatePickerDialog(requireActivity(),{ _, _, _, _ ->
            // The embedded custom picker holds the chosen date, not the dialog's own picker
            val calendar = Calendar.getInstance()
            val  day  = dtpik.dayOfMonth
            val month = dtpik.month
            val year =  dtpik.year
            // Only year, month and day are set, so the hour and minute of the current moment stay.
            // The stored text looks like 1990-03-05 14:20.
            calendar.set(year, month, day);
            dtpik.init(year, month, day, null)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            SimpleDateFormat("dd MMMM yyyy")
            var Outp = sdf.format(calendar.time)
            Outp.toCalendarFormatting("yyyy-MM-dd HH:mm")
            Outp = sdf.format(calendar.time)
            // Saved under "brd"; update then reformats the age label from it.
            requireContext().setPrefOff("brd",Outp)
            update()
        },1988,6,16 )
        picker.setCanceledOnTouchOutside(true)
        // Puts the custom picker layout into the dialog.
        picker.setView(v)
        picker.setTitle(resources.getString(R.string.set_my_brd))
        picker.show()
        // Resets the dialog's internal picker to the same default date as the custom one.
        picker.datePicker.updateDate(1988,6,16)

    }

    // Refreshes the shown values after a change made in a bottom sheet
    override fun onClick() {
        // Runs update on the main dispatcher so the views are touched on the UI thread. The job
        // belongs to the fragment's lifecycleScope and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            update()
        }
    }

    companion object {


        /**
         * Only calls the two-argument constructor.
         */
        @JvmStatic
        fun newInstance(mainPresenter: MainMenuPresenter,manager: FragmentManager) =
            FragParametrs(mainPresenter,manager)
    }
}

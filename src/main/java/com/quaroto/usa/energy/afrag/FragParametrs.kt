/*
 * Shows the user's body parameters and lets them change birthday and sex. update() fills the text
 * views from values read through Context extension functions, and initView() starts the animation,
 * calls update() once and attaches click handlers. Tapping the age opens a date dialog: the chosen
 * date is saved under "brd" through setPrefOff, then update() redraws the screen. Tapping a sex
 * label saves "sex" through setPref and recolours both labels directly. Views are reached through
 * synthetic properties of lay_settings_main, so initView runs from onViewCreated, after
 * onCreateView has inflated that layout.
 */
package com.quaroto.usa.energy.afrag

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.GetNormaDayText
import com.quaroto.usa.energy.ktln.act
import com.quaroto.usa.energy.ktln.brd
import com.quaroto.usa.energy.ktln.commaToDot
import com.quaroto.usa.energy.ktln.dieta
import com.quaroto.usa.energy.ktln.getBMI
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getProcentBJU
import com.quaroto.usa.energy.ktln.gr_ozTxt
import com.quaroto.usa.energy.ktln.height
import com.quaroto.usa.energy.ktln.isPro
import com.quaroto.usa.energy.ktln.lowEndSpan
import com.quaroto.usa.energy.ktln.reloadFormateBirday
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.setPrefOff
import com.quaroto.usa.energy.ktln.sex
import com.quaroto.usa.energy.ktln.toCalendarFormatting
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.ktln.wantkg
import kotlinx.android.synthetic.main.lay_settings_main.*
import java.text.SimpleDateFormat
import java.util.Calendar

class FragParametrs : Fragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity using activityViewModels get
     * this same MDModel instance.
     */
    private val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(requireActivity().application, requireActivity())
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lay_settings_main, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Reads every value fresh each time it is called, so calling it again after a preference
     * changes is enough to refresh the screen.
     */
    private fun update() {
        tvResult.text = requireContext().getKKalPro()
        tvBMINum.text = requireContext().getBMI()[0]
        tvBMIRes.text = requireContext().getBMI()[1]
        tv_want_weight.text = requireContext().wantkg()
        tvWeight.text = requireContext().weight()
        tvHeight.text = requireContext().height()
        // Example: wantkg "70" and weight "75.5" give -5.5 formatted as "-5.5". toFloat throws
        // NumberFormatException if either string is not a number.
        tvkgneed.text = (String.format(
                "%.1f",
                (requireContext().wantkg().toFloat()
                        - requireContext().weight().toFloat())
            )
                    ).commaToDot()
        // The label is drawn in the accent colour when isPro() is true and in dark gray otherwise.
        tvPro.setTextColor(
            requireContext().resources.getColor(
                if (requireContext().isPro()
                ) R.color.colorAccent else R.color.dark_gray
            )
        )
        // act() and dieta() are treated as 1-based indexes into the string arrays, with 0 meaning
        // nothing chosen. In that case the text view keeps its layout text. For example, act() of
        // 2 shows activ_array[1].
        if (requireContext().act() != 0) tvActivity.text =
            requireContext().resources.getStringArray(R.array.activ_array)[requireContext().act() - 1]
        if (requireContext().dieta() != 0) tvdiet.text =
            requireContext().resources.getStringArray(R.array.diet_array)[requireContext().dieta() - 1]
        tvAge.text = requireContext().reloadFormateBirday()
        val m = requireContext().GetNormaDayText()
        val pro = requireContext().getProcentBJU()
        val txt = requireContext().gr_ozTxt()
        // The length passed to lowEndSpan is the length of the first line, without the newline.
        // For example, "120g\n30%" passes 4. If m or pro is null, the template prints "null".
        tvprot.text = ("${m?.get(0)}${txt}\n" + "${pro?.get(0)}%").lowEndSpan(
            "${m?.get(0)}${txt}".length
        )
        tvfat.text = ("${m?.get(2)}${txt}\n" + "${pro?.get(1)}%").lowEndSpan(
            "${m?.get(2)}${txt}".length
        )
        tvkarbon.text = ("${m?.get(1)}${txt}\n" + "${pro?.get(2)}%").lowEndSpan(
            "${m?.get(1)}${txt}".length
        )

        btOkeySave.setOnClickListener {

        }

    }

    @SuppressLint("ResourceType")
    private fun initView() {
        // Asset paths are relative to the app's assets folder; data.json refers to images inside
        // "images/".
        lottieAnimationView.setImageAssetsFolder("images/")
        lottieAnimationView.setAnimation("data.json")
        lottieAnimationView.playAnimation()
        update()
        tvActivity.setOnClickListener {
        }
        tvdiet.setOnClickListener {
        }
        tvHeight.setOnClickListener {
        }
        tvWeight.setOnClickListener {
        }
        imageView185.setOnClickListener {
        }
        tvAge.setOnClickListener {
            getBrd()

        }
        tv_want_weight.setOnClickListener {
        }
        // an unset sex ("0") is shown as women
        if (requireContext().sex() == "0" || requireContext().sex() == "women") {
            tvWomen.setTextColor(requireContext().resources.getColor(R.color.colorAccent))
            tvMen.setTextColor(requireContext().resources.getColor(R.color.dark_gray))
        } else {
            tvWomen.setTextColor(requireContext().resources.getColor(R.color.dark_gray))
            tvMen.setTextColor(requireContext().resources.getColor(R.color.colorAccent))
        }

        // Each tap overwrites the stored value, so tapping the already selected label only
        // rewrites the same value.
        tvWomen.setOnClickListener {
            requireContext().setPref("sex", "women")
            tvWomen.setTextColor(requireContext().resources.getColor(R.color.colorAccent))
            tvMen.setTextColor(requireContext().resources.getColor(R.color.dark_gray))

        }
        tvMen.setOnClickListener {
            requireContext().setPref("sex", "men")
            tvWomen.setTextColor(requireContext().resources.getColor(R.color.dark_gray))
            tvMen.setTextColor(requireContext().resources.getColor(R.color.colorAccent))

        }


    }

    /**
     * Builds a date dialog whose content is replaced by the custom date_picker layout. The
     * inflated DatePicker, not the dialog's own picker, holds the date that gets saved.
     */
    private fun getBrd() {

        val layoutInflaterAndroid = layoutInflater
        val mView: View = layoutInflaterAndroid.inflate(R.layout.date_picker, null)
        val dtpicker = mView.findViewById<DatePicker>(R.id.dtpicker)
        val birthday = requireContext().brd()
        // "0" marks a birthday that was never set. Otherwise the stored "yyyy-MM-dd HH:mm" string
        // is parsed to preselect it. Calendar months are zero-based, so the fallback 6 means July.
        if (birthday != "0") {
            val cal = birthday.toCalendarFormatting("yyyy-MM-dd HH:mm")
            val day = cal[Calendar.DAY_OF_MONTH]
            val month = cal[Calendar.MONTH]
            val year = cal[Calendar.YEAR]
            dtpicker.init(year, month, day, null)

        } else dtpicker.init(1988, 6, 16, null)

        val alertDialogBuilderUserInput = DatePickerDialog(
            requireActivity(),
            DatePickerDialog.OnDateSetListener { _, _, _, _ ->
                // the date is read from the custom picker set as the dialog view
                val dateselect = Calendar.getInstance()
                val day = dtpicker.dayOfMonth
                val month = dtpicker.month
                val year = dtpicker.year
                // The time of day is left at the current time, and the format below keeps hours
                // and minutes, so the stored string includes them.
                dateselect.set(year, month, day)
                dtpicker.init(year, month, day, null)
                val preformate = "yyyy-MM-dd HH:mm"
                val curFormaterBrd = SimpleDateFormat(preformate)
                val curFormaterDate = SimpleDateFormat("dd MMMM yyyy")
                val brdselect: String = curFormaterBrd.format(dateselect.time)
                val dateset = "yyyy-MM-dd HH:mm"
                brdselect.toCalendarFormatting(dateset)
                requireContext().setPrefOff(
                    "brd", curFormaterBrd.format(dateselect.time)
                )
                // Refreshes the age text and the other fields so the new birthday appears
                // immediately.
                update()
            },
            1988,
            6,
            16
        )

        alertDialogBuilderUserInput.setCanceledOnTouchOutside(true)
        // Replaces the dialog's built-in picker with mView, so the year, month and day arguments
        // above only affect the hidden picker.
        alertDialogBuilderUserInput.setView(mView)
        alertDialogBuilderUserInput.setTitle(getString(R.string.set_my_brd))
        alertDialogBuilderUserInput.show()
        // Runs after show() and targets the dialog's own picker, not dtpicker, so the date the
        // user sees is unchanged.
        alertDialogBuilderUserInput.datePicker.updateDate(1988, 6, 16)

    }

    /**
     * newInstance passes no arguments, so it is equivalent to calling the constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance(
        ): FragParametrs =
            FragParametrs().apply {

            }
    }
}

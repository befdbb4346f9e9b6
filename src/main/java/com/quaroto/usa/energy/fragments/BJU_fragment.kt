/*
 * Lets the user set a custom split of protein, fat and carbohydrate in percent, plus a calorie
 * value, and stores it in preferences. After the view is created, initView fills the fields from
 * getProcentBJU and getKKalPro. It then subscribes to text changes in the protein, fat and calorie
 * fields, and each change calls reloadSum to recompute the carbohydrate field. The save button
 * writes all four values and sets "proset" to "1", and the reset button sets it to "0". Both
 * buttons then ask mainMenuPresenter's view to refresh and go back.
 */
package com.quaroto.usa.energy.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getProcentBJU
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.toast
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.mod_welcome.IntroPresenter
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * newInstance supplies only mainMenuPresenter, and the button handlers reach it through safe
 * calls, so with a null presenter the preferences are still written but no refresh or back
 * navigation happens.
 */
class BJU_fragment(val mainMenuPresenter: MainMenuPresenter? =null,
                   val introPresenter: IntroPresenter? =null) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.proset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun initView() {
        // Indices 0, 1 and 2 fill protein, fat and carbohydrate in that order, and toInt drops any
        // fractional part before display.
        val bju = requireContext().getProcentBJU()
        requireView().findViewById<EditText>(R.id.editProtPro).setText((bju[0]).toInt().toString())
        requireView().findViewById<EditText>(R.id.editFatPro).setText((bju[1]).toInt().toString())
        requireView().findViewById<TextView>(R.id.editCarbPro).setText((bju[2]).toInt().toString())
        // The stored calorie string is shown unchanged, with no numeric conversion.
        requireView().findViewById<EditText>(R.id.edKkalPro)
            .setText(requireContext().getKKalPro())
        val numberObs1s: Observable<CharSequence> =
            requireView().findViewById<EditText>(R.id.editProtPro).textChanges()
        // textChanges emits the field's current text as soon as it is subscribed, so reloadSum
        // runs right away and replaces the carbohydrate value loaded above with 100 minus protein
        // and fat.
        val numberVal1sim: Observable<CharSequence> = numberObs1s.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        val numberVal1: Disposable =
            numberVal1sim.subscribe { s ->
                reloadSum()
                Log.i("Disposable", "editProtPro: $s")
            }

        val numberObs2s: Observable<CharSequence> =
            requireView().findViewById<EditText>(R.id.editFatPro).textChanges()
        val numberVal2sim: Observable<CharSequence> = numberObs2s.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        val numberVal2: Disposable =
            numberVal2sim.subscribe { s ->
                Log.i("Disposable", "editFatPro: $s")
                reloadSum()
            }

        // Calorie edits also trigger reloadSum, although the calorie value does not enter that
        // calculation.
        val numberObs3s: Observable<CharSequence> =
            requireView().findViewById<EditText>(R.id.edKkalPro).textChanges()
        val numberVal3sim: Observable<CharSequence> = numberObs3s.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        val numberVal3: Disposable =
            numberVal3sim.subscribe { s ->
                Log.i("Disposable", "edKkalPro: $s")
                reloadSum()
            }

        requireView().findViewById<TextView>(R.id.btResetPro).setOnClickListener {
            // Reset only sets the flag to "0" and leaves the stored calorie and percentage values
            // in place.
            requireContext().setPref(
                "proset",
                "0")
            mainMenuPresenter?.viewState?.update()
            mainMenuPresenter?.viewState?.backStack()
        }
        requireView().findViewById<TextView>(R.id.btsetPro).setOnClickListener {
            val edk = requireView().findViewById<EditText>(R.id.edKkalPro).text.toString()
            val pro = requireView().findViewById<EditText>(R.id.editProtPro).text.toString()
            val fat = requireView().findViewById<EditText>(R.id.editFatPro).text.toString()
            val carb = requireView().findViewById<TextView>(R.id.editCarbPro).text.toString()
            // Saving requires all four fields to be non-empty and the carbohydrate text to parse
            // as an integer of at least 0. For example, protein 60 and fat 50 give carbohydrate
            // -10, so the save is refused with a toast. Text that does not parse maps to -1 and is
            // refused the same way.
            if  (!requireView().findViewById<EditText>(R.id.edKkalPro).text.isNullOrEmpty()
                && pro.isNotEmpty()
                && fat.isNotEmpty()
                && carb.isNotEmpty()
                && (carb.toIntOrNull() ?: -1) >= 0
            ) {
                // The flag is written in the same step as the four values, so a stored "1" always
                // comes with a full set of values saved by this button.
                requireContext().setPref(
                    "proset",
                    "1")
                requireContext().setPref(
                    "eatkkalpro",
                    edk
                )
                requireContext().setPref(
                    "prot_pro",
                    pro
                )
                requireContext().setPref("fat_pro", fat)
                requireContext().setPref(
                    "carb_pro",
                    carb
                )
                mainMenuPresenter?.viewState?.update()
                mainMenuPresenter?.viewState?.backStack()
            }else{
                requireActivity().toast(requireContext().getString(R.string.empty))
            }
        }

    }

    // Carbohydrate share is whatever remains of 100 % after fat and protein
    @SuppressLint("SetTextI18n")
    private fun reloadSum() {
        // An empty fat or protein field counts as 0, and non-empty text is parsed with toInt. For
        // example, fat 30 and protein 25 give 100 - 55 = 45, while fat alone at 30 gives 70.
        val day = 100 - ((if (requireView().findViewById<EditText>(R.id.editFatPro).text.isNotEmpty()) requireView().findViewById<EditText>(R.id.editFatPro).text.toString()
            .toInt() else 0) + (if (requireView().findViewById<EditText>(R.id.editProtPro).text.isNotEmpty()) requireView().findViewById<EditText>(R.id.editProtPro).text.toString()
            .toInt() else 0)).toInt()
        requireView().findViewById<TextView>(R.id.editCarbPro).text = day.toString()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance as a static method on the class.
         */
        @JvmStatic
        fun newInstance(mainMenuPresenter: MainMenuPresenter) =
            BJU_fragment(mainMenuPresenter)
    }

}

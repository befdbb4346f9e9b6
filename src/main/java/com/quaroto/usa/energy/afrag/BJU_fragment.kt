/*
 * Lets the user set a protein, fat and carbohydrate percentage split plus a calorie figure, and
 * saves them as preferences. When the view is created, the fields are filled from stored values.
 * Text-change streams on the protein, fat and calorie fields then keep the carb field
 * recalculated. The set button writes the "proset" flag as "1" together with the four values,
 * while reset writes only "0". Both buttons then call update(true) on the view model shared with
 * the hosting activity.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getProcentBJU
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.toast
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.proset.*

class BJU_fragment : Fragment() {

    // Scoped to the activity, so this fragment gets the same MDModel instance as the activity,
    // built by a SavedStateViewModelFactory with the activity as its owner.
    private val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(
            requireActivity().application, requireActivity()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.proset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val procentBJU = requireContext().getProcentBJU()
        // Stored percentages are truncated to Int for display, so 30.7 would show as 30.
        editProtPro.setText(procentBJU[0].toInt().toString())
        editFatPro.setText(procentBJU[1].toInt().toString())
        editCarbPro.setText(procentBJU[2].toInt().toString())
        edKkalPro.setText(requireContext().getKKalPro())
        // RxBinding's textChanges emits the current text on subscribe, so reloadSum runs at once
        // and replaces the loaded carb value with 100 minus protein and fat, e.g. 30 and 20 give
        // 50.
        editProtPro.textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reloadSum()
                Log.i("Disposable", "editProtPro: $it")
            }

        editFatPro.textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.i("Disposable", "editFatPro: $it")
                reloadSum()
            }
        // The calorie field does not enter the sum, but any edit still triggers a carb
        // recalculation.
        edKkalPro.textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.i("Disposable", "edKkalPro: $it")
                reloadSum()
            }
        // Reset only flips the flag to "0" and leaves the stored values in place.
        btResetPro.setOnClickListener {
            requireContext().setPref("proset","0")
            model.update(true)
        }
        btsetPro.setOnClickListener {
            val sumkkaleat = edKkalPro.text.toString()
            val prot_proval = editProtPro.text.toString()
            val fat_proval = editFatPro.text.toString()
            val carb_proval = editCarbPro.text.toString()
            // Saves nothing unless all four fields are filled and the carbs share is not negative.
            // Values are stored as text.
            if (edKkalPro.text.isNullOrEmpty() || prot_proval.isEmpty() || fat_proval.isEmpty() || carb_proval.isEmpty()
                || (carb_proval.toIntOrNull() ?: -1) < 0) {
                requireActivity().toast(requireContext().getString(R.string.empty))
            } else {
                requireContext().setPref("proset","1")
                requireContext().setPref("eatkkalpro",sumkkaleat)
                requireContext().setPref("prot_pro",prot_proval)
                requireContext().setPref("fat_pro",fat_proval)
                requireContext().setPref("carb_pro",carb_proval)
                model.update(true)
            }
        }
    }

    // Carbs get whatever percentage is left after fat and protein.
    private fun reloadSum() {
        // With fat 25 and protein 80, the sum is 105 and carbs become -5, which the set button's
        // check then refuses to save.
        var summ_bju = 0
        if (editFatPro.getText().length > 0) summ_bju += Integer.parseInt(editFatPro.text.toString())
        if (editProtPro.getText().length > 0) summ_bju += Integer.parseInt(editProtPro.text.toString())
        var carb_bju = 100 - summ_bju
        editCarbPro.setText(carb_bju.toString())
    }

    companion object {
        /**
         * Lets Java callers use BJU_fragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): BJU_fragment {
            return BJU_fragment()
        }
    }
}

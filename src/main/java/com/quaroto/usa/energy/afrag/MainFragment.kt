/*
 * Shows the day's nutrition summary: the daily calorie norm, protein, fat and carb targets,
 * calories eaten and left, and a progress bar. initView fills the fixed values from context
 * helpers, then observes the activity-scoped MDModel, which other fragments share. Each update
 * signal calls loadDay, which asks the model for the current date's statistics; the resulting
 * KkalToday value flows back through updateDay into showEaten. It also creates the model's billing
 * client, starts billing, and wires buttons to navigation and a weight wheel sheet.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.bs_frag.WheelFragment
import com.quaroto.usa.energy.ktln.GetNormaDayText
import com.quaroto.usa.energy.ktln.currentDate
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.lowStartSpan
import com.quaroto.usa.energy.ktln.showBottom
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.main_mode.ResMainMenu
import com.quaroto.usa.energy.main_mode.TypeFrag
import com.quaroto.usa.energy.mod_login.ResParametrs
import kotlinx.android.synthetic.main.fragment_main2.view.*
import kotlinx.coroutines.launch

class MainFragment : Fragment() {
    private val model by activityViewModels<MDModel> {
        SavedStateViewModelFactory(requireActivity().application, requireActivity())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val normaInfo = requireContext().GetNormaDayText()
        // The norma is truncated toward zero, so 2150.7 becomes a max of 2150.
        requireView().progressBarMain.max = requireContext().getKKalPro().toFloat().toInt()
        // The norma list is read by position: 0 is protein, 2 fat, 1 carbs, 3 the daily norma. A
        // null list shows "--/--".
        requireView().tvprProt.text = normaInfo?.get(0)?.toString() ?: "--/--"
        requireView().tvprFat.text = normaInfo?.get(2)?.toString() ?: "--/--"
        requireView().tvprCarb.text = normaInfo?.get(1)?.toString() ?: "--/--"
        requireView().tvnorma.apply {

            text = (getString(R.string.norma) + "\n" +
                    normaInfo?.get(3)).lowStartSpan(getString(R.string.norma).length)
        }
        // Starting at zero makes "left" show the full norma until the first statistics arrive.
        showEaten(0)
        // The day's total comes from the model, also after each save that signals update.
        model.updateDay().observe(viewLifecycleOwner) {
            // Other ResMainMenu results are ignored. A missing stat counts as 0 eaten.
            if (it is ResMainMenu.KkalToday) showEaten(it.stat?.kkal?.toFloat()?.toInt() ?: 0)
        }
        model.update().observe(viewLifecycleOwner) { loadDay() }
        // Requests today's statistics now instead of waiting for an update signal.
        loadDay()
        // A new client is built each time the view is created. It is stored on the shared model
        // before startBilling runs.
        model.billingClient =
            BillingClient.newBuilder(requireContext()).setListener(model.purchaseUpdateListener)
                .enablePendingPurchases().build()
        model.startBilling()
        requireView().tvWeight.apply {
            setOnClickListener {
                showWheel()
            }
        }

        requireView().btNew.apply {
            setOnClickListener {
                // Clearing the selection keeps a previously chosen item out of the new-food
                // screen.
                model.selectItem = null
                findNavController().navigate(R.id.newFoodFragment)
            }
        }

        requireView().btAdd.apply {
            setOnClickListener {
                findNavController().navigate(R.id.sfoodFragment)

            }
        }
    }

    private fun loadDay() {
        // The launch is tied to the fragment's lifecycle and is cancelled along with it.
        lifecycleScope.launch { model.dayStatistic(requireContext().currentDate()) }
    }

    /** "Left" is the daily value minus what was eaten, e.g. 2150 - 514 = 1636. */
    private fun showEaten(eaten: Int) {
        requireView().tv_eat.apply {
            text = (getString(R.string.eated) + "\n" + eaten).lowStartSpan(
                getString(R.string.eated).length
            )
        }
        // "Left" goes negative once eaten passes the norma, e.g. 2150 - 2300 = -150.
        requireView().tvresultdaily.apply {
            text = (getString(R.string.left) +
                    "\n" + (requireContext().getKKalPro().toFloat().toInt() - eaten)).lowStartSpan(
                getString(R.string.left).length
            )
        }
        requireView().progressBarMain.progress = eaten
    }

    private fun showWheel() {
        // The wheel opens as a bottom sheet in the child fragment manager, seeded with the stored
        // weight.
        childFragmentManager.showBottom(
            TypeFrag.WheelBar.path,
            WheelFragment(ResParametrs.MyWeight(requireContext().weight()))
        )
    }

    companion object {


        @JvmStatic
        fun newInstance(): MainFragment = MainFragment()

    }
}

/*
 * Shows a list of time entries held by the presenter and lets the user switch an alarm flag on or
 * off. Tapping a list row or the add button opens the Ingestion_BS bottom sheet. The fragment
 * passes itself to that sheet as a CallbackUp, so update() can reload the list. Reloading fetches
 * the data on the IO dispatcher and then rebuilds the ListView adapter on the main thread from
 * mainPresenter.lsTime.
 */
package com.quaroto.usa.energy.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.AdapterTime
import com.quaroto.usa.energy.bs_frag.Ingestion_BS
import com.quaroto.usa.energy.ktln.alarm
import com.quaroto.usa.energy.ktln.isAlarm
import com.quaroto.usa.energy.ktln.showBottom
import com.quaroto.usa.energy.ktln.sumProcents
import com.quaroto.usa.energy.ktln.tint
import com.quaroto.usa.energy.ktln.toast
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeSetFragment(val mainPresenter: MainMenuPresenter): Fragment(),
	CallbackUp {

	companion object {
		@JvmStatic
		fun newInstance(mainPresenter: MainMenuPresenter) = TimeSetFragment(mainPresenter)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.time_settings_alert,container,false)
	}

	@SuppressLint("CutPasteId")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		updateList()


		// Paints the icon and label from the current alarm flag; the click handler below repeats
		// this after each toggle.
		requireView().findViewById<ImageView>(R.id.imgClockOnOff).tint(requireContext(),
			if (requireContext().isAlarm()) R.color.colorAccent
			else R.color.dark_gray)
		requireView().findViewById<TextView>(R.id.textView419).text = if (requireContext().isAlarm()) requireContext().getString(R.string.alarm_on)
		else requireContext().getString(R.string.alarm_off)
		requireView().findViewById<ImageView>(R.id.imgClockOnOff).setOnClickListener {
			// Flips the stored flag and then reads it back, so the icon and label follow the new
			// state.
			requireContext().alarm(!requireContext().isAlarm())
			requireView().findViewById<ImageView>(R.id.imgClockOnOff).tint(requireContext(),
				if (requireContext().isAlarm()) R.color.colorAccent
				else R.color.dark_gray)
			requireView().findViewById<TextView>(R.id.textView419).text = if (requireContext().isAlarm()) requireContext().getString(R.string.alarm_on)
			else requireContext().getString(R.string.alarm_off)

		}

		// The row position indexes straight into lsTime, so the adapter must be built from that
		// same list.
		requireView().findViewById<ListView>(R.id.listTime).setOnItemClickListener{ _ : AdapterView<*>, _ : View, position : Int, _ : Long ->
					childFragmentManager.showBottom("setTime", Ingestion_BS(mainPresenter.lsTime?.get(position),
						mainPresenter,this@TimeSetFragment))
		}

		requireView().findViewById<TextView>(R.id.button16).setOnClickListener {
			// percentage still free for a new entry
			val sum = 100-(mainPresenter.lsTime?.sumProcents())!!

			Log.i("olists", "onViewCreated: $sum")
			// For example, entries totalling 100 give a sum of 0, so a toast is shown instead of
			// the sheet.
			if (sum>0){
				// Passes null as the entry, where a row tap passes the tapped entry.
				childFragmentManager.showBottom("setTime", Ingestion_BS(null,
					mainPresenter,this@TimeSetFragment))
			}else{
				requireActivity().toast("Нет свободного места")
			}

		}

		requireView().findViewById<ImageView>(R.id.imageView178).setOnClickListener {
			mainPresenter.viewState.backStack()
		}
	}

	override fun update() {
		updateList()
	}


	private fun updateList(){
		// Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch (Dispatchers.IO) {
			mainPresenter.timeList()
			Log.i("timeList23", "res em:  ")
			mainPresenter.viewState.update()

			// The adapter has to be set on the main thread, after timeList() has filled lsTime.
			withContext(Dispatchers.Main) {
				requireView().findViewById<ListView>(R.id.listTime).adapter = AdapterTime(requireActivity(),mainPresenter.lsTime)
			}
		}
	}
}

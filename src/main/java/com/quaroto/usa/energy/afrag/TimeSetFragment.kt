/*
 * Shows a settings screen with a list of time entries and an alarm switch, backed by an MDModel
 * view model shared with the host activity. When the view is created, updateList calls the model's
 * loading methods on an IO coroutine, then binds model.lsTime to the ListView through AdapterTime
 * on the main thread. The clock icon toggles the alarm flag through context extensions and
 * repaints its tint and label from the flag read back afterwards. The button16 handler computes
 * the remaining share as 100 minus the summed percentages of model.lsTime and shows a toast when
 * none is left.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.AdapterTime
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.alarm
import com.quaroto.usa.energy.ktln.isAlarm
import com.quaroto.usa.energy.ktln.sumProcents
import com.quaroto.usa.energy.ktln.tint
import com.quaroto.usa.energy.ktln.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class TimeSetFragment : Fragment() {

    // Shared with the host activity
    private val model: MDModel by activityViewModels(
            factoryProducer = { SavedStateViewModelFactory(requireActivity().application, requireActivity()) }
    )

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.time_settings_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the asynchronous load first; the adapter is installed later, after the listeners
        // below are already set.
        updateList()

        requireView().findViewById<ImageView>(R.id.imgClockOnOff).tint(requireContext(),
                if (requireContext().isAlarm()) R.color.colorAccent else R.color.dark_gray)
        requireView().findViewById<TextView>(R.id.textView419).text =
                if (requireContext().isAlarm()) requireContext().getString(R.string.alarm_on) else requireContext().getString(R.string.alarm_off)
        requireView().findViewById<ImageView>(R.id.imgClockOnOff).setOnClickListener {
            // The flag is read back after writing, so the icon and label follow the stored value
            // rather than the value that was requested.
            requireContext().alarm(!requireContext().isAlarm())
            requireView().findViewById<ImageView>(R.id.imgClockOnOff).tint(requireContext(),
                    if (requireContext().isAlarm()) R.color.colorAccent else R.color.dark_gray
            )

            requireView().findViewById<TextView>(R.id.textView419).text =
                    if (requireContext().isAlarm()) requireContext().getString(R.string.alarm_on) else requireContext().getString(R.string.alarm_off)
        }
        requireView().findViewById<ListView>(R.id.listTime).setOnItemClickListener { adapterView, view1,
                                                                                     i, l ->

        }
        requireView().findViewById<TextView>(R.id.button16).setOnClickListener {


            // If the entries' percentages sum to 80, i is 20 and the handler goes on; at 100 or
            // more, i is zero or negative and the toast is shown.
            val i = 100 - model.lsTime?.sumProcents()!!
            Log.i("olists", "onViewCreated: $i")
            if (i <= 0) {
                requireActivity().toast("Нет свободного места")
                return@setOnClickListener
            }
        }
        requireView().findViewById<ImageView>(R.id.imageView178).setOnClickListener {
        }
    }

    private fun updateList() {
        // Runs in the view lifecycle scope, so the job is cancelled when the view is destroyed;
        // the model calls happen on IO and only the adapter assignment switches to Main, where
        // views may be touched.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            model.timeList()
            Log.i("timeList23", "res em:  ")
            model.update(true)
            withContext(Dispatchers.Main) {
                // model.lsTime is read only after timeList and update have returned.
                requireView().findViewById<ListView>(R.id.listTime)
                        .adapter = AdapterTime(requireActivity(), model.lsTime)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TimeSetFragment {
            return TimeSetFragment()
        }
    }


}

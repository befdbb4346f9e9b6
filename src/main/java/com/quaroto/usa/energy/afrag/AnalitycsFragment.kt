/*
 * Loads per-date stat rows from the activity-shared MDModel and shows them in a sticky-header
 * RecyclerView that can be refreshed by swiping. onViewCreated wires the swipe listener, sets the
 * layout manager and starts the first load. Each load runs on the IO dispatcher: it fetches every
 * date, gathers that date's rows into one list, then switches to Main to attach a new Sticky
 * adapter. It also hides the progress bar and stops the refresh spinner. A swipe runs the same
 * load again.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DataStat
import com.quaroto.usa.energy.adapters.Sticky
import com.quaroto.usa.energy.amodel.MDModel
import com.jay.widget.StickyHeadersLinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalitycsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    var mAdapter: Sticky? = null
    /**
     * Scoped to the activity, so fragments of the same activity share one MDModel, built with a
     * saved-state factory.
     */
    internal val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(requireActivity().application, requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lay_stat_refresh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.rec_analitics).setHasFixedSize(true)
        setLinearLayoutManager()
        setupSticky()
    }

    private fun setupSticky(){
        // Tied to the view lifecycle, so a pending load is cancelled when the view is destroyed
        // rather than touching a dead view.
        viewLifecycleOwner.lifecycleScope.launch (Dispatchers.IO){
            val lsTime = model.lsTime
            val ls = ArrayList<DataStat>()
            val dt_list = model.getAllDate()
            Log.i("g339ew", "dt_list ${dt_list?.size} lsTime ${lsTime?.size}")
            // A null date list or a null per-date result adds nothing, so the empty list still
            // reaches the adapter and the spinner still stops.
            dt_list?.forEach {
                ls.addAll(model.getStatDate(it) ?: emptyList())
            }
            Log.i("g3ews", "ls ${ls.size} ")
            withContext(Dispatchers.Main) {
                // Each load replaces the adapter with a new one instead of updating the existing
                // one.
                mAdapter = Sticky(requireActivity(),ls, model = model)
                requireView().findViewById<RecyclerView>(R.id.rec_analitics).adapter = mAdapter
                // A fresh pool drops view holders cached for the previous adapter.
                requireView().findViewById<RecyclerView>(R.id.rec_analitics).setRecycledViewPool(RecyclerView.RecycledViewPool())
                requireView().findViewById<ProgressBar>(R.id.progressBar5).visibility = View.INVISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            }
        }
    }

    private fun setLinearLayoutManager(){
        // The type argument matches the Sticky adapter that setupSticky attaches later.
        val layoutManager = StickyHeadersLinearLayoutManager<Sticky>(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rec_analitics).layoutManager = layoutManager
    }

    companion object {
        @JvmStatic
        fun newInstance() = AnalitycsFragment()
    }

    override fun onRefresh() {
        // Reloads only while the layout is in its refreshing state.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
            setupSticky()
        }
    }
}

/*
 * Shows a list of statistics grouped under sticky headers inside a pull-to-refresh layout. Once
 * the view exists, the fragment attaches the sticky-header layout manager and then loads data from
 * the presenter on the IO dispatcher. For each date the presenter returns, it merges that date's
 * stats into one list. Back on the main thread it builds a Sticky adapter from that list, hides
 * the progress bar and stops the refresh spinner. A pull-to-refresh runs the same load again and
 * replaces the adapter.
 */
package com.quaroto.usa.energy.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DataStat
import com.quaroto.usa.energy.adapters.Sticky
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.jay.widget.StickyHeadersLinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalitycsFragment(val presenter: MainMenuPresenter) : Fragment(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced by a new Sticky on every load, so it holds only the latest result.
     */
    private var mAdapter: Sticky? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {



        return inflater.inflate(R.layout.lay_stat_refresh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes onRefresh below the handler for the pull gesture.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.rec_analitics).setHasFixedSize(true)

        // Set synchronously here because the adapter only arrives later from setupSticky's
        // coroutine.
        setLinearLayoutManager()
        setupSticky()
    }

    // Collects the stats for every date off the main thread, then binds the adapter on the main thread.
    private fun setupSticky() {
        // Tied to the view lifecycle, so a load still running when the view is destroyed is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Used only in the log below.
            val ls = presenter.lsTime

            val result = mutableListOf<DataStat>()
            val dtList = presenter.getAllDate()


            Log.i("g339ew","dt_list ${dtList?.size} "+
                    "lsTime ${ls?.size}")

            // A null date list or a null per-date result adds nothing, so the adapter can be bound
            // to an empty list.
            dtList?.forEach {
                presenter.getStatDate(it)?.let { it1 -> result.addAll(it1) }
            }

            Log.i("g3ews","ls ${result.size} ")

            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                mAdapter = Sticky(requireActivity(), result, presenter)
                requireView().findViewById<RecyclerView>(R.id.rec_analitics).adapter = mAdapter
                requireView().findViewById<RecyclerView>(R.id.rec_analitics)
                    .setRecycledViewPool(RecyclerView.RecycledViewPool())

                requireView().findViewById<ProgressBar>(R.id.progressBar5).visibility = View.INVISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            }
        }
    }

    private fun setLinearLayoutManager(){
        val linearLayoutManager = StickyHeadersLinearLayoutManager<Sticky>(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rec_analitics).layoutManager = linearLayoutManager
    }

    override fun onRefresh() {
        // Reloads only while the spinner shows, so a callback with no active refresh is ignored.
        when (requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
            true -> {
                setupSticky()
            }
            else -> {
                return
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            presenter: MainMenuPresenter): AnalitycsFragment{
            // Every instance keeps the caller's presenter for its loads.
            return AnalitycsFragment(presenter)
        }
    }
}

/*
 * Shows a searchable product list in which a tab strip chooses the product source that the
 * presenter loads, and a text field runs presenter searches. The fragment clears the presenter's
 * listProducts itself before each reload. Database work runs on IO coroutines, and adapter
 * refreshes are posted to the main thread. All views, the adapter and the listeners are wired in
 * onViewCreated, which ends by loading the first tab's source.
 */
package com.quaroto.usa.energy.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DAdapter
import com.quaroto.usa.energy.ktln.hideKeyboard
import com.quaroto.usa.energy.ktln.onDone
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.main_mode.MainMenuView
import com.quaroto.usa.energy.main_mode.ResultSearchDB
import com.quaroto.usa.energy.util.LinearLayoutManagerWrapper
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gets its presenter through the constructor, and newInstance only forwards to that constructor.
 */
class SFoodFragment(val mainPresenter: MainMenuPresenter) :Fragment() {

    /**
     * Stays null until onViewCreated, and stays null there if no activity is attached, in which
     * case every adapter?.notifyDataSetChanged call does nothing.
     */
    var adapter: DAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.lay_search_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives the hosting activity as its context together with the shared
        // presenter.
        adapter = activity?.let { DAdapter(it, mainPresenter) }
        val tabs = view.findViewById<TabLayout>(R.id.tabProduct)
        requireView().findViewById<RecyclerView>(R.id.recproduct).apply {
            setHasFixedSize(true)
        }
        requireView().findViewById<RecyclerView>(R.id.recproduct).layoutManager= LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recproduct).adapter = adapter


        requireView().findViewById<ImageView>(R.id.back_search).setOnClickListener {
            (mainPresenter.viewState as MainMenuView).backStack()
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is hidden.
        requireView().findViewById<RecyclerView>(R.id.recproduct).setOnTouchListener { _, _ ->
            activity?.let {
                it.hideKeyboard()
            }
            false
        }
        // The keyboard also closes when the field's done action fires.
        requireView().findViewById<EditText>(R.id.editTextTextPersonName2).onDone {
            requireView().findViewById<EditText>(R.id.editTextTextPersonName2).hideKeyboard()
        }
        requireView().findViewById<EditText>(R.id.editTextTextPersonName2)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Two or more characters run a search, otherwise the current tab's list is reloaded
                    if ((s?.length ?: 0) > 1) {
                        // This search runs on the view lifecycle's scope, so it is cancelled when
                        // the view is destroyed, and UI updates move to Main. Typing "ap" calls
                        // searchProduct("ap"), then shows the found label followed by the
                        // adapter's item count.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            mainPresenter.searchProduct(s.toString())
                            withContext(Dispatchers.Main){
                                adapter?.notifyDataSetChanged()
                                requireView().findViewById<TextView>(R.id.tv_finded).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_finded).text =
                                    context?.getString(R.string.finded) + adapter?.itemCount.toString()
                            }
                        }

                    }else{
                        // With zero or one character, the list is emptied and redrawn at once so
                        // old results disappear before the selected tab's source is reloaded.
                        mainPresenter.listProducts.clear()
                        adapter?.notifyDataSetChanged()
                        updateList(tabs.selectedTabPosition)
                    }

                }

                override fun afterTextChanged(s: Editable?) {}
            })

        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs discards current results, reloads the new tab's source and hides the
            // found count left by an earlier search.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.i("tabLayout3", "selectedTabPosition: " + tabs.selectedTabPosition)
                mainPresenter.listProducts.clear()
                adapter?.notifyDataSetChanged()
                updateList(tabs.selectedTabPosition)
                requireView().findViewById<TextView>(R.id.tv_finded).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_finded).text = ""
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Loads the public source to match the default first tab; unlike the search, this runs on
        // the fragment's own lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            mainPresenter.setProductDB(ResultSearchDB.PublicSearch())
            updateVl()
        }
    }

     /**
      * Maps the tab index to a source: 0 public search, 1 my products, 2 popular; for example,
      * position 2 selects Popular. Any other index sets nothing and only redraws.
      */
     fun updateList(selectedTabPosition: Int) {
         lifecycleScope.launch(Dispatchers.IO) {
             when (selectedTabPosition) {
                 0 -> {
                     mainPresenter.setProductDB(ResultSearchDB.PublicSearch())
                 }
                 1 -> {
                     mainPresenter.setProductDB(ResultSearchDB.MyProduct())
                 }
                 2 -> {
                     mainPresenter.setProductDB(ResultSearchDB.Popular())
                 }
             }

             updateVl()
         }
    }

    /**
     * Posts the refresh to Main so callers still running on Dispatchers.IO can update the adapter
     * from the main thread.
     */
    private fun updateVl(){
        lifecycleScope.launch(Dispatchers.Main){ adapter?.notifyDataSetChanged() }
    }




    /**
     * Builds the fragment with the given presenter by calling the constructor directly.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            mainPresenter: MainMenuPresenter,
        ) =
            SFoodFragment(mainPresenter)
    }

}

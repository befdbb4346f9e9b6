/*
 * Shows a food product search screen in which a tab strip or a text query decides what fills one
 * RecyclerView. Both paths work the same way: they clear or refill the product list held by the
 * activity-scoped MDModel on an IO coroutine, then notify DAdapter on the main thread. The adapter
 * gets the same model, and the model's updateDay stream carries a row's AddProd event back here to
 * open a bottom sheet. onViewCreated has to create the adapter before any listener or refresh can
 * notify it.
 */
package com.quaroto.usa.energy.afrag

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DAdapter
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.fragments.AddProductFragment
import com.quaroto.usa.energy.ktln.hideKeyboard
import com.quaroto.usa.energy.ktln.onDone
import com.quaroto.usa.energy.ktln.showBottom
import com.quaroto.usa.energy.main_mode.ResMainMenu
import com.quaroto.usa.energy.main_mode.ResultSearchDB
import com.quaroto.usa.energy.main_mode.TypeFrag
import com.quaroto.usa.energy.util.LinearLayoutManagerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SFoodFragment : Fragment() {




    /**
     * activityViewModels ties this MDModel instance to the activity, so it outlives this
     * fragment's view and is the same object other fragments of that activity receive.
     */
    private val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(requireActivity().application, requireActivity())
    }
    /**
     * Stays null until onViewCreated, and every use goes through ?. so an early notification is
     * skipped.
     */
    private var adapter: DAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.lay_search_product, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built first because the tab, text and refresh paths below all notify it.
        adapter = DAdapter(requireActivity(), model = model)

        val tabs: com.google.android.material.tabs.TabLayout = view.findViewById(R.id.tabProduct)

        val list: RecyclerView = requireView().findViewById(R.id.recproduct)

        // Tells RecyclerView that its own size does not change with adapter contents, so content
        // changes do not trigger a re-layout of the list itself.
        list.setHasFixedSize(true)
        val llm = LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.recproduct).layoutManager = llm

        requireView().findViewById<RecyclerView>(R.id.recproduct).adapter = adapter

        requireView().findViewById<ImageView>(R.id.back_search).setOnClickListener {

        }

        requireView().findViewById<RecyclerView>(R.id.recproduct).setOnTouchListener(object :
            View.OnTouchListener {
            // Returning false leaves the event to scrolling and item clicks, so a touch only hides
            // the keyboard.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                activity?.hideKeyboard()
                return false
            }
        })

        val textInput = requireView().findViewById<EditText>(R.id.editTextTextPersonName2)
        textInput.onDone {
            requireView().findViewById<EditText>(R.id.editTextTextPersonName2).hideKeyboard()

        }

        requireView().findViewById<EditText>(R.id.editTextTextPersonName2).addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                    // A text of two or more characters starts a search; a shorter one lists the tab.
                    if ((s?.length ?: 0) > 1) {

                        // The search runs off the main thread, and only the view updates return to
                        // Main; viewLifecycleOwner cancels the job when the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

                            model.searchProduct(s.toString())
                            withContext(Dispatchers.Main) {

                                adapter?.notifyDataSetChanged()
                                requireView().findViewById<TextView>(R.id.tv_finded).visibility = View.VISIBLE
                                // The count is read after notifyDataSetChanged, so typing "ap"
                                // that yields 12 rows shows the finded string followed by 12.
                                requireView().findViewById<TextView>(R.id.tv_finded).text =
                                    context?.getString(R.string.finded) + adapter?.itemCount

                            }

                        }

                    } else {

                        // Deleting down to "a" or to nothing empties the list and notifies at
                        // once, then reloads whichever tab is selected.
                        model.listProducts().value?.clear()
                        adapter?.notifyDataSetChanged()

                        updateList(tabs.selectedTabPosition)
                    }
                }

                override fun afterTextChanged(s: Editable?) {


                }

            })
        tabs.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {


            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }

            // Changing tabs drops any search results, reloads the chosen tab's source and hides
            // the found count.
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                Log.i("tabLayout3", "selectedTabPosition: ${tabs.selectedTabPosition}")
                model.listProducts().value?.clear()
                adapter?.notifyDataSetChanged()
                updateList(tabs.selectedTabPosition)
                requireView().findViewById<TextView>(R.id.tv_finded).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_finded).text =
                    ""


            }


        })

        // A tapped row (DAdapter's AddProd) opens the mass sheet for that product.
        model.updateDay().observe(viewLifecycleOwner) {
            // Only AddProd events open the sheet; the tapped food and the shared model go to
            // AddProductFragment.
            if (it is ResMainMenu.AddProd) childFragmentManager.showBottom(TypeFrag.AddProd.path, AddProductFragment(null, it.food, model))
        }

        // Initial refresh; updateVl launches its own Main coroutine, so this IO launch only hands
        // off to it.
        lifecycleScope.launch(Dispatchers.IO) {

            updateVl()
        }


    }

    /**
     * Positions 0, 1 and 2 select PublicSearch, MyProduct and Popular; any other position changes
     * no source but still refreshes the adapter.
     */
    private fun updateList(selectedTabPosition: Int) {
        lifecycleScope.launch(Dispatchers.IO) {

            when (selectedTabPosition) {
                0 -> {

                    model.setProductDB(ResultSearchDB.PublicSearch())
                }
                1 -> model.setProductDB(ResultSearchDB.MyProduct())
                2 -> model.setProductDB(ResultSearchDB.Popular())
            }
            updateVl()
        }
       
    }

    /**
     * Adapter notifications must run on the main thread, so this always launches on Main
     * regardless of the caller's dispatcher.
     */
    private fun updateVl() {

        lifecycleScope.launch(Dispatchers.Main) {

            adapter?.notifyDataSetChanged()
        }
    }

    companion object {


        @JvmStatic
        fun newInstance() = SFoodFragment()
    }
}

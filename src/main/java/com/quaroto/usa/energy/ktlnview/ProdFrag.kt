/*
 * Shows a product search screen built from a query field, a result list, an add-product button and
 * product tabs. Typing more than one character runs the presenter's search on a background
 * dispatcher and then refreshes the list on the main thread. Shorter text empties the presenter's
 * product list instead. Barcode scans come back through onActivityResult and are read with the
 * ZXing IntentIntegrator.
 */
package com.quaroto.usa.energy.ktlnview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DAdapter
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.interf.InterfaceActivity
import com.quaroto.usa.energy.interf.ListenerGetProdBarcode
import com.quaroto.usa.energy.interf.ListenerResult
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.old.threads.alerts.AlertAddWeightProduct
import com.quaroto.usa.energy.old.threads.alerts.AlertNewEditProduct
import com.quaroto.usa.energy.old.threads.views.ui.main.SectionsPagerAdapter
import com.quaroto.usa.energy.util.LinearLayoutManagerWrapper
import com.google.android.material.tabs.TabLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The presenter is shared by the text listener, which calls its search and clears its
 * listProducts, and by the DAdapter built in onViewCreated.
 */
class ProdFrag(val mainPresenter: MainMenuPresenter): Fragment() {
    private var cont: Context?=null
    private var alertNewEditProduct: AlertNewEditProduct? = null


    private var sectionsPagerAdapter: SectionsPagerAdapter? = null
    private var viewPager: ViewPager? = null
    private var toolbar: Toolbar? = null
    private var searchView: SearchView? = null
    private var menu_: Menu? = null
    private var parametrsDB_temp: ParametrsDB_TEMP? = null

    private var activity: Activity?=null
    private val inter: InterfaceActivity? = null
    var adapter: DAdapter? = null

    private var resultListener: ListenerResult? = null
    fun setListener(listener: ListenerResult) {
        resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.lay_search_product, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Stays null when the fragment has no activity yet, so every later use of adapter goes
        // through a safe call.
        adapter =   getActivity()?.let{DAdapter(it, mainPresenter)}

        val editText = view.findViewById<EditText>(R.id.edQuerySearch)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_search)
        val btnAddNewProduct = view.findViewById<Button>(R.id.btnAddNewProduct)
        val tabLayout: TabLayout = view.findViewById(R.id.tabProduct)
        // Tells the RecyclerView that content changes do not alter its own size, so a refresh does
        // not re-measure the list's bounds.
        recyclerView.setHasFixedSize(true)

        // Lays out rows vertically in normal, non-reversed order.
        val llm: LinearLayoutManager = LinearLayoutManagerWrapper(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.layoutManager = llm
        recyclerView.adapter = adapter
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field's total length decides the branch, so a query of one or no
                // characters takes the clearing branch.
                if ((s?.length ?: 0) > 1) {
                    // Runs in the fragment's lifecycleScope, so a search still running when the
                    // fragment is destroyed is cancelled with it; every qualifying keystroke
                    // starts its own search.
                    lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        mainPresenter.searchProduct(s.toString())
                            // Adapter notifications have to run on the main thread, so the refresh
                            // switches back after the search finishes on IO.
                            withContext(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                            }
                    }
                } else {
                    // Runs on the main thread inside the text callback, so the list is emptied and
                    // redrawn at once without a coroutine.
                    mainPresenter.listProducts.clear()
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only logs the selected position; selecting a tab changes nothing else here.
                Log.i("tabLayout3", "selectedTabPosition: " + tabLayout.selectedTabPosition)
                val selectedPosition = tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onStart() {
        super.onStart()
        start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("FabricAG", "on12Activwesult: ")
        // ZXing returns null when the request code is not its scan request, and that case falls
        // through to the final else.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(
            requestCode, resultCode, data
        )
        if (result != null) {
            // Contents are null when the scan was cancelled, which is why the else branch shows
            // "Cancelled".
            if (result.contents != null) {
                // Removes leading and trailing characters up to and including the space, so a scan
                // of " 4600\n" becomes "4600".
                val barCode = result.contents.trim { it <= ' ' }

                val barcode = object : ListenerGetProdBarcode {
                    // When the edit dialog is open, the found product goes into that dialog.
                    // Otherwise a weight dialog opens for the product's idbase, sliding in from
                    // the right.
                    override fun callback(ind: KonstrFoodDB) {
                        Log.i("KonstrFoodDB434", "callback: $ind")
                        Log.i(
                            "alertNewEditProduct3",
                            "callback: " + alertNewEditProduct!!.isShowing
                        )
                        if (alertNewEditProduct != null && alertNewEditProduct!!.isShowing) {
                            alertNewEditProduct!!.setBarCodeResult(ind)
                        } else {
                            val prod = AlertAddWeightProduct(getActivity(), null, ind.idbase)
                            val window = prod.window
                            window!!.attributes.windowAnimations = R.style.DialogAnimationSlideRight
                            prod.show()
                        }

                    }

                    override fun callbackList(ind: List<KonstrFoodDB?>) {}
                }
                barCode.length
                Log.i("SearchBarCodeInfo", "IsAdd:  $barCode")

            } else {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_LONG).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the attach context in cont, which is set on every attach.
        cont = context

    }

    /**
     * Called from onStart, so it runs each time the fragment becomes started.
     */
    private fun start() {
    }
}

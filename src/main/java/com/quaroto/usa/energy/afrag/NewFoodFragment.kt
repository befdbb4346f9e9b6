/*
 * Shows one form for adding a new food or editing the selected one, and keeps the edited values in
 * the selectItem of an MDModel that the host activity owns. A null selectItem means add mode, so a
 * new KonstrFoodDB with default values is made; a non-null one means edit mode, so its values are
 * copied into the fields. Each field's text changes are written back into selectItem straight
 * away. The save and delete buttons then pass that same object, with the account from
 * nameAccount(), to setFood or removeProduct on an IO coroutine.
 */
package com.quaroto.usa.energy.afrag

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.ktln.nameAccount
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFoodFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(
        ) = NewFoodFragment()
    }

    /**
     * The model is scoped to the activity, so selectItem is shared with the activity and any other
     * fragment that asks for MDModel the same way, and it outlives this fragment.
     */
    private val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(requireActivity().application, requireActivity())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.alert_add_edit_prod, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here rather than in onCreateView because it uses requireView(), which only
        // returns a view once onCreateView has returned.
        initView(view)
    }

    @SuppressLint("CheckResult")
    private fun initView(view: View) {
        // The add or edit mode is chosen only from whether selectItem is null, so whoever opens
        // this screen must set or clear selectItem first.
        if (model.selectItem == null) {
            model.selectItem = KonstrFoodDB()
            // A random UUID gives each new item its own idbase. The nutrient fields start at
            // "0.0", weight at "100.0" and category at "tagu", none of which have an edit field
            // here.
            model.selectItem?.idbase = UUID.randomUUID().toString()
            model.selectItem?.kkal = "0.0"
            model.selectItem?.protein = "0.0"
            model.selectItem?.carbon = "0.0"
            model.selectItem?.fat = "0.0"
            model.selectItem?.weight = "100.0"
            model.selectItem?.category = "tagu"
            model.selectItem?.water = "0.0"
            // The delete icon is hidden in add mode because the item is not stored yet.
            requireView().findViewById<ImageView>(R.id.imageView16)
                .apply { visibility = View.GONE }
        }else{
            requireView().findViewById<TextView>(R.id.textView234)
                .apply { text = requireContext().getString(R.string.edit) }
            requireView().findViewById<ImageView>(R.id.imageView16)
                .apply { visibility = View.VISIBLE }
            // The fields are filled before the text-change subscriptions below, so their first
            // emissions parse these values again; a protein of "12" is stored back as "12.0".
            requireView().findViewById<EditText>(R.id.editText7).apply { setText(model.selectItem?.title) }
            requireView().findViewById<EditText>(R.id.editKKal).apply { setText(model.selectItem?.kkal) }
            requireView().findViewById<EditText>(R.id.editText15).apply {
                setText(
                    model.selectItem?.protein
                )
            }
            requireView().findViewById<EditText>(R.id.editFat).apply { setText(model.selectItem?.fat) }
            requireView().findViewById<EditText>(R.id.editCarbon).apply { setText(model.selectItem?.carbon) }
        }


      requireView().findViewById<EditText>(R.id.editText7).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        requireView().findViewById<ImageView>(R.id.imageView16).apply {
            setOnClickListener {
                // The model calls run on Dispatchers.IO, off the main thread, and lifecycleScope
                // cancels the coroutine if the fragment's lifecycle is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    val account = requireContext().nameAccount()
                    // The code needs selectItem to be non-null when the button is clicked; if it
                    // is null, the !! throws a NullPointerException inside the coroutine.
                    val kja = model.selectItem!!
                    model.removeProduct(account, kja)
                    withContext(Dispatchers.Main) {
                    }
                    Log.i("removeProduct", "twle: ${model.selectItem!!.idbase}")
                }
            }
        }

        requireView().findViewById<TextView>(R.id.btSaveNewProd).apply {
            setOnClickListener { it ->
                Log.i("btSaveNewProd", "twle: ${model.selectItem}")
                lifecycleScope.launch(Dispatchers.IO) {
                    val account = requireContext().nameAccount()
                    // On save, the whole object built up by the text-change listeners is passed
                    // on, so the fields hold whatever the user last typed.
                    val kja = model.selectItem!!
                    model.setFood(account, kja)
                }
            }
        }

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the title
        // is written at once, as an empty string in add mode. It then updates on every keystroke.
        // subscribeOn(mainThread) keeps the listener attachment on the UI thread, as views
        // require.
        requireView().findViewById<EditText>(R.id.editText7)
            .textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                t ->
                Log.i("Disposable", "accept: $t ${t.length}")
                // If selectItem is null, the safe call turns this write into a no-op.
                model.selectItem?.title = t.toString()
                Log.i("Disposable", "title: $t")
            }

        requireView().findViewById<EditText>(R.id.editKKal).apply {
            textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    t ->
                    Log.i("Disposable", "accept: $t ${t.length}")
                    // Empty or unparseable text is stored as "0.0". Otherwise the text is parsed as a Float and
                    // stored with its decimal form, so "7" becomes "7.0".
                    val kkal = t.toString().toFloatOrNull() ?: 0.0
                    Log.i("Disposable", "KKal: $kkal")
                    model.selectItem?.kkal = kkal.toString()

                }
        }

        requireView().findViewById<EditText>(R.id.editText15).apply {
            textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    t ->
                    Log.i("Disposable", "accept: $t ${t.length}")
                    // Protein uses the same parsing as calories: "abc" or "" becomes "0.0", and
                    // "3.5" stays "3.5".
                    val protein = t.toString().toFloatOrNull() ?: 0.0
                    Log.i("Disposable", "protein: $protein")
                    model.selectItem?.protein = protein.toString()

                }
        }

        requireView().findViewById<EditText>(R.id.editFat).apply {
            textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    t ->
                    val fat = t.toString().toFloatOrNull() ?: 0.0
                    Log.i("Disposable", "fat: $fat")
                    // Fat follows the same rule: "2" is stored as "2.0".
                    model.selectItem?.fat = fat.toString()
                }
        }

        requireView().findViewById<EditText>(R.id.editCarbon).apply {
            textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    t ->
                    val carbon = t.toString().toFloatOrNull() ?: 0.0
                    Log.i("Disposcarble", "carb: $carbon")
                    // Carbohydrate text goes through the same Float parse; for example "" is
                    // stored as "0.0".
                    model.selectItem?.carbon = carbon.toString()
                }
        }
    }

}

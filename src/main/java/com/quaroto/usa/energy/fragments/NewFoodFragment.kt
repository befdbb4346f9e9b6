/*
 * Shows a form for creating or editing a food item held in the presenter's selectItem, and writes
 * every edit straight back into that object. When selectItem is null, the form starts a fresh item
 * with a random id and zero defaults; otherwise it loads the stored values and shows the delete
 * icon. Text-change streams on the title field and the four nutrient fields update selectItem as
 * the user types. The save and delete handlers therefore just pass the current object to the
 * presenter on the IO dispatcher and then call viewState.backStack().
 */
package com.quaroto.usa.energy.fragments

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
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.ktln.nameAccount
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A simple [Fragment] subclass.
 * Use the [NewFoodFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewFoodFragment(val mainPresenter : MainMenuPresenter) : Fragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the shared add/edit layout without attaching it; the fields are wired later in
     * onViewCreated, because initView reads them through requireView().
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return   inflater.inflate(R.layout.alert_add_edit_prod, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView(view)

    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun initView(view: View) {

          // A null selectItem means create mode; weight, category and water keep these defaults on
          // save, since no field on this form edits them.
          if (mainPresenter.selectItem ==null) {
              // New product: fill in default values
              mainPresenter.selectItem = KonstrFoodDB()
              // A random UUID string gives the new item its idbase before anything is saved.
              mainPresenter.selectItem?.idbase = UUID.randomUUID().toString()
              mainPresenter.selectItem?.kkal = "0.0"
              mainPresenter.selectItem?.protein = "0.0"
              mainPresenter.selectItem?.carbon = "0.0"
              mainPresenter.selectItem?.fat = "0.0"
              mainPresenter.selectItem?.weight = "100.0"
              mainPresenter.selectItem?.category = "tagu"
              mainPresenter.selectItem?.water = "0.0"

              // Deleting is offered only for an existing item, so the delete icon is hidden here.
              requireView().findViewById<ImageView>(R.id.imageView16).visibility = View.GONE
          }
        else
        {
            // In edit mode the heading switches to the edit string, and the fields are filled
            // before the listeners below subscribe, so their first emission carries these stored
            // values.
            requireView().findViewById<TextView>(R.id.textView234).text = requireContext().getString(R.string.edit)
            requireView().findViewById<ImageView>(R.id.imageView16).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.editText7).setText(mainPresenter.selectItem?.title)
            requireView().findViewById<EditText>(R.id.editKKal).setText(mainPresenter.selectItem?.kkal)
            requireView().findViewById<EditText>(R.id.editText15).setText(mainPresenter.selectItem?.protein)
            requireView().findViewById<EditText>(R.id.editFat).setText(mainPresenter.selectItem?.fat)
            requireView().findViewById<EditText>(R.id.editCarbon).setText(mainPresenter.selectItem?.carbon)


        }

        // The title field gets a Done action on the soft keyboard.
        requireView().findViewById<EditText>(R.id.editText7).imeOptions =
                             EditorInfo.IME_ACTION_DONE



        requireView().findViewById<ImageView>(R.id.imageView16).setOnClickListener {

            // Removal runs on the IO dispatcher with the account name from nameAccount();
            // navigation back is dispatched to the main thread only after removeProduct returns.
            lifecycleScope.launch(Dispatchers.IO) {
                mainPresenter.removeProduct(
                    requireContext().nameAccount(),
                    mainPresenter.selectItem!!
                )
                withContext(Dispatchers.Main){
                    mainPresenter.viewState.backStack()
                }
                Log.i("removeProduct", "twle: ${  mainPresenter.selectItem!!.idbase}")
            }

        }
        requireView().findViewById<TextView>(R.id.btSaveNewProd).setOnClickListener {
            Log.i("btSaveNewProd", "twle: ${ mainPresenter.selectItem}")

            // Saves the current selectItem, which the listeners keep in step with the form, under
            // the account name, then calls backStack() from within the same IO coroutine.
            lifecycleScope.launch(Dispatchers.IO) {
                mainPresenter.setFood(
                    requireContext().nameAccount(),
                    mainPresenter.selectItem!!
                )
                mainPresenter.viewState.backStack()
            }

        }

            // RxBinding's textChanges() emits the current text right after subscribing, so this
            // copies the field into title at once (an empty string for a new item) and again on
            // every edit.
            requireView().findViewById<EditText>(R.id.editText7 ).textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (object : Consumer<CharSequence> {
                    override fun accept(t: CharSequence) {
                        Log.i("Disposable", "accept: ${t} ${t.length}")
                        mainPresenter.selectItem?.title  = t.toString()
                        Log.i("Disposable", "title: ${t}")
                    }
                })


        requireView().findViewById<EditText>(R.id.editKKal).textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    Log.i("Disposable", "accept: ${t} ${t.length}")
                    // Blank or unparsable input becomes 0.0f, and the float's string form is
                    // stored: for example, "12" becomes "12.0" and "abc" becomes "0.0".
                    val kkal =  if (t.toString().isNotEmpty()) t.toString().toFloatOrNull() ?: 0.0f else 0.0f
                    Log.i("Disposable", "KKal: ${kkal}")
                    mainPresenter.selectItem?.kkal =  kkal.toString()
                }
            })



        // Protein follows the same parse-and-store rule as kcal.
        requireView().findViewById<EditText>(R.id.editText15).textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    Log.i("Disposable", "accept: ${t} ${t.length}")
                    val protein =  if (t.toString().isNotEmpty()) t.toString().toFloatOrNull() ?: 0.0f else 0.0f
                    Log.i("Disposable", "protein: ${protein}")
                    mainPresenter.selectItem?.protein =  protein.toString()
                }
            })

        // Fat, and carbon below, follow the same rule: blank or unparsable text is stored as
        // "0.0".
        requireView().findViewById<EditText>(R.id.editFat).textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    val fat =  if (t.toString().isNotEmpty()) t.toString().toFloatOrNull() ?: 0.0f else 0.0f
                    Log.i("Disposable", "fat: ${fat}")
                    mainPresenter.selectItem?.fat =  fat.toString()
                }
            })

        requireView().findViewById<EditText>(R.id.editCarbon).textChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    val carbon =  if (t.toString().isNotEmpty()) t.toString().toFloatOrNull() ?: 0.0f else 0.0f
                    Log.i("Disposcarble", "carb: ${carbon}")
                    mainPresenter.selectItem?.carbon =  carbon.toString()
                }
            })
    }

    /**
     * newInstance only forwards the presenter to the constructor; the fragment keeps all of its
     * state in that shared presenter.
     */
    companion object {
        @JvmStatic
        fun newInstance( mainPresenter : MainMenuPresenter) =
            NewFoodFragment(mainPresenter )

    }
}

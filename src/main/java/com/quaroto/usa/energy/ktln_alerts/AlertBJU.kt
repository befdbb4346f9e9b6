/*
 * Builds a dialog where the user sets protein, fat and carb values and a calorie total. onCreate
 * makes the window a translucent overlay that is not touch-modal and binds the views. It then
 * fills either the calorie title (pro users, from progress) or the three macro fields (other
 * users, from stored diet percentages). Next it adds range filters, editor and click listeners,
 * and text-change subscriptions that route every edit into getStatusDiete. dispatchTouchEvent
 * works alongside the Done-key listeners to put the keyboard away when the user moves off a field.
 */
package com.quaroto.usa.energy.ktln_alerts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.quaroto.usa.energy.InputFilterMinMax
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.ktln.getDieteProcent
import com.quaroto.usa.energy.ktln.isPro
import com.quaroto.usa.energy.ktln.labMeasare
import com.quaroto.usa.energy.ktln.progres
import com.quaroto.usa.energy.util.HeightWeightHelper
import com.jakewharton.rxbinding3.widget.textChanges
import com.xw.repo.BubbleSeekBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class AlertBJU(private val activity: Activity) : Dialog(activity, R.style.AppThemeAlert) {
    companion object {
        private const val TAG = "AlertBJUSettings"
    }

    private var heightWeightHelper: HeightWeightHelper? = null
    var isMetric = false
    private var weight = 0f
    private var btWeight: Button? = null
    private var btSave: Button? = null
    private var proteint: TextView? = null
    private var fat: TextView? = null
    private var carbon: TextView? = null
    private var kkal: EditText? = null
    private var progres = 0
    private var fatProc: TextView? = null
    private var carbonProc: TextView? = null
    private var proteintProc: TextView? = null
    private var mountainKKal = 0
    private var titleKKal: TextView? = null
    private var wantkg = 0f
    private var procList: ArrayList<Int>? = null
    private val normValue: List<Int> = emptyList()
    private var lv: ListView? = null
    private var btDef: Button? = null
    /**
     * Declared without an initializer, so the init block must assign it; that runs at
     * construction, before onCreate.
     */
    private val measureLabel: String?
    private var daySet: DaySet? = null
    private var mBbubbleSeekBar: BubbleSeekBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The semi-transparent black drawable gives the tint, which is why the system dim is
        // cleared two lines below.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        // Not touch-modal lets touches outside the dialog's bounds reach the windows behind it
        // instead of being consumed.
        window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.proset)
        proteint = findViewById(R.id.textView280)
        fat = findViewById(R.id.textView281)
        carbon = findViewById(R.id.textView276)
        kkal = findViewById(R.id.textView277)
        fatProc = findViewById(R.id.textView278)
        carbonProc = findViewById(R.id.textView275)
        proteintProc = findViewById(R.id.textView279)
        btSave = findViewById(R.id.button16)
        titleKKal = findViewById(R.id.titleKKal)
        proteint?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        fat?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        carbon?.setImeOptions(EditorInfo.IME_ACTION_DONE)

        if (activity.isPro()) {
            val proFl = activity.progres().toFloat()
            // Adds or subtracts 7.7 × progress / 7 depending on the sign of wantkg, so the title
            // reflects the adjusted target. For example, mountainKKal 2000, progress 70 and wantkg
            // 0 give 2000 + 77 = 2077, which shows gain_weight. Progress 0 leaves 2000, which
            // shows maintain_weight.
            val wanCall = if (wantkg < 0) mountainKKal - 7.7 * proFl / 7 else mountainKKal + 7.7 * proFl / 7
            val resKKal = wanCall.toInt()

            titleKKal?.setText(
                    if (resKKal == mountainKKal) activity.resources.getString(R.string.maintain_weight) else if (resKKal > mountainKKal) activity.resources.getString(R.string.gain_weight) else activity.resources.getString(R.string.lose_weight))
        } else {
            // Indices 0, 1 and 2 are read as protein, fat and carb percentages, so the list must
            // hold at least three entries.
            procList = activity.getDieteProcent()
            proteint?.setText("" + procList?.get(0))
            fat?.setText("" + procList?.get(1))
            carbon?.setText("" + procList?.get(2))
        }
        // Each macro field is bounded to 1..100 and calories to 1..10000, with the bounds passed as
        // strings.
        proteint?.setFilters(arrayOf<InputFilter>(InputFilterMinMax("1", "100")))
        fat?.setFilters(arrayOf<InputFilter>(InputFilterMinMax("1", "100")))
        carbon?.setFilters(arrayOf<InputFilter>(InputFilterMinMax("1", "100")))
        kkal?.setFilters(arrayOf<InputFilter>(InputFilterMinMax("1", "10000")))
        // A null key listener stops the keyboard from editing carbs, so that field is display-only
        // while still holding text.
        carbon?.setKeyListener(null)

        proteint?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    proteint?.clearFocus()
                    val methodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    // toggleSoftInput flips the keyboard state, so here it hides a keyboard that
                    // is showing. Returning false leaves the action to the default handling as
                    // well.
                    methodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
                return false
            }
        })
        fat?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    fat?.clearFocus()
                    val methodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    methodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
                return false
            }
        })
        btSave?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var kkalIntSet = 0
                try {
                    // A blank or non-numeric field, or a null kkal (whose text becomes the string
                    // "null"), throws NumberFormatException and leaves the value at 0.
                    kkalIntSet = kkal?.getText().toString().toInt()
                    Log.i("", "$kkalIntSet is a number")
                } catch (e: NumberFormatException) {
                    Log.i("", "$kkalIntSet is not a number")
                }
                // The dialog closes only when all three macro fields parse as integers. An empty
                // macro field keeps it open.
                try {
                    val protFl = proteint?.getText().toString().toInt().toFloat()
                    val fatFl = fat?.getText().toString().toInt().toFloat()
                    val carFl = carbon?.getText().toString().toInt().toFloat()
                    Log.i("good_s", "" + protFl + " i " + fatFl + "c_" + carFl)
                    Log.i("Float", "$kkalIntSet is a number")
                    dismiss()
                } catch (e: NumberFormatException) {
                    Log.i("Float", "$kkalIntSet is not a number")
                }
            }
        })
        btDef?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so
        // getStatusDiete runs once per field during setup and again on each edit.
        proteint?.let {
            it.textChanges()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Consumer<CharSequence> {
                        override fun accept(charSequence: CharSequence) {
                            Log.i("Disposable", "accept: $charSequence")
                            getStatusDiete()
                        }
                    })
        }
        kkal?.let {
            it.textChanges()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Consumer<CharSequence> {
                        override fun accept(charSequence: CharSequence) {
                            Log.i("Disposable", "accept: $charSequence")
                            getStatusDiete()
                        }
                    })
        }
        fat?.let {
            it.textChanges()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Consumer<CharSequence> {
                        override fun accept(charSequence: CharSequence) {
                            Log.i("Disposable", "accept: $charSequence")
                            getStatusDiete()
                        }
                    })
        }
        proteint?.clearFocus()
        fat?.clearFocus()
        oldBJUPro()
    }


    private fun trimZero(item: String): String {
        // Removes every ".0" in the string, not only the last one, once it ends with ".0". For
        // example, "12.0" becomes "12" and "12.5" is returned unchanged.
        return if (item.endsWith(".0")) item.replace(".0", "") else item
    }

    private fun changeKkkal() {

    }

    /**
     * The single point all three text-change subscriptions call into, delegating to changeKkkal.
     */
    private fun getStatusDiete() {
        changeKkkal()
    }

    private fun oldBJUPro() {

    }


    // Hides the soft keyboard when a touch lands outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on UP or MOVE touches while an EditText holds focus. WebView-internal editors
        // are skipped by class-name prefix.
        val view = currentFocus
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) &&
                view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Converts the raw screen point into the parent coordinates used by
            // left/right/top/bottom. For example, a view at screen x 100 with left 20 and a touch
            // at rawX 90 gives 90 + 20 − 100 = 10, which is less than 20 and so counts as outside.
            val x = ev.rawX + view.left - scrcoords[0]
            val y = ev.rawY + view.top - scrcoords[1]
            if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow((window!!.decorView.applicationWindowToken), 0)
            }
        }
        // Always forwards the event, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

    init {
        this.measureLabel = activity.labMeasare()
    }

    /**
     * Groups the macro amounts, their percentages, the calorie total and gram values. As a data
     * class, its equality and copy cover all ten fields.
     */
    data class DaySet( var prot: Float, var fat: Float, var carb: Float,
                        var protProc: Float, var fatProc: Float, var carbProc: Float,
                        var kkal: Float, var protGram: Float, var fatGram: Float, var carbGram: Float
    )
}

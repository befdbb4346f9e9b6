/*
 * Shows one food item in a dialog and rescales its carbohydrate, protein, fat and calorie values
 * to the mass the user types. Values are stored per 100 grams and multiplied by mass / 100.
 * konstrFoodDB is the working record. loadView fills the views with the per-100-gram figures,
 * copying konstrFood into a new konstrFoodDB when konstrFoodDB has no title. The text-change
 * subscription in onCreate then recomputes every figure from konstrFoodDB on each edit.
 * getProductFirestore can replace konstrFoodDB with a Firestore document and redraw through
 * loadView. init must have set every constructor-time field before onCreate reads them.
 */
package com.quaroto.usa.energy.ktlnview

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.quaroto.usa.energy.FoodKonstr
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.ktln.commaToDot
import com.quaroto.usa.energy.ktln.getCurrentTimeStamp
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.getSpanSizeLow
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.util.HeightWeightHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers

class AddDialogKtln(private val activity: Activity, foodKonstr: FoodKonstr? = null, private val idbase: String) : Dialog(activity,R.style.AppThemeAlert) {
    private val cnt: Context
    private val parametrsDB: ParametrsDB_TEMP
    private var konstrFoodDB: KonstrFoodDB
    private var konstrFood: FoodKonstr
    private lateinit var edMass: EditText
    private lateinit var tvProd: TextView
    private lateinit var tvDate: TextView
    private lateinit var masprot: TextView
    private lateinit var mascarb: TextView
    private lateinit var masfat: TextView
    private lateinit var masKkal: TextView
    private lateinit var minfo: TextView
    private lateinit var bar: ProgressBar
    private lateinit var txtMesaure: TextView
    /**
     * Mass in grams as text. In non-metric mode it is converted from ounces before being stored
     * here.
     */
    private var weightEnter: String = "0"
    private lateinit var cust_date: String
    private val heightWeightHelper: HeightWeightHelper
    /**
     * Set by loadView and cleared by a non-empty valid entry, so emptying the field redraws the
     * per-100-gram view only once per edit cycle.
     */
    private var isLoad = false
    /**
     * Latest computed nutrient values: per 100 grams after loadView, scaled to the entered mass
     * after a text change.
     */
    private var tempProtein = 0f
    private var tempFat  = 0f
    private var tempCarb = 0f
    private var tempKall = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#76000000")))
        setContentView(R.layout.alert_add_weight_product)
        bar = findViewById(R.id.progressBar13)
        edMass = findViewById(R.id.edMassProd)
        edMass.setImeOptions(6)
        window!!.setSoftInputMode(4)
        tvProd = findViewById(R.id.tvNameProdAl)
        tvDate = findViewById(R.id.tv_datetime)
        masprot = findViewById(R.id.tvProt_ew)
        mascarb = findViewById(R.id.tvCarb_ew)
        masfat = findViewById(R.id.tvFat_ew)
        masKkal = findViewById(R.id.tvKkalInfo)
        minfo = findViewById(R.id.textView333)
        txtMesaure = findViewById(R.id.tvSymb_ew)
        val imCancel = findViewById<View>(R.id.imageView158) as ImageView
        edMass.setFocusableInTouchMode(true)
        edMass.requestFocus()
        // cnt is the application context, so string and preference lookups here do not depend on
        // the activity being alive.
        Log.i("iuoij", "onCreate: " + cnt.getPref("shooseProduct"))
        Log.i("iuoijgetItemExProduct", "onCreate: $konstrFoodDB")
        // Only a FoodKonstr with a title triggers the initial fill; otherwise the views stay as
        // inflated until a text change or a Firestore load.
        if (konstrFood.title != null) {
            loadView()
        }

        txtMesaure.text = cnt.getString(if (cnt.isMetric) R.string.g else R.string.oz)
        minfo.text = konstrFoodDB.category
        // RxBinding's textChanges emits the current text right after subscribing, so an empty
        // field reaches the else branch at once.
        edMass.textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { q: CharSequence ->
                    var q = q
                    // A leading dot gets a zero prefix, so ".5" becomes "0.5" before it is parsed
                    // or stored.
                    if (q.toString().startsWith(".")) {
                        q = "0$q"
                    }
                    // Scaling needs a titled record; otherwise the input is treated like an empty
                    // field.
                    if (q.length > 0 && konstrFoodDB.title != null && konstrFoodDB.title!!.isNotEmpty()) {
                        isLoad = false
                        if (!cnt.isMetric) {
                            // Ounces become grams, formatted to four decimals, with any locale
                            // comma turned back into a dot so the later toFloat calls can parse
                            // it.
                            q = String.format("%.4f", heightWeightHelper.ozToGramm(q.toString().toDouble())).replace(",", ".")
                        }
                        weightEnter = q.toString()
                        Log.i("ojdoi", "afterTextChanged: $weightEnter")

                        tempCarb = if (konstrFoodDB.title != null && konstrFoodDB.carbon != null && konstrFoodDB.carbon!!.isNotEmpty()) konstrFoodDB.carbon.commaToDot().toFloat() else 0f
                        // Example: carbon "12.5" per 100 g with 200 g entered gives 12.5 * 200 /
                        // 100 = 25.0.
                        tempCarb = tempCarb * weightEnter.toFloat() / 100

                        // The else branch multiplies by 0f, so a missing calorie value yields 0.
                        tempKall = if (konstrFoodDB.getKkal() != null && konstrFoodDB.getKkal()!!.isNotEmpty()) konstrFoodDB.getKkal().commaToDot().toFloat() * weightEnter.toFloat() / 100 else weightEnter.toFloat() * 0f / 100

                        tempProtein = if (konstrFoodDB.protein != null && konstrFoodDB.protein!!.isNotEmpty()) konstrFoodDB.protein.commaToDot().toFloat() * weightEnter.toFloat() / 100 else 0f

                        tempFat = if (konstrFoodDB.fat != null && konstrFoodDB.fat!!.isNotEmpty()) konstrFoodDB.fat.commaToDot().toFloat() * weightEnter.toFloat() / 100 else 0f
                        // Callers read index 0 for the protein line, 1 for fat and 2 for
                        // carbohydrates.
                        val your_abz = getProcentBJU(tempProtein, tempFat, tempCarb)

                        // String.format uses the default locale, so the comma-to-dot replace keeps
                        // the decimal separator a dot.
                        val abz = String.format("%.1f", tempKall).replace(",", ".")
                        val stringBuilder = "$abz ${cnt.getString(R.string.kkal)}"
                        // Only the unit text is wrapped in a font tag, so Html.fromHtml colours
                        // the unit and leaves the number plain.
                        var abf = stringBuilder.replace(cnt.getString(R.string.kkal), "<font color='#017d7f'>" + cnt.getString(R.string.kkal) + "</font>")
                        masKkal.text = Html.fromHtml(abf)

                        val st1 = "%.1f"
                        val abf1 = String.format(st1, tempFat)
                        abf = "${abf1} ${cnt.getString(R.string.g)}\n${your_abz[1]}"
                        // getSpanSizeLow receives the length of the formatted number, which marks
                        // where the number ends in the combined text.
                        masfat.text = (abf + "").getSpanSizeLow(abf1.length)

                        val abf2 = String.format(st1, tempCarb)
                        abf = "${abf2} ${cnt.getString(R.string.g)}\n${your_abz[2]}"
                        mascarb.text = (abf + "").getSpanSizeLow(abf2.length)

                        val abf3 = String.format(st1, tempProtein)
                        abf = "${abf3} ${cnt.getString(R.string.g)}\n${your_abz[0]}"
                        masprot.text = (abf + "").getSpanSizeLow(abf3.length)
                    } else {
                        // Empty or unusable input resets the mass and falls back to the
                        // per-100-gram view unless that view is already shown.
                        weightEnter = "0"
                        if (!isLoad) loadView()
                    }
                }
    }
    /**
     * Shows a message with a title from resources; the OK button has no listener, so it only
     * dismisses.
     */
    fun alert(message: String) {
        val bul = AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
        bul.setMessage(message)
        bul.setTitle(activity.resources.getString(R.string._msg))
        bul.setNeutralButton("OK", null)
        bul.create().show()
    }

    private fun loadView() {
        // Set first, so the empty setText below does not cause a second reload from the
        // text-change subscriber.
        isLoad = true
        if (konstrFoodDB.title != null) {
            // strip the portion suffix from the product title
            val a = konstrFoodDB.title!!.split(", по 1").toTypedArray()
            // Each split keeps only the text before its marker, applied in this order; a title
            // with none of the markers passes through whole.
            val b = a[0].split("по 1").toTypedArray()
            val c = b[0].split(", по 2").toTypedArray()
            val d = c[0].split("по 2").toTypedArray()
            tvProd.text = d[0]
            masKkal.text = String.format("%s %s/100%s", konstrFoodDB.getKkal(), cnt.getString(R.string.kkal), cnt.getString(R.string.gram))
            // Clearing the field emits an empty text change, which the isLoad flag set above turns
            // into a no-op.
            edMass.setText("")
            weightEnter = ""
            minfo.text = konstrFoodDB.weight

            tempFat = if (konstrFoodDB.getFat() != null && konstrFoodDB.getFat()!!.isNotEmpty()) konstrFoodDB.getFat().commaToDot().toFloat() else 0f
            // Unlike fat and protein, this line dereferences carbon without a null check, so a
            // null carbon throws here.
            tempCarb = if (konstrFoodDB.carbon!!.isNotEmpty()) konstrFoodDB.carbon.commaToDot().toFloat() else 0f
            tempProtein = if (konstrFoodDB.protein != null && konstrFoodDB.protein!!.isNotEmpty()) konstrFoodDB.protein.commaToDot().toFloat() else 0f
            val your_abz = getProcentBJU(tempProtein, tempFat, tempCarb)
            val abf1 = String.format("%.1f", tempFat.toDouble())
            var abf = String.format("%s %s\n%s", abf1.commaToDot(), cnt.getString(R.string.g), your_abz[1].commaToDot()) //в итоговой строке получаем массу в граммах и БЖУ в процентах в виде списка
            masfat.text = abf.getSpanSizeLow(abf1.length)
            var abf2 = String.format("%.1f", tempCarb.toDouble())
            abf2 = abf2.replace(",", ".")
            abf = "$abf2 ${cnt.getString(R.string.g)}\n${your_abz[2].commaToDot()}"
            mascarb.text = abf.getSpanSizeLow(abf2.length)
            var abf3 = String.format("%.1f", tempProtein.toDouble())
            abf3 = abf3.replace(",", ".")
            abf = "$abf3 ${cnt.getString(R.string.g)}\n${your_abz[0].commaToDot()}"
            masprot.text = abf.getSpanSizeLow(String.format("%.1f", tempProtein.toDouble()).length)
            // An empty cust_date falls back to the current timestamp.
            val dateTime: String = if (cust_date.isEmpty()) cnt.getCurrentTimeStamp() else cust_date
            tvDate.text = dateTime
        } else if (konstrFood.title != null) {
            // Builds a fresh record from the constructor's FoodKonstr so that later text changes,
            // which read only konstrFoodDB, find a title and values.
            konstrFoodDB = KonstrFoodDB()
            konstrFoodDB.setCarbon(konstrFood.carbon)
            konstrFoodDB.setFat(konstrFood.fat)
            konstrFoodDB.setProtein(konstrFood.prot)
            konstrFoodDB.setKkal(konstrFood.getKkal())
            konstrFoodDB.setTitle(konstrFood.title)
            val a = konstrFood.title!!.split(", по 1").toTypedArray()
            val b = a[0].split("по 1").toTypedArray()
            val c = b[0].split(", по 2").toTypedArray()
            val d = c[0].split("по 2").toTypedArray()
            tvProd.text = d[0]
            masKkal.text = "${konstrFood.getKkal()} ${cnt.getString(R.string.kkal)}/100${cnt.getString(R.string.gram)}"
            edMass.setText("")
            weightEnter = ""
            minfo.text = ""
            // Fat and protein are parsed without empty checks, so an empty or non-numeric string
            // throws NumberFormatException.
            tempFat = konstrFood.fat.commaToDot().toFloat()
            tempCarb = if (konstrFood.carbon.length > 0) konstrFood.carbon.commaToDot().toFloat() else 0f
            tempProtein = konstrFood.prot.commaToDot().toFloat()
            val your_abz = getProcentBJU(tempProtein, tempFat, tempCarb)
            val abf1 = java.lang.String.format("%.1f", tempFat)
            var abf = "$abf1 ${cnt.getString(R.string.g)}\n${your_abz[1]}" //в итоговой строке получаем массу в граммах и БЖУ в процентах в виде списка
            masfat.text = abf.getSpanSizeLow(abf1.length)
            val abf2 = java.lang.String.format("%.1f", tempCarb)
            abf = "$abf2 ${cnt.getString(R.string.g)}\n${your_abz[2]}"
            mascarb.text = abf.getSpanSizeLow(abf2.length)
            val abf3 = java.lang.String.format("%.1f", tempProtein)
            abf = "$abf3 ${cnt.getString(R.string.g)}\n${your_abz[0]}"
            masprot.text = abf.getSpanSizeLow(abf3.length)
        }
    }

    private fun getProcentBJU(prot: Float, fat: Float, carb: Float): ArrayList<String> {
        return ArrayList()
    }

    /**
     * Looks up at most one document in the "allbase" collection whose title equals product, and
     * keeps the progress bar visible while the query runs.
     */
    private fun getProductFirestore(product: String) {
        bar.visibility = View.VISIBLE
        Log.i("iuiodf", "getProductFirestore: ")
        FirebaseFirestore.getInstance().collection("allbase")
                .whereEqualTo("title", product)
                .limit(1)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        for (document in task.result!!) {
                            Log.d("lijoisd", document.id + " => " + document.data)
                            // With limit(1) the loop runs at most once; if nothing matches,
                            // konstrFoodDB keeps its previous value and loadView redraws it.
                            konstrFoodDB = document.toObject(KonstrFoodDB::class.java)
                        }
                        loadView()
                    } else {
                        Log.d("lkjf", "Error getting documents: ", task.exception)
                    }
                    // Hidden on both success and failure, so the bar never stays visible after the
                    // query completes.
                    bar.visibility = View.INVISIBLE
                }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hides the keyboard when a move or release lands outside the focused EditText, then still
        // passes the event on for normal handling.
        val v = currentFocus
        if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && v is EditText && !v.javaClass.name.startsWith("android.webkit.")) {
            val scrcoords = IntArray(2)
            v.getLocationOnScreen(scrcoords)
            // Converts the raw screen point into the EditText's parent coordinates (screen offset
            // minus the view's screen position plus its left), so it can be compared with the
            // view's bounds.
            val x = ev.rawX + v.getLeft() - scrcoords[0]
            val y = ev.rawY + v.getTop() - scrcoords[1]
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(this.window!!.decorView.applicationWindowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * Reports whether str parses as an Int; parse failures return false instead of
         * propagating.
         */
        private fun isInteger(str: String): Boolean {
            return try {
                str.toInt()
                true
            } catch (nfe: NumberFormatException) {
                false
            } catch (nfe: NullPointerException) {
                false
            }
        }
    }

    init {
        // Kotlin runs init during construction, before Dialog calls onCreate, so these fields are
        // ready when onCreate reads them.
        cnt = activity.getApplicationContext()
        parametrsDB = ParametrsDB_TEMP.getInstance()!!
        konstrFoodDB = KonstrFoodDB()
        konstrFood = FoodKonstr()
        // A null foodKonstr leaves the empty FoodKonstr in place, whose title check in onCreate
        // then skips the initial loadView.
        if (foodKonstr != null) konstrFood = foodKonstr
        heightWeightHelper = HeightWeightHelper()
        cust_date = ""
    }
}

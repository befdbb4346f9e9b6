/*
 * Extension helpers that read and write string settings in the "MyPrefs" SharedPreferences file,
 * where a missing key reads as "0", and derive calorie and macronutrient targets from them.
 * Weight, height, age and activity level feed getCleanKKal. getKKalPro picks the daily calorie
 * target, which GetNormaDayText splits into gram targets and neekKkal spreads across the meal
 * times built by getDefTime. setPref mirrors every write to Firestore under an account name taken
 * from the "reg" setting, but only once that value contains "@". The rest handles locale
 * switching, fragment transactions, text spans, "HH:mm" comparisons against now, and small view
 * utilities.
 */
package com.quaroto.usa.energy.ktln

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.android.billingclient.api.SkuDetails
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.afrag.BtPersState
import com.quaroto.usa.energy.dblib.PopID
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.mod_login.LoginActivity
import com.quaroto.usa.energy.util.PathFB
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.WriteBatch
import com.google.gson.Gson

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Serializes the given count state to a JSON string with a new Gson instance; the receiver context
 * is not used.
 */
fun Context.countStateFrom(json_state : JsonCountState) : String {
    return Gson().toJson(json_state)
}


/**
 * Parses "yyyy-MM-dd HH:mm" in the default locale; text in any other shape throws ParseException.
 */
fun String.toDate(): Date {
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(this)
}

/**
 * Maps the "active_hamster" setting to a BtPersState; an unset key (read as "0") or any value
 * other than the five listed keeps the Hamster default, so the result is never null.
 */
fun Context.pers() : BtPersState{
    var state : BtPersState
    state = BtPersState.Hamster
    when(getPref("active_hamster")){
        "hamster" -> { state = BtPersState.Hamster }
        "pig" -> { state = BtPersState.Pig }
        "squirrel" -> { state = BtPersState.Squril }
        "raccoon" -> { state = BtPersState.Raccoon }
        "pay_sport" -> { state = BtPersState.Sport_pers }
    }
    return   state
}

/**
 * Mutates and returns the receiver itself, so chained calls see the parsed time; text that does
 * not match the pattern throws ParseException.
 */
fun Calendar.toCalendar(str : String) : Calendar {
    val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val date: Date = formatter.parse(str)
    this.time = date
    return this
}

/**
 * Returns the date days_min days before today as "yyyy-MM-dd"; DAY_OF_YEAR rolls across year
 * boundaries, and a negative argument gives a future date.
 */
fun Context.getDateMin(days_min: Int) : String{
    val calendar = Calendar.getInstance()
    calendar.setTime(Date())
    calendar.add(Calendar.DAY_OF_YEAR, -days_min)
    val format1 = SimpleDateFormat("yyyy-MM-dd")
    val min = calendar.getTime()
    return format1.format(min)

}

/**
 * Ownership is stored as "1" under the enum constant's name, so an unset key reads "0" and counts
 * as not owned.
 */
fun Context.isPay(state : BtPersState) : Boolean{
  return getPref(state.name) == "1"
}

fun Context.isAll() : Boolean{
    return getPref("all_pers") == "1"
}

fun Activity.pushActivity(intent: Intent) {
    startActivity(intent)
}

/**
 * Matches the store product id against item.str, not the enum name; returns null when no details
 * were loaded for that item.
 */
fun List<SkuDetails>.findSku(item : BtPersState) : SkuDetails? {
    return find { it.sku == item.str }
}

/**
 * Returns null when no view has focus, otherwise what the IME reported for the hide request.
 */
fun Activity.hideKeyboard() : Boolean?{
    return currentFocus?.let { view ->
        val imm = getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return@let imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

    /**
     * Reads filesDir/<namePers>/data.json as UTF-8; a missing file makes readText throw rather
     * than return an empty string.
     */
    fun Context.JSONPers(namePers: String): String {
        val file = File(this.filesDir, "/${namePers}/data.json")
        return file.readText(Charsets.UTF_8)
}

fun EditText.onDone(callback: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback.invoke()
        }
        // Returns false so the action is not consumed and the default editor-action handling still
        // runs after the callback.
        false
    }
}

/**
 * Image assets come from app files, not the APK: an asset id "image_0" resolves to
 * filesDir/<item>/images/img_0.png. decodeFile returns null when the file is absent or
 * undecodable, and a null asset throws at the !!.
 */
fun LottieAnimationView.setAnim(item : String, context : Context){
    setImageAssetDelegate(object : ImageAssetDelegate{
        override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
            Log.i("fetchBitmap","instan em: ${asset?.id} item ${item}")
            val file = File(context.filesDir,"/${item}/images/${asset?.id!!.replace("image","img")}.png")

            return BitmapFactory.decodeFile(file.path)
        }

    })
}

 /**
  * Three percentages per diet index 0..6, the same table as getProcentBJU cases 0..6; any other
  * index, negatives included, falls back to the index 0 triple.
  */
 fun Context.getDieteProcent(pos : Int) : ArrayList<Int>{
    var list : ArrayList<Int> = ArrayList()
    when (pos) {
        0 -> {
            list.add(30)
            list.add(20)
            list.add(50)
        }
        1 -> {
            list.add(18)
            list.add(29)
            list.add(53)
        }
        2 -> {
            list.add(30)
            list.add(30)
            list.add(40)
        }
        3 -> {
            list.add(20)
            list.add(75)
            list.add(5)
        }
        4 -> {
            list.add(25)
            list.add(15)
            list.add(60)
        }
        5 -> {
            list.add(40)
            list.add(35)
            list.add(25)
        }
        6 -> {
            list.add(45)
            list.add(45)
            list.add(10)
        }
        else -> {
            list.add(30)
            list.add(20)
            list.add(50)
        }
    }
    return list;
}

 /**
  * Resolves color as a resource id, then SRC_IN paints the image in that color while keeping its
  * alpha shape.
  */
 fun ImageView.tint(context: Context, color : Int) {
     this.setColorFilter(ContextCompat.getColor(context,color), android.graphics.PorterDuff.Mode.SRC_IN);
}

/**
 * Any value other than "0" counts as on; because unset keys read "0", alarms default to off.
 */
fun Context.isAlarm() : Boolean{
  return getPref("alarm") != "0"
}

/**
 * Goes through setPref, so the flag is also mirrored to Firestore for registered accounts.
 */
fun Context.alarm(isOn : Boolean){
    setPref("alarm", if (isOn) "1" else "0")
}

 fun Context.setStateBar(state: StateBar, bar: ProgressBar) {
    val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
    val colorPrimary = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    val color3 = ContextCompat.getColor(this, R.color.red)
    // From Android Q the drawable gets the accent color for progressAccent and the dark primary
    // color for any other state; earlier versions always get green regardless of state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val progressDrawable =  bar.progressDrawable
        val color = if (state == StateBar.progressAccent) colorAccent else colorPrimary

        progressDrawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
    } else {
        bar.progressDrawable.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN)

    }
}

 /**
  * Builds the meal schedule. While "eat1h" still reads "0" no custom times were saved, so defaults
  * come from resources; otherwise exactly four meals are read from settings.
  */
 fun Context.getDefTime(): List<KonstrTime2> {
    val arr = resources.getStringArray(R.array.ar_day_eat)
    val arTime = ArrayList<KonstrTime2>()

        val def =  getPref("eat1h") == "0"
        if (!def) {
            // Each meal i in 1..4 reads eat{i}h, eat{i}m, eat{i}amount and clock{i}; the amount
            // must be a whole number or toInt throws, and ar_day_eat needs at least four titles.
            for (i in 1..4) {
                val hMEal = getPref("eat${i}h")
                val mMEal = getPref("eat${i}m")
                val konstrTime2 = KonstrTime2()
                // Hour and minute are joined as stored, with no zero padding, into the text that
                // the "HH:mm" helpers below parse.
                konstrTime2.time_m = hMEal + ":" + mMEal
                konstrTime2.id = i
                konstrTime2.procent = getPref("eat${i}amount").toInt()

                konstrTime2.title = arr[i - 1]
                konstrTime2.on = getPref("clock$i") == "1"
                arTime.add(konstrTime2)
            }

        } else {
            val arrEatTime = resources.getStringArray(R.array.ar_time_eat)
            Log.i(TAG, "resetarTitle: " + arr.size)
            // One meal per ar_day_eat title, at the matching ar_time_eat hour plus ":00", switched
            // off and weighted 20%; ar_time_eat must be at least as long as ar_day_eat.
            for (i in arr.indices) {
                Log.i(TAG, "resetTimePrefOld: $i")
                val konstrTime2 = KonstrTime2()
                konstrTime2.time_m = arrEatTime[i].toString() + ":00"
                konstrTime2.id = i + 1
                konstrTime2.title = arr[i]
                konstrTime2.on = false
                konstrTime2.procent = 20
                arTime.add(konstrTime2)
            }

        }

    return arTime
}

/**
 * Returns the calories due up to and including the next meal, with that meal's time. First the
 * last meal's share is forced to 100 minus the others, so the shares total 100.
 */
fun Context.neekKkal(ls : List<KonstrTime2>?) : needData{
    if (ls != null) {
        ls[ls.size - 1]?.procent = 100 - ls.sumProcents()
    }
    val proData = getKKalPro().toInt()
    var namber = 0
    var lastTime = ""
    var fin = false
    // Meals are summed in order until the first whose time has not yet passed today; that meal
    // still counts, later ones are skipped. Example: shares 25,35,20,20, target 2000, now between
    // meals 1 and 2: 500 + 700 = 1200 with meal 2's time.
    ls?.forEach {
        if (!fin){
            // Integer arithmetic truncates each share, e.g. 33% of 1999 gives 659, so the parts
            // can total slightly below the target.
            namber += it?.procent!! * proData / 100
            lastTime = it.time_m
            Log.i("neekKkal", "neekKkal: " + namber)
            if (!it.time_m.formatTime()) fin = true
        }
    }

    return needData(namber,lastTime)
}

/**
 * Returns percentages as protein, fat, carbohydrate. Non-pro users map the 1-based dieta() to
 * table index 0..6; pro users always get index 7, their own percentages from settings.
 */
fun Context.getProcentBJU() : ArrayList<Int>{
    var arDieta = ArrayList<Int>()
    val dieta = if (!isPro()){  dieta() -1} else 7
    when (dieta) {
        0 -> {
            arDieta.add(30)
            arDieta.add(20)
            arDieta.add(50)
        }
        1 -> {
            arDieta.add(18)
            arDieta.add(29)
            arDieta.add(53)

        }
        2 -> {
            arDieta.add(30)
            arDieta.add(30)
            arDieta.add(40)
        }
        3 -> {
            arDieta.add(20)
            arDieta.add(75)
            arDieta.add(5)
        }
        4 -> {
            arDieta.add(25)
            arDieta.add(15)
            arDieta.add(60)
        }
        5 -> {
            arDieta.add(40)
            arDieta.add(35)
            arDieta.add(25)
        }
        6 -> {
            arDieta.add(45)
            arDieta.add(45)
            arDieta.add(10)

        }
        7 -> {
            // trimZero runs before toInt on each stored percentage; a value that is still not an
            // integer throws NumberFormatException.
            arDieta.add(getPref("prot_pro").trimZero().toInt())
            arDieta.add(getPref("fat_pro").trimZero().toInt())
            arDieta.add(getPref("carb_pro").trimZero().toInt())
        }
        else -> {
            arDieta.add(30)
            arDieta.add(20)
            arDieta.add(50)
        }
    }
    return arDieta
}

/**
 * Colors from start to the end of the string; a start outside 0..length makes setSpan throw.
 */
fun String.endDark(start : Int): SpannableString {
    val spanString = SpannableString(this)
    spanString.setSpan(ForegroundColorSpan(Color.parseColor("#009599")),start,this.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanString
}
/**
 * Colors characters 0 until end; end must not exceed the length.
 */
fun String.startDarkGray(end : Int): SpannableString {
    val spanString = SpannableString(this)
    spanString.setSpan(ForegroundColorSpan(Color.parseColor("#505050")),0,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanString
}
/**
 * Shrinks the tail from start to 60% size; a start at or past the length returns an unstyled copy
 * instead of throwing, e.g. "12" with start 2.
 */
fun String.lowEndSpan(start: Int): SpannableString {
    if (start>this.length -1) return SpannableString(this)
    val spanString = SpannableString(this)
    spanString.setSpan(RelativeSizeSpan(0.6f),start,this.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanString
}

 /**
  * Picks one of five faces by band: below 10, 10–24, 25–74, 75–114, and 115 upward; 100 gives
  * ic_smile_4, and negative values fall in the first band.
  */
 fun ImageView.setSmile(procent : Int){
    when{

        procent < 10 -> {
            Log.i("setSmile", "setSmile: 1 : " + procent)
            this.setImageResource(R.drawable.ic_smile_1)
        }

        procent < 25 -> {
            Log.i("setSmile", "setSmile: 2 : " + procent)
            this.setImageResource(R.drawable.ic_smile_2)
        }

        procent < 75 -> {
            Log.i("setSmile", "setSmile: 3 : " + procent)
            this.setImageResource(R.drawable.ic_smile_3)
        }

        procent < 115 -> {
            Log.i("setSmile", "setSmile: 4 : " + procent)
            this.setImageResource(R.drawable.ic_smile_4)
        }

        procent >= 115 -> {
            Log.i("setSmile", "setSmile: 5 : " + procent)
            this.setImageResource(R.drawable.ic_smile_5)
        }
    }
}
/**
 * Shrinks the first end characters to 80% size; unlike lowEndSpan there is no bounds check.
 */
fun String.lowStartSpan(end: Int): SpannableString {

    val spanString = SpannableString(this)
    spanString.setSpan(RelativeSizeSpan(0.8f),0,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanString
}
/**
 * Returns the same snackbar so the call can be chained before show().
 */
fun Snackbar.withColor(colorInt: Int): Snackbar {
    this.view.setBackgroundColor(colorInt)
    return this
}


/**
 * The as? cast makes this a no-op when the service is not an InputMethodManager; it needs no
 * Activity, using the view's own window token.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * True as soon as one char lies in the Unicode CYRILLIC block; an empty string gives false. Checks
 * per UTF-16 char.
 */
fun String.checkKiril(): Boolean {
    for (i in this.indices) {
        if (Character.UnicodeBlock.of(this[i]) == Character.UnicodeBlock.CYRILLIC) {
            return true
        }
    }
    return false
}

/**
 * Age in whole years as a string from printDifferenceDays()/365; an unset "brd" (reads "0") yields
 * "0".
 */
fun Context.GetYearInt():String{
    var year = "0"
    if (getPref("brd") != "0") {
        year = ((printDifferenceDays() /365).toString())
    }
    return year
}

/**
 * Daily energy need from a Harris–Benedict style formula times an activity factor. Returns 0 when
 * weight, height in cm or age is below 2, or when the activity level is outside 1..5. Example:
 * man, weight 80, 180 cm, 30 years, level 3: (66 + 1096 + 900 − 204) × 1.55 = 2879.9, truncated to
 * 2879.
 */
fun Context.getCleanKKal() : Int{
            // Weight is used as stored, with no unit conversion; a non-numeric setting throws on
            // toFloat.
            val weight = weight().toFloat()
            if (weight < 2)  return 0
            val height = heightCm()
            if (height < 2)  return 0

            val age = GetYearInt().toInt()
            if (age < 2)  return 0

            val typeAct = act()
            if (age == 0)  return 0

            var kkal = 0.0f
            if (weight!= 0f && height!= 0f && age != 0 && typeAct != 0) {
                // Any sex value other than "women", including unset "0", takes the second formula.
                kkal = (if (sex() == "women") {
                    (655 + weight * 9.6f + height * 1.8f - (age * 4.7f)).toFloat()
                } else {
                    (66 + weight * 13.7f + height * 5 - (age * 6.8f)).toFloat()
                })
            }
            when (typeAct) {
                1 -> kkal *= 1.2.toFloat()
                2 -> kkal *= 1.375.toFloat()
                3 -> kkal *= 1.55.toFloat()
                4 -> kkal *= 1.725.toFloat()
                5 -> kkal *= 1.9.toFloat()
                else -> kkal = 0.0f
            }

           Log.i(TAG, "getCleanKKal: "  + kkal.toInt())
            // toInt truncates toward zero rather than rounding.
            return  kkal.toInt()
        }

fun Context.height(): String {
    return getPref("height")
}

/**
 * Imperial heights are stored as "feet.inches", so "5.11" gives (5 × 12 + 11) × 2.54 = 180.34 cm.
 */
fun Context.heightCm(): Float {
    if (isMetric) return height().toFloat()
    val ftIn = height().split(".")
    // Without an inches part, e.g. "5", only the feet count: 60 × 2.54 = 152.4 cm.
    return (ftIn[0].toFloat() * 12 + (ftIn.getOrNull(1)?.toFloat() ?: 0f)) * 2.54f
}

/**
 * Target minus current weight; a negative result means losing, and getKKalPro uses this sign to
 * subtract or add.
 */
fun Context.getWantKg(): Double{
    return wantkg().toDouble() - weight().toDouble()
}

fun Context.wantkg(): String {
    return getPref("wantkg")
}

fun Context.wantkgF(): Double {
    return getPref("wantkg").toDouble()
}

fun Context.weight(): String {
    return getPref("weight")
}


/**
 * Stores the value under key in "MyPrefs" with apply, which persists asynchronously, then mirrors
 * it to Firestore through writeParametrs using the default instance; the mirror only happens for
 * accounts that pass isRegistr.
 */
fun Context.setPref(key: String, data : String, db : FirebaseFirestore? = null) {
    val mPrefs: SharedPreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE)
    val ed: SharedPreferences.Editor = mPrefs.edit()
    ed.putString(key,data)
    ed.apply()
    val firestore = FirebaseFirestore.getInstance()
    writeParametrs(key,data,firestore)
}



/**
 * Adds the sheet only when no fragment holds the tag or that one is not visible, so repeated calls
 * do not stack visible copies. After state is saved, commit would throw IllegalStateException, so
 * commitAllowingStateLoss is used, accepting that the transaction can be lost on restore.
 */
fun FragmentManager.showBottom(tag: String, frag_: BottomSheetDialogFragment) {
    val ft = this.beginTransaction()
    val prev = this.findFragmentByTag(tag)
    if (prev == null || !prev.isVisible) {
        ft.add(frag_, tag)
        if (!this.isStateSaved) {
            ft.commit()
        }
        else{
            ft. commitAllowingStateLoss()
        }
    }
}


/**
 * Any stored "reg" value counts as signed in; isRegistr also requires an "@" in it.
 */
fun Context.isAuth(): Boolean {
    return getPref("reg") != "0"
}
fun Context.isRegistr() : Boolean{
  return getPref("reg").contains("@")
}

/**
 * Stores one field {id: value} as document id in the parameters collection under
 * user/<nameAccount()>; set replaces that whole document. The commit is not awaited and its result
 * is not observed, so failures do not surface here.
 */
fun Context.writeParametrs(id: String, value: String, db : FirebaseFirestore) {
    Log.i("writeParametrs", "isRegistr: " + isRegistr())
    if (isRegistr() ) {
        val myBath : WriteBatch = db.batch()
        val itemDoc: MutableMap<String, String> = HashMap()
        itemDoc[id] = value
        Log.i("sdsrtj", "WriteParametrs: $id")
        val menuRef: CollectionReference = db.collection("user").document(nameAccount()).collection(PathFB.Parametrs.coll)
        myBath[menuRef.document(id)] = itemDoc
        myBath.commit()
    }

}

fun Context.nameAccount(): String {
    Log.i(TAG, "getNameAccount: " + getPref("reg").replace(".com", "").replace(".", ""))
    return getPref("reg").replace(".com", "").replace(".", "")
}

/**
 * Each reset goes through setPref, so registered accounts also get "0" written remotely.
 */
fun Context.resetBodySettings() {
    setPref("weight", "0")
    setPref("height", "0")
    setPref("wantkg", "0")
}

fun Context.labMeasare(): String {
    return if (isMetric) " " + getString(R.string.kg) else " " + getString(R.string.lb)
}

fun Context.labMHeight(): String {
    return if (isMetric) " " + getString(R.string.sm) else " " + getString(R.string.ft) + " " + getString(R.string.inch)
}

 /**
  * An unset language setting defaults to "uk".
  */
 fun Context.getLangCode(): String {
    return if (getPref("lang") == "0") "uk" else getPref("lang")
}
/**
 * Every setting is a string and a missing key reads "0"; callers treat "0" as unset, so storing a
 * real "0" cannot be told apart from never storing it.
 */
fun Context.getPref(key: String): String {
    val mPrefs: SharedPreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE)
    return mPrefs.getString(key, "0").toString()
}

fun Context.time_ex(key: String): Boolean{
    return  getPref("time_ex") == "1"
    }

fun Context.currentDate(): String{
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.format(Date())
}

fun Context.deleteAppData() {
    try {
        val packageName: String = this.packageName
        // Runs the package manager's clear command for this app in a shell process; failures to
        // start it are only printed.
        Runtime.getRuntime().exec("pm clear $packageName")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Changes the locale on the shared Resources in place without recreating anything, so only strings
 * loaded afterwards use it.
 */
fun Context.setLocaleNotRefresh() {
    val mylocale = Locale(getLangCode())
    Log.i("setLocaleNotRefresh", "setLocale: $mylocale")
    val res = resources
    val dm = res.displayMetrics
    val conf = res.configuration
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        conf.setLocale(mylocale)
    } else {
        conf.locale = mylocale
    }
    res.updateConfiguration(conf, dm)
}

/**
 * Splits cm into whole feet and leftover inches as strings; inches are not rounded, e.g. 180 gives
 * "5" and about "10.866".
 */
fun Int.cmToFt_Inch(): Array<String>{
    return arrayOf(((this/30.48).toInt().toString()),(((this/2.54) - 12*(this/30.48).toInt()).toString()))
}

/**
 * Always forces "uk", whatever the stored language, and makes it the JVM default. From API 17 it
 * returns a new configuration context and leaves the receiver untouched, so callers must use the
 * returned context; older versions mutate this one's resources and return it.
 */
fun Context.updateResLang(): Context {
    val locale = Locale("uk")
    Locale.setDefault(locale)
    val resources: Resources = resources
    val configuration = resources.configuration
    val newConfiguration = Configuration(configuration)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        newConfiguration.setLocale(locale)
        return createConfigurationContext(newConfiguration)
    } else {
        newConfiguration.locale = locale
        this.resources.updateConfiguration(newConfiguration, this.resources.displayMetrics)
    }

    return this
}

/**
 * Applies the stored language to this activity's resources, then starts LoginActivity so a fresh
 * screen is built with the new strings; the current activity is not finished here.
 */
fun Activity.setLocaleReg() {

    val mylocale = Locale(getLangCode())
    val res = this.resources
    val dm = res.displayMetrics
    val conf = res.configuration
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        conf.setLocale(mylocale)
    } else {
        conf.locale = mylocale
    }
    res.updateConfiguration(conf, dm)
    val refresh = Intent(this, LoginActivity::class.java)
    startActivity(refresh)
}

/**
 * Splits a decimal into whole part and first decimal digit. Example "5.11": 5.11 − 5 is about
 * 0.1099999, ×10 is 1.0999999, scaled to 1.1000 and truncated to 1, giving ["5","1"]; later digits
 * are dropped.
 */
fun String.numberhDelimeter(): Array<String> {
    val unit: Int = this.toDouble().toInt()
    var del = this.toDouble()
    del = del - unit
    var bd: BigDecimal = BigDecimal((del - Math.floor(del))*10)
    bd = bd.setScale(4, RoundingMode.HALF_DOWN)
    return arrayOf(unit.toString(), bd.toInt().toString())
}

/**
 * Same protein, fat, carbohydrate table as getProcentBJU but reads the raw "proset" and "dieta"
 * settings; an unset "dieta" gives index −1 and so the default triple.
 */
fun Context.getDieteProcent(): ArrayList<Int>{
    var arDieta = ArrayList<Int>()
    val dieta = if (getPref("proset") == "0"){ getPref("dieta").toInt() -1 } else 7
    when (dieta) {
        0 -> {
            arDieta.add(30)
            arDieta.add(20)
            arDieta.add(50)
        }
        1 -> {
            arDieta.add(18)
            arDieta.add(29)
            arDieta.add(53)

        }
        2 -> {
            arDieta.add(30)
            arDieta.add(30)
            arDieta.add(40)
        }
        3 -> {
            arDieta.add(20)
            arDieta.add(75)
            arDieta.add(5)
        }
        4 -> {
            arDieta.add(25)
            arDieta.add(15)
            arDieta.add(60)
        }
        5 -> {
            arDieta.add(40)
            arDieta.add(35)
            arDieta.add(25)
        }
        6 -> {
            arDieta.add(45)
            arDieta.add(45)
            arDieta.add(10)

        }
        7 -> {
            arDieta.let {
                val prot_pro = getPref("prot_pro").trimZero().toInt()
                val carb_pro = getPref("carb_pro").trimZero().toInt()
                val fat_pro = getPref("fat_pro").trimZero().toInt()
                it.add(prot_pro)
                it.add(fat_pro)
                it.add(carb_pro)
            }

        }
        else -> {
            arDieta.add(30)
            arDieta.add(20)
            arDieta.add(50)
        }
    }
    return arDieta
}
/**
 * Rounds the fraction to one digit: "5.7" as a float is 5.6999998, so 0.6999998 × 10 rounds to 7,
 * giving ["5","7"].
 */
fun String.numDelimeter(): Array<String> {
    val unit: Int = this.toFloat().toInt()
    var del = this.toFloat()
    del = del - unit
    val dec = (del * 10).roundToInt()
    Log.i("numDelimeter", "numDelimeter: $dec")
    return arrayOf(unit.toString(), dec.toString())
}

/**
 * Animates the "progress" property through setProgress from the current value to pr over one
 * second, decelerating.
 */
fun ProgressBar.setProgressAnimate(pr : Int){
    val animation = ObjectAnimator.ofInt(this, "progress", this.progress,pr)
    animation.setDuration(1000)
    animation.setInterpolator(DecelerateInterpolator())
    animation.start()
}


/**
 * Returns true when the given "HH:mm" time of day has already passed today: its hour and minute
 * are copied onto a calendar set to now, keeping today's date, and compared with the current
 * instant.
 */
fun String.formatTime(): Boolean{
    val date = Calendar.getInstance()
    val dateCurrent = Calendar.getInstance()
    val dateNow = Calendar.getInstance()
    val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    date.time = dateFormat.parse(this)
    dateNow.set(Calendar.HOUR_OF_DAY, date[Calendar.HOUR_OF_DAY])
    dateNow.set(Calendar.MINUTE, date[Calendar.MINUTE])
    val res = dateCurrent.time.time - dateNow.time.time
    Log.i("formatTime", "res: $res")
   return  res > 0
}
/**
 * Returns the title of the first meal whose time of day is later than the receiver time; if none
 * is later, the last meal's title, and "" for an empty list. A null list or entry throws at the
 * !!.
 */
fun String.isTimeEat(timeEat : List<KonstrTime2>?): String{
        var res = ""

        timeEat!!.withIndex().forEach {(index,enumElement)->
            val date = Calendar.getInstance()
            val dateCurrent = Calendar.getInstance()
            val dateNow = Calendar.getInstance()
            val date2 = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            date.time = dateFormat.parse(this)
            date2.time = dateFormat.parse(enumElement?.time_m)
            dateNow.set(Calendar.HOUR_OF_DAY, date[Calendar.HOUR_OF_DAY])
            dateNow.set(Calendar.MINUTE, date[Calendar.MINUTE])
            dateCurrent.set(Calendar.HOUR_OF_DAY, date2[Calendar.HOUR_OF_DAY])
            dateCurrent.set(Calendar.MINUTE, date2[Calendar.MINUTE])

            val cur = dateCurrent.time.time
            val now = dateNow.time.time

            val mapEat = enumElement?.title

            res =  mapEat!!

            val resTime = cur - now
            if (resTime > 0) {
               Log.i("isTimeEat", "res: $resTime")
                return res
            }

        }
        return res
    }
/**
 * Formats as "yyyy-MM-dd HH:mm", the pattern toDate and toCalendar parse back.
 */
fun Calendar.txtDateStat(): String {
    val dt = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return dt.format(this.time)
}

/**
 * Runs block only when the receiver is null, then returns the receiver unchanged. Being inline,
 * the block may use return to leave the calling function, so it works as an early-exit guard.
 */
inline fun<T>  T.guard(block: (T) -> Unit) : T {
   if (this == null) {
       block(this)
   }
    return this
}


fun Calendar.txtDate() : String{
    val dt = SimpleDateFormat("dd MMM  HH:mm")
    return  dt.format(this.time)
}

fun Calendar.txtTime() : String{
    val dt = SimpleDateFormat("HH:mm")
    return  dt.format(this.time)
}

/**
 * Sums the percentages of every meal except the last, which neekKkal then sets to the remainder;
 * one meal returns its own value, null or empty returns 0. Example: 25,35,20,20 gives 80.
 */
fun List<KonstrTime2>?.sumProcents(): Int{
    var sum = 0
    if (!this.isNullOrEmpty() && this.size > 1) {
        val arrayList = this.map { it?.procent }
        val last = this[this.size -1]?.procent
        arrayList.forEach {
            sum += it!!
        }

        sum -= last!!
    } else if (!this.isNullOrEmpty() && this.size == 1) {
        sum = this[0]?.procent!!
    }
   return sum

}




/**
 * True when the receiver "HH:mm" is now or later today, at minute precision since both sides are
 * parsed from "HH:mm" text; unparsable input throws at the !! after the stack trace is printed.
 */
fun String.isDifTime(): Boolean {
    val result = SimpleDateFormat("HH:mm").format(Date())
    var dateFirst : Date? = null
    var secondFirst : Date? = null
    val format = SimpleDateFormat("HH:mm")
    try {
        dateFirst = format.parse(result)
        secondFirst = format.parse(this)

    } catch (e: ParseException) {
        e.printStackTrace()
    }
    val now = secondFirst!!.time
    val cur = dateFirst!!.time
    val resTime = now - cur
    return resTime >= 0
}

/**
 * Only hour and minute are set; the date part is the parse default, not today.
 */
fun String.txtCalendarTime(): Calendar{
    val date = Calendar.getInstance()
    val dateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    date.time = dateFormat.parse(this)
    return date
}

/**
 * Builds the account record from stored settings, passing the current date in two positions plus a
 * fixed rank string and 0; arguments are positional, so their order must match the constructor.
 */
fun Context.InfoAccount(): InfoAccount {
    return InfoAccount(
        getPref("id_account"),
        getPref("email"),
        getCurrentDate(),
        getPref("photo"),
        getPref("name"),
        getCurrentDate(),
        "Новичок",
        0
    )
}

/**
 * "mass" reading "0", which includes never set, means metric units.
 */
val Context.isMetric: Boolean get() = getPref("mass") == "0"

fun Context.gr_oz(): String {
    return if (this.isMetric) this.getString(R.string.gram) else this.getString(R.string.oz)
}




fun String.getNameAccountClear(): String {
    return this.replace(".com", "").replace(".", "")
}

fun Context.getCurrentTimeStamp(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return  simpleDateFormat.format(Date())
}

fun View.showSnackbar(snackbarText: String) {
    Snackbar.make(this, snackbarText, Snackbar.LENGTH_LONG).show()
}

/**
 * attachToRoot is false, so the parent only supplies layout params and the caller adds the view
 * itself.
 */
fun ViewGroup.inflate(layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}


/**
 * Prefers a link that opens the native app when its package is installed: at or above a version
 * threshold the web link is wrapped for the in-app viewer, older versions get a page link, and an
 * absent package leaves the plain web link.
 */
fun Context.getFacebookPageURL(): String {
    val FACEBOOK_PAGE_ID = "ExamplePage"
    var url ="https://www.facebook.com/$FACEBOOK_PAGE_ID"
    try {
        val versionCode = this.packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
        url = if (versionCode >= 3002850) "fb://facewebmodal/f?href=$url" else "fb://page/$FACEBOOK_PAGE_ID"
    } catch (e: PackageManager.NameNotFoundException) {

    }
   return  url
}

/**
 * Daily calorie target. Pro users get "eatkkalpro" verbatim; otherwise a positive progres() shifts
 * CleanKKal() by progres × 7.7 / 7, downward when getWantKg is negative. Example: CleanKKal 2500,
 * progres 500, losing: 2500 − 550 gives "1950". A non-positive progres defers to
 * getDailyKkalorStr2().
 */
fun Context.getKKalPro(): String {
    val proset = getPref("proset")
    var eatKKal = ""
    Log.i(TAG, "getKKalPro: ")
    if (isPro()) {
        eatKKal =  getPref("eatkkalpro")
    }
     else {
         val probculiKkal = progres().toFloat()
         Log.i(TAG, "getKKalPro: progres $probculiKkal")
         if (probculiKkal > 0) {
             eatKKal =
                 if (getWantKg() < 0) String.format("%.0f", CleanKKal() - probculiKkal * 7.7 / 7.0) else String.format(
                     "%.0f",
                     CleanKKal() + probculiKkal * 7.7 / 7.0
                 )
         } else {
             Log.i(TAG, "getKKalPro2 ")
             return  getDailyKkalorStr2()
         }
        }
    return eatKKal
}

fun Context.isPro(): Boolean {
    return getPref("proset") == "1"
}

 /**
  * Returns protein, carbohydrate and fat grams plus the calorie target, in that order, using 4
  * kcal per gram for protein and carbohydrate and 9 for fat, rounded up. Example, 2000 kcal on
  * index 0: 150, 250, ceil(44.4) = 45, then 2000. This order differs from getProcentBJU's.
  */
 fun Context.GetNormaDayText(): ArrayList<Int> {
    var kkalPro = getKKalPro()
    var dataGram = ArrayList<Int>()
    // A target of 0 or less yields four zeros, keeping the list length at four.
    if (kkalPro.toFloat() > 0) {
        var numDeita = if (!isPro()) dieta() - 1 else 7

        Log.i(TAG, "GetNormasKKalPro: $numDeita")
        when (numDeita) {

            0 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 30 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 50 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 20 / 100) / 9).toInt())
            }
            1 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 18 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 53 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 29 / 100) / 9).toInt())
            }
            2 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 30 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 40 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 30 / 100) / 9).toInt())
            }
            3 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 20 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 5 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 75 / 100) / 9).toInt())
            }
            4 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 25 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 60 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 15 / 100) / 9).toInt())
            }
            5 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 40 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 25 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 35 / 100) / 9).toInt())
            }
            6 -> {
                dataGram.add(ceil((kkalPro.toFloat() * 45 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 10 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 45 / 100) / 9).toInt())
            }
            7 -> {
                dataGram.add(ceil(( getPref("prot_pro").trimZero().toInt() * kkalPro.toFloat() /100) / 4).toInt())
                dataGram.add(ceil(( getPref("carb_pro").trimZero().toInt() * kkalPro.toFloat() /100) / 4).toInt())
                dataGram.add(ceil(( getPref("fat_pro").trimZero().toInt() * kkalPro.toFloat() /100) / 9).toInt())

            }
            else -> {
                dataGram.add(ceil((kkalPro.toFloat() * 30 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 50 / 100) / 4).toInt())
                dataGram.add(ceil((kkalPro.toFloat() * 20 / 100) / 9).toInt())
            }
        }
        dataGram.add(kkalPro.toFloat().toInt())
    } else {
        dataGram.add(0, 0)
        dataGram.add(1, 0)
        dataGram.add(2, 0)
        dataGram.add(3, 0)
    }

    return dataGram
}

/**
 * Casts to List<PopID> without a check, so any other element type fails during iteration; each
 * product id is lowercased with the default locale.
 */
fun <E> List<E>.toListID(): ArrayList<String> {
    val citiesList = this as List<PopID>
    val listIdString = ArrayList<String>()

    for (city in citiesList) {
        listIdString.add(city.product.toLowerCase())
    }
    return listIdString
}

/**
 * Replaces the contents of idLay with frag under tag and adds the change to the back stack, so
 * Back restores the previous content; isTop picks vertical over horizontal slides for both forward
 * and pop animations.
 */
fun FragmentManager.setupShowIDLay(tag : String, frag : Fragment, idLay: Int, isTop : Boolean){
    val ft = this.beginTransaction()
    ft.setCustomAnimations(
        if (isTop) R.anim.slide_in_top else R.anim.slide_in_left,
        if (isTop) R.anim.slide_out_top else R.anim.slide_out_left,
        if (!isTop) R.anim.slide_in_left else R.anim.slide_in_top,
        if (!isTop) R.anim.slide_out_left else R.anim.slide_out_top
    );
    ft.replace(idLay, frag,tag)
    ft.addToBackStack(null)
    ft.show(frag).commitAllowingStateLoss()
}

/**
 * Hides rather than removes, so the fragment keeps its view and state and can be shown again.
 */
fun FragmentManager.hideFrag(frag: Fragment){
    val ft = this.beginTransaction()
    ft.setCustomAnimations(
        R.anim.slide_in_left,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.slide_out_left,
    );
    ft.hide(frag).commitAllowingStateLoss()

}

fun Context.tint(bt : Button,color: Int){
}
/**
 * Converts the receiver from pounds to kilograms, e.g. 10.0 gives 4.5359237.
 */
fun Double.lbToKgConverter(lb: Double): Double {
    return ((this * 0.45359237))
}

/*
 * Top-level Kotlin extensions that turn stored profile strings into typed values, unit
 * conversions, formatted dates and display text for the app's screens. Most readers go through
 * getPref by key. getKonstrUser gathers those values into a UserKonstr, which getBMI, CleanKKal
 * and getDailyKkalorStr2 then feed into weight, height, age and activity formulas. The cursor
 * mappers copy SQLite rows into list objects and close the cursor when done. Many helpers call
 * toInt or toFloat on stored strings, so a missing or non-numeric value throws instead of falling
 * back to a default.
 */
package com.quaroto.usa.energy.ktln

import android.animation.ObjectAnimator
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.os.AsyncTask
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.Toast

import com.quaroto.usa.energy.FireStoreWrite
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.old.threads.UserKonstr
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * Builds sign-in options that ask for the account email and an ID token issued for the web client
 * id kept in string resources.
 */
fun Context.getGSO(): GoogleSignInOptions {
    return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.default_web_client_id))
        .requestEmail()
        .build()
}

/**
 * Removes every entry from the "MyPrefs" file; apply() writes to disk in the background and does
 * not report failure.
 */
fun Context.clearPref() {
    this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().clear().apply()
}

/**
 * The kg string defaults to the stored "weight" and must parse as a Double. The result is rounded
 * to one decimal; commaToDot undoes locales that print a decimal comma, so 70 kg gives "154.3".
 */
fun Context.weight_lb(kg: String = getPref("weight")): String {
    return String.format("%.1f", kg.toDouble().kgToLbConverter())
        .commaToDot()
}

/**
 * Splits the displayed weight at the first dot into whole and fractional parts, in kg or lb by
 * isMetric. With no dot, substringAfter returns the whole string, so "70" gives ["70", "70"].
 */
fun Context.weight_del(): Array<String> {
    val wesht = if (isMetric) weight() else weight_lb()
    Log.i("wesht_lb_del", wesht + " substringBefore " + wesht.substringBefore(".") + " ")
    Log.i("wesht_lb_del", wesht + " substringAfter " + wesht.substringAfter(".") + " ")
    return arrayOf(wesht.substringBefore("."), wesht.substringAfter("."))
}

fun Context.weightF(): Float {
    return getPref("weight").toFloat()
}

fun Context.dieta(): Int {
    return getPref("dieta").toInt()
}

fun Context.progres(): String {
    return getPref("progres")
}

fun Context.brd(): String {
    return getPref("brd")
}

fun Context.act(): Int {
    return getPref("act").toInt()
}

fun Context.sex(): String {
    // A stored "0" counts as women alongside "women"; every other value, including an empty one,
    // maps to men.
    return if (getPref("sex") == "0" || getPref("sex") == "women")
        "women" else "men"
}

/**
 * Uses the same rule as sex(): women are 0 and everyone else is 1.
 */
fun Context.sexInt(): Int {
    return if (getPref("sex") == "0" ||
        getPref("sex") == "women") 0 else 1
}

fun Context.getTimeMaindeDefault(): String {
    val monthString =
        SimpleDateFormat("MMMM dd yyyy", Locale.getDefault()).format(Date())
    return monthString
}

/**
 * Counts whole days from the stored "brd" timestamp to now, with both parsed as "yyyy-MM-dd
 * HH:mm". A parse failure leaves that Date at the current time. The count is truncated, so a
 * 200,000,000 ms gap is 200,000 s, about 2.3 days, and returns 2.
 */
fun Context.printDifferenceDays(): Int {
    var d1: Date = Date()
    var d2: Date = Date()
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    try {
        d1 = format.parse(getCurrentTimeStamp())
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    try {
        d2 = format.parse(getPref("brd"))
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    //in milliseconds
    val diff: Long = d1.time - d2.time

    val diffSeconds = diff / 1000
    val diffDays = (diffSeconds / 60 / 60 / 24).toInt()
    return diffDays
}

/**
 * The formatters in the helpers below use the default locale, so any month names follow the device
 * language.
 */
fun Context.getCurrentTimeClock(): String {
    val currentDate = SimpleDateFormat("HH:mm")
        .format(java.util.Date())
    return currentDate
}

fun Context.getCurrentDate(): String {
    val currentDate = SimpleDateFormat("yyyy-MM-dd")
        .format(java.util.Date())
    return currentDate
}

fun Context.getCurrentTimeSec(): String {
    val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .format(java.util.Date())
    return currentDate
}


fun Context.getCurrentTSFromDate(date: Date): String {
    val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm")
        .format(date)
    return currentDate
}

fun Context.getTimeStamp(): String {
    val monthString =
        SimpleDateFormat("MMMM dd yyyy").format(Date())
    return monthString
}

/**
 * Month names are always produced in Russian, whatever the device locale is.
 */
fun Context.getTimeMain(): String {
    val monthString =
        SimpleDateFormat("MMMM dd yyyy", Locale("ru"))
            .format(Date())
    return monthString
}

fun Date.DateToCalendar(): Calendar {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal
}

/**
 * Wraps every occurrence of textRepl in a grey font tag and returns HTML markup, not styled text.
 */
fun String.toColor(textRepl: String): String {
    return replace(textRepl, "<font color='#4e4e4e'>" + textRepl + "</font>")
}

/**
 * Accepts either decimal separator and returns one decimal place with a dot, so "3,456" becomes
 * "3.456" and then "3.5". Input that is not numeric throws.
 */
fun String.replComa1(): String {
    val value = replace(",", ".")
    return String.format("%.1f", value.toFloat()).replace(",", ".")
}

/**
 * A "mass" value of "0" selects grams; any other value, including an empty one, selects ounces.
 */
fun Context.gr_ozTxt(): String {
    val grOz = if (getPref("mass") == "0") {
        getString(R.string.gram)
    } else {
        getString(R.string.oz)
    }
    return grOz
}

/**
 * Column indices are looked up once before the loop and then reused for every row. Water and sugar
 * are set to "0" whatever the row holds. The cursor is closed even when it has no rows, so callers
 * must not use it afterwards.
 */
fun Cursor.cursorToProductList(): List<KonstrFoodDB> {
    val todoList: MutableList<KonstrFoodDB> = ArrayList<KonstrFoodDB>()

    if (this.moveToFirst()) {

        val idbase = getColumnIndex("idbase")
        val title = getColumnIndex("title")
        val protein = getColumnIndex("protein")
        val fatI = getColumnIndex("fat")
        val carbonI = getColumnIndex("carbon")
        val kkalI = getColumnIndex("kkal")
        val waterI = getColumnIndex("water")
        val sugarI = getColumnIndex("sugar")
        val categoryI = getColumnIndex("category")
        val barcode = getColumnIndex("barcode")
        val weight = getColumnIndex("weight")

        do {
            val todo = KonstrFoodDB()
            todo.idbase = this.getString(idbase)
            todo.protein = this.getString(protein)
            todo.fat = this.getString(fatI)
            todo.carbon = this.getString(carbonI)
            todo.title = this.getString(title)
            todo.kkal = this.getString(kkalI)
            todo.water = "0"
            todo.sugar = "0"
            todo.category = this.getString(categoryI)
            todo.barcode = this.getString(barcode)
            todo.weight = this.getString(weight)

            todoList.add(todo)
        } while (this.moveToNext())
    }
    close()
    return todoList
}

/**
 * Reads id, date and weight into WeightKonstr objects, with weight read as a float. The cursor is
 * closed before returning, even when it is empty.
 */
fun Cursor.cursorToWeightList(): List<WeightKonstr> {
    val todoList: MutableList<WeightKonstr> = ArrayList<WeightKonstr>()

    if (this.moveToFirst()) {

        val id = getColumnIndex("id")
        val date = getColumnIndex("date")
        val weight = getColumnIndex("weight")

        do {
            val todo = WeightKonstr()
            todo.id = this.getString(id)
            todo.date = this.getString(date)
            todo.weight = this.getFloat(weight)
            todoList.add(todo)
        } while (this.moveToNext())
    }

    close()

    return todoList
}

/**
 * Copies every column of each row into a StatisticKonstrExport, reading id as an int and the rest
 * as strings. The cursor is closed when the rows run out.
 */
fun Cursor.cursorToStatList(): List<StatisticKonstrExport> {
    val todoList: MutableList<StatisticKonstrExport> = ArrayList<StatisticKonstrExport>()

    if (this.moveToFirst()) {

        val id = getColumnIndex("id")
        val product = getColumnIndex("product")
        val daily = getColumnIndex("daily")
        val kkal = getColumnIndex("kkal")
        val masa = getColumnIndex("masa")
        val protein = getColumnIndex("protein")
        val carbon = getColumnIndex("carbon")
        val fat = getColumnIndex("fat")
        val weight = getColumnIndex("weight")
        val tm = getColumnIndex("tm")
        val sugar = getColumnIndex("sugar")
        val water = getColumnIndex("water")
        val dprot = getColumnIndex("dprot")
        val dfat = getColumnIndex("dfat")
        val dcarb = getColumnIndex("dcarb")
        val date = getColumnIndex("date")

        do {
            val todo = StatisticKonstrExport()
            todo.id = this.getInt(id)
            todo.product = this.getString(product)
            todo.daily = this.getString(daily)
            todo.kkal = this.getString(kkal)
            todo.masa = this.getString(masa)
            todo.protein = this.getString(protein)
            todo.carbon = this.getString(carbon)
            todo.fat = this.getString(fat)
            todo.weight = this.getString(weight)
            todo.tm = this.getString(tm)
            todo.sugar = this.getString(sugar)
            todo.water = this.getString(water)
            todo.dprot = this.getString(dprot)
            todo.dfat = this.getString(dfat)
            todo.dcarb = this.getString(dcarb)
            todo.date = this.getString(date)
            todoList.add(todo)
        } while (this.moveToNext())
    }

    close()

    return todoList
}

/**
 * Weight is divided by the square of height in metres, so 70 kg at 175 cm is 70 / 3.0625 = 22.86.
 * The thresholds differ by sex; for men, 22.86 falls in the "< 26" band. The first element is the
 * value formatted to one decimal with a dot ("22.9"). The label stays "0" if sex is neither "men"
 * nor "women".
 */
fun Context.getBMI(): Array<String> {
    val user = getKonstrUser()

    val weight: Float = user.weight
    val height: Float = user.height.toFloat() / 100 * (user.height.toFloat() / 100)


    val weightResult = weight.toFloat() / height.toFloat()
    val weightResult2 = weightResult.toInt()
    var bmi = "0"

    if (user.sex == "men") {

        if (weightResult < 20) {
            bmi = getString(R.string.weight_result)
        } else if (weightResult < 26) {
            bmi = getString(R.string.weight_result2)
        } else if (weightResult2 < 30) {
            bmi = getString(R.string.weight_result3)
        } else if (weightResult < 40) {
            bmi = getString(R.string.weight_result4)
        } else if (weightResult >= 40) {
            bmi = getString(R.string.weight_result5)
        }

    } else if (user.sex == "women") {

        if (weightResult < 18) {
            bmi = getString(R.string.weight_result)
        } else if (weightResult < 27) {
            bmi = getString(R.string.weight_result2)
        } else if (weightResult < 30) {
            bmi = getString(R.string.weight_result3)
        } else if (weightResult < 40) {
            bmi = getString(R.string.weight_result4)
        } else if (weightResult >= 40) {
            bmi = getString(R.string.weight_result5)
        }

    }
    return arrayOf(String.format("%.1f", weightResult).replace(",", "."), bmi)
}

/**
 * Assembles the profile from stored strings, turning a stored sex of "0" into "women". Height
 * comes from heightCm() and weight must parse as a float.
 */
fun Context.getKonstrUser(): UserKonstr {
    val user = UserKonstr()
    user.name = getPref("name")
    user.img = getPref("photo")
    user.act = getPref("act")
    user.dieta = getPref("dieta")
    user.sex = if (getPref("sex") == "0") {
        "women"
    } else {
        getPref("sex")
    }

    user.brd = getPref("brd")
    user.height = heightCm().toString()
    user.weight = getPref("weight").toFloat()
    user.proset = getPref("proset")
    user.eatcarbon = getPref("eatcarbon")
    user.eatfat = getPref("eatfat")
    user.eatprot = getPref("eatprot")
    return user
}

/**
 * Animates the "progress" property from its current value to progressTo over one second, slowing
 * down as it nears the end.
 */
fun ProgressBar.setProgrAnimate(progressTo: Int) {
    val animation = ObjectAnimator.ofInt(this, "progress", this.progress, progressTo)
    animation.duration = 1000
    animation.interpolator = DecelerateInterpolator()
    animation.start()
}

/**
 * Only strings that end in ".0" are changed, and then every ".0" is removed, so "30.0" becomes
 * "30" while "30.5" is left as it is.
 */
fun String.trimZero(): String {
    if (this.endsWith(".0")) {
        return replace(".0", "")
    }
    return this
}

/**
 * Ads stay on unless one of the five purchase flags is "1" or an ad-free day is active.
 */
fun Context.isAds(): Boolean {
    var isAds = true
    if (getPref("hamster_sport") == "1") {
        isAds = false
    }
    if (getPref("raccoon") == "1") {
        isAds = false
    }
    if (getPref("squirrel") == "1") {
        isAds = false
    }
    if (getPref("pig") == "1") {
        isAds = false
    }
    if (getPref("all_pers") == "1") {
        isAds = false
    }
    if (isAdsFree()) {
        isAds = false
    }
    Log.i(ContentValues.TAG, "23isAds: $isAds")
    return isAds
}

/**
 * True only when "offads" holds today's date in "yyyy-MM-dd" form, so the ad-free state ends when
 * the date changes.
 */
fun Context.isAdsFree(): Boolean {
    return getPref("offads") == getCurrentDate()
}

/**
 * Returns "ver: " followed by the version code, or an empty string if the package lookup fails.
 */
fun Context.getVer(): String {
    var pInfo: PackageInfo? = null
    var ver: String = ""
    try {
        pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        ver = "ver: " + pInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return ver
}

/**
 * Computes a sex-specific base value from weight, height and age, then scales it by activity level
 * 1 to 5. For a woman of 60 kg, 165 cm and 30 years: 655 + 576 + 297 − 141 = 1387, and 1387 ×
 * 1.375 at level 2 = 1907.1, which returns 1907. Any zero input, or an activity level outside 1–5,
 * gives 0.
 */
fun Context.CleanKKal(): Int {
    val user = getKonstrUser()

    var resultReal = 0f
    var resultBasis = 0f

    val numberWeight = user.weight
    val numberHeight = user.height.toFloat()
    val age = GetYearInt().toInt()
    val act = user.act.toInt()
    val sex = user.sex
    val dieta = user.dieta.toInt()

    if (numberWeight == 0.0f ||
        numberHeight == 0.toFloat() ||
        age == 0 ||
        act == 0 ||
        sex == "0"
    ) {
        resultBasis = 0.0f
    } else if (sex == "women") {
        resultBasis =
            655 + 9.6f * numberWeight + 1.8f * numberHeight - 4.7f * age
    } else {
        resultBasis =
            66 + 13.7f * numberWeight + 5 * numberHeight - 6.8f * age
    }
    if (act == 1) {
        resultReal = resultBasis * 1.2f
    } else if (act == 2) {
        resultReal = resultBasis * 1.375f
    } else if (act == 3) {
        resultReal = resultBasis * 1.55f
    } else if (act == 4) {
        resultReal = resultBasis * 1.725f
    } else if (act == 5) {
        resultReal = resultBasis * 1.9f
    }

    val basisR = resultReal.toInt()
    Log.i(ContentValues.TAG, "getCleanKKal: " + basisR)
    return basisR
}


/**
 * Repeats the CleanKKal calculation, then applies the diet adjustment described below. The same
 * 1907.1 with diet index 2 becomes 1716.4, and "%.0f" returns "1716". A zero input gives "0".
 */
fun Context.getDailyKkalorStr2(): String {

    val user = getKonstrUser()

    var resultReal = 0f
    var resultBasis = 0f

    val numberWeight = user.weight
    val numberHeight = user.height.toFloat()
    val age = GetYearInt().toInt()
    val act = user.act.toInt()
    var sex = getPref("sex")
    if (getPref("sex") == "0") {
        sex = "women"
    }

    val dieta = user.dieta.toInt() - 1


    if (numberWeight == 0.0f ||
        numberHeight == 0.toFloat() ||
        age == 0 ||
        act == 0 ||
        sex == "0"
    ) {
        resultBasis = 0.0f
    } else if (sex == "women") {
        resultBasis =
            655 + 9.6f * numberWeight + 1.8f * numberHeight - 4.7f * age
    } else {
        resultBasis =
            66 + 13.7f * numberWeight + 5 * numberHeight - 6.8f * age
    }
    if (act == 1) {
        resultReal = resultBasis * 1.2f
    } else if (act == 2) {
        resultReal = resultBasis * 1.375f
    } else if (act == 3) {
        resultReal = resultBasis * 1.55f
    } else if (act == 4) {
        resultReal = resultBasis * 1.725f
    } else if (act == 5) {
        resultReal = resultBasis * 1.9f
    }

    val forLogBasis = String.format("%.0f", resultReal)

    Log.i(ContentValues.TAG, "getDailyKkalorStr2: " + forLogBasis)

    // dieta is the diet's index (the stored value - 1): 5 adds 10% and 2 and 6 take 10% off.
    // Other values leave the activity-scaled figure unchanged.
    if (dieta == 5) {
        resultReal = resultReal * 1.1f
    }
    if (dieta == 2) {
        resultReal = resultReal * 0.9f
    }
    if (dieta == 6) {
        resultReal = resultReal * 0.9f
    }

    return String.format("%.0f", resultReal)

}

fun Context.isRelease(): Boolean {
    var isRelease = "release".equals("release", ignoreCase = true)
    return isRelease
}

/**
 * Splits the daily total from getKKalPro into three gram amounts. The preset is chosen by diet
 * index (dieta() − 1), or is 7 when isPro() is true. Each preset's three percentages add up to
 * 100. With a total of 2000 and preset 0: ceil(600 / 4) = 150, ceil(1000 / 4) = 250 and ceil(400 /
 * 9) = 45. The total is appended as a fourth element. A total of 0 or less gives four zeros.
 */
fun Context.getBJU(): ProBJU {
    val sumv = getKKalPro().toFloat()
    val dataCh = arrayListOf<Int>()
    if (sumv > 0) {
        var normaBK = 0
        if (!isPro()) {
            normaBK = dieta() - 1
        } else {
            normaBK = 7
        }

        Log.i(ContentValues.TAG, "GetNormagetKKalPro: " + normaBK)
        when (normaBK) {
            0 -> {
                dataCh.add(ceil((30 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((50 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((20 * sumv) / 100f / 9f).toInt())
            }
            1 -> {
                dataCh.add(ceil((18 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((53 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((29 * sumv) / 100f / 9f).toInt())
            }
            2 -> {
                dataCh.add(ceil((30 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((40 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((30 * sumv) / 100f / 9f).toInt())
            }
            3 -> {
                dataCh.add(ceil((20 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((5 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((75 * sumv) / 100f / 9f).toInt())
            }
            4 -> {
                dataCh.add(ceil((25 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((60 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((15 * sumv) / 100f / 9f).toInt())
            }
            5 -> {
                dataCh.add(ceil((40 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((25 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((35 * sumv) / 100f / 9f).toInt())
            }
            6 -> {
                dataCh.add(ceil((45 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((10 * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((45 * sumv) / 100f / 9f).toInt())
            }
            // The custom percentages must be whole numbers such as "30" or "30.0", because
            // trimZero followed by toInt rejects "30.5".
            7 -> {

                val prot_ = getPref("prot_pro").trimZero().toInt()
                val carb_ = getPref("carb_pro").trimZero().toInt()
                val fat_ = getPref("fat_pro").trimZero().toInt()

                Log.i(ContentValues.TAG, "prot_: $prot_")
                Log.i(ContentValues.TAG, "carb_: $carb_")
                Log.i(ContentValues.TAG, "fat_: $fat_")

                dataCh.add(ceil((prot_ * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((carb_ * sumv) / 100f / 4f).toInt())
                dataCh.add(ceil((fat_ * sumv) / 100f / 9f).toInt())
            }
        }
        dataCh.add(sumv.toInt())
    } else {
        dataCh.add(0)
        dataCh.add(0)
        dataCh.add(0)
        dataCh.add(0)
    }
    // The elements are passed first, third, second: in preset 7 terms that is protein, fat,
    // carbohydrate. The appended total is not passed on.
    return ProBJU(dataCh[0], dataCh[2], dataCh[1])
}

/**
 * Parses the receiver with the given pattern; if parsing fails, the Calendar holds the current
 * time.
 */
fun String.toCalendarFormatting(format: String): Calendar {
    val sdf = SimpleDateFormat(format)
    var date = Date()
    try {
        date = sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(date)
    return calendar
}

/**
 * Writes straight to the "MyPrefs" file with apply(), not through setPref.
 */
fun Context.setPrefOff(key: String, data: String) {
    val prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putString(key, data)
    editor.apply()
}

/**
 * Reformats the stored "brd" value from "yyyy-MM-dd HH:mm" to "d MMM yyyy". It returns null when
 * the value does not parse.
 */
fun Context.reloadFormateBirday(): String? {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val simpleDateFormat2 = SimpleDateFormat("d MMM yyyy")
    var simpleDateFormat3: Date? = null
    return try {
        simpleDateFormat3 = simpleDateFormat.parse(getPref("brd"))
        val formateADate: String = simpleDateFormat2.format(simpleDateFormat3!!)
        formateADate
    } catch (e: ParseException) {
        null
    }

}

/**
 * Resets the "proset" and "progres" keys to "0".
 */
fun Context.setDefDieta() {
    setPref("proset", "0")
    setPref("progres", "0")
}

/**
 * Shrinks the text from index size to the end to 70% size. For "72.5" with size 2, ".5" is drawn
 * smaller.
 */
fun String.getSpanSizeLow(size: Int): SpannableString {
    val dif_kg = SpannableString(commaToDot())
    dif_kg.setSpan(
        RelativeSizeSpan(0.7f),
        size,
        dif_kg.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return dif_kg
}

fun String.commaToDot(): String {
    return replace(",", ".")
}

/**
 * After calling DataDB.getInstance and getInstanceWeight, passes every entry in "MyPrefs" to
 * setPref as a string; a null value becomes "null".
 */
fun Context.startServerPreference() {
    DataDB.getInstance()
    DataDB.getInstanceWeight()
    val sharedPreferences =
        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    val allEntries: Map<String, *> = sharedPreferences.all
    for ((key, value) in allEntries) {
        Log.d("map values", "$key: $value")
        setPref(key, value.toString())
    }
}

/**
 * Uses the sm argument, not the receiver. For 180: 180 / 30.48 = 5.9, truncated to 5 feet, and 180
 * / 2.54 − 60 = 10.866 inches. The inches are returned unrounded.
 */
fun Int.cmToFtInch(sm: Int): FtInch {
    val fs = (sm.toDouble() / 30.48).toInt()
    val fts = fs.toString()
    val ins = sm / 2.54 - 12 * fs

    return FtInch(fts, ins.toString())
}

/**
 * 180 cm gives 5.905, which format() rounds to 5.9.
 */
fun Double.cmToFeetConverter(): Double =
    (this * 0.032808399).format()

/**
 * Rounds to at most one decimal place through DecimalFormat and converts a comma back to a dot
 * before parsing. Exactly 0.0 returns −1.0 rather than 0.
 */
fun Double.format(): Double {
    return if (this != 0.0) {
        val df = DecimalFormat("###.#")
        val result: String = df.format(this)
        result.commaToDot().toDouble()
    } else {
        -1.0
    }
}

fun Double.kgToLbConverter(): Double {
    Log.i("ssss3", "kgToLbConverter: $this")
    return this * 2.20462262
}


fun Double.grammToOz(): Double {
    return this * 0.035274
}

fun Double.lbToKgConverter(): Double {
    return this * 0.45359237
}

fun Double.ozToGramm(): Double {
    return this * 28.349523
}

/**
 * Records one weight entry keyed and dated by the current timestamp. It is inserted locally off
 * the main thread and also handed to FireStoreWrite.WriteByDate.
 */
fun Context.setWeightByDate(value: String) {
    val konstrWeight =
        WeightKonstr(value.toFloat(), getCurrentTimeStamp())
    konstrWeight.id = getCurrentTimeStamp()
    var ls = ArrayList<WeightKonstr>()
    ls.add(konstrWeight)
    insertMyWeight(ls)

    FireStoreWrite(null).WriteByDate(ls)

}


/**
 * The insert runs on an AsyncTask background thread; if getInstance() or listItemWeight() returns
 * null, nothing is written.
 */
fun insertMyWeight(ls: List<WeightKonstr>) {
    object : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            ParametrsDB_TEMP.getInstance()?.listItemWeight()?.insetrListParametrs(ls)
            return null
        }
    }.execute()
}

fun Context.toast(message: CharSequence){
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Builds the two-line weight label. When a "dif_weight" value exists and ls has at least two
 * entries, it shows ls[0]'s weight plus the signed difference, both converted to lb when not
 * metric. Otherwise it shows the current weight with its unit.
 */
fun Context.setWeightStatus(ls: List<WeightKonstr>): SpannableString {
    var dif_kg: SpannableString

    var dif_weight = getPref("dif_weight")
    val kg = kgStr()

    var w = if (isMetric) {
        String.format("%.1f", weight().toFloat()).replace(",", ".").trimZero()
    } else {
        String.format("%.1f", weight().toDouble().kgToLbConverter()).replace(",", ".").trimZero()
    }
    Log.i(ContentValues.TAG, "setWeightStatus: $w")

    Log.i(ContentValues.TAG, "setWeightStatus: $dif_weight")
    if (dif_weight.isNotEmpty()) {

        if (ls.size > 1) {
            if (!isMetric) {
                dif_weight = String.format("%.1f", dif_weight.toDouble().kgToLbConverter())
                    .replace(",", ".")
            }

            // Only positive differences get an explicit "+"; negative values already carry their
            // "−" sign.
            if (dif_weight.toFloat() > 0) {
                dif_weight = "+$dif_weight"
            }

            var lastW = if (isMetric) {
                ls[0].weight.toString()
            } else {
                String.format("%.1f", ls[0].weight.toString().toDouble().kgToLbConverter())
                    .replace(",", ".").trimZero()
            }
            dif_kg = SpannableString("${getString(R.string.my_weight)}\n$lastW ($dif_weight)")
            // Points at the "(": label length, plus the newline, plus lastW, plus the space. With
            // a 9-character label and lastW "72.5", that is 9 + 1 + 4 + 1 = 15.
            val start_ = getString(R.string.my_weight).length + 1 + lastW.length + 1
            // The three spans below restyle only the bracketed difference: a normal typeface, a
            // translucent colour and 70% size.
            dif_kg.setSpan(
                StyleSpan(Typeface.NORMAL),
                start_,
                dif_kg.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dif_kg.setSpan(
                ForegroundColorSpan(Color.parseColor("#50ffffff")),
                start_,
                dif_kg.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dif_kg.setSpan(
                RelativeSizeSpan(0.7f),
                start_,
                dif_kg.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            dif_kg = SpannableString(
                "${getString(R.string.my_weight)}\n$w $kg"
            )
        }
    } else {
        dif_kg = SpannableString(
            "${getString(com.quaroto.usa.energy.R.string.my_weight)}\n$w $kg"
        )
    }
    return dif_kg
}

/**
 * Returns the unit label that matches isMetric, which setWeightStatus appends to the weight.
 */
fun Context.kgStr(): String{
    val kg = if (isMetric){
        getString(R.string.kg)
    } else {
        getString(R.string.lb)
    }
    return kg
}

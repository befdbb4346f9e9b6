/*
 * Bundles app-wide helpers around one SharedPreferences store named "MyPrefs", several SQLite
 * product tables, the DataDB and ParametrsDB stores, and a server copy of settings written through
 * FireStoreWrite. Every preference is kept as a string, and a missing key reads as "0", which the
 * rest of the code treats as "not set". setPreference writes locally and, for a registered
 * account, also to the server, while setPreferenceOffline only writes locally. Profile preferences
 * feed a calorie chain: getKonstrUser feeds getCleanKKal and getDailyKkalorStr2, which feed
 * getKKalPro, which in turn feeds GetNormaDayText, getProcentBJU and getTimeTextArray. Meal-time
 * slots begin as eatN preferences and are copied into DataDB through resetTimePrefOld and
 * insertTimeSett on AsyncTask workers.
 */
package com.quaroto.usa.energy;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;
import com.quaroto.usa.energy.interf.ListenerGetProdBarcode;
import com.quaroto.usa.energy.interf.MyListener;
import com.quaroto.usa.energy.interf.TimeListListener;
import com.quaroto.usa.energy.konstr.KonstrTime2;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.quaroto.usa.energy.old.threads.SQLHelpAll;
import com.quaroto.usa.energy.old.threads.SQLHelpPrEx;
import com.quaroto.usa.energy.old.threads.UserKonstr;
import com.quaroto.usa.energy.old.threads.WeightKonstr;
import com.quaroto.usa.energy.ktln.ExtensionsKt;
import com.quaroto.usa.energy.ktln.PrefKt;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class PrefHelper {

/**
 * The shared instance handed out by getInstance; volatile so a thread reading it outside the lock
 * sees a fully built object.
 */
private static volatile PrefHelper INSTANCE;

/**
 * Static, so every PrefHelper, including ones built through the public constructors, reads
 * preferences and opens databases through the same Application; each constructor call reassigns
 * it.
 */
private static AnalyticsApplication cont;

    /**
     * Double-checked locking: the unlocked read returns at once when the instance exists, and the
     * second null check inside the lock stops two threads racing on first use from building two
     * instances. The constructors stay public, so only callers that go through getInstance share
     * one object.
     */
    public static PrefHelper getInstance() {
        PrefHelper instance = INSTANCE;
        if (instance != null) {
            return instance;
        }
        synchronized (PrefHelper.class) {
            if (INSTANCE == null) {
                INSTANCE = new PrefHelper();
            }
            return INSTANCE;
        }
    }

    public Context getContext() {
        return cont;
    }

    /**
     * Per-instance resources of the Application, used for BMI labels, CSV headers, dialog titles
     * and meal slot titles.
     */
    private Resources res;

    /**
     * Every helper works on the one Application, whichever context it is given.
     */
    public PrefHelper(Context context) {
        cont = (AnalyticsApplication) context.getApplicationContext();
        res = cont.getResources();
    }

    /**
     * Delegates to the Context constructor with the Application taken from AnalyticsApplication's
     * companion, so getInstance can build the helper without a caller-supplied context.
     */
    public PrefHelper() {
        this(AnalyticsApplication.Companion.getInstance());
    }

    //норма ккал на прием пищи из процентов в настройках
    public Float getNormItem(int eat) {
        // Both values are read as strings and parsed. For example, daily_norma_kkal "2000" and
        // eat2amount "35" give 2000 * 0.35 = 700. An unset key reads "0" and yields 0, but a
        // non-numeric stored value makes parseFloat throw.
        float pp = Float.parseFloat(getPreference("daily_norma_kkal"));
        float p = Float.parseFloat(getPreference("eat" + eat + "amount"));
        return (pp * (p / 100f));
    }

    /**
     * The language name is saved through setPreference, so for a registered account each call also
     * writes "lang" to the server before it is read back. getDisplayLanguage names the language in
     * the default locale, so an English default gives "English" and true.
     */
    public Boolean IsEng() {
        setPreference("lang", Locale.getDefault().getDisplayLanguage());
        return getPreference("lang").startsWith("Eng");
    }

    //удаляем продукт из локальной базы
    public void delProductBase(String idd) {
        // Deletes every com_all row whose id equals the argument, using a bound parameter. The
        // logged count is 0 when nothing matched. A fresh helper and database are opened and
        // closed on each call.
        SQLiteDatabase database = new SQLHelpAll(cont).getWritableDatabase();
        int del = database.delete("com_all", "id = ?", new String[]{idd});
        Log.i("ContentValues", "delProductBase: " + del);
        database.close();
    }

    //повторно сохраняем все настройки, чтобы отправить их на сервер
    public void startServerPreference() {
        // The two DataDB getters are called first and their results discarded. Each stored entry
        // is then written back through setPreference, so it reaches the server only when isRegistr
        // is true. Values go through toString, so every key is stored back as a string.
        DataDB.getInstance();
        DataDB.getInstanceWeight();
        for (Map.Entry<String, ?> entry : cont.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getAll().entrySet()) {
            Log.d("map values", entry.getKey() + ": " + entry.getValue().toString());
            setPreference(entry.getKey(), entry.getValue().toString());
        }
    }

    //удаляем продукт из локальной базы по названию
    public void delProductBaseByTitle(String title) {
        Log.i("delete", title);
        SQLiteDatabase database = new SQLHelpAll(cont).getWritableDatabase();
        // Matches on the exact title, so every row with that title is removed, not just one;
        // deleteMyProduct relies on this to remove a product by name.
        int del = database.delete("com_all", "title = ?", new String[]{title});
        Log.i("ContentValues", "delProductBase: " + del);
        database.close();
    }

    //обновляем продукт в локальной базе
    public void EditDataBase(FoodKonstr konstr, String idd) {
        // Overwrites title, kkal, protein, carbon, fat, barcode and water of the com_all row with
        // id idd. Columns not listed, such as weight or category, keep their values, and an
        // unknown id updates zero rows without an error.
        SQLiteDatabase database = new SQLHelpAll(cont).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", konstr.title);
        values.put("kkal", konstr.kkal);
        values.put("protein", konstr.prot);
        values.put("carbon", konstr.carbon);
        values.put("fat", konstr.fat);
        values.put("barcode", konstr.barcode);
        values.put("water", konstr.water);
        database.update("com_all", values, "id = ?", new String[]{idd});
        database.close();
        Log.i("ContentValues", "EditDataBase: " + idd);
    }

    //добавляем свой продукт в com_energy
    public void SetDataBase(String title, String kkal, String protein, String carbon, String fat, String tag, String barcode, String weight) {
        // Writes to com_energy through SQLHelpFoodFull, a different helper from the com_all
        // methods, and stores calories in the column named kallor. The new row id is only logged;
        // insert returns -1 on failure rather than throwing.
        SQLiteDatabase database = new SQLHelpFoodFull(cont).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("kallor", kkal);
        values.put("protein", protein);
        values.put("carbon", carbon);
        values.put("fat", fat);
        values.put("tag", tag);
        values.put("barcode", barcode);
        values.put("weight", weight);
        long rowID = database.insert("com_energy", null, values);
        Log.i("ContentValues", "SetDataBase: " + rowID);
        database.close();
    }

    //обновляем свой продукт в com_energy
    public void EditDataBase(String title, String kkal, String protein, String carbon, String fat, String idd) {
        // Same table and column names as SetDataBase but keyed by _id. Only the title, calories
        // and the three macros change; tag, barcode and weight keep their stored values.
        SQLiteDatabase database = new SQLHelpFoodFull(cont).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("kallor", kkal);
        values.put("protein", protein);
        values.put("carbon", carbon);
        values.put("fat", fat);
        database.update("com_energy", values, "_id = ?", new String[]{idd});
        database.close();
    }

    //удаляем свой продукт из локальной базы com_all
    public void deleteMyProduct(KonstrFoodDB konstr) {
        // Removal is by title through delProductBaseByTitle, so any other com_all row sharing that
        // title is deleted too.
        delProductBaseByTitle(konstr.title);
    }

    //название продукта с этим штрихкодом в локальной базе, null если нет
    public String SearchBarCodeInfo(String barcode) {
        SQLiteDatabase db = new SQLHelpAll(cont).getWritableDatabase();
        // When several rows share a barcode, the title of whichever row the cursor returns first
        // is used; the query has no ORDER BY, so SQLite decides which row that is. Returns null
        // when nothing matches.
        Cursor cursor = db.query("com_all", new String[]{"title"}, "barcode = ?", new String[]{barcode}, null, null, null);
        String title = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return title;
    }

    /**
     * Looks the name up in sqlite_master, where indexes and triggers also carry their table's name
     * in tbl_name; the answer is only whether at least one such entry exists. The cursor is closed
     * on both branches.
     */
    public boolean doesTableExist(SQLiteDatabase database, String tableName) {
        Cursor cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Takes ownership of the cursor: it is read from the first row and closed before returning, so
     * the caller must not use it again. Water and sugar are always set to "0" whatever the row
     * holds, and their column lookups are discarded. An empty cursor gives an empty list.
     */
    public List<KonstrFoodDB> cursorToProductList(Cursor cursor) {
        List<KonstrFoodDB> arrItems = new ArrayList<>();
        if (cursor.moveToFirst()) {
            int column_idbase = cursor.getColumnIndex("idbase");
            int column_title = cursor.getColumnIndex("title");
            int column_protein = cursor.getColumnIndex("protein");
            int column_fat = cursor.getColumnIndex("fat");
            int column_carbs = cursor.getColumnIndex("carbon");
            int column_kkal = cursor.getColumnIndex("kkal");
            cursor.getColumnIndex("water");
            cursor.getColumnIndex("sugar");
            int column_category = cursor.getColumnIndex("category");
            int column_barcode = cursor.getColumnIndex("barcode");
            int column_weight = cursor.getColumnIndex("weight");
            do {
                KonstrFoodDB ls = new KonstrFoodDB();
                ls.setIdbase(cursor.getString(column_idbase));
                ls.setProtein(cursor.getString(column_protein));
                ls.setFat(cursor.getString(column_fat));
                ls.setCarbon(cursor.getString(column_carbs));
                ls.setTitle(cursor.getString(column_title));
                ls.setKkal(cursor.getString(column_kkal));
                ls.setWater("0");
                ls.setSugar("0");
                ls.setCategory(cursor.getString(column_category));
                ls.setBarcode(cursor.getString(column_barcode));
                ls.setWeight(cursor.getString(column_weight));
                arrItems.add(ls);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrItems;
    }

    /**
     * Follows the same contract as cursorToProductList: every row is read from the start, and the
     * cursor is closed here. The sixteen columns are looked up by name once; id is read as an int
     * and all the others as strings.
     */
    public List<StatisticKonstrExport> cursorToStatList(Cursor cursor) {
        List<StatisticKonstrExport> arrItems = new ArrayList<>();
        if (cursor.moveToFirst()) {
            int column_id = cursor.getColumnIndex("id");
            int column_product = cursor.getColumnIndex("product");
            int column_daily = cursor.getColumnIndex("daily");
            int column_kkal = cursor.getColumnIndex("kkal");
            int column_masa = cursor.getColumnIndex("masa");
            int column_protein = cursor.getColumnIndex("protein");
            int column_carbs = cursor.getColumnIndex("carbon");
            int column_fat = cursor.getColumnIndex("fat");
            int column_weight = cursor.getColumnIndex("weight");
            int column_tm = cursor.getColumnIndex("tm");
            int column_sugar = cursor.getColumnIndex("sugar");
            int column_water = cursor.getColumnIndex("water");
            int column_dprot = cursor.getColumnIndex("dprot");
            int column_dfat = cursor.getColumnIndex("dfat");
            int column_dcarb = cursor.getColumnIndex("dcarb");
            int column_date = cursor.getColumnIndex("date");
            do {
                StatisticKonstrExport ls = new StatisticKonstrExport();
                ls.setId(cursor.getInt(column_id));
                ls.setProduct(cursor.getString(column_product));
                ls.setDaily(cursor.getString(column_daily));
                ls.setKkal(cursor.getString(column_kkal));
                ls.setMasa(cursor.getString(column_masa));
                ls.setProtein(cursor.getString(column_protein));
                ls.setCarbon(cursor.getString(column_carbs));
                ls.setFat(cursor.getString(column_fat));
                ls.setWeight(cursor.getString(column_weight));
                ls.setTm(cursor.getString(column_tm));
                ls.setSugar(cursor.getString(column_sugar));
                ls.setWater(cursor.getString(column_water));
                ls.setDprot(cursor.getString(column_dprot));
                ls.setDfat(cursor.getString(column_dfat));
                ls.setDcarb(cursor.getString(column_dcarb));
                ls.setDate(cursor.getString(column_date));
                arrItems.add(ls);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrItems;
    }

    //вся статистика из DataDB
    public ArrayList<StatisticKonstrExport> getAllStatistic() {
        // Runs the raw query on DataDB's open helper and copies the converted rows into an
        // ArrayList; cursorToStatList closes the cursor.
        return new ArrayList<>(cursorToStatList(DataDB.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM com_stat")));
    }

    //записи статистики после записи с id lastId
    public ArrayList<StatisticKonstrExport> GetDateResultExport(String lastId) {
        // Returns the same shape as getAllStatistic but only rows whose id is greater than the
        // bound lastId, so a caller can continue from the last row it already handled.
        return new ArrayList<>(cursorToStatList(DataDB.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM com_stat WHERE id > ?", new Object[]{lastId})));
    }

    public StatisticKonstrExport getDayResult() {
        getLastDate(0);
        return null;
    }

    /**
     * Converts profiles that stored gram targets (eatprot, eatfat, eatcarbon) into a percentage
     * split. It runs only while prot_pro is still "0" and eatprot is set. Grams become calories at
     * 4 per gram of protein and carbs and 9 per gram of fat, and each share is taken of their sum.
     */
    private void resetOldSettingsBJU() {
        Log.i("ContentValues", "resetOldSettingsBJU: " + getPreference("prot_pro"));
        Log.i("ContentValues", "resetOldSettingsBJU: " + getPreference("eatprot"));
        if (getPreference("prot_pro").equals("0")) {
            if (!getPreference("eatprot").equals("0")) {
                //рассчитываем для старых юзеров БЖУ
                int protein = Integer.parseInt(getPreference("eatprot"));
                int fat = Integer.parseInt(getPreference("eatfat"));
                int carbohydrates = Integer.parseInt(getPreference("eatcarbon"));
                int protKal = protein * 4;
                int fatKal = fat * 9;
                int carbKal = carbohydrates * 4;
                int oldBJUPro = protKal + fatKal + carbKal;
                Log.i("ContentValues", "oldBJUPro: " + protKal);
                Log.i("ContentValues", "oldBJUPro: " + fatKal);
                Log.i("ContentValues", "oldBJUPro: " + carbKal);
                Log.i("ContentValues", "oldBJUPro: " + oldBJUPro);
                // The division is between ints, so the fraction is dropped before the float
                // conversion. Example: 100, 50 and 200 g give 400 + 450 + 800 = 1650. Protein is
                // 40000 / 1650 = 24 and fat 45000 / 1650 = 27, so carbs take 100 - 51 = 49 and
                // eatkkalpro becomes "1650". Carbs get the remainder, so the three stored shares
                // total 100.
                float procProt = (protKal * 100) / oldBJUPro;
                float procFat = (fatKal * 100) / oldBJUPro;
                setPreference("prot_pro", String.valueOf((int) procProt));
                setPreference("fat_pro", String.valueOf((int) procFat));
                setPreference("carb_pro", String.valueOf((int) (100 - (procProt + procFat))));
                setPreference("eatkkalpro", String.valueOf(oldBJUPro));
            }
        }
    }


    //проверка получения уведомлений про таймер
    public boolean formatTime(String hours) {
        // Builds two DateTimes on today's date: one at the current hour and minute, the other at
        // the stored eatNh:eatNm time of slot `hours`, both with seconds zeroed. The result is
        // true only when the slot is at least one whole minute ahead. With now at 12:30, a 13:00
        // slot gives 30 and true, a 12:30 slot gives 0 and false, and an earlier slot is negative.
        // Unset parts read "0", which means midnight.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int mins = c.get(Calendar.MINUTE);
        DateTime today = new DateTime().withHourOfDay(hour).withMinuteOfHour(mins).withSecondOfMinute(0);
        DateTime birthdate = new DateTime().withHourOfDay(Integer.parseInt(getPreference("eat" + hours + "h"))).
                withMinuteOfHour(Integer.parseInt(getPreference("eat" + hours + "m"))).withSecondOfMinute(0);
        Duration difference = new Duration(today, birthdate);
        return difference.getStandardMinutes() > 0;
    }

    //проверка что время больше текущего
    public boolean isDifTime(String date) {
        // Both strings are parsed as HH:mm onto the same base day, so only the hour and minute
        // count. The result is true when the given time is now or later: at 12:59, "13:00" and
        // "12:59" give true and "12:58" gives false. getTimeTextArray uses this to separate passed
        // meal slots from upcoming ones.
        String currentDate = getCurrentTimeClock();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = format.parse(currentDate);
            d2 = format.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = d2.getTime() - d1.getTime();
        return diff >= 0;
    }


    //получаем индекс массы тела и его оценку
    public String[] getBMI() {
        String total = "0";
        float bmiFl = 0;
        UserKonstr konstrUser = getKonstrUser();
        // BMI is weight divided by the square of height in metres: 70 kg and 175 cm give 70 /
        // (1.75 * 1.75) = 22.86.
        bmiFl = konstrUser.getWeight() / ((Float.parseFloat(konstrUser.height) / 100) * (Float.parseFloat(konstrUser.height) / 100));
        int bmii = (int) bmiFl;
        // Thresholds differ by sex and map to weight_result through weight_result5. Men use under
        // 20, under 26, under 30, under 40, then 40 and above; women use 18, 27, 30 and 40. Any
        // other sex value leaves the label as "0". For a positive BMI, the men's third test on the
        // truncated value gives the same outcome as comparing the float.
        if (konstrUser.sex.equals("men")) {
            if (bmiFl < 20) total = res.getString(R.string.weight_result);
            else if (bmiFl < 26) total = res.getString(R.string.weight_result2);
            else if (bmii < 30) total = res.getString(R.string.weight_result3);
            else if (bmiFl < 40) total = res.getString(R.string.weight_result4);
            else if (bmiFl >= 40) total = res.getString(R.string.weight_result5);
        } else if (konstrUser.sex.equals("women")) {
            if (bmiFl < 18) total = res.getString(R.string.weight_result);
            else if (bmiFl < 27) total = res.getString(R.string.weight_result2);
            else if (bmiFl < 30) total = res.getString(R.string.weight_result3);
            else if (bmiFl < 40) total = res.getString(R.string.weight_result4);
            else if (bmiFl >= 40) total = res.getString(R.string.weight_result5);
        }
        // Returns [value, label]; the value has one decimal in the default locale with any decimal
        // comma turned into a dot, e.g. "22.9".
        return new String[]{String.format("%.1f", bmiFl).replace(",", "."), total};

    }

    /**
     * When "proset" is "1", getKKalPro returns the stored eatkkalpro, and the macro methods use
     * prot_pro, fat_pro and carb_pro instead of the diet tables.
     */
    public boolean isPro() {
        return getPreference("proset").equals("1");
    }

    //сохраняем значение в настройки
    public void setPreference(String tag, String value) {
        // apply updates the in-memory map at once and writes the file in the background, so a
        // getPreference right after already sees the value. For a registered account (a "reg"
        // containing "@"), every call also writes the pair to the server, even when the value
        // hasn't changed.
        SharedPreferences.Editor editor = cont.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putString(tag, value);
        editor.apply();
        if (isRegistr()) {
            new FireStoreWrite(null).WriteParametrs(tag, value);
        }
    }

    /**
     * Same local write without the server copy. SetRegistr and setSettingsDef use it so that
     * device-only values and defaults stay off the account.
     */
    public void setPreferenceOffline(String tag, String value) {
        SharedPreferences.Editor editor = cont.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putString(tag, value);
        editor.apply();
    }

    /**
     * Returns the integer versionCode prefixed with "ver: ", or "" when the package lookup fails.
     */
    public String getVer() {
        PackageInfo pInfo = null;
        try {
            pInfo = cont.getPackageManager().getPackageInfo(cont.getPackageName(), 0);
            return "ver: " + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


//получаем из настроек введеные данные
    public String getPreference(String tag) {
        // Every key is read as a string with "0" as the fallback, and callers treat "0" as "not
        // set" for keys such as brd, reg, eat1h and proset. Numeric preferences are parsed by the
        // callers, so they must be stored as plain number text.
        SharedPreferences sp = cont.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return sp.getString(tag, "0");
    }

//очистить все настройки

    public void clearPreference() {
        // Clears local keys only; nothing is sent to the server, and afterwards every key reads
        // back as "0".
        SharedPreferences preferences = cont.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

//проверяет сколько минут осталось до следующего приема пищи

    public int printDifferenceMinutesAlarm(String d1) {
        // Returns the current time minus d1 in whole minutes, both parsed as HH:mm on one base
        // day. At 12:30, d1 "13:00" gives -30 and "12:00" gives 30; a positive result means d1 has
        // already passed today.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d2 = null;
        try {
            d2 = format.parse(getCurrentTimeClock());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date d3 = null;
        try {
            d3 = format.parse(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

//in milliseconds
        long diff = d2.getTime() - d3.getTime();
        long diffMinutes = diff / 1000 / 60;
        long diffDays = diffMinutes / 60 / 24;
        return (int) diffMinutes;
    }

//текущее время

    public String getCurrentTimeClock() {
        // 24-hour "HH:mm" in the default time zone; isDifTime and printDifferenceMinutesAlarm
        // parse this string back, so seconds never take part in their comparisons.
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(currentTime);
    }

    /**
     * isAds and isAdsFree compare this "yyyy-MM-dd" string with "offads", so an ad-free marker
     * holds only on the day it names.
     */
    public String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(currentTime);
    }


//текущее время

    public String getCurrentTimeStamp() {
        // Minute-precision stamp in the same pattern as the stored birth date "brd" and
        // formatDateToLong; setWeightByDate uses it as both the date and the id of a weight entry.
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(currentTime);
    }

    public String getCurrentTimeSec() {
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(currentTime);
    }

//текущее время из заданной
    public String getCurrentTSFromDate(Date cal) {
        // Formats any Date with the same "yyyy-MM-dd HH:mm" pattern as getCurrentTimeStamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(cal);
    }


//текущее время

    public String getTimeStamp() {
        // The full month name follows the default locale; reloadFormateDate parses this pattern
        // back with the same default locale.
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy");
        return dateFormat.format(currentTime);
    }

    /**
     * Forces Russian month names whatever the device locale; formatDateChange detects such
     * Cyrillic text and picks a Russian parser for it.
     */
    public String getTimeMain() {
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", new Locale("ru"));
        return dateFormat.format(currentTime);
    }

    public String getTimeMaindeDefault() {
        Date currentTime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
        return dateFormat.format(currentTime);
    }

    //проверяем есть ли в строке кириллица
    public boolean checkKiril(String text) {
        // Scans until the first character in the Unicode CYRILLIC block. A null string counts as
        // Cyrillic, so formatDateChange would pick the Russian locale for it. Characters in the
        // Cyrillic supplement blocks are not counted.
        boolean containsCyrillic;
        if (text == null)
            containsCyrillic = true;
        else {
            containsCyrillic = false;
            for (int i = 0; i < text.length(); ++i)
                if (Character.UnicodeBlock.of(text.charAt(i)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    containsCyrillic = true;
                    break;
                }
        }
        return containsCyrillic;
    }

    ////проверяем или день рождения
    public boolean getBirdht() {
        // True when today's month and day match the stored birth date; the year is ignored. An
        // unset "brd" ("0") fails to parse, the exception is caught, and the null date returns
        // false. The first Calendar is replaced before it is used.
        Calendar cal = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(getPreference("brd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return false;
        }
        cal = DateToCalendar(date);
        return ((cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) && (cal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The returned Calendar uses the default time zone and locale.
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

//преобразование с "MMMM dd yyyy" в день месяц год

    public String reloadFormateDate(String date) {
        // Parses "MMMM dd yyyy" in the default locale and reformats it as an unpadded day, an
        // abbreviated month and the year. Text that doesn't parse, such as month names in another
        // language, returns "".
        SimpleDateFormat input = new SimpleDateFormat("MMMM dd yyyy");
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        String date2 = "";
        try {
            Date convertedDate = input.parse(date);
            date2 = sdf.format(convertedDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return date2;
    }

//преобразование из "yyyy-MM-dd HH:mm" в день месяц год

    public String reloadFormateBirday() {
        // Same conversion for the stored "brd" in "yyyy-MM-dd HH:mm"; an unset "0" returns "".
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        String date2 = "";
        try {
            Date convertedDate = input.parse(getPreference("brd"));
            date2 = sdf.format(convertedDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return date2;
    }


//получаем лет
    public String getYears() {
        // Whole years by integer division of days by 365, ignoring leap days: 10000 days give 27.
        return String.valueOf(printDifferenceDays() / 365);
    }

    //получаем возраст, 0 если дата рождения не задана
    public String GetYearInt() {
        // The unset "0" is caught before any date math, so an empty profile yields age "0".
        // getCleanKKal and getDailyKkalorStr2 then treat the profile as incomplete and return 0
        // calories.
        if (getPreference("brd").equals("0")) {
            return "0";
        } else {
            return String.valueOf(printDifferenceDays() / 365);
        }
    }

    public String GetYear() {
        return GetYearInt();
    }

    /**
     * Accepts digits with at most one dot and requires none, so "72.5", "72", ".5", "" and "." all
     * match. "72,5", "-1" and "1e3" do not. A caller that parses the text must still handle "" and
     * ".".
     */
    public boolean isFloat(String edittextweight) {
        return edittextweight.matches("\\d*\\.?\\d*");
    }


//разница текущей даты и даты рождения в днях

    public int printDifferenceDays() {
        // Both dates start as now, so a side that fails to parse stays at now; an unparseable
        // "brd" gives 0 days. Now is reformatted to minute precision to match the birth date's
        // pattern, and the millisecond difference is truncated to whole days, so 1.9 days count as
        // 1.
        Date d1 = new Date();
        Date d2 = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            d1 = format.parse(getCurrentTimeStamp());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = format.parse(getPreference("brd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
//in milliseconds
        long diff = d1.getTime() - d2.getTime();
        long diffDays = diff / 1000 / 60 / 60 / 24;
        return (int) diffDays;
    }

    ///получаем проценты баланса ппж из диеты

    public ArrayList<Integer> getDieteProcent() {
        // Returns percentages in the order [protein, fat, carbs]. In Pro mode ("proset" not "0")
        // the index is 7 and the stored prot_pro, fat_pro and carb_pro are used; otherwise the
        // index is the stored "dieta" minus 1. Index 0, an unset diet (-1) and any value above 7
        // fall to the default 30/20/50, and each fixed row totals 100. GetNormaDayText returns its
        // grams as protein, carbs, fat instead.
        int a = 0;
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (getPreference("proset").equals("0")) {
            a = Integer.parseInt(getPreference("dieta")) - 1;
        } else {
            a = 7;
        }
        switch (a) {
            case 1:
                arrayList.add(18);
                arrayList.add(29);
                arrayList.add(53);
                break;
            case 2:
                arrayList.add(30);
                arrayList.add(30);
                arrayList.add(40);
                break;
            case 3:
                arrayList.add(20);
                arrayList.add(75);
                arrayList.add(5);
                break;
            case 4:
                arrayList.add(25);
                arrayList.add(15);
                arrayList.add(60);
                break;
            case 5:
                arrayList.add(40);
                arrayList.add(35);
                arrayList.add(25);
                break;
            case 6:
                arrayList.add(45);
                arrayList.add(45);
                arrayList.add(10);
                break;
            case 7:
                // trimZero lets values saved as "25.0" parse as ints; any other non-integer text
                // makes parseInt throw.
                int prot = Integer.parseInt(trimZero(getPreference("prot_pro")));
                int carb = Integer.parseInt(trimZero(getPreference("carb_pro")));
                int fat = Integer.parseInt(trimZero(getPreference("fat_pro")));
                arrayList.add(prot);//белк
                arrayList.add(fat);//жир
                arrayList.add(carb);//угл
                break;
            default:
                arrayList.add(30);
                arrayList.add(20);
                arrayList.add(50);
                break;
        }
        return arrayList;
    }

    //получаем проценты углеводов, белков и жиров
    public ArrayList<Integer> getDieteProcent(int a) {
        // Same fixed rows and order as the no-argument version, but the caller passes the index
        // directly and there is no Pro case, so 7 gives the default row.
        ArrayList<Integer> arrayList = new ArrayList<>();
        switch (a) {
            case 1:
                arrayList.add(18);
                arrayList.add(29);
                arrayList.add(53);
                break;
            case 2:
                arrayList.add(30);
                arrayList.add(30);
                arrayList.add(40);
                break;
            case 3:
                arrayList.add(20);
                arrayList.add(75);
                arrayList.add(5);
                break;
            case 4:
                arrayList.add(25);
                arrayList.add(15);
                arrayList.add(60);
                break;
            case 5:
                arrayList.add(40);
                arrayList.add(35);
                arrayList.add(25);
                break;
            case 6:
                arrayList.add(45);
                arrayList.add(45);
                arrayList.add(10);
                break;
            default:
                arrayList.add(30);
                arrayList.add(20);
                arrayList.add(50);
                break;
        }
        return arrayList;
    }

    //добавляем точку
    public String commaToDot(String text) {
        // Every comma becomes a dot, so numbers formatted in comma-decimal locales can be parsed
        // with Float.parseFloat.
        return text.replace(",", ".");
    }


    /**
     * After commas become dots (length unchanged, so indices stay valid), the text from index res
     * to the end is shrunk to 70%. "12.5 g" with res 4 makes " g" smaller. res must lie within
     * 0..length or setSpan throws.
     */
    public SpannableString getSpanSizeLow(String text, int res) {
        SpannableString spanString = new SpannableString(commaToDot(text));
        spanString.setSpan(new RelativeSizeSpan(.7f), res, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
        return spanString;
    }

    //получаем граммы белков, углеводов и жиров и норму ккал
    public ArrayList<Integer> GetNormaDayText() {
        // Returns grams [protein, carbs, fat] with the calorie target from getKKalPro as a fourth
        // entry, choosing the diet index the same way as getDieteProcent. Each calorie share is
        // divided by 4 for protein and carbs and by 9 for fat, then rounded up. At 2000 kcal with
        // index 0: 600 / 4 = 150, 1000 / 4 = 250, 400 / 9 = 44.4 rounded to 45, then 2000. A
        // target of 0 or below gives four zeros.
        ArrayList<Integer> arrayList = new ArrayList<>();
        float kkal = Float.parseFloat(getKKalPro());
        int a = 0;
        if (kkal > 0) {
            if (getPreference("proset").equals("0")) {
                a = Integer.parseInt(getPreference("dieta")) - 1;
            } else {
                a = 7;
            }
            Log.i("ContentValues", "GetNormagetKKalPro: " + a);
            switch (a) {
                case 0:
                    arrayList.add((int) Math.ceil((kkal * 30 / 100) / 4));//белк
                    arrayList.add((int) Math.ceil((kkal * 50 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 20 / 100) / 9));
                    break;
                case 1:
                    arrayList.add((int) Math.ceil((kkal * 18 / 100) / 4));//белк
                    arrayList.add((int) Math.ceil((kkal * 53 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 29 / 100) / 9));
                    break;
                case 2:
                    arrayList.add((int) Math.ceil((kkal * 30 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 40 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 30 / 100) / 9));
                    break;
                case 3:
                    arrayList.add((int) Math.ceil((kkal * 20 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 5 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 75 / 100) / 9));
                    break;
                case 4:
                    arrayList.add((int) Math.ceil((kkal * 25 / 100) / 4));//белк
                    arrayList.add((int) Math.ceil((kkal * 60 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 15 / 100) / 9));
                    break;
                case 5:
                    arrayList.add((int) Math.ceil((kkal * 40 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 25 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 35 / 100) / 9));
                    break;
                case 6:
                    arrayList.add((int) Math.ceil((kkal * 45 / 100) / 4));//белк
                    arrayList.add((int) Math.ceil((kkal * 10 / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * 45 / 100) / 9));
                    break;
                case 7:
                    int prot_ = Integer.parseInt(trimZero(getPreference("prot_pro")));
                    int carb_ = Integer.parseInt(trimZero(getPreference("carb_pro")));
                    int fat_ = Integer.parseInt(trimZero(getPreference("fat_pro")));
                    Log.i("ContentValues", "prot_: " + prot_);
                    Log.i("ContentValues", "carb_: " + carb_);
                    Log.i("ContentValues", "fat_: " + fat_);
                    // Pro mode replaces the fixed shares with the stored ones: 25, 45 and 30 at
                    // 2000 kcal give 125, 225 and 66.7 rounded up to 67.
                    arrayList.add((int) Math.ceil((kkal * prot_ / 100) / 4));//белк
                    arrayList.add((int) Math.ceil((kkal * carb_ / 100) / 4));
                    arrayList.add((int) Math.ceil((kkal * fat_ / 100) / 9));//жировый
                    break;
            }
            // The target is truncated, not rounded: 1999.9 becomes 1999.
            arrayList.add((int) kkal);
        } else {
            arrayList.add(0);
            arrayList.add(0);
            arrayList.add(0);
            arrayList.add(0);
        }
        return arrayList;
    }

    //удаляем последнюю букву
    public static String removeLastChar(String text) {
        // Strings of length 0 or 1 both give "": "abc" gives "ab" and "a" gives "".
        String outputText = "";
        if (text.length() > 1) {
            outputText = text.substring(0, text.length() - 1);
        }
        return outputText;
    }

//если необходимо сбросить диету
    public void setDefDieta() {
        // Both writes go through setPreference, so the reset reaches the server for a registered
        // account. With "proset" and "progres" at "0", getKKalPro falls back to
        // getDailyKkalorStr2.
        setPreference("proset", "0");
        setPreference("progres", "0");
    }

    /**
     * Computes a sex-specific base from weight, height and age, multiplies it by an activity
     * factor, then applies the diet adjustment. Example: a woman of 60 kg, 165 cm and 30 years
     * gives 655 + 576 + 297 - 141 = 1387; activity 2 makes that 1907.1, and a stored dieta of 3
     * (index 2) lowers it by 10% to 1716.4, returned as "1716". If any input is zero the base
     * stays 0, and an activity outside 1..5 gives 0.
     */
    public String getDailyKkalorStr2() {
        UserKonstr konstrUser = getKonstrUser();
        float weights = konstrUser.getWeight();
        float growth = Float.parseFloat(konstrUser.height);
        int age = Integer.parseInt(GetYearInt());
        int activity = Integer.parseInt(konstrUser.act);
        String gender = "0";
        // An unset sex counts as "women", matching getKonstrUser.
        if (getPreference("sex").equals("0")) {
            gender = "women";
        } else {
            gender = getPreference("sex");
        }
        int dieta = Integer.parseInt(konstrUser.dieta) - 1;
        float bmr = 0;
        if ((weights != 0) && (growth != 0) && (age != 0) && (activity != 0) && (!gender.equals("0"))) {
            if (gender.equals("women")) {
                bmr = 655f + (9.6f * weights) + (1.8f * growth) - (age * 4.7f);
            } else {
                bmr = 66f + (13.7f * weights) + (5 * growth) - (age * 6.8f);
            }
        }
        float dail = 0;
        if (activity == 1) dail = bmr * 1.2f;
        else if (activity == 2) dail = bmr * 1.375f;
        else if (activity == 3) dail = bmr * 1.55f;
        else if (activity == 4) dail = bmr * 1.725f;
        else if (activity == 5) dail = bmr * 1.9f;

        Log.i("ContentValues", "getDailyKkalorStr2: " + String.format("%.0f", dail));
        // As in getDailyKkalorStr, dieta is the diet's index (the stored value - 1): 5 gives +10%,
        // and 2 or 6 gives -10%.
        if (dieta == 5) {
            dail = dail * 1.1f;
        } else if ((dieta == 2) || (dieta == 6)) {
            dail = dail * .9f;
        }
        // "%.0f" rounds half up to whole calories.
        return String.format("%.0f", dail);
    }

    //сохраняем дневную норму ккал, когда профиль позволяет её посчитать
    public void getDailyAmountKkalor() {
        // Stores the value only when it is above 1, so an incomplete profile that computes "0"
        // keeps the previous daily_norma_kkal. The write goes through setPreference and may reach
        // the server.
        String norma = getDailyKkalorStr2().replace(",", ".");
        if (Float.parseFloat(norma) > 1) {
            setPreference("daily_norma_kkal", norma);
        }
    }

    //обновляем расчёты после загрузки настроек
    public void updateLocal() {
        getDailyAmountKkalor();
    }

    //нормы белков, углеводов и жиров в граммах
    public ArrayList<Float> GetNormaDay() {
        // Drops the calorie entry and keeps the gram order of protein, carbs, fat.
        ArrayList<Integer> norma = GetNormaDayText();
        ArrayList<Float> arrayList = new ArrayList<>();
        arrayList.add((float) norma.get(0));
        arrayList.add((float) norma.get(1));
        arrayList.add((float) norma.get(2));
        return arrayList;
    }

    //начальные настройки приёмов пищи, если их ещё нет
    public void setSettingsDef() {
        // Order matters: old gram targets become percentages first, then daily_norma_kkal is
        // computed only if it is still "0", then four meal slots get default times of 10:00,
        // 13:00, 17:00 and 19:00 with shares 25/35/25/15, which total 100. Each hour and each
        // share is filled separately, only where it reads "0", and through setPreferenceOffline,
        // so the defaults stay local.
        resetOldSettingsBJU();
        if (getPreference("daily_norma_kkal").equals("0")) {
            getDailyAmountKkalor();
        }
        String[] hours = {"10", "13", "17", "19"};
        String[] amounts = {"25", "35", "25", "15"};
        for (int i = 1; i < 5; i++) {
            if (getPreference("eat" + i + "h").equals("0")) {
                setPreferenceOffline("eat" + i + "h", hours[i - 1]);
                setPreferenceOffline("eat" + i + "m", "00");
            }
            if (getPreference("eat" + i + "amount").equals("0")) {
                setPreferenceOffline("eat" + i + "amount", amounts[i - 1]);
            }
        }
    }


    //проверяем что второй символ буква
    public boolean checkDigitals(String text) {
        // Looks only at the second character, so the text must be at least two characters long or
        // charAt throws: "1kg" gives true and "12" gives false.
        return Character.isLetter(text.charAt(1));
    }


    //добавляем в строку что бы сделать цвет через html
    public String toColor(String text, String color) {
        // Wraps every occurrence of the second argument in a font tag with a fixed gray. That
        // argument is the text to highlight, not a color, and the result is HTML markup.
        return text.replace(color, "<font color='#4e4e4e'>" + color + "</font>");
    }

    /**
     * Accepts a comma or a dot and returns one decimal with a dot: "3,14" becomes "3.1".
     */
    private String formStr(String val) {
        return String.format("%.1f", Float.parseFloat(val.replace(",", "."))).replace(",", ".");
    }

    //получаем продукт из локальной базы добавленых
    public KonstrFoodDB getItemProduct(String item_str) {
        // Single quotes are doubled because the title is placed inside the SQL string literal of
        // the selection. Returns null when no row matches. When several rows match, the same
        // object is overwritten for each, so the last row's values are returned.
        item_str = item_str.replace("'", "''");
        SQLiteDatabase db = new SQLHelpAll(cont).getWritableDatabase();
        Cursor cursor = db.query("com_all", null, "title = '" + item_str + "'", null, null, null, null);
        KonstrFoodDB ls = null;
        if (cursor.getCount() > 0) {
            ls = new KonstrFoodDB();
        }
        if (cursor.moveToFirst()) {
            int column_title = cursor.getColumnIndex("title");
            int column_kkal = cursor.getColumnIndex("kkal");
            int column_fat = cursor.getColumnIndex("fat");
            int column_protein = cursor.getColumnIndex("protein");
            int column_carbs = cursor.getColumnIndex("carbon");
            int column_barcode = cursor.getColumnIndex("barcode");
            int column_id = cursor.getColumnIndex("id");
            int column_weight = cursor.getColumnIndex("weight");
            int column_category = cursor.getColumnIndex("category");

            do {
                ls.setTitle(cursor.getString(column_title));
                // An empty calorie text becomes "0" so later Float.parseFloat calls succeed; in
                // each numeric column any comma decimal becomes a dot.
                ls.setKkal(!cursor.getString(column_kkal).isEmpty() ? cursor.getString(column_kkal).replace(",", ".") : "0");
                ls.setBarcode(cursor.getString(column_barcode));
                ls.setFat(cursor.getString(column_fat).replace(",", "."));
                ls.setProtein(cursor.getString(column_protein).replace(",", "."));
                ls.setCarbon(cursor.getString(column_carbs).replace(",", "."));
                ls.setSugar("0");
                ls.setWater("0");
                ls.setCategory(cursor.getString(column_category));
                ls.setIdbase(cursor.getString(column_id));
                Log.i("ContentValues", "sdfsegetItemProduct: " + cursor.getString(column_title));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ls;
    }

//получаем продукт из эдекс базы
    public KonstrFoodDB getItemExProduct(String item_str) {
        // Reads prod_b through SQLHelpPrEx, with the same quote doubling, and LIMIT 1 returns at
        // most one row. Column names differ from com_all (product, prot). idbase is always "1",
        // barcode is "", and the result is null when nothing matches.
        item_str = item_str.replace("'", "''");
        SQLHelpPrEx dbHelper = new SQLHelpPrEx(cont);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String top = "SELECT * FROM prod_b WHERE " +
                "  `product`= '" + item_str + "' LIMIT 1";
        Cursor cursor = db.rawQuery(top, null);
        KonstrFoodDB ls = null;
        if (cursor.getCount() > 0) {
            ls = new KonstrFoodDB();
        }
        if (cursor.moveToFirst()) {
            int column_title = cursor.getColumnIndex("product");
            int column_kkal = cursor.getColumnIndex("kkal");
            int column_fat = cursor.getColumnIndex("fat");
            int column_protein = cursor.getColumnIndex("prot");
            int column_carbs = cursor.getColumnIndex("carbon");
            int column_info = cursor.getColumnIndex("info");
            int column_water = cursor.getColumnIndex("water");
            int id = 1;
            do {
                Log.i("getIteminfo", "temp: " + cursor.getString(column_title));
                ls.setTitle(cursor.getString(column_title));
                ls.setKkal(cursor.getString(column_kkal).replace(",", "."));
                ls.setBarcode("");
                ls.setFat(cursor.getString(column_fat).replace(",", "."));
                ls.setProtein(cursor.getString(column_protein).replace(",", "."));
                ls.setCarbon(cursor.getString(column_carbs).replace(",", "."));
                ls.setSugar("0");
                ls.setWater("0");
                ls.setCategory(cursor.getString(column_info));
                ls.setIdbase(String.valueOf(id));
                id++;
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return ls;
    }


//получаем все продукты из локальной базы

    public ArrayList<KonstrFoodDB> getAllProd() {
        // Returns every com_all row in the table's natural order, with barcode and weight blanked,
        // water and sugar set to "0", and comma decimals turned into dots.
        ArrayList<KonstrFoodDB> arrPr = new ArrayList<>();
        SQLiteDatabase db = new SQLHelpAll(cont).getWritableDatabase();
        Cursor cursor = db.query("com_all", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            int column_title = cursor.getColumnIndex("title");
            int column_kkal = cursor.getColumnIndex("kkal");
            int column_fat = cursor.getColumnIndex("fat");
            int column_protein = cursor.getColumnIndex("protein");
            int column_carbs = cursor.getColumnIndex("carbon");
            int column_id = cursor.getColumnIndex("id");
            int column_weight = cursor.getColumnIndex("weight");
            int column_category = cursor.getColumnIndex("category");
            do {
                KonstrFoodDB ls = new KonstrFoodDB();
                ls.setTitle(cursor.getString(column_title));
                ls.setKkal(!cursor.getString(column_kkal).isEmpty() ? cursor.getString(column_kkal).replace(",", ".") : "0");
                ls.setBarcode("");
                ls.setFat(cursor.getString(column_fat).replace(",", "."));
                ls.setProtein(cursor.getString(column_protein).replace(",", "."));
                ls.setCarbon(cursor.getString(column_carbs).replace(",", "."));
                ls.setSugar("0");
                ls.setWater("0");
                ls.setWeight("");
                ls.setCategory(cursor.getString(column_category));
                ls.setIdbase(cursor.getString(column_id));
                arrPr.add(ls);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return arrPr;
    }

    /**
     * Splits on spaces and around each colon, keeping the colon as its own token: "red apple"
     * gives ["red", "apple"] and "a:b" gives ["a", ":", "b"].
     */
    private String[] getArrWords(String str) {
        return str.split("((?<=:)|(?=:))|( )");
    }

    //ищем названия продуктов, содержащие все слова запроса
    public String[] SearchInfo(String text) {
        // Each token becomes a bound %token% pattern, and the WHERE clause repeats LIKE once per
        // token, joined by AND. A title therefore matches when it contains every token in any
        // order, so "red apple" also finds "apple, red". SQLite's LIKE ignores case only for ASCII
        // letters, and only the titles are returned.
        String query = "";

        String[] arrStr = getArrWords(text);
        String[] args = new String[arrStr.length];
        for (int i = 0; i < arrStr.length; i++) {
            args[i] = "%" + arrStr[i] + "%";
        }

        ArrayList<String> alItemAll = new ArrayList<>();
        if (arrStr.length == 1) {
            query = "LIKE ?";
        } else {
            query = "LIKE ?";
            for (int i = 1; i < arrStr.length; i++) {
                query += " AND `title` LIKE ?";
            }
        }

        SQLiteDatabase db = new SQLHelpAll(cont).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT `title`,`kkal`  FROM com_all WHERE `title` " + query, args);

        if (cursor.moveToFirst()) {
            int column_title = cursor.getColumnIndex("title");
            do {
                alItemAll.add(cursor.getString(column_title));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return alItemAll.toArray(new String[alItemAll.size()]);
    }

    //преобразование из "MMMM dd yyyy HH:mm" в "yyyy-MM-dd HH:mm"
    public String formatDateChange(String date) {
        // Cyrillic anywhere in the text selects Russian month names, otherwise English, pairing
        // with getTimeMain's output. If parsing fails, the current time is formatted instead, so
        // the result is never empty.
        Locale locale = checkKiril(date) ? new Locale("ru") : Locale.ENGLISH;
        SimpleDateFormat input = new SimpleDateFormat("MMMM dd yyyy HH:mm", locale);
        Date convertedDate = new Date();
        try {
            convertedDate = input.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(convertedDate);
    }


    /**
     * Shrinks the range [be, end) to 70% and colours the same range. The color goes through
     * Color.parseColor, e.g. "#FF0000", which throws IllegalArgumentException for an unknown
     * string.
     */
    public SpannableString setSpanTextView(String text, int be, int end, String color) {
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new RelativeSizeSpan(.7f), be, end, 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), be, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    //получаем все продукты из эдекс базы
    public List<KonstrFoodDB> getExBaseAll() {
        // Loads every prod_b row into memory through KonstrFoodDB's constructor, reading the
        // columns product, prot, fat, carbon, kkal and info by name; only the cursor is closed
        // here.
        List<KonstrFoodDB> items = new ArrayList<>();
        SQLHelpPrEx dbHelper = new SQLHelpPrEx(cont);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String top = "SELECT * FROM prod_b " +
                " ";
        Cursor cursor = db.rawQuery(top, null);
        if (cursor.moveToFirst()) {
            int column_title = cursor.getColumnIndex("product");
            int column_kkal = cursor.getColumnIndex("kkal");
            int column_fat = cursor.getColumnIndex("fat");
            int column_protein = cursor.getColumnIndex("prot");
            int column_carbs = cursor.getColumnIndex("carbon");
            int column_info = cursor.getColumnIndex("info");
            do {
                items.add(new KonstrFoodDB(cursor.getString(column_title), cursor.getString(column_protein), cursor.getString(column_fat), cursor.getString(column_carbs), cursor.getString(column_kkal),
                        "0", "0", "base", "", cursor.getString(column_info), null));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

//преобразование из "yyyy-MM-dd HH:mm" в миллисекунды

    public long formatDateToLong(String date) {
        // Parses in the default time zone; on failure the Calendar keeps the current time, so bad
        // input returns now instead of throwing.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(input.parse(date));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return cal.getTimeInMillis();
    }

    public long getTimeLong() {
        Calendar today = Calendar.getInstance();
        return today.getTimeInMillis();
    }

    //дневная норма ккал с учетом диеты
    public String getDailyKkalorStr() {

        // Starts from getCleanKKal, which is already truncated to an int, then applies the diet
        // adjustment: 1907 * 0.9 = 1716.3, returned as "1716". Indexes other than 2, 5 and 6 leave
        // the value unchanged.
        int a = (Integer.parseInt(getPreference("dieta"))) - 1;
        float podd = getCleanKKal();
        Log.i("ContentValues", "getDailyKkalorStrCLEAN: " + podd + "  " + a);
        if (a == 5) {
            podd = podd * 1.1f;
        } else if (a == 2 || a == 6) {
            podd = podd * .9f;
        }
        Log.i("ContentValues", "getDailyKkalorStr: " + podd);
        return String.format("%.0f", podd).replace(",", ".");
    }

    //получаем полказатель цель ккал в день
    public String getCustomKKal() {
        // Shifts the base calories by progress * 7.7 / 7. A base of 1900 with "progres" 500 shifts
        // by 550, giving 2450 when the target weight is at or above the current weight and 1350
        // when it is below. The three percentage preferences must still parse as ints, and the
        // total is truncated toward zero.
        int ccal = getCleanKKal();
        int prot = Integer.parseInt(trimZero(getPreference("prot_pro")));
        int fat = Integer.parseInt(trimZero(getPreference("fat_pro")));
        int carb = Integer.parseInt(trimZero(getPreference("carb_pro")));

        int progress = Integer.parseInt(getPreference("progres"));
        float wantKg = Float.parseFloat(getPreference("wantkg")) - Float.parseFloat(getPreference("weight"));
        double total = (ccal + ((progress * 7.7) / 7));
        if (wantKg < 0)
            total = (ccal - ((progress * 7.7) / 7));
        return String.valueOf((int) (total));
    }

    //получаем чистые ккал
    public int getCleanKKal() {
        // Uses the same base and activity factors as getDailyKkalorStr2 but without the diet
        // adjustment, switches to the second set of coefficients for any sex other than "women",
        // and truncates the result to an int. Example: a man of 80 kg, 180 cm and 40 years gives
        // 66 + 1096 + 900 - 272 = 1790; activity 3 makes it 2774. The result is 0 when weight,
        // height, age or activity is 0, or when activity is outside 1..5.
        int caloriesPerDay = 0;
        float bmr = 0;
        UserKonstr konstr = getKonstrUser();
        float weight = konstr.getWeight();
        float height = Float.parseFloat(konstr.height);
        int age = Integer.parseInt(GetYearInt());
        int activity = Integer.parseInt(konstr.act);
        String gender = konstr.sex;
        int dieta = Integer.parseInt(konstr.dieta);
        if (weight == 0 || height == 0 || age == 0 || activity == 0 || gender.equals("0")) {
            bmr = 0;
        } else {
            float puls = 655;
            float ht = 1.8f;
            float wt = 9.6f;
            float aa = 4.7f;
            if (!gender.equals("women")) {
                puls = 66;
                wt = 13.7f;
                ht = 5;
                aa = 6.8f;
            }
            bmr = puls + (wt * weight) + (ht * height) - (age * aa);
        }
        if (activity == 1) {
            caloriesPerDay = (int) (bmr * 1.2f);
        } else if (activity == 2) {
            caloriesPerDay = (int) (bmr * 1.375f);
        } else if (activity == 3) {
            caloriesPerDay = (int) (bmr * 1.55f);
        } else if (activity == 4) {
            caloriesPerDay = (int) (bmr * 1.725f);
        } else if (activity == 5) {
            caloriesPerDay = (int) (bmr * 1.9f);
        }
        Log.i("ContentValues", "getCleanKKal: " + caloriesPerDay);
        return caloriesPerDay;
    }

    /**
     * The result equals !isPayed() && !isAdsFree(): ads show unless one of the five flags is "1"
     * or "offads" holds today's date.
     */
    public boolean isAds() {
        boolean ads = !getPreference("hamster_sport").equals("1");
        if (getPreference("raccoon").equals("1")) ads = false;
        if (getPreference("squirrel").equals("1")) ads = false;
        if (getPreference("pig").equals("1")) ads = false;
        if (getPreference("all_pers").equals("1")) ads = false;
        if (getPreference("offads").equals(getCurrentDate())) ads = false;
        if (isAdsFree()) ads = false;
        Log.i("ContentValues", "23isAds: " + ads);
        return ads;
    }

    /**
     * An "offads" value matches only on the day it names, so it stops applying at local midnight
     * without any cleanup.
     */
    public boolean isAdsFree() {
        return getPreference("offads").equals(getCurrentDate());
    }

    /**
     * True when any of hamster_sport, raccoon, squirrel, pig or all_pers is "1".
     */
    public boolean isPayed() {
        boolean ads = getPreference("hamster_sport").equals("1");
        if (getPreference("raccoon").equals("1")) ads = true;
        if (getPreference("squirrel").equals("1")) ads = true;
        if (getPreference("pig").equals("1")) ads = true;
        if (getPreference("all_pers").equals("1")) ads = true;
        return ads;
    }

    /**
     * Target weight minus current weight; a negative value makes getKKalPro and getCustomKKal
     * subtract instead of add. Unset keys give 0 - 0.
     */
    public float getWantKg() {
        return Float.parseFloat(getPreference("wantkg")) - Float.parseFloat(getPreference("weight"));
    }

    /**
     * "reg" counts as an account only when it contains "@", so the random UUID stored by
     * SetRegistr never turns on the server writes in setPreference.
     */
    public boolean isRegistr() {
        boolean isTrue = getPreference("reg").contains("@");
        Log.i("ContentValues", "isRegistr: " + isTrue);
        return isTrue;
    }

    //имя аккаунта в Firestore: "reg" без ".com" и точек
    public String getNameAccount() {
        return ExtensionsKt.nameAccount(cont);
    }

    //без аккаунта "reg" получает случайный идентификатор
    public void SetRegistr() {
        // Assigns a random UUID only when "reg" is unset or empty, so an existing email or earlier
        // UUID is kept; it is stored offline and not pushed.
        if (getPreference("reg").equals("0") || getPreference("reg").equals("")) {
            setPreferenceOffline("reg", UUID.randomUUID().toString());
        }
    }

    public SpannableString setWeightStatus(List<WeightKonstr> wei) {
        return PrefKt.setWeightStatus(cont, wei);
    }

    /**
     * Copies in 1 KB chunks until read reports no more bytes. try-with-resources closes both
     * streams even when an exception is thrown, and dst is created or overwritten. IOExceptions go
     * to the caller.
     */
    public static void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    //получаем цель ккал в день
    public String getKKalPro() {
        // Picks the target from three sources in order. Pro mode returns the stored eatkkalpro as
        // it is. Otherwise a positive "progres" shifts getCleanKKal by progres * 7.7 / 7, downward
        // when the target weight is below the current one: 1907 with 350 gives 1907 - 385 =
        // "1522". Failing both, getDailyKkalorStr2 is used. GetNormaDayText, getProcentBJU and
        // getTimeTextArray parse the returned string back.
        String proset = getPreference("proset");
        Log.i("ContentValues", "getKKalPro: ");

        if (proset.equals("1")) {
            return getPreference("eatkkalpro");
        } else {
            float progres = Float.parseFloat(getPreference("progres"));
            Log.i("ContentValues", "getKKalPro: progres " + progres);
            if (progres > 0) {

                float wantkg = getWantKg();
                int kkalPro = getCleanKKal();
                if (wantkg < 0)
                    return String.format("%.0f", (kkalPro - ((progres * 7.7) / 7)));
                else
                    return String.format("%.0f", (kkalPro + ((progres * 7.7) / 7)));
            } else {
                Log.i("ContentValues", "getKKalPro2 ");
                return getDailyKkalorStr2();
            }

        }
    }

    //считает проценты из БЖУ
    public ArrayList<String> getProcentBJU(float prot, float fats, float carbs) {
        // Converts grams to calories (4, 9 and 4 per gram) and shows each as a share of getKKalPro
        // with one decimal and the kkal label: 100 g of protein against 2000 kcal gives "20.0% "
        // plus the label. Zero grams print "0", and the order is protein, fat, carbs.
        prot = prot * 4;
        fats = fats * 9;
        carbs = carbs * 4;
        float totalKKal = Float.parseFloat(getKKalPro());
        Log.i("ContentValues", "getProcentBJU: " + totalKKal);
        ArrayList<String> a = new ArrayList<>();
        a.add("" + (prot > 0 ? String.format("%.1f", ((prot * 100) / totalKKal)).replace(",", ".") : "0") + "% " + getContext().getResources().getString(R.string.kkal) + "");
        a.add("" + (fats > 0 ? String.format("%.1f", ((fats * 100) / totalKKal)).replace(",", ".") : "0") + "% " + getContext().getResources().getString(R.string.kkal) + "");
        a.add("" + (carbs > 0 ? String.format("%.1f", ((carbs * 100) / totalKKal)).replace(",", ".") : "0") + "% " + getContext().getResources().getString(R.string.kkal) + "");
        return a;
    }

    //проценты БЖУ
    public ArrayList<Integer> getPrBJUFloat(float prot, float fats, float carbs) {
        // Gives the same shares as whole numbers with Math.round: 50 g of fat against 2000 kcal is
        // 22.5, which rounds to 23. Each share is rounded on its own, so the three need not total
        // 100.
        prot = prot * 4;
        fats = fats * 9;
        carbs = carbs * 4;
        float totalKKal = Float.parseFloat(getKKalPro());
        ArrayList<Integer> a = new ArrayList<>();
        int proc1 = Math.round((prot != 0 ? (prot * 100) / totalKKal : 0));
        int proc2 = Math.round((fats != 0 ? (fats * 100) / totalKKal : 0));
        int proc3 = Math.round((carbs != 0 ? (carbs * 100) / totalKKal : 0));
        a.add(proc1);
        a.add(proc2);
        a.add(proc3);
        return a;
    }

    /**
     * Like the other cursor converters, this closes the cursor; weight is read as a float, and id
     * and date as strings.
     */
    public List<WeightKonstr> cursorToWeightList(Cursor cursor) {
        List<WeightKonstr> arrItems = new ArrayList<>();
        if (cursor.moveToFirst()) {
            int column_id = cursor.getColumnIndex("id");
            int column_date = cursor.getColumnIndex("date");
            int column_weight = cursor.getColumnIndex("weight");
            do {
                WeightKonstr ls = new WeightKonstr();
                ls.setId(cursor.getString(column_id));
                ls.setDate(cursor.getString(column_date));
                ls.setWeight(cursor.getFloat(column_weight));
                arrItems.add(ls);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrItems;
    }


    /**
     * Returns the date i days before today as "yyyy-MM-dd". Calendar handles month and year
     * boundaries, and a negative i moves forward; getLastDate is identical.
     */
    public String getLastDays(int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -i); // minus number would decrement the days
        Date result = cal.getTime();//Date
        return new SimpleDateFormat("yyyy-MM-dd").format(result);
    }

    //получаем дату на нколько дней назад
    public String getLastDate(int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -i); // minus number would decrement the days
        Date result = cal.getTime();//Date
        return new SimpleDateFormat("yyyy-MM-dd").format(result);
    }

//получаем дату на нколько дней назад

    public String getDateMinusFullTime(int i) {
        // Same shift as getLastDate but keeps the current time of day at minute precision.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -i); // minus number would decrement the days
        Date result = cal.getTime();//Date
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(result);
    }

    /**
     * Requests an ID token for the default_web_client_id string resource, plus the account email,
     * on top of the default sign-in.
     */
    public GoogleSignInOptions getGSO() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken(cont.getString(R.string.default_web_client_id)).
                requestEmail().build();
        return gso;
    }

    //проверяем есть ли сеть
    public boolean isNetworkAvailable() {
        // Makes two checks: the system must report a connected active network, and an HTTP request
        // must return status 200. The request blocks, so this cannot run on the main thread, where
        // Android throws NetworkOnMainThreadException. Only a 1-second connect timeout is set. Any
        // exception or other status gives false, and the connection is disconnected in finally.
        ConnectivityManager connectivityManager = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            HttpURLConnection urlc = null;
            try {
                URL url = new URL("http://google.com/");
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(1000);
                urlc.connect();
                if (urlc.getResponseCode() == 200) {
                    return new Boolean(true);
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlc != null) {
                    urlc.disconnect();
                }
            }
        }
        return false;
    }

    /**
     * Builds the dialog from the Application context with MyAlertDialogStyle, the _msg title and a
     * single OK button that only closes it.
     */
    void alert(String mess) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(cont, R.style.MyAlertDialogStyle);
        builder.setMessage(mess);
        builder.setTitle(res.getString(R.string._msg));
        builder.setNeutralButton("OK", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    //получаем формат для обчета
    public void getFormatCSV(Activity act) throws IOException {
        // Creates a "1." plus counter-name folder at the root of external storage and deletes any
        // earlier <counter>_Data.csv there. It then writes one header row of seven localized
        // column names and closes the writer. After a toast, the file is offered through a share
        // chooser started from act, but only if it exists after writing. FileWriter failures
        // surface as IOException.
        List<String> list = new ArrayList<>();
        String csv = Environment.getExternalStorageDirectory() + "/1." + res.getString(R.string.counter);
        File directory = new File(csv);
        if (!directory.exists()) {
            directory.mkdir();
        }
        String baseDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = res.getString(R.string.counter) + "_Data" + ".csv";
        String filePath = baseDir + File.separator + "1." + res.getString(R.string.counter) + File.separator + fileName;
        File f = new File(filePath);
        Log.i("ContentValues", "gets1matCSV: " + filePath);
        if (f.exists()) f.delete();
        CSVWriter writer = null;
        if (!f.exists() || f.isDirectory()) {
            writer = new CSVWriter(new FileWriter(filePath));
        } else {
            writer = new CSVWriter(new FileWriter(filePath, true));
        }
        list.add(res.getString(R.string.nameproduct));
        list.add(res.getString(R.string.weight));
        list.add(res.getString(R.string.protein));
        list.add(res.getString(R.string.carbon));
        list.add(res.getString(R.string.fat));
        list.add(res.getString(R.string.my_weight));
        list.add(res.getString(R.string.date_time));
        writer.writeNext(list.toArray(new String[list.size()]));
        writer.close();
        Toast.makeText(cont, res.getString(R.string.send_raport_msg), Toast.LENGTH_LONG).show();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        File fileCheck = new File(filePath);
        if (fileCheck.exists()) {
            sendIntent.setType("application/csv");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            act.startActivity(Intent.createChooser(sendIntent, "Share File"));
        }
    }

    /** The float a stored number says, with a decimal comma or point; null, "" or anything else is 0. */
    public static float number(String value) {
        // For example, " 72,5 " is trimmed and its comma swapped, giving 72.5.
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Lets a number saved as float text parse with Integer.parseInt: "25.0" becomes "25". Text
     * without that ending is returned unchanged.
     */
    public String trimZero(String num) {
        if (num.endsWith(".0")) {
            return num.replace(".0", "");
        } else
            return num;
    }

    /**
     * Builds a new snapshot from preferences on each call, so later preference changes don't alter
     * it. An unset sex becomes "women", height is taken from ExtensionsKt.heightCm as text, and
     * weight must be numeric or parseFloat throws.
     */
    public UserKonstr getKonstrUser() {
        UserKonstr userKonstr = new UserKonstr();

        userKonstr.setName(getPreference("name"));
        userKonstr.setImg(getPreference("photo"));
        userKonstr.setAct(getPreference("act"));
        userKonstr.setDieta(getPreference("dieta"));
        userKonstr.setSex(getPreference("sex").equals("0") ? "women" : getPreference("sex"));
        userKonstr.setBrd(getPreference("brd"));
        userKonstr.setHeight(String.valueOf(ExtensionsKt.heightCm(cont)));
        userKonstr.setWeight(Float.parseFloat(getPreference("weight")));

        userKonstr.setProset(getPreference("proset"));
        userKonstr.setEatcarbon(getPreference("eatcarbon"));
        userKonstr.setEatfat(getPreference("eatfat"));
        userKonstr.setEatprot(getPreference("eatprot"));
        return userKonstr;
    }


    /**
     * Runs the delete on an AsyncTask worker and returns at once with no completion signal, so a
     * read made right after may still see the product. AsyncTask.execute must be called from the
     * main thread.
     */
    public void removeMyProduct(KonstrFoodDB item_str) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ParametrsDB.getInstance().listParametrs().deleteParametrs(item_str);
                return null;
            }
        }.execute();
    }

    public void getFavorProduct(ListenerGetProdBarcode listenerGetProdList) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                return null;
            }
        }.execute();
    }

    /**
     * Same fire-and-forget pattern; logs idbase and title on the worker before the insert.
     */
    public void insertMyProductItem(KonstrFoodDB item_str) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.i("insertMyProductItem", "do "+ item_str.getIdbase());
                Log.i("insertMyProductItem", "do "+ item_str.getTitle());
                ParametrsDB.getInstance().listParametrs().insetrMyProd(item_str);
                return null;
            }
        }.execute();
    }

    /**
     * Inserts the whole list with one ParametrsDB call on the worker; the caller gets no signal
     * when it finishes.
     */
    public void insertMyProduct(List<KonstrFoodDB> item_str) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ParametrsDB.getInstance().listParametrs().insetrListMyProd(item_str);
                return null;
            }
        }.execute();
    }
    public void getProductByBarCode(String bar, ListenerGetProdBarcode list) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.i("ContentValues", "doInBackground: bar " + bar);
                return null;
            }
        }.execute();
    }
 public void getProductById(String id, ListenerGetProdBarcode list) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.i("ContentValues", "doInBackground: " + id);
                return null;
            }
        }.execute();
    }

    /**
     * Stores one weight entry in DataDB on an AsyncTask worker; like the other insert and remove
     * helpers here, it returns before the write is done.
     */
    public void insertMyWeight(WeightKonstr weight) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataDB.getInstance().listItemWeight().insetrItemParametrs(weight);

                return null;
            }
        }.execute();
    }

    /**
     * Hands the whole statistics list to DataDB in one call on the worker thread.
     */
    public void insertStatist(List<StatisticKonstrExport> nds) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataDB.getInstance().listItemStat().insetrItemParametrs(nds);

                return null;
            }
        }.execute();
    }

    /**
     * Single-row counterpart of insertStatist, also asynchronous.
     */
    public void insertItemStatist(StatisticKonstrExport statist) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataDB.getInstance().listItemStat().insetrItem(statist);

                return null;
            }
        }.execute();

    }

    /**
     * Inserts a list of weights in one call; setWeightByDate uses this with a one-element list.
     */
    public void insertMyWeight(List<WeightKonstr> statist) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataDB.getInstance().listItemWeight().insetrListParametrs(statist);

                return null;
            }
        }.execute();
    }

    /**
     * Deletes the given statistics row on the worker; nothing reports completion.
     */
    public void removeStatist(StatisticKonstrExport items) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataDB.getInstance().listItemStat().deleteParametrs(items);

                return null;
            }
        }.execute();
    }

    /**
     * Animates the "progress" property from the bar's current value to progressTo over 1 second,
     * slowing toward the end; it must be started on the UI thread.
     */
    public void setProgressAnimate(ProgressBar pb, final int progressTo) {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    //минуты между двумя временами (остаток от часа)
    public int getMinuteBetweenTime(String stringTime, String toTime) {
        // Only the minutes within the hour are kept: 12:15 to 14:40 is 145 minutes, returned as
        // 25. When toTime is earlier, Java's remainder keeps the sign, so 14:40 to 12:15 gives
        // -25. Any parse error returns 0.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long minutes = 0;
        try {
            Date d1 = format.parse(stringTime);
            Date d2 = format.parse(toTime);
            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            long diffMinutes = diff / (60 * 1000) % 60;
            minutes = diffMinutes;
            System.out.print(diffMinutes + " minutes, ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) minutes;
    }

    /**
     * Parses with the given pattern; on failure the Calendar holds the current time.
     */
    public Calendar getCalendarFormatting(String dat, String timeFormat) {
        SimpleDateFormat input = new SimpleDateFormat(timeFormat);
        Date date1 = new Date();
        try {
            date1 = input.parse(dat);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Calendar today = Calendar.getInstance();
        today.setTime(date1);
        return today;
    }

    //процент последнего приема пищи, чтобы в сумме было 100
    public int getTimeLastProc() {
        // Reads every slot's share sorted by time_m, sums all but the last and returns what brings
        // the total to 100: 25, 35 and 25 before the last give 15. An empty table or a single row
        // gives 100, and the stored share of the last row is ignored.
        Cursor cursor = DataDB.getInstance().getOpenHelper().getReadableDatabase()
                .query("select procent from KonstrTime order by time_m asc");
        Log.i("ContentValues", "getCountKonstrTime: " + cursor.getCount());
        ArrayList<Integer> procents = new ArrayList<>();
        if (cursor.moveToFirst()) {
            int column_procent = cursor.getColumnIndex("procent");
            do {
                procents.add(cursor.getInt(column_procent));
            } while (cursor.moveToNext());
        }
        cursor.close();
        int allProcent = 0;
        for (int i = 0; i < procents.size() - 1; i++) {
            allProcent += procents.get(i);
        }
        int lastProcent = 100 - allProcent;
        Log.i("ContentValues", "getTimeLastProc: " + lastProcent);
        return lastProcent;
    }

    /**
     * Builds slots without touching the database. When eat1h is set, four slots come from the
     * eatNh, eatNm, eatNamount and clockN preferences, and clockN "1" switches a slot on.
     * Otherwise there is one slot per ar_day_eat title, with its hour from ar_time_eat at ":00", a
     * 20% share, and switched off. ar_time_eat must be at least as long as ar_day_eat, and the
     * first branch needs four titles.
     */
    List<KonstrTime2> getDefTime() {
        String[] arrview = res.getStringArray(R.array.ar_day_eat);
        List<KonstrTime2> lsTime = new ArrayList<>();
        if (!getPreference("eat1h").equals("0")) {
            //переносим из преференс
            for (int i = 1; i < 5; i++) {
                String hour_m = getPreference("eat" + i + "h");
                String minut_m = getPreference("eat" + i + "m");
                KonstrTime2 konstrTime = new KonstrTime2();
                String res_time = hour_m + ":" + minut_m;
                konstrTime.setTime_m(res_time);
                konstrTime.setId(i);
                konstrTime.setProcent(Integer.parseInt(getPreference("eat" + i + "amount")));
                konstrTime.setTitle(arrview[i - 1]);
                konstrTime.setOn((getPreference("clock" + i).equals("1") ? true : false));
                lsTime.add(konstrTime);
            }
        } else {
            //завязка от стран
            String[] arrTime = cont.getResources().getStringArray(R.array.ar_time_eat);
            Log.i("ContentValues", "resetarTitle: " + arrview.length);
            for (int i = 0; i < arrview.length; i++) {
                Log.i("ContentValues", "resetTimePrefOld: " + i);
                KonstrTime2 konstrTime = new KonstrTime2();
                String res_time = arrTime[i] + ":" + "00";
                konstrTime.setTime_m(res_time);
                konstrTime.setId((i + 1));
                konstrTime.setTitle(arrview[i]);
                konstrTime.setOn(false);
                konstrTime.setProcent(20);
                lsTime.add(konstrTime);
            }
        }
        return lsTime;
    }

    public void getTimeSettings(TimeListListener listener) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {


                return null;
            }
        }.execute();
    }

    /**
     * Everything, including the listener callback, runs on the worker thread, so the callback must
     * not touch views. The order is: local insert into DataDB, then the server update unless
     * isOffLine, then the callback with the list size.
     */
    public void insertTimeSett(List<KonstrTime2> ls, MyListener listener, boolean isOffLine) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {
            List<KonstrTime2> lsres;

            @Override
            protected Void doInBackground(Void... voids) {
                Log.i("ContentValues", "insertTimeSettgrousd " + ls.size());
                DataDB.getInstance().listItemSettTime().insetrItemParametrs(ls);
                lsres = ls;
                if (!isOffLine)
                    new FireStoreWrite(null).updateTimeSetItem(lsres);
                if (lsres != null && listener != null) listener.callback(lsres.size());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Builds the same slot list as getDefTime, then saves it locally and to the server. "time_ex"
     * is set to "1" only from the callback after the insert, on the worker thread.
     */
    public void resetTimePrefOld() {
        Log.i("ContentValues", "resetTimePrefOld: ");
        String[] arrview = res.getStringArray(R.array.ar_day_eat);
        List<KonstrTime2> lsTime = new ArrayList<>();
        if (!getPreference("eat1h").equals("0")) {
            //переносим из преференс
            for (int i = 1; i < 5; i++) {
                String hour_m = getPreference("eat" + i + "h");
                String minut_m = getPreference("eat" + i + "m");
                KonstrTime2 konstrTime = new KonstrTime2();
                String res_time = hour_m + ":" + minut_m;
                konstrTime.setTime_m(res_time);
                konstrTime.setId(i);
                konstrTime.setProcent(Integer.parseInt(getPreference("eat" + i + "amount")));
                konstrTime.setTitle(arrview[i - 1]);
                konstrTime.setOn((getPreference("clock" + i).equals("1") ? true : false));
                lsTime.add(konstrTime);
            }
        } else {
            //завязка от стран
            String[] arrTime = cont.getResources().getStringArray(R.array.ar_time_eat);
            Log.i("ContentValues", "resetarTitle: " + arrview.length);
            for (int i = 0; i < arrview.length; i++) {
                Log.i("ContentValues", "resetTimePrefOld: " + i);
                KonstrTime2 konstrTime = new KonstrTime2();
                String res_time = arrTime[i] + ":" + "00";
                konstrTime.setTime_m(res_time);
                konstrTime.setId((i + 1));
                konstrTime.setTitle(arrview[i]);
                konstrTime.setOn(false);
                konstrTime.setProcent(20);
                lsTime.add(konstrTime);
            }
        }
        MyListener listener = new MyListener() {
            @Override
            public void callback(int count) {
                setPreferenceOffline("time_ex", "1");
            }
        };
        insertTimeSett(lsTime, listener, false);
    }

    /**
     * The DataDB handle is obtained on the calling thread, and the update runs on a new plain
     * thread with no server write and no completion signal.
     */
    public void saveTimeSettingsDB(KonstrTime2 konstrTime2) {
        DataDB dataDB = DataDB.GetSettTime();
        Log.i("isOn32", "saveTimeSettingsDB: " + konstrTime2.isOn);
        new Thread(()-> {
            Log.i("97877", "saveTimeSettingsDB: "+konstrTime2.getId());
            dataDB.listItemSettTime().updateTime(konstrTime2);
        }).start();
    }

    /**
     * The current minute stamp serves as both the date and the id, so two entries in the same
     * minute share an id. The local insert is asynchronous while the server write starts at once,
     * so the two may finish in either order. weight needs a dot decimal, since "72,5" makes
     * parseFloat throw.
     */
    public void setWeightByDate(String weight) {
        WeightKonstr weightKonstr = new WeightKonstr(Float.parseFloat(weight), getCurrentTimeStamp());
        weightKonstr.setId(getCurrentTimeStamp());

        List<WeightKonstr> weights = new ArrayList<>();
        weights.add(weightKonstr);
        insertMyWeight(weights);
        new FireStoreWrite(null).WriteByDate(weights);

    }

    private int getLastIdTime() {
        int lastId = 0;
        Cursor cursor1 = DataDB.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT ROWID from KonstrTime order by ROWID DESC limit 1");

        if (cursor1.moveToFirst()) {
            int column_idlast = cursor1.getColumnIndex("id");
            do {
                lastId = cursor1.getInt(column_idlast);
            }
            while (cursor1.moveToNext());
        }
        cursor1.close();
       return lastId;
    }

    /**
     * Removes the slot from the server only, on a background thread; the local DataDB row is not
     * touched, and with isOffLine nothing is removed.
     */
    public void removeTime_set(KonstrTime2 konstrTime2, boolean isOffLine) {
        new Thread(()-> {
        if (!isOffLine)
            new FireStoreWrite(null).removTimeSet(konstrTime2.id);
        }).start();
    }

    //меняем параметр только в аккаунте на сервере
    public void setParamentrAccount(String tag, String value) {
        // Unlike setPreference, this writes to the server whatever isRegistr returns and leaves
        // the local value unchanged.
        new FireStoreWrite(null).WriteParametrs(tag, value);
    }

    public boolean isRelease() {
        return true;
    }

    /**
     * Modifies the caller's list: the last slot's share becomes 100 minus the others. Every slot
     * already passed then counts, plus the first slot still ahead, and later ones are ignored, so
     * the list must be in time order. Example at 12:00 with slots 10:00 25, 13:00 35, 17:00 25 and
     * 19:00 15: 25 + 35 = 60 at "13:00". A 2000 target gives {"1200", "13:00", "60"}. When every
     * slot has passed, the time is "" and the share 100.
     */
    public String[] getTimeTextArray(ArrayList<KonstrTime2> lsTime) {
        int allProcent = 0;
        if (lsTime.size()>1) {
            for (int i = 0; i < lsTime.size() - 1; i++) {
                allProcent += lsTime.get(i).getProcent();
            }
        }
        if (!lsTime.isEmpty()) {
            lsTime.get(lsTime.size() - 1).setProcent(100 - allProcent);
        }

        String needUserTime = "";
        boolean isUserTime = false;
        int needProc = 0;
        for (int i = 0; i < lsTime.size(); i++) {
            Log.i("needProc", "lsTime: " + lsTime.get(i).getTime_m());
            isDifTime(lsTime.get(i).time_m);
            if (!isDifTime(lsTime.get(i).time_m)) {
                needProc += lsTime.get(i).getProcent();
                Log.i("needProc3", lsTime.get(i).getProcent() + " ");
            } else {
                if (!isUserTime) {
                    needProc += lsTime.get(i).getProcent();
                    isUserTime = true;
                    needUserTime = lsTime.get(i).getTime_m();
                }
            }
        }
        // Integer arithmetic: getKKalPro must return whole-number text, and 2000 * 60 / 100 is
        // truncated toward zero.
        String kkal = ""+Integer.parseInt(getKKalPro())*needProc/100;

        String proc = ""+needProc;
        return new String[]{kkal, needUserTime, proc};
    }
}

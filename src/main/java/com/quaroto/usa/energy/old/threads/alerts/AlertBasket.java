/*
 * Dialog listing the user's favourite products, loaded asynchronously through
 * PrefHelper.getFavorProduct, with a search box that filters the list by case-insensitive
 * substring. The callback fills two parallel lists, full records in lsFull and titles in
 * lsProduct. A tapped row is mapped back to its record by title to open AddDialogKtln with that
 * product's idbase. getFromStatistic is a separate database path: it reads com_stat rows for a
 * product and copies each into com_all, rescaled to 100 units of mass, through SetDataBase.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.adapters.AdapterFavList;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.interf.ListenerGetProdBarcode;
import com.quaroto.usa.energy.ktlnview.AdapterBasket;
import com.quaroto.usa.energy.ktlnview.AddDialogKtln;
import com.quaroto.usa.energy.old.threads.SQLHelp;
import com.quaroto.usa.energy.old.threads.SQLHelpAll;

import java.util.ArrayList;
import java.util.List;

public class AlertBasket extends Dialog {
    private Activity activity;

    private float amountKkal = 0;
    private AutoCompleteTextView textView,autoCompleteTextView;
    private PrefHelper helper;
    private List<String> lsProduct;
    /**
     * lsFull holds records from the favourites callback; lsProduct holds their titles at matching
     * indexes, which the item click relies on.
     */
    private List<KonstrFoodDB> lsFull;
    private ProgressBar bar;
    private AdapterBasket adapterBasket;

    public AlertBasket(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        lsFull = new ArrayList<>();
        helper = new PrefHelper();
        lsProduct = new ArrayList<>();
        // These filter preferences are written before onCreate requests the favourites list.
        helper.setPreference("filter_favor", "1");
        helper.setPreference("filter_my", "0");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.alert_basket);
        ListView listView = findViewById(R.id.listbasket);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView);

        bar = findViewById(R.id.progressBar3);
        TextView textView133 = findViewById(R.id.textView133);

        ListenerGetProdBarcode listener = new ListenerGetProdBarcode() {
            @Override
            public void callback(KonstrFoodDB constrFood) {
                Log.i("callback", "callback: " + constrFood);
            }

            @Override
            public void callbackList(List<KonstrFoodDB> constrFood) {
                Log.i("callbackList", "callbackList: " + constrFood.size());
                // An empty result keeps the previous lists; either way the progress bar is hidden.
                if (!constrFood.isEmpty()) {
                    // lsFull is replaced while titles are appended to lsProduct, which starts
                    // empty from the constructor; item clicks depend on the two lining up index
                    // for index.
                    lsFull = constrFood;
                    for (int i = 0; i < constrFood.size(); i++) {
                        lsProduct.add(constrFood.get(i).title);
                    }
                }
                // The list update is posted to the UI thread, so the callback may be delivered on
                // any thread.
                activity.runOnUiThread(() -> {
                    bar.setVisibility(View.INVISIBLE);
                    listView.setAdapter(new AdapterFavList(activity, lsProduct));
                });
            }
        };

        // The bar stays visible until callbackList runs.
        bar.setVisibility(View.VISIBLE);
        helper.getFavorProduct(listener);
        autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String all_str = s.toString();
                // An empty query shows the whole list again. A query with matches shows only those
                // ("app" keeps "Apple juice"); a query matching nothing leaves the current list on
                // screen.
                if (all_str.length() > 0) {
                    Log.i("onTextChangedsd", "onTextChanged: " + all_str);
                    List<String> lsTmp = new ArrayList<>();
                    for (int i = 0; i < lsProduct.size(); i++) {
                        if (lsProduct.get(i).toLowerCase().contains(all_str.toLowerCase()))
                            lsTmp.add(lsProduct.get(i));
                    }
                    if (!lsTmp.isEmpty()) {
                        listView.setAdapter(new AdapterFavList(activity, lsTmp));
                    }
                } else {
                    listView.setAdapter(new AdapterFavList(activity, lsProduct));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The title is read from the row view rather than the position, because the shown list
            // may be a filtered subset; with duplicate titles indexOf picks the first.
            String name = ((TextView) view.findViewById(R.id.textView15)).getText().toString();
            String barcode = lsFull.get(lsProduct.indexOf(name)).getIdbase();
            // A product with no idbase opens nothing.
            if (barcode != null) {
                AddDialogKtln d = new AddDialogKtln(activity, null, barcode);
                d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlideRight;
                if (!d.isShowing())
                    d.show();
            }
        });
        textView133.setOnClickListener(v -> {
            // Clears the offline "shooseProduct" preference before closing.
            helper.setPreferenceOffline("shooseProduct", "");
            dismiss();
        });

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same outside-touch keyboard hiding as in AlertBJU: coordinates are shifted into the
        // parent's space and compared with the focused field's bounds.
        View v = getCurrentFocus();

        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            // hide the keyboard when touching outside the focused field
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns a FoodKonstr built from the last matching com_stat row, or null when none match; as
     * a side effect every matching row is copied into com_all.
     */
    public FoodKonstr getFromStatistic(String description) {
        SQLHelp helSql = new SQLHelp(activity);
        SQLiteDatabase db = helSql.getWritableDatabase();
        String query = "SELECT * FROM com_stat WHERE product = ?";
        FoodKonstr f = null;
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(description)});
        if (c.moveToFirst()) {
            //определяем номера столбцов по имени в выборке
            int productColIndex = c.getColumnIndex("product");
            int kkalColIndex = c.getColumnIndex("kkal");
            int proteinColIndex = c.getColumnIndex("protein");
            int carbonColIndex = c.getColumnIndex("carbon");
            int fatColIndex = c.getColumnIndex("fat");
            int masaColIndex = c.getColumnIndex("masa");
            do {


                // Commas are turned into dots in every numeric column; the product name is passed
                // unchanged.
                f = new FoodKonstr(changeSimbol(c.getString(kkalColIndex)), changeSimbol(c.getString(proteinColIndex)), changeSimbol(c.getString(carbonColIndex))
                        , changeSimbol(c.getString(fatColIndex)), c.getString(productColIndex), changeSimbol(c.getString(masaColIndex)), "", "", "");
                Log.i("89967", "name_product: " + c.getString(productColIndex));
                Log.i("89967", "name_kkal: " + c.getString(kkalColIndex));
                Log.i("89967", "name_masa: " + c.getString(masaColIndex));
                // Each nutrient is scaled to 100 units of mass: 52.5 kcal at masa 150 gives 52.5 ×
                // 100 / 150 = 35, written as "35.00". A masa of 0 divides to Infinity rather than
                // throwing.
                float kkalf = (Float.parseFloat(changeSimbol(c.getString(kkalColIndex))) * 100 / (Float.parseFloat(changeSimbol(c.getString(masaColIndex)))));
                float proteinf = (Float.parseFloat(changeSimbol(c.getString(proteinColIndex))) * 100 / Float.parseFloat(changeSimbol(c.getString(masaColIndex))));
                float procf = (Float.parseFloat(changeSimbol(c.getString(fatColIndex))) * 100 / Float.parseFloat(changeSimbol(c.getString(masaColIndex))));
                float carbf = (Float.parseFloat(changeSimbol(c.getString(carbonColIndex))) * 100 / Float.parseFloat(changeSimbol(c.getString(masaColIndex))));

                // Each copy gets category "tagu" and weight "100"; barcode and water receive empty
                // strings.
                SetDataBase(c.getString(productColIndex), String.format("%.2f", kkalf),
                        String.format("%.2f", proteinf), String.format("%.2f", carbf), String.format("%.2f", procf), "tagu", "", "100",
                        "", "");

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return f;
    }

    /**
     * Lets Float.parseFloat read values stored with a decimal comma, such as "52,5".
     */
    private String changeSimbol(String s) {
        return s.replace(",", ".");
    }

    /**
     * Opens its own SQLHelpAll connection per call, inserts one row into com_all and closes it;
     * insert returns -1 on failure, which is only logged.
     */
    private void SetDataBase(String title, String kkal, String protein, String carbon, String fats, String cat, String strih, String weight, String portion
            , String water) {

        SQLHelpAll helSql = new SQLHelpAll(activity);
        SQLiteDatabase db = helSql.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("kkal", kkal);
        cv.put("protein", protein);
        cv.put("carbon", carbon);
        cv.put("fat", fats);
        cv.put("category", cat);
        cv.put("barcode", strih);
        cv.put("weight", weight);
        cv.put("water", water);

        long rowID = db.insert("com_all", null, cv);
        Log.i("start_instersdf", "SetDataBase: rowID: " + rowID);
        // закрываем подключение к БД
        db.close();

    }


}

/*
 * Shows a dialog for picking a product by name. Each edit of the text rebuilds a
 * GridviewAdapterBasket, using the text as its filter, or null when the text is empty. Tapping a
 * row saves that row's name under "shooseProduct" and copies it into the caller's text view if one
 * was given; cancel saves an empty string instead. The constructor stores "filter_favor" as "1"
 * and "filter_my" as "0" before anything is shown. getFromStatistic reads matching rows from
 * com_stat, rescales them to per-100 values and inserts them into com_all.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class AlertBasket extends Dialog
{

    private AutoCompleteTextView textView;
    private AutoCompleteTextView autoCompleteTextView;

    private GridviewAdapterBasket adapterBasket;
    private Activity activity;
    private float amountKkal = 0.0f;
    private PrefHelper helper;

    public AlertBasket(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.helper = new PrefHelper();
        this.helper.setPreference("filter_favor", "1");
        this.helper.setPreference("filter_my", "0");
    }

    /**
     * The chosen product is also written into textView.
     */
    public AlertBasket(Activity activity, AutoCompleteTextView textView) {
        this(activity);
        this.textView = textView;
    }

    /**
     * Opens its own writable database from SQLHelpAll, inserts one row into com_all and closes it;
     * insert returns -1 on failure, and that result is only logged.
     */
    private void SetDataBase(String title, String kkal, String protein, String carbon, String fat, String category, String barcode, String weight, String cold, String water) {
        SQLiteDatabase writableDatabase = new SQLHelpAll(this.activity).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("kkal", kkal);
        contentValues.put("protein", protein);
        contentValues.put("carbon", carbon);
        contentValues.put("fat", fat);
        contentValues.put("category", category);
        contentValues.put("barcode", barcode);
        contentValues.put("weight", weight);
        contentValues.put("water", water);
        long insert = writableDatabase.insert("com_all", null, contentValues);
        Log.i("start_instersdf", "SetDataBase: rowID: " + insert);
        writableDatabase.close();
    }

    /**
     * Turns decimal commas into dots, so Float.parseFloat accepts a value such as "12,5" as 12.5.
     */
    private String changeSimbol(String str) {
        return str.replace(",", ".");
    }

    /**
     * Hides the soft keyboard when a touch moves or lifts outside the focused EditText, and always
     * passes the event on so normal handling still runs.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        View currentFocus = getCurrentFocus();
        // Nothing is checked when no view is focused, the action is neither up nor move, the
        // focused view is not an EditText, or its class is from the android.webkit package.
        if (!(currentFocus == null || !(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_MOVE) || !(currentFocus instanceof EditText) || currentFocus.getClass().getName().startsWith("android.webkit."))) {
            int[] scrcoords = new int[2];
            currentFocus.getLocationOnScreen(scrcoords);
            // Raw screen coordinates are shifted into the coordinates of the view's parent before
            // being compared with its bounds. Example: a view with left 20, drawn at screen x 100
            // and touched at raw x 50, gives 50 + 20 - 100 = -30, which is left of 20, so the
            // keyboard is hidden.
            float rawX = motionEvent.getRawX() + currentFocus.getLeft() - scrcoords[0];
            float rawY = motionEvent.getRawY() + currentFocus.getTop() - scrcoords[1];
            if (rawX < currentFocus.getLeft() || rawX > currentFocus.getRight() || rawY < currentFocus.getTop() || rawY > currentFocus.getBottom()) {
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Returns a FoodKonstr built from the unscaled values of the last matching row, or null when
     * no row matches the product name.
     */
    public FoodKonstr getFromStatistic(String string_search_product) {
        SQLiteDatabase writableDatabase = new SQLHelp(this.activity).getWritableDatabase();
        String selectQuery = "SELECT * FROM com_stat WHERE product = ?";
        FoodKonstr foodKonstr = null;
        // The name is passed as a bound argument, so quotes inside it need no escaping.
        Cursor rawQuery =
                writableDatabase.rawQuery(
                        selectQuery,
                        new String[]{string_search_product});
        if (rawQuery.moveToFirst()) {
            int titleindex = rawQuery.getColumnIndex("product");
            int kkalindex = rawQuery.getColumnIndex("kkal");
            int proteinindex = rawQuery.getColumnIndex("protein");
            int carbonindex = rawQuery.getColumnIndex("carbon");
            int fatindex = rawQuery.getColumnIndex("fat");
            int masaindex = rawQuery.getColumnIndex("masa");
            do {
                foodKonstr = new FoodKonstr(changeSimbol(rawQuery.getString(kkalindex)), changeSimbol(rawQuery.getString(proteinindex)), changeSimbol(rawQuery.getString(carbonindex)), changeSimbol(rawQuery.getString(fatindex)), rawQuery.getString(titleindex), changeSimbol(rawQuery.getString(masaindex)), "", "", "");
                Log.i("89967", "name_product: " + rawQuery.getString(titleindex));
                Log.i("89967", "name_kkal: " + rawQuery.getString(kkalindex));
                Log.i("89967", "name_masa: " + rawQuery.getString(masaindex));
                // Each value is scaled to 100 units of masa: kkal "250" with masa "200" gives 250
                // * 100 / 200 = 125, stored as "125.00". A non-numeric value throws
                // NumberFormatException, and a masa of 0 yields Infinity or NaN rather than an
                // exception.
                float kkal = (Float.parseFloat(changeSimbol(rawQuery.getString(kkalindex))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(masaindex)));
                float protein = (Float.parseFloat(changeSimbol(rawQuery.getString(proteinindex))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(masaindex)));
                float fat = (Float.parseFloat(changeSimbol(rawQuery.getString(fatindex))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(masaindex)));
                float carbon = (Float.parseFloat(changeSimbol(rawQuery.getString(carbonindex))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(masaindex)));
                // Each call inserts every matching row into com_all again, with category "tagu"
                // and weight "100".
                SetDataBase(rawQuery.getString(titleindex), String.format("%.2f", kkal), String.format("%.2f", protein), String.format("%.2f", carbon), String.format("%.2f", fat), "tagu", "", "100", "", "");
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        writableDatabase.close();
        return foodKonstr;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_basket);
        final ListView listView = (ListView) findViewById(R.id.listbasket);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        final TextView tvCancel = (TextView) findViewById(R.id.textView133);
        // Starts with a null filter, the same state the text watcher returns to when the field is
        // cleared.
        this.adapterBasket = new GridviewAdapterBasket(this.activity, null);
        listView.setAdapter(this.adapterBasket);
        autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.toString().length() > 0) {
                    // A new adapter is created and set on every text change, rather than the
                    // existing one being filtered.
                    AlertBasket.this.adapterBasket = new GridviewAdapterBasket(AlertBasket.this.activity, charSequence.toString());
                } else {
                    AlertBasket.this.adapterBasket = new GridviewAdapterBasket(AlertBasket.this.activity, null);
                }
                listView.setAdapter(AlertBasket.this.adapterBasket);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the tapped row's own view, not from the adapter.
                String productSneo = ((TextView) view.findViewById(R.id.textView132)).getText().toString();
                AlertBasket.this.helper.setPreferenceOffline("shooseProduct", productSneo);
                // textView is null when the one-argument constructor was used; the name is then
                // only saved to preferences.
                if (textView != null) textView.setText(productSneo);
                AlertBasket.this.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the choice on cancel keeps a previous selection from being left behind.
                AlertBasket.this.helper.setPreferenceOffline("shooseProduct", "");
                AlertBasket.this.dismiss();
            }
        });


    }
}

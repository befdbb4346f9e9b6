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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Product picker. The chosen name is handed back through the "shooseProduct" preference: a product
 * title, or "" on cancel.
 */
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
        // The filter preferences are written before onCreate builds the first adapter.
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

    private void SetDataBase(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        SQLiteDatabase writableDatabase = new SQLHelpAll(this.activity).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", str);
        contentValues.put("kkal", str2);
        contentValues.put("protein", str3);
        contentValues.put("carbon", str4);
        contentValues.put("fat", str5);
        contentValues.put("category", str6);
        contentValues.put("barcode", str7);
        contentValues.put("weight", str8);
        contentValues.put("water", str10);
        long insert = writableDatabase.insert("com_all", null, contentValues);
        Log.i("start_instersdf", "SetDataBase: rowID: " + insert);
        writableDatabase.close();
    }

    /**
     * Decimal commas become points so Float.parseFloat accepts the value: "12,5" becomes "12.5".
     */
    private String changeSimbol(String str) {
        return str.replace(",", ".");
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        View currentFocus = getCurrentFocus();
        // Only up and move events on a focused EditText are checked; webkit views are left alone.
        if (!(currentFocus == null || !(motionEvent.getAction() == 1 || motionEvent.getAction() == 2) || !(currentFocus instanceof EditText) || currentFocus.getClass().getName().startsWith("android.webkit."))) {
            int[] iArr = new int[2];
            currentFocus.getLocationOnScreen(iArr);
            // Converts the screen position into the view's parent coordinates. For example, a view
            // drawn at screen x 100 with left 20 turns a touch at rawX 130 into 50.
            float rawX = motionEvent.getRawX() + ((float) currentFocus.getLeft()) - ((float) iArr[0]);
            float rawY = motionEvent.getRawY() + ((float) currentFocus.getTop()) - ((float) iArr[1]);
            // A touch outside the focused field hides the soft keyboard.
            if (rawX < ((float) currentFocus.getLeft()) || rawX > ((float) currentFocus.getRight()) || rawY < ((float) currentFocus.getTop()) || rawY > ((float) currentFocus.getBottom())) {
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Copies every com_stat row named str into com_all, scaled to 100 units of masa. It returns
     * the last row as a FoodKonstr, or null when nothing matches.
     */
    public FoodKonstr getFromStatistic(String str) {
        SQLiteDatabase writableDatabase = new SQLHelp(this.activity).getWritableDatabase();
        String str2 = "SELECT * FROM com_stat WHERE product = ?";
        FoodKonstr foodKonstr = null;
        Cursor rawQuery =
                writableDatabase.rawQuery(
                        str2,
                        new String[]{str});
        if (rawQuery.moveToFirst()) {
            int columnIndex = rawQuery.getColumnIndex("product");
            int columnIndex2 = rawQuery.getColumnIndex("kkal");
            int columnIndex3 = rawQuery.getColumnIndex("protein");
            int columnIndex4 = rawQuery.getColumnIndex("carbon");
            int columnIndex5 = rawQuery.getColumnIndex("fat");
            int columnIndex6 = rawQuery.getColumnIndex("masa");
            do {
                foodKonstr = new FoodKonstr(changeSimbol(rawQuery.getString(columnIndex2)), changeSimbol(rawQuery.getString(columnIndex3)), changeSimbol(rawQuery.getString(columnIndex4)), changeSimbol(rawQuery.getString(columnIndex5)), rawQuery.getString(columnIndex), changeSimbol(rawQuery.getString(columnIndex6)), "", "", "");
                Log.i("89967", "name_product: " + rawQuery.getString(columnIndex));
                Log.i("89967", "name_kkal: " + rawQuery.getString(columnIndex2));
                Log.i("89967", "name_masa: " + rawQuery.getString(columnIndex6));
                // For example, kkal 250 with masa 200 stores "125.00". A masa of zero gives
                // Infinity rather than an exception. A null or non-numeric column value throws.
                float parseFloat = (Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex2))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex6)));
                float parseFloat2 = (Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex3))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex6)));
                float parseFloat3 = (Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex5))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex6)));
                float parseFloat4 = (Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex4))) * 100.0f) / Float.parseFloat(changeSimbol(rawQuery.getString(columnIndex6)));
                // Each copy gets category "tagu" and weight "100", matching the per-100 scaling.
                SetDataBase(rawQuery.getString(columnIndex), String.format("%.2f", Float.valueOf(parseFloat)), String.format("%.2f", Float.valueOf(parseFloat2)), String.format("%.2f", Float.valueOf(parseFloat4)), String.format("%.2f", Float.valueOf(parseFloat3)), "tagu", "", "100", "", "");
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
        getWindow().setFlags(32, 32);
        getWindow().clearFlags(2);
        setContentView((int) R.layout.alert_basket);
        final ListView listView = (ListView) findViewById(R.id.listbasket);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        final TextView tvCancel = (TextView) findViewById(R.id.textView133);
        this.adapterBasket = new GridviewAdapterBasket(this.activity, null);
        listView.setAdapter(this.adapterBasket);
        // The keyboard shows a Done action instead of Enter.
        autoCompleteTextView.setImeOptions(6);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A fresh adapter is built on every keystroke. Empty text passes null, which is
                // the same as the initial unfiltered list.
                if (charSequence.toString().length() > 0) {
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
                // Reads the name from the row's own text view rather than from the adapter.
                String productSneo = ((TextView) view.findViewById(R.id.textView132)).getText().toString();
                AlertBasket.this.helper.setPreferenceOffline("shooseProduct", productSneo);
                if (textView != null) textView.setText(productSneo);
                AlertBasket.this.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertBasket.this.helper.setPreferenceOffline("shooseProduct", "");
                AlertBasket.this.dismiss();
            }
        });


    }
}

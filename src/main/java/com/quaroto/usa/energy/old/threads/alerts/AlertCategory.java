/*
 * Shows a dialog listing food categories from the local `com_all` table, each with its row count,
 * and saves the user's pick in the "category" preference. onCreate first resets that preference to
 * "0". It then builds the list through ContentInfo, which calls getNumMyProducts for the first
 * entry, and hands the list to a GridviewCategory adapter. Tapping a row stores that entry's prot
 * value and dismisses the dialog; the close image dismisses without touching the preference.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.old.threads.GridviewCategory;
import com.quaroto.usa.energy.old.threads.SQLHelpAll;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AlertCategory extends Dialog {

    /**
     * Backs the adapter, so the click position i maps directly to list.get(i).
     */
    private ArrayList<FoodKonstr> list;
    private ListView listView;
    private Activity activity;
    private GridviewCategory gridviewCategory;
    private PrefHelper helper;

   public AlertCategory(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        helper = new PrefHelper();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000"))); //запрет яркости
        setContentView(R.layout.alert_category);

        listView = findViewById(R.id.listcategory);
        list = ContentInfo();
        gridviewCategory = new GridviewCategory(activity, list);
        listView.setAdapter(gridviewCategory);
        // Reset on every open, so closing without a choice leaves "0" rather than an earlier pick.
        helper.setPreference("category", "0");


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                helper.setPreference("category", list.get(i).prot);
                dismiss();
            }
        });

        findViewById(R.id.imageView128).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }


    /**
     * Groups rows by category, largest group first, and passes each group's count as the first
     * FoodKonstr argument and its category as the second. Example: groups A(120), B(40), tagu(5)
     * become [my products(5), B(40), tagu(5)] once A is removed and the extra entry is prepended.
     */
    private ArrayList<FoodKonstr> ContentInfo() {
        ArrayList<FoodKonstr> list = new ArrayList<>();
        SQLHelpAll db = new SQLHelpAll(activity);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) AS `Rows`, `category` FROM `com_all` GROUP BY `category` ORDER BY `Rows` DESC", null);

        if (cursor.moveToFirst()) {
            int rows = cursor.getColumnIndex("Rows");
            int category = cursor.getColumnIndex("category");
            do {
                list.add(new FoodKonstr(cursor.getString(rows), cursor.getString(category), "", "", "", "0", "", "",""));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();

        // The guard matters on an empty table, where remove(0) would throw; the list then holds
        // only the entry added below.
        if(!list.isEmpty()){
            list.remove(0);//delete the first (largest) group
        }


        // The "my added products" entry is always at index 0, whatever the query returned.
        list.add(0, new FoodKonstr(getNumMyProducts(), "Мои добавленные продукты", "", "", "", "0", "", "",""));//add entry for my added products

        return list;
    }


    /**
     * Counts rows whose category is 'tagu'. COUNT yields exactly one row, so the loop body runs
     * once; "" is returned only if the cursor has no first row.
     */
    private String getNumMyProducts() {
        String str = "";
        SQLHelpAll db = new SQLHelpAll(activity);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(`category`) as rows_ FROM com_all WHERE category = 'tagu'", null);

        if (cursor.moveToFirst()) {
            int Col = cursor.getColumnIndex("rows_");
            do {
                str = cursor.getString(Col);
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();
        return str;
    }


}

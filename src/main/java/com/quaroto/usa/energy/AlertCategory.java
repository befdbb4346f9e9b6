/*
 * Shows a dialog listing food categories read from the SQLite table `com_all`, with one row per
 * category and its row count. The categories are sorted by count, largest first, and the largest
 * group is dropped. An entry for the user's own products, counted separately, is put first.
 * Opening the dialog resets the "category" preference to "0", and tapping a row stores that row's
 * `prot` field there before closing.
 */
package com.quaroto.usa.energy;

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

import java.util.ArrayList;

public class AlertCategory extends Dialog {
    private ArrayList<FoodKonstr> list;
    private GridviewCategory gridviewCategory;
    private Activity activity;
    private ListView listView;
    private PrefHelper helper;

    public AlertCategory(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.helper = new PrefHelper();
    }

    /**
     * Each entry gets the row count as its first constructor argument and the category name as its
     * second.
     */
    private ArrayList<FoodKonstr> ContentInfo() {
        ArrayList<FoodKonstr> tmp = new ArrayList<>();
        SQLHelpAll sb = new SQLHelpAll(activity);
        SQLiteDatabase db = sb.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) AS `Rows`, `category`" +
                " FROM `com_all` GROUP BY `category` ORDER BY `Rows` DESC", null);
        if (cursor.moveToFirst()) {
            int ID = cursor.getColumnIndex("Rows");
            int TITLE = cursor.getColumnIndex("category");
            do {
                tmp.add(new FoodKonstr(cursor.getString(ID), cursor.getString(TITLE),"","","","0","","",""));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sb.close();

        if (!tmp.isEmpty()) {
            // Drops the first row, which is the most populous category after the DESC ordering;
            // when two categories tie, the one dropped depends on the order SQLite returns them
            // in.
            tmp.remove(0);
        }

        int value = 0;
        // Inserting at index 0 keeps the user's products at the top even when the query returned
        // no rows.
        tmp.add(value,new FoodKonstr(getNumMyProducts(),"Мои добавленные продукты","","","","0","","",""));

        return tmp;
    }





    /**
     * COUNT yields exactly one row, so the loop runs once and returns a string such as "0" when no
     * row has category 'tagu'.
     */
    private String getNumMyProducts(){
        String rows = "";

        SQLHelpAll sb = new SQLHelpAll(activity);
        SQLiteDatabase db = sb.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(`category`) as rows_ FROM com_all WHERE category = 'tagu'", null);
        if (cursor.moveToFirst()) {
            int ID = cursor.getColumnIndex("rows_");
            do {
                rows = cursor.getString(ID);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sb.close();


        return rows;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        setContentView(R.layout.alert_category);
        listView = (ListView) findViewById(R.id.listcategory);
        list = ContentInfo();
        gridviewCategory = new GridviewCategory(activity, list);
        listView.setAdapter(gridviewCategory);
        // Runs on every creation, so closing with the image button leaves the preference at "0".
        helper.setPreference("category", "0");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter was built from this same list, so the clicked position indexes it
                // directly.
                helper.setPreference("category", list.get(position).prot);


                dismiss();
            }
        });


        findViewById(R.id.imageView128).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}

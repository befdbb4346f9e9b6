/*
 * Shows a dialog listing the diets supplied by GridviewDieta over a semi-transparent backdrop.
 * Tapping a row stores its choice in the "dieta" preference and closes the dialog. One icon opens
 * InfoActivity and leaves the dialog open, while two other views close it without saving anything.
 * onCreate wires everything up, and its lookups only work after setContentView has inflated
 * alert_dieta.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

public class DietaDialog_Custom_MSG extends Dialog{


    private Activity activity;
    private GridviewDieta adapter;
    private ListView listView;
    private  PrefHelper helper;
    public DietaDialog_Custom_MSG(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity=activity;
        // The preference helper is built from the host activity, which also serves as the dialog's
        // context.
        helper = new PrefHelper(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because the system dim is cleared just below, this translucent black background is the
        // only shading behind the dialog content.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#76000000")));
        // FLAG_NOT_TOUCH_MODAL passes touches that fall outside the dialog window to the windows
        // behind it, instead of the dialog consuming them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        setContentView(R.layout.alert_dieta);



        // This and the later findViewById calls must come after setContentView, or they return
        // null.
        listView = (ListView) findViewById(R.id.listdieta);
        // The layout's single rows serve ExtraMyParametrsActivity's own diet dialog; here the
        // list shows the diets.
        for (int id : new int[]{R.id.textView11, R.id.textView22, R.id.textView33, R.id.textView44,
                R.id.textView55, R.id.textView39, R.id.textView41}) {
            findViewById(id).setVisibility(View.GONE);
        }



         adapter = new GridviewDieta(
                 activity);
         listView.setAdapter(adapter);



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

             // The stored value is 1-based text, so the first row (position 0) saves "1" and the
             // third saves "3".
             helper.setPreference("dieta",String.valueOf(position+1));
                dismiss();
            }
        });



        findViewById(R.id.imageView116).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it stays open behind InfoActivity.
                activity.startActivity(new Intent(activity,InfoActivity.class));
            }
        });

        findViewById(R.id.imageView66).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This closes the dialog just as imageView66 does, leaving "dieta" unchanged.
        findViewById(R.id.textView278).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

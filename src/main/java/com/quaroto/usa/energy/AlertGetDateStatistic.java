/*
 * Lists the stored statistics for the last 31 days and reports the tapped day through the
 * date_stat preference. That preference holds "0" until a row is picked, and again after the close
 * button. Rows are loaded from DataDB in a background AsyncTask started by onCreate, and are bound
 * to an AdapterStatisticByDate once loading ends.
 */
package com.quaroto.usa.energy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.util.AdapterStatisticByDate;

import java.util.ArrayList;
import java.util.List;

public class AlertGetDateStatistic extends Dialog {

    private Activity activity;
    private AdapterStatisticByDate adapterStatisticByDate;
    /**
     * Replaced by the background query. Item clicks index into it, so it must stay in step with
     * the adapter's rows.
     */
    private List<StatisticKonstrExport> ls;
    private ListView listView;

    private PrefHelper helper;

    private DataDB db;

    /**
     * The anonymous task keeps a reference to the dialog, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private void getListByDate() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Runs off the main thread and covers the range from helper.getLastDays(31) to the
                // current date.
                ls = db.listItemStat().getStatByBetweenDate(helper.getLastDays(31), helper.getCurrentDate());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread, so the view can be touched here.
                adapterStatisticByDate = new AdapterStatisticByDate(activity, ls);
                listView.setAdapter(adapterStatisticByDate);
            }
        }.execute();
    }

    public AlertGetDateStatistic(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        ls = new ArrayList<>();
        helper = new PrefHelper();
        db = DataDB.getInstance(this.activity);
        // Resetting in the constructor means a dismiss without a pick always leaves "0".
        helper.setPreferenceOffline("date_stat", "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it. Clearing
        // DIM_BEHIND leaves only the translucent black background.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_get_date_statistic);


        listView = findViewById(R.id.list_get_date_statistic);
        getListByDate();
        findViewById(R.id.imageView114).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setPreferenceOffline("date_stat", "0");
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the first ten characters of the row's date string, so every date must be
                // at least ten characters long or substring throws.
                helper.setPreferenceOffline("date_stat", ls.get(i).getDate().substring(0, 10));
                Log.i("oipoipo", "onItemClick: " + ls.get(i).getDate().substring(0, 10));
                dismiss();
            }
        });
    }
}

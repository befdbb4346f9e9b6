/*
 * Lists stored time entries in a dialog and refreshes the list from a LiveData query on DataDB.
 * Each change replaces lsTime and installs a new AdapterTimeSettings. Tapping a row opens
 * AlertSetTime on that entry, and button16 opens it with null to make a new one. The clock icon
 * flips the "clock_all" preference between "0" and "1". The observer is attached in onCreate,
 * detached in onStop and attached again in onStart.
 */
package com.quaroto.usa.energy.alerts;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.adapters.AdapterTimeSettings;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.konstr.KonstrTime;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class TimeSettingsaAlert extends Dialog {

    private Activity activity;
    private PrefHelper helper;
    private ListView lv;

    public TimeSettingsaAlert(final Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        helper = new PrefHelper();
        // Starts empty so that lsTime is never null before the first LiveData delivery.
        lsTime = new ArrayList<>();


    }

    private List<KonstrTime> lsTime;
    private Tracker mTracker;
    private LiveData<List<KonstrTime>> liveTime;
    private Observer<List<KonstrTime>> timeObserver;

    @Override
    protected void onStart() {
        super.onStart();
        // LiveData accepts the same observer with the same owner again, so calling this right
        // after onCreate adds no second copy. After onStop it re-attaches the observer.
        liveTime.observe((LifecycleOwner) activity, timeObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here stops a hidden dialog from rebuilding its adapter while the activity
        // keeps the LiveData active.
        liveTime.removeObserver(timeObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.time_settings_alert);
        lv = findViewById(R.id.listveat);
        final ImageView clockView = findViewById(R.id.imageView179);
        // The activity must implement LifecycleOwner, otherwise this cast throws. The observer
        // follows the activity's lifecycle and is removed when the dialog stops.
        liveTime = DataDB.getInstance(activity).listItemSettTime().GetLiveTime();
        timeObserver = new Observer<List<KonstrTime>>() {
            @Override
            public void onChanged(@Nullable List<KonstrTime> konstrTimes) {
                // The adapter is given the same list that onItemClick indexes, so row position i
                // always refers to the entry shown in that row.
                lsTime = konstrTimes;
                lv.setAdapter(new AdapterTimeSettings(activity, lsTime));
            }
        };
        liveTime.observe((LifecycleOwner) activity, timeObserver);
        // "0" shows the on icon; any other stored value shows the off icon.
        if (helper.getPreference("clock_all").equals("0")) {
            clockView.setImageResource(R.drawable.clock_on);
        } else clockView.setImageResource(R.drawable.clock_off);
        clockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click writes the opposite value and swaps the icon to match, so the icon
                // keeps tracking the preference.
                if (helper.getPreference("clock_all").equals("0")) {
                    helper.setPreference("clock_all", "1");
                    clockView.setImageResource(R.drawable.clock_off);
                } else {
                    helper.setPreference("clock_all", "0");
                    clockView.setImageResource(R.drawable.clock_on);
                }

            }
        });
        findViewById(R.id.imageView178).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.textView403).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.textView2s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.button16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null makes AlertSetTime create a blank KonstrTime, which gets a UUID
                // when it is saved.
                AlertSetTime messageAlert = new AlertSetTime(activity, null);
                messageAlert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;
                messageAlert.show();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the adapter position, which is valid for lsTime because the adapter was
                // built from that same list.
                Log.i("sdfsfs", "onItemClick: " + lsTime.get(i).getId());

                AlertSetTime messageAlert = new AlertSetTime(activity, lsTime.get(i));
                messageAlert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;
                messageAlert.show();


            }
        });
    }
}

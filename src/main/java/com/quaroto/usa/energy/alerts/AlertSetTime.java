/*
 * Shows a dialog for creating or editing one timed entry: two hour pickers, two minute pickers in
 * five-minute steps, an on/off toggle and a title field. Every picker and toggle listener writes
 * straight into the shared konstrTime object, so that object holds the edit state until a button
 * ends the dialog. Save copies the toggle and title into it, gives it a random UUID when its id is
 * empty and passes it to PrefHelper.insertTimeSett. Delete passes it to PrefHelper.removeTime, but
 * only when it already has an id. onCreate must set the layout before setView looks up any views,
 * and only then starts a background query that logs the count of favorites.
 */
package com.quaroto.usa.energy.alerts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.konstr.KonstrTime;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

/**
 * A null konstrTime passed in means a new entry; setView replaces it with a fresh KonstrTime
 * before any listener can use it.
 */
public class AlertSetTime extends Dialog {

    private NumberPicker numberPicker1_h;
    private NumberPicker numberPicker1_m;
    private NumberPicker numberPicker2_m;
    private NumberPicker numberPickerm2_h;
    private ToggleButton toggleButton;
    private Calendar calendar;
    private String m1, m2, h1, h2;
    private KonstrTime konstrTime;
    private PrefHelper helper;
    private EditText editText;
    /**
     * Twelve minute labels from "00" to "55" in steps of five. The minute pickers show these
     * labels, and their listeners use picker value minus one as the index into this array.
     */
    private String[] values = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    private Activity activity;
    private DataDB dataDB;

    /**
     * Keeps the activity both for the database lookup and for the input-method service used when
     * hiding the keyboard. DataDB.getInstance is called with that activity.
     */
    public AlertSetTime(Activity activity, KonstrTime konstrTime) {
        super(activity, R.style.AppThemeAlert);
        this.konstrTime = konstrTime;
        if (konstrTime != null)
            this.konstrTime.setId(konstrTime.getId());
        this.activity = activity;
        helper = new PrefHelper();
        dataDB = DataDB.getInstance(this.activity);

    }

    /**
     * The anonymous AsyncTask keeps a reference to this dialog, which is the leak the annotation
     * silences.
     */
    @SuppressLint("StaticFieldLeak")
    private void GetData() {
        AsyncTask<Void, Void, Void> loadData = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                Log.i("konstrTime", "doInBackground: " + dataDB.listItemSettTime().findFavorite().size());
                return null;
            }
        };
        loadData.execute();
    }


    /**
     * Relies on setContentView having run already, because every findViewById here looks in the
     * set_time_alert layout.
     */
    private void setView() {
        editText = findViewById(R.id.editText18);
        numberPicker1_h = (NumberPicker) findViewById(R.id.numberPicked);
        numberPicker1_m = (NumberPicker) findViewById(R.id.numberPicked2);

        numberPickerm2_h = (NumberPicker) findViewById(R.id.numberPicked3);
        numberPicker2_m = (NumberPicker) findViewById(R.id.numberPicked4);
        numberPicker1_h.setWrapSelectorWheel(true);
        numberPicker1_m.setWrapSelectorWheel(true);
        numberPickerm2_h.setWrapSelectorWheel(true);
        numberPicker2_m.setWrapSelectorWheel(true);
        // Both hour ranges 0..23 give 24 choices. Hours are stored unpadded via String.valueOf, so
        // 7 becomes "7", while minutes come from the two-digit labels.
        numberPicker1_h.setMinValue(0);
        numberPicker1_h.setMaxValue(23);
        numberPicker1_m.setDisplayedValues(values);


        numberPickerm2_h.setMinValue(0);
        numberPickerm2_h.setMaxValue(23);
        numberPicker2_m.setDisplayedValues(values);

        // With a range of 1 to 12, a picker value of 4 maps to values[3], which is "15".
        numberPicker1_m.setMinValue(1);
        numberPicker1_m.setMaxValue(values.length);

        numberPicker2_m.setMinValue(1);
        numberPicker2_m.setMaxValue(values.length);
        toggleButton = findViewById(R.id.toggleButton2);
        // This has to come before the toggle and the listeners below, which all read or write
        // konstrTime.
        if (konstrTime == null) konstrTime = new KonstrTime();
        ImageView delete =  findViewById(R.id.imageView182);

        Log.i("konstrTime", "setView: " + konstrTime.id.length());

        if (konstrTime.isOn) {
            toggleButton.setChecked(true);
        } else {
            toggleButton.setChecked(false);
        }
        // The toggle updates isOn as soon as it changes. Save reads the toggle again anyway, so
        // the two always agree at save time.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                konstrTime.isOn = isChecked;
            }
        });

        if (konstrTime != null) {
            Log.i("konstrTime", "setView: " + konstrTime.getTime1h());
            Log.i("konstrTime", "setView: " + konstrTime.getTime1m());
        }


        numberPicker1_h.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker1_h, int i, int i1) {
                Log.i("setOn", "onValueChange: " + i1);
                // Scrolling the first hour picker to 7 stores "7", with no leading zero.
                konstrTime.setTime1h(String.valueOf(i1));
            }
        });


        numberPicker1_m.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker1_h, int i, int i1) {
                // picker values start at 1, the values array at 0
                Log.i("setOn", "onValueChange: " + values[i1 - 1]);
                konstrTime.setTime1m(values[i1 - 1]);


            }
        });

        numberPicker2_m.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker2_m, int i, int i1) {

                Log.i("setOn", "onValueChange: " + values[i1 - 1]);
                konstrTime.setTime2m(values[i1 - 1]);


            }
        });

        numberPickerm2_h.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker2_m, int i, int i1) {

                Log.i("setOn2", "onValueChange: " + i1);
                // The second hour is stored the same unpadded way as the first, for example 23
                // becomes "23".
                konstrTime.setTime2h(String.valueOf(i1));


            }
        });


        findViewById(R.id.textView417).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

         View save = findViewById(R.id.button17);
         // Save stores whatever the listeners have written so far. A picker that was never moved
         // leaves its field as it was in konstrTime.
         save.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // Saving marks the entry on or off as the toggle shows, and sets procent to "10".
                 konstrTime.setOn(toggleButton.isChecked());
                 konstrTime.setProcent("10");
                 konstrTime.setTitle(editText.getText().toString());
                 // An empty id marks an entry that has not been stored yet. A new UUID is assigned
                 // so that insertTimeSett always receives an entry with an id.
                 if (konstrTime.getId().length() == 0) {
                     konstrTime.setId(UUID.randomUUID().toString());

                     Log.i("konstrTime", "onClick: " + konstrTime.getId());
                 }
                 helper.insertTimeSett(konstrTime);
                 dismiss();
             }
         });
         View close = findViewById(R.id.button18);
         close.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dismiss();
             }
         });

         findViewById(R.id.imageView181).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dismiss();
             }
         });

         // For an entry with no id, a click does nothing and the dialog stays open, because there
         // is nothing stored to remove.
         delete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Log.i("konstrTimesdfsd", "onClick: " + konstrTime.id);
                 if (konstrTime.getId().length() > 0) {
                     helper.removeTime(konstrTime);
                     dismiss();

                 }
             }
         });

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = this.getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the focused view's parent coordinates, so it can be
            // compared with getLeft and getRight. For example, a view at screen x 100 with left
            // 20, touched at raw x 90, gives x = 10, which is less than 20 and so counts as
            // outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            // touch outside the focused field hides the keyboard
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never uses up the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent black backdrop replaces the system dim, which is cleared below.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        calendar = Calendar.getInstance();
        setContentView(R.layout.set_time_alert);

        // setView must run first, because it creates konstrTime when none was given, and the log
        // below reads it.
        setView();
        GetData();
        Log.i("indexOf", "onCreate: " + konstrTime.getId());
        Log.i("indexOf", "onCreate: " + Arrays.asList(values).indexOf("15"));


    }
}

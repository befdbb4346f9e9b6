/*
 * Dialog for choosing a body weight with two NumberPickers: whole kilograms 30 to 139, and a tenth
 * digit .0 to .9 joined to the kg unit. It sits beside the current timestamp. Both pickers hold
 * indexes from 0 to n-1 and show strings through setDisplayedValues, so a selection maps back as
 * 30 + index for kilograms and index tenths. getCalendarBrd parses the "brd" preference, and
 * numberOfDaysInMonth uses the y and m fields, which start at 0.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("ALL")
public class AlertMyWeight extends Dialog {

    private Activity activity;
    private Calendar calendar;
    private TextView dtime;
    private TextView tvProt_, tvFat_, tvCarb_, tvKkal_;
    private FoodKonstr foodKonstr;
    private PrefHelper helper;
    private ArrayList<String> title = new ArrayList<>();
    private String weight;
    private int min, h, d, m, y;
    private float tmpProtein, tmpKall, tmpCarb, temoFat;
    private FoodKonstr baseKonstr;

    private NumberPicker numberPicker, numberPicker2, numberPicker3, numberPicker4, numberPicker5;

    public AlertMyWeight(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        calendar = Calendar.getInstance();
        helper = new PrefHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000"))); //запрет яркости


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.alert_my_weight);

        TextView weightdate = findViewById(R.id.textView536);
        TextView regweightdate = findViewById(R.id.textView537);
        numberPicker = findViewById(R.id.sr4_);
        numberPicker2 = findViewById(R.id.sr3_);


        // Shown as text only; its format comes from PrefHelper.
        String timestamp = helper.getCurrentTimeStamp();
        weightdate.setText(timestamp);


        ArrayList<String> strings = new ArrayList<>();
        String kg = activity.getResources().getString(R.string.kg);
        // The upper bound is exclusive, giving 110 entries from "30" to "139".
        for (int i = 30; i < 140; i++) {
            strings.add(String.valueOf(i));
        }
        String namber[] = strings.toArray(new String[strings.size()]);
        numberPicker.setMinValue(0);
        // The value range becomes 0..109; e.g. index 42 shows "72", i.e. 30 + 42 kilograms.
        numberPicker.setMaxValue(namber.length - 1);
        numberPicker.setDisplayedValues(namber);

        ArrayList<String> strings2 = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            // Each label is the digit plus the unit, e.g. i = 5 gives "." + 5 + kg, so the second
            // picker shows the decimal and the unit together.
            strings2.add("." + i + kg);
        }
        String namber2[] = strings2.toArray(new String[strings2.size()]);
        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(namber2.length - 1);
        numberPicker2.setDisplayedValues(namber2);


    }


    /**
     * Throws ParseException if "brd" doesn't match "yyyy-MM-dd HH:mm", parsed in the default
     * locale and time zone.
     */
    private Calendar getCalendarBrd() throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(simpleDateFormat.parse(helper.getPreference("brd")));
        return calendar;
    }


    public int numberOfDaysInMonth() {

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so m = 1 means February. Fixing the day to 1 keeps a
        // current day of 31 from rolling the date into the next month before getActualMaximum
        // returns 28 to 31.
        calendar.set(y, m, 1);
        Log.i("sd", "fdf: " + calendar.get(Calendar.MONTH));
        Log.i("lkjsd", "numberOfDaysInMonth: " + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

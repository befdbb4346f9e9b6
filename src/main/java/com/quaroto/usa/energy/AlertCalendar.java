/*
 * Shows a dialog for choosing a date and time with five NumberPickers for year, month, day, hour
 * and minute, all starting at the current moment. Each picker's listener copies its value into the
 * matching field, and the month listener also resizes the day range to fit the chosen month.
 * Confirming writes the fields to the "cust_date" preference as "yyyy-MM-dd HH:mm". The three
 * other clickable views write "0" instead, and both paths dismiss the dialog.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AlertCalendar extends Dialog {

    private Activity activity;
    private int y;
    private int m;
    private int d;
    private int h;
    private int min;
    private ArrayList<String> title = new ArrayList<>();
    private Calendar calendar;
    private TextView dtime;
    private PrefHelper helper;

    private FoodKonstr baseKonstr;
    private FoodKonstr foodKonstr;
    private float temoFat;
    private float tmpCarb;
    private float tmpKall;
    private float tmpProtein;
    private String weight;

    private NumberPicker numberPicker;
    private NumberPicker numberPicker2;
    private NumberPicker numberPicker3;
    private NumberPicker numberPicker4;
    private NumberPicker numberPicker5;

    private TextView tvKkal_;
    private TextView tvProt_;
    private TextView tvCarb_;
    private TextView tvFat_;

    /**
     * Counts the days of month m (0-based) in year y. The day is set to 1 so a lenient Calendar
     * cannot roll into the next month: day 31 with February would move into March and return
     * March's 31. February in a leap year gives 29.
     */
    public int numberOfDaysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.y, this.m, 1);
        Log.i("sd", "fdf: " + calendar.get(Calendar.MONTH));
        Log.i("lkjsd", "numberOfDaysInMonth: " + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * All fields are seeded from one Calendar snapshot, so they describe the same moment; m keeps
     * Calendar's 0-based months.
     */
    public AlertCalendar(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.calendar = Calendar.getInstance();
        this.helper = new PrefHelper();
        this.y = this.calendar.get(Calendar.YEAR);
        this.m = this.calendar.get(Calendar.MONTH);
        this.d = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.h = this.calendar.get(Calendar.HOUR_OF_DAY);
        this.min = this.calendar.get(Calendar.MINUTE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_calendar);

        numberPicker = (NumberPicker) findViewById(R.id.numberPicker);
        numberPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);
        numberPicker3 = (NumberPicker) findViewById(R.id.numberPicker3);
        numberPicker4 = (NumberPicker) findViewById(R.id.numberPicker4);
        numberPicker5 = (NumberPicker) findViewById(R.id.numberPicker5);
        Log.i("AlertCalendar", "onCreate: " + this.m);
        Log.i("AlertCalendar", "onCreate: " + this.d);
        Log.i("AlertCalendar", "onCreate: " + String.valueOf(this.calendar.get(Calendar.DAY_OF_MONTH)));
        // The month picker shows 1 to 12 while m is 0-based, so the value set is m + 1 here, and
        // the listener stores i2 - 1.
        this.numberPicker2.setMinValue(1);
        this.numberPicker2.setMaxValue(12);
        // The day range is sized to the current month before the day value is set, so today's day
        // always fits.
        this.numberPicker3.setMaxValue(numberOfDaysInMonth());
        this.numberPicker3.setMinValue(1);
        this.numberPicker2.setValue(this.m + 1);
        this.numberPicker3.setValue(this.d);

        // The minimums stay at the NumberPicker default of 0, giving 0 to 23 hours and 0 to 59
        // minutes.
        this.numberPicker4.setMaxValue(23);
        this.numberPicker5.setMaxValue(59);
        this.numberPicker4.setValue(this.h);
        this.numberPicker5.setValue(this.min);




        Log.i("AlertCalendar", "onCreate: " + this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));



        // The minimum and maximum are both the current year, and no listener reads this picker, so
        // y stays at the current year.
        this.numberPicker.setMaxValue(this.calendar.get(Calendar.YEAR));
        this.numberPicker.setMinValue(this.calendar.get(Calendar.YEAR));
        this.numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker numberPicker, int i, int i2) {
                AlertCalendar.this.m = i2 - 1;
                Log.i(";lksd", "onValueChange: " + AlertCalendar.this.m);
                // Clears any custom labels, so the picker shows plain numbers for the new range.
                AlertCalendar.this.numberPicker3.setDisplayedValues(null);
                AlertCalendar.this.numberPicker3.setMaxValue(AlertCalendar.this.numberOfDaysInMonth());
                // setMaxValue clamps a value above the new maximum, so d is read back from the
                // picker: day 31 with April chosen becomes 30.
                AlertCalendar.this.d = AlertCalendar.this.numberPicker3.getValue();
            }
        });
        this.numberPicker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker numberPicker, int i, int i2) {
                AlertCalendar.this.d = i2;
            }
        });
        this.numberPicker4.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker numberPicker, int i, int i2) {
                AlertCalendar.this.h = i2;
            }
        });
        this.numberPicker5.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker numberPicker, int i, int i2) {
                AlertCalendar.this.min = i2;
            }
        });

        findViewById(R.id.button1sd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar instance = Calendar.getInstance();
                // The five-argument set keeps the seconds and milliseconds of the current time;
                // the format pattern drops them.
                instance.set(AlertCalendar.this.y, AlertCalendar.this.m, AlertCalendar.this.d, AlertCalendar.this.h, AlertCalendar.this.min);
                AlertCalendar.this.helper.setPreferenceOffline("cust_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(instance.getTime()));
                Log.i("lidrf", "onClick: " + AlertCalendar.this.helper.getPreference("cust_date"));
                AlertCalendar.this.dismiss();
            }
        });
        findViewById(R.id.textView360).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Writes "0" in place of a date, as do the two other dismiss views below.
                AlertCalendar.this.helper.setPreferenceOffline("cust_date", "0");
                AlertCalendar.this.dismiss();
            }
        });
        findViewById(R.id.imageView157).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertCalendar.this.helper.setPreferenceOffline("cust_date", "0");
                AlertCalendar.this.dismiss();
            }
        });
        findViewById(R.id.textView377).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertCalendar.this.helper.setPreferenceOffline("cust_date", "0");
                AlertCalendar.this.dismiss();
            }
        });
    }
}

/*
 * Shows a dialog for adding or editing one meal-time entry: title, share of the daily kcal in
 * percent, time of day and an on/off switch. An entry with id 0 counts as new and gets defaults;
 * any other id fills the fields from the entry. setView asks helper for all stored time settings,
 * and when they arrive getAllowProcent sets the maximum allowed percent and the input filter.
 * Percent edits update the kcal preview through getKKalFromProcent. Saving checks the title, then
 * the percent, then the time before calling helper.insertTimeSett, and isLast locks the percent
 * field.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quaroto.usa.energy.InputFilterMinMax;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.interf.MyListener;
import com.quaroto.usa.energy.interf.TimeListListener;
import com.quaroto.usa.energy.konstr.KonstrTime2;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlertSetTime extends Dialog {
    private KonstrTime2 konstrTime;
    private Activity activity;
    private PrefHelper helper;
    private DataDB dataDB;
    private EditText edProc;
    private TextView tvTime2;
    private ImageView imClock;
    private int startProc;
    private TextView tvkkal;
    private TextView tvMax;
    /**
     * Replaced by the list from helper's time-settings callback; getAllowProcent sums every entry
     * except the last.
     */
    private List<KonstrTime2> ls;
    private int max;
    private Calendar calendar;
    private EditText editText;
    /**
     * Marks the entry whose percent cannot be edited. Its remove button is hidden and the field
     * shows helper.getTimeLastProc instead.
     */
    private final boolean isLast;

    public AlertSetTime(Activity activity, KonstrTime2 konstrT, boolean isLast) {
        super(activity,R.style.AppThemeAlert);
        konstrTime = konstrT;

        ls = new ArrayList<KonstrTime2>();
        // A null entry becomes a fresh KonstrTime2, which the rest of the dialog treats as new
        // while its id is 0.
        if (konstrTime == null) {
            konstrTime = new KonstrTime2();
        }
        this.activity = activity;
        helper = new PrefHelper();
        dataDB = DataDB.getInstance();
        this.isLast = isLast;

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        calendar = Calendar.getInstance();
        setContentView(R.layout.set_time_alert);
        setView();
    }

    private void setView() {
        editText = (EditText) findViewById(R.id.ed_1h);
        tvMax = (TextView) findViewById(R.id.tv_max_1h);
        tvTime2 = (TextView) findViewById(R.id.tv_time_1h);
        edProc = (EditText) findViewById(R.id.ed_procent_1h);
        imClock = (ImageView) findViewById(R.id.imageView2);
        tvkkal = (TextView) findViewById(R.id.tv_kkal);
        ImageView imRemove = (ImageView) findViewById(R.id.imageView3);
        // A non-zero id means a stored entry, so its title, percent, time and on/off colour are
        // shown. A new entry gets a default title, a "0" hint and a hidden remove button.
        if (konstrTime.getId() != 0) {
            Log.i("setViewew", ": " + konstrTime.getId());
            imClock.setColorFilter(ContextCompat.getColor(activity, konstrTime.isOn ? R.color.colorAccent : R.color.graystatus), android.graphics.PorterDuff.Mode.SRC_IN);
            editText.setText(konstrTime.getTitle());
            edProc.setText(String.valueOf(konstrTime.getProcent()));
            tvTime2.setText(konstrTime.getTime_m());
            getKKalFromProcent(konstrTime.getProcent());
        } else {
            editText.setText(activity.getResources().getString(R.string.have_a_bite));
            imRemove.setVisibility(View.INVISIBLE);
            editText.setHintTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
            edProc.setHint("0");
            getKKalFromProcent(0);
        }
        // The callback may arrive off the UI thread, so getAllowProcent, which touches views, is
        // posted to the UI thread.
        TimeListListener  listener = list -> {
            ls.clear();
                ls = list;
                activity.runOnUiThread(() -> getAllowProcent());
        };
        helper.getTimeSettings(listener);
        imClock.setOnClickListener(v -> {
            konstrTime.isOn = !konstrTime.isOn;
            imClock.setColorFilter(ContextCompat.getColor(activity, konstrTime.isOn ? R.color.colorAccent : R.color.graystatus), android.graphics.PorterDuff.Mode.SRC_IN);
            Log.i("jhhh", "setView: " + konstrTime.isOn);
        });
        imRemove.setOnClickListener(v -> dismiss());
        edProc.setActivated(!isLast);
        Log.i("DisisLast","isLast: "+isLast);
        if (isLast) {
            imRemove.setVisibility(View.INVISIBLE);
            // A null key listener makes the last entry's percent read-only while still displaying
            // it.
            edProc.setKeyListener(null);
            edProc.setTextColor(Color.parseColor("#4e4e4e"));

        }
        if (!isLast) {
            // Accepts only whole percents from 3 to 99; "50" stores 50, while "2", "100" or an
            // empty field store 0 and preview 0. The subscriber also runs at once on the current
            // text, so a loaded percent outside that range resets to 0.
            RxTextView.textChanges(edProc)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        Log.i("Disposable", "accept: " + s);
                        int proc = 0;
                        if (s.toString().length() > 0) {
                            proc = Integer.parseInt(s.toString());
                            if (proc < 100 && proc > 2) {
                                Log.i("procent_", String.valueOf(proc));
                                konstrTime.setProcent(proc);
                                getKKalFromProcent(proc);
                            } else {
                                konstrTime.setProcent(0);
                                getKKalFromProcent(0);
                            }
                        } else {
                            konstrTime.setProcent(0);
                            getKKalFromProcent(0);
                        }


                    });
        }

        findViewById(R.id.tv_time_1h).setOnClickListener(v -> {
            Calendar myCalendar = Calendar.getInstance();
               // A stored entry opens the picker at its saved "HH:mm" time; a new entry, or a time
               // that fails to parse, opens at the current time.
               if (konstrTime.getId()!=0){
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    try {
                        myCalendar.setTime(sdf.parse(konstrTime.getTime_m()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
            int minutes = myCalendar.get(Calendar.MINUTE);


            TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                    (view, hourOfDayed, minutsed) -> {
                        Log.i("DatePickerDialog", "onDateSet: " + hourOfDayed + "-" + (minutsed + 1));
                        String hourStrw,minutStrw;
                        // Zero-pads both parts, so 7 and 5 become "07:05".
                        if (String.valueOf(hourOfDayed).length()==1) {
                            hourStrw = "0" + hourOfDayed;
                        }else {
                            hourStrw = "" + hourOfDayed;
                        }
                    if (String.valueOf(minutsed).length()==1) {
                            minutStrw = "0" + minutsed;
                    }else {
                            minutStrw = "" + minutsed;
                    }
                        konstrTime.setTime_m(hourStrw+":"+minutStrw);
                        Log.i("TimePickerDialog", "setView: "+konstrTime.getTime_m());
                        tvTime2.setText(konstrTime.getTime_m());
                    }, hour, minutes, true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();


        });
        // Checks run in order: non-empty title, percent above 0, then a time string longer than
        // one character. Each failure shows its own toast and keeps the dialog open. On success
        // the entry goes to helper in a local one-element list, separate from the field ls.
        findViewById(R.id.alert_add_1h).setOnClickListener(v -> {
                    String title = editText.getText().toString();
                    konstrTime.setTitle(title);
                    Log.i("getText", konstrTime.getTitle()+"  "+konstrTime.getTime_m());
                    if (title.length() > 0) {
                        Log.i("getProcent", String.valueOf(konstrTime.getProcent()));
                        if (konstrTime.getProcent() > 0) {
                            if (konstrTime.getTime_m().length() > 1 ) {
                                Log.i("getTime1h", konstrTime.getTime_m());

                                konstrTime.setTitle(title);
                                Log.i("konstrTime5", "ss" + konstrTime.getId());
                                List<KonstrTime2> ls=new ArrayList<>();
                                ls.add(konstrTime);
                                MyListener mC = id -> {
                                    // An id of -1 leaves the entry's id unchanged; the dialog
                                    // closes either way.
                                    if (id!=-1) {
                                        konstrTime.setId(id);
                                    }
                                    Log.i("konstrTime5", "ss " + konstrTime.getId());
                                    dismiss();
                                };
                                helper.insertTimeSett(ls,mC,false);

                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.choose_time), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Toast.makeText(activity, activity.getResources().getString(R.string.enter_amount_procent), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.enter_title_meals), Toast.LENGTH_SHORT).show();
                    }

                }
        );
        imRemove.setOnClickListener(v -> {
                   Log.i("konstrTimeRemove",""+konstrTime.id);
                // Only stored entries are removed; for a new entry the tap does nothing.
                if (konstrTime.getId() != 0) {
                    helper.removeTime_set(konstrTime,false);
                    dismiss();
                }

        });
    }


    // Hides the keyboard when the user touches outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Same outside-touch test as the product dialog: a view at screen y 300 with top 40
            // and bottom 140, touched at raw y 500, maps to 240, which is below 140, so the
            // keyboard hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                        .getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sums the percents of all settings except the last one in ls, then keeps 5 in reserve. For
     * example, percents 30, 25 and 20 give 55 and max = 100 - 60 = 40, while one or no settings
     * give 95.
     */
    private void getAllowProcent() {
        max = 0;
        if (ls.size() > 1) {
            for (int i = 0; i < ls.size() - 1; i++) {
                max += ls.get(i).getProcent();
            }
        }
        Log.i("max_", "getAllowProcent: " + max);
        max = 100 - (max + 5);
        if (konstrTime.getProcent() == 0) {

            edProc.setHint("0");

        } else {
            // Setting this text on an editable entry runs the percent subscriber again, which
            // applies the 3 to 99 rule once more.
            edProc.setText(!isLast?""+konstrTime.getProcent():helper.getTimeLastProc()+"");
        }
        tvMax.setText(!isLast?activity.getResources().getString(R.string.max)+max+"%":"");
        // Limits typed values to the range 1 to max; when max is below 1 that range is empty.
        edProc.setFilters(new InputFilter[]{new InputFilterMinMax("1", String.valueOf(max))});
    }

    private void getKKalFromProcent(int proc) {
        String kk = helper.getKKalPro();
        // helper.getKKalPro is parsed as an integer daily total, and integer division truncates.
        // For example, 2000 kcal at 25% gives 500, and 2000 at 3% gives 60.
        int kal = (Integer.parseInt(kk) * proc) / 100;
        String kkal = kal + " " + activity.getResources().getString(R.string.kkal);
        Log.i("getKKalFromProcent ", kkal);
        // A zero result, from a zero percent or from truncation, shows the raw daily total without
        // the kcal unit.
        tvkkal.setText(kal != 0 ? kkal : kk);
    }
}

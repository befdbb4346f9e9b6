/*
 * Settings screen for a day of four meals: it shows and edits each meal's end time, the percentage
 * shares kkal1–kkal4, reminder toggles and, in the "proset" mode, the daily protein, carbohydrate
 * and fat grams. Everything is kept as strings in PrefHelper preferences. SetViewScreen reads
 * those preferences into fields and views, and it runs again after the mode switch and after each
 * gram dialog closes, so the views are redrawn from storage. The four time rows share one picker
 * callback, onTimeSet, which learns which row opened it from SetStatusTime. Two inner dialogs edit
 * the first three shares and the three gram amounts, and the fourth share is derived as 100 minus
 * the other three.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ProSettingsActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
    /**
     * Pattern for timeFormat; onTimeSet builds its "HH:mm" text by hand with zero padding instead
     * of using this formatter.
     */
    private static final String TIME_PATTERN = "HH:mm";
    private TextView tvTime1, tvTime2, tvTime3, tvTime4, tvKkal, tvOnOff, tvPrKkal1, tvPrKkal2, tvPrKkal3, tvPrKkal4, tvPpt, tvFat, tvCarb;
    private Button btSave, btDef;
    private ImageView imClock1, imClock2, imClock3, imClock4, imClock5;
    private Calendar calendar;
    /**
     * Replaced by a new PrefHelper on every SetViewScreen call; all reads and writes in this
     * class, including those in the dialogs, go through it.
     */
    private PrefHelper helper;
    /**
     * String copies of stored values. kkal1–kkal4 are whole-percent shares and prot, carbon and
     * fat are gram amounts; the dialogs read and replace them, and SetViewScreen reloads them.
     */
    private String time1, time2, time3, time4, kkal1, kkal2, kkal3, kkal4, fat, prot, carbon;
    private SimpleDateFormat timeFormat;
    private ArrayList<ProSetKonstr> listData = new ArrayList<>();
    /**
     * Daily norm values from the helper, read by index as 0 protein, 1 carbohydrate, 2 fat, which
     * is a different order from the list that getPrBJUFloat returns.
     */
    private ArrayList<Integer> listNorm = new ArrayList<Integer>();
    /**
     * Used to set or cancel the reminder alarm whenever the clock flags change.
     */
    private SampleAlarmReceiver alarm = new SampleAlarmReceiver();
    /**
     * Which time row opened the picker (1–4). It stays 0 until a row is tapped, and onTimeSet
     * ignores 0 because no case matches it.
     */
    private int SetStatusTime;

    /**
     * Assigned in onCreate before the first SetViewScreen call, which needs it for every label
     * string.
     */
    private Resources res;

    /**
     * Loads all stored settings into the fields and redraws every view from them. It must run
     * after setContentView and after res is set. Later calls also reset calendar, so the time
     * pickers open at the moment of the last redraw and not at the meal's stored time.
     */
    private void SetViewScreen() {
        helper = new PrefHelper(this);

        listData.clear();
        listData.add(new ProSetKonstr("0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"));
        // Read on every redraw, so a changed daily norm shows up the next time the screen leaves
        // the proset branch.
        listNorm = helper.GetNormaDayText();

        calendar = Calendar.getInstance();
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());

        tvTime1 = (TextView) findViewById(R.id.textView100);
        tvTime2 = (TextView) findViewById(R.id.textView101);
        tvTime3 = (TextView) findViewById(R.id.textView102);
        tvTime4 = (TextView) findViewById(R.id.textView103);

        imClock1 = (ImageView) findViewById(R.id.imageView68);
        imClock2 = (ImageView) findViewById(R.id.imageView69);
        imClock3 = (ImageView) findViewById(R.id.imageView70);
        imClock4 = (ImageView) findViewById(R.id.imageView71);
        imClock5 = (ImageView) findViewById(R.id.imageView72);

        tvPrKkal1 = (TextView) findViewById(R.id.textView108);
        tvPrKkal2 = (TextView) findViewById(R.id.textView109);
        tvPrKkal3 = (TextView) findViewById(R.id.textView110);
        tvPrKkal4 = (TextView) findViewById(R.id.textView111);


        tvOnOff = (TextView) findViewById(R.id.textView156);

        tvPpt = (TextView) findViewById(R.id.textView97);
        tvCarb = (TextView) findViewById(R.id.textView98);
        tvFat = (TextView) findViewById(R.id.textView96);

        tvKkal = (TextView) findViewById(R.id.textView95);


        btSave = (Button) findViewById(R.id.button8);
        btDef = (Button) findViewById(R.id.button7);

        // Shares are stored as whole-number strings and parsed with Integer.parseInt below; a
        // value that is not numeric would stop the redraw with an exception.
        kkal1 = helper.getPreference("eat1amount");
        kkal2 = helper.getPreference("eat2amount");
        kkal3 = helper.getPreference("eat3amount");
        kkal4 = helper.getPreference("eat4amount");

        // Builds "until H:M" from the stored hour and minute strings as they are. onTimeSet stores
        // them zero-padded, so a saved 7:05 shows as "07:05".
        tvTime1.setText(res.getString(R.string.until) + " " + helper.getPreference("eat1h") + ":" + helper.getPreference("eat1m"));
        tvTime2.setText(res.getString(R.string.until) + " " + helper.getPreference("eat2h") + ":" + helper.getPreference("eat2m"));
        tvTime3.setText(res.getString(R.string.until) + " " + helper.getPreference("eat3h") + ":" + helper.getPreference("eat3m"));
        tvTime4.setText(res.getString(R.string.until) + " " + helper.getPreference("eat4h") + ":" + helper.getPreference("eat4m"));

        // These show the stored shares; in the non-proset branch the fourth label is then
        // rewritten from the other three.
        tvPrKkal1.setText(kkal1 + "% " + res.getString(R.string.kkal));
        tvPrKkal2.setText(kkal2 + "% " + res.getString(R.string.kkal));
        tvPrKkal3.setText(kkal3 + "% " + res.getString(R.string.kkal));
        tvPrKkal4.setText(kkal4 + "% " + res.getString(R.string.kkal));


        RadioButton rbOn = (RadioButton) findViewById(R.id.button21);
        RadioButton rbOff = (RadioButton) findViewById(R.id.button22);


        // A flag of "0" shows the off icon and any other value shows the on icon; the click
        // handlers below use the same test.
        imClock1.setImageResource(helper.getPreference("clock1").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
        imClock2.setImageResource(helper.getPreference("clock2").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
        imClock3.setImageResource(helper.getPreference("clock3").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
        imClock4.setImageResource(helper.getPreference("clock4").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
        imClock5.setImageResource(helper.getPreference("clock5").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
        // The all-on/all-off label depends only on clock5, the master flag, and not on the four
        // single flags.
        tvOnOff.setText(helper.getPreference("clock5").equals("0") ? res.getString(R.string.onAll) : res.getString(R.string.offAll));

        // "1" takes the branch that shows the stored custom grams; any other value takes the
        // branch that resets the grams to the daily norms.
        if (helper.getPreference("proset").equals("1")) {
            // Вывод данных из меню настроек
            tvFat.setTextColor(Color.parseColor("#e17c05"));
            tvPpt.setTextColor(Color.parseColor("#e17c05"));
            tvCarb.setTextColor(Color.parseColor("#e17c05"));

            rbOn.setChecked(true);
            // Overwritten at the end of this branch by getKKalPro, so that later text is what
            // stays on screen.
            tvKkal.setText(helper.getPreference("eatkkalpro"));


            prot = helper.getPreference("eatprot");
            carbon = helper.getPreference("eatcarbon");
            fat = helper.getPreference("eatfat");

            // Arguments go in the order protein, fat, carbohydrate, and the result is read the
            // same way: index 0 protein, 1 fat, 2 carbohydrate. For example, the carbohydrate
            // label below uses get(2).
            ArrayList<Integer> prList = helper.getPrBJUFloat(Float.parseFloat(prot), Float.parseFloat(fat), Float.parseFloat(carbon));

            SpannableString newPrProt = new SpannableString(res.getString(R.string.protein) + "\n" + prot + " " + res.getString(R.string.gram) + "\n" + prList.get(0) + "%");
            // The string always ends with the percentage line, such as "25%": its last three
            // characters are drawn smaller and grey (for "5%" that takes the line break too).
            newPrProt.setSpan(new RelativeSizeSpan(0.8f), newPrProt.length() - 3, newPrProt.length(), 0); // set size
            newPrProt.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrProt.length() - 3, newPrProt.length(), 0); // set color
            tvPpt.setText(newPrProt);

            SpannableString newPrСarbon = new SpannableString(res.getString(R.string.carbon) + "\n" + carbon + " " + res.getString(R.string.gram) + "\n" + prList.get(2) + "%");
            newPrСarbon.setSpan(new RelativeSizeSpan(0.8f), newPrСarbon.length() - 3, newPrСarbon.length(), 0); // set size
            newPrСarbon.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrСarbon.length() - 3, newPrСarbon.length(), 0); // set color
            tvCarb.setText(newPrСarbon);

            SpannableString newPrFat = new SpannableString(res.getString(R.string.fat) + "\n" + fat + " " + res.getString(R.string.gram) + "\n" + prList.get(1) + "%");
            newPrFat.setSpan(new RelativeSizeSpan(0.8f), newPrFat.length() - 3, newPrFat.length(), 0); // set size
            newPrFat.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrFat.length() - 3, newPrFat.length(), 0); // set color
            tvFat.setText(newPrFat);
            tvKkal.setText(helper.getKKalPro());

        } else {
            // Leaving proset mode throws away the custom grams: the norm values are written over
            // eatprot, eatcarbon and eatfat, and eatkkalpro is copied from daily_norma_kkal.
            tvFat.setTextColor(Color.parseColor("#595959"));
            tvPpt.setTextColor(Color.parseColor("#595959"));
            tvCarb.setTextColor(Color.parseColor("#595959"));

            // Index 1 is carbohydrate and 2 is fat here, the reverse of the getPrBJUFloat result
            // order used just below.
            prot = String.valueOf(listNorm.get(0));
            carbon = String.valueOf(listNorm.get(1));
            fat = String.valueOf(listNorm.get(2));

            helper.setPreference("eatprot", prot);
            helper.setPreference("eatcarbon", carbon);
            helper.setPreference("eatfat", fat);

            // Recomputed from the norm values just written, so the percentages match the grams
            // shown in this branch.
            ArrayList<Integer> prList = helper.getPrBJUFloat(Float.parseFloat(prot), Float.parseFloat(fat), Float.parseFloat(carbon));
            rbOff.setChecked(true);
            helper.setPreference("eatkkalpro", helper.getPreference("daily_norma_kkal"));

            tvKkal.setText(helper.getKKalPro());
            SpannableString newPrProt = new SpannableString(res.getString(R.string.protein) + "\n" + prot + " " + res.getString(R.string.gram) + "\n" + prList.get(0) + "%");
            newPrProt.setSpan(new RelativeSizeSpan(0.8f), newPrProt.length() - 3, newPrProt.length(), 0); // set size
            newPrProt.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrProt.length() - 3, newPrProt.length(), 0); // set color
            tvPpt.setText(newPrProt);

            SpannableString newPrСarbon = new SpannableString(res.getString(R.string.carbon) + "\n" + carbon + " " + res.getString(R.string.gram) + "\n" + prList.get(2) + "%");
            newPrСarbon.setSpan(new RelativeSizeSpan(0.8f), newPrСarbon.length() - 3, newPrСarbon.length(), 0); // set size
            newPrСarbon.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrСarbon.length() - 3, newPrСarbon.length(), 0); // set color
            tvCarb.setText(newPrСarbon);

            SpannableString newPrFat = new SpannableString(res.getString(R.string.fat) + "\n" + fat + " " + res.getString(R.string.gram) + "\n" + prList.get(1) + "%");
            newPrFat.setSpan(new RelativeSizeSpan(0.8f), newPrFat.length() - 3, newPrFat.length(), 0); // set size
            newPrFat.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrFat.length() - 3, newPrFat.length(), 0); // set color
            tvFat.setText(newPrFat);


            // Only this branch redraws the fourth share from the other three; the proset branch
            // shows the stored eat4amount. For example, shares 30, 35 and 20 give "15% ".
            tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));


        }


        // kkal4 is recomputed in both branches, so the field follows the first three shares even
        // if eat4amount holds something else.
        kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
    }

    /**
     * Returns true when any of clock1–clock4 is "1". The master flag clock5 is not consulted.
     */
    private boolean checkAlarm() {
        boolean all = false;

        if (helper.getPreference("clock1").equals("1")) all = true;
        if (helper.getPreference("clock2").equals("1")) all = true;
        if (helper.getPreference("clock3").equals("1")) all = true;
        if (helper.getPreference("clock4").equals("1")) all = true;

        return all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_settings);
        // Must come before SetViewScreen, which reads every string through res.
        res = getResources();
        // Shows the up arrow; onOptionsItemSelected closes the screen when it is pressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before the group listener is attached below, so the radio button it checks during
        // this first load does not reach the listener.
        SetViewScreen();
        SegmentedGroup group = (SegmentedGroup) findViewById(R.id.segmented2);
        group.setTintColor(Color.parseColor("#017d7f"));
        // The segmented pair switches proset. Each case writes the flag first and then redraws,
        // because SetViewScreen picks its branch from the stored flag.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("LOG_CHECK", String.valueOf(checkedId));
                switch (checkedId) {
                    // Switching on keeps the custom grams already stored and shows them with the
                    // highlight colour.
                    case R.id.button21:
                        tvFat.setTextColor(Color.parseColor("#e17c05"));
                        tvPpt.setTextColor(Color.parseColor("#e17c05"));
                        tvCarb.setTextColor(Color.parseColor("#e17c05"));

                        helper.setPreference("proset", "1");
                        SetViewScreen();
                        break;

                    // Switching off makes SetViewScreen overwrite the grams with the norms. The
                    // colours set afterwards are the same ones that branch already applied.
                    case R.id.button22:
                        helper.setPreference("proset", "0");
                        SetViewScreen();
                        tvFat.setTextColor(Color.parseColor("#595959"));
                        tvPpt.setTextColor(Color.parseColor("#595959"));
                        tvCarb.setTextColor(Color.parseColor("#595959"));
                        break;

                }
            }
        });


        // SetStatusTime must be set before the picker is shown, because onTimeSet receives only
        // the hour and minute and must know which meal to update.
        tvTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetStatusTime = 1;
                // All four rows use the same callback object, this activity, and differ only in
                // the SetStatusTime value written just above.
                TimePickerDialog.newInstance(ProSettingsActivity.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(getFragmentManager(), res.getString(R.string.settime));
            }
        });

        tvTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetStatusTime = 2;
                TimePickerDialog.newInstance(ProSettingsActivity.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(getFragmentManager(), res.getString(R.string.settime));
            }
        });

        tvTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetStatusTime = 3;
                TimePickerDialog.newInstance(ProSettingsActivity.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(getFragmentManager(), res.getString(R.string.settime));
            }
        });

        tvTime4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetStatusTime = 4;
                TimePickerDialog.newInstance(ProSettingsActivity.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(getFragmentManager(), res.getString(R.string.settime));
            }
        });

        imClock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Flips one reminder flag. The alarm is armed when a flag turns on and
                    // cancelled only when no single flag is left on.
                    if (helper.getPreference("clock1").equals("0")) {

                        helper.setPreference("clock1", "1");

                        // checkAlarm re-reads the flags, including the one just written, so
                        // turning any reminder on arms the alarm.
                        if (checkAlarm()) {
                            alarm.setAlarm(ProSettingsActivity.this);
                        }

                    } else {
                        helper.setPreference("clock1", "0");

                        // The alarm is cancelled only once clock1–clock4 are all "0". The master
                        // flag clock5 is not changed by single toggles.
                        if (!checkAlarm()) {
                            alarm.cancelAlarm(ProSettingsActivity.this);
                        }
                    }
                    // The icon is redrawn from the stored flag rather than from the branch taken,
                    // so it shows what was actually saved.
                    imClock1.setImageResource(helper.getPreference("clock1").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);

                }
            }
        });

        imClock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("clock2").equals("0")) {
                    helper.setPreference("clock2", "1");

                    if (checkAlarm()) {
                        alarm.setAlarm(ProSettingsActivity.this);
                    }
                } else {
                    helper.setPreference("clock2", "0");

                    if (!checkAlarm()) {
                        alarm.cancelAlarm(ProSettingsActivity.this);
                    }
                }
                imClock2.setImageResource(helper.getPreference("clock2").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);

            }
        });

        imClock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("clock3").equals("0")) {
                    helper.setPreference("clock3", "1");

                    if (checkAlarm()) {
                        alarm.setAlarm(ProSettingsActivity.this);
                    }
                } else {
                    helper.setPreference("clock3", "0");

                    if (!checkAlarm()) {
                        alarm.cancelAlarm(ProSettingsActivity.this);
                    }
                }
                imClock3.setImageResource(helper.getPreference("clock3").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);

            }
        });

        imClock4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("clock4").equals("0")) {
                    helper.setPreference("clock4", "1");

                    if (checkAlarm()) {
                        alarm.setAlarm(ProSettingsActivity.this);
                    }
                } else {
                    helper.setPreference("clock4", "0");
                    if (!checkAlarm()) {
                        alarm.cancelAlarm(ProSettingsActivity.this);
                    }
                }
                imClock4.setImageResource(helper.getPreference("clock4").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);

            }
        });

        // The master toggle sets or cancels the alarm directly and writes all five flags at once
        // without calling checkAlarm. All icons and the all-on/all-off label are then redrawn from
        // storage.
        imClock5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("clock5").equals("0")) {
                    alarm.setAlarm(ProSettingsActivity.this);
                    helper.setPreference("clock1", "1");
                    helper.setPreference("clock2", "1");
                    helper.setPreference("clock3", "1");
                    helper.setPreference("clock4", "1");
                    helper.setPreference("clock5", "1");
                } else {
                    alarm.cancelAlarm(ProSettingsActivity.this);
                    helper.setPreference("clock1", "0");
                    helper.setPreference("clock2", "0");
                    helper.setPreference("clock3", "0");
                    helper.setPreference("clock4", "0");
                    helper.setPreference("clock5", "0");
                }
                tvOnOff.setText(helper.getPreference("clock5").equals("0") ? res.getString(R.string.onAll) : res.getString(R.string.offAll));


                imClock1.setImageResource(helper.getPreference("clock1").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
                imClock2.setImageResource(helper.getPreference("clock2").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
                imClock3.setImageResource(helper.getPreference("clock3").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
                imClock4.setImageResource(helper.getPreference("clock4").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
                imClock5.setImageResource(helper.getPreference("clock5").equals("0") ? R.drawable.clock_off : R.drawable.clock_on);
            }
        });


        // Only the first three shares have a dialog; the fourth label has no click handler and is
        // always derived from the others.
        tvPrKkal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertSetTimeKkal(ProSettingsActivity.this, kkal1, 1, tvPrKkal1).show();
            }
        });

        tvPrKkal2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertSetTimeKkal(ProSettingsActivity.this, kkal2, 2, tvPrKkal2).show();
            }
        });

        tvPrKkal3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertSetTimeKkal(ProSettingsActivity.this, kkal3, 3, tvPrKkal3).show();
            }
        });

        // The three gram rows open a dialog only when proset is "1". In the other mode they show
        // the norms and taps do nothing.
        tvPpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("proset").equals("1")) {
                    // The label gets a leading line break so the dialog title puts the nutrient
                    // name on its own line.
                    final AlertSetMainKkal alertSetMainKkal = new AlertSetMainKkal(ProSettingsActivity.this, "\n" + res.getString(R.string.protein), 1, tvPpt);
                    alertSetMainKkal.show();
                    // Attached after show() but before the user can close the dialog. Closing it,
                    // whether by OK, Enter, cancel or the close icon, redraws the whole screen
                    // from the stored values.
                    alertSetMainKkal.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            SetViewScreen();
                        }
                    });
                }
            }
        });

        tvCarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("proset").equals("1")) {

                    final AlertSetMainKkal alertSetMainKkal = new AlertSetMainKkal(ProSettingsActivity.this, "\n" + res.getString(R.string.carbon), 2, tvCarb);
                    alertSetMainKkal.show();
                    alertSetMainKkal.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            SetViewScreen();
                        }
                    });
                }
            }
        });

        tvFat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getPreference("proset").equals("1")) {

                    final AlertSetMainKkal alertSetMainKkal = new AlertSetMainKkal(ProSettingsActivity.this, "\n" + res.getString(R.string.fat), 3, tvFat);
                    alertSetMainKkal.show();
                    alertSetMainKkal.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            SetViewScreen();
                        }
                    });
                }
            }
        });


        // Each edit is written to preferences when it is accepted, so this button only closes the
        // screen.
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Resets proset both in the stored settings and through setParamentrAccount, then closes.
        // This handler leaves the stored times, shares and grams as they are.
        btDef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                Толь обнуляем видимую ПРО настрйку в настройках
                helper.setPreference("proset", "0");

                //Меняем в времене ТОЛЬКО() в параметры аккаунта
                helper.setParamentrAccount("proset", "0");

                finish();
            }
        });


    }

    /**
     * The up arrow enabled in onCreate closes the screen; other menu items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Zero-pads the chosen hour and minute, checks the new hour against the neighbouring meals'
     * stored hours, and if the check passes stores the pair and updates the row. Otherwise it
     * shows the errortime toast and stores nothing.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        Log.d("hourOfDay", "row inserted = " + hourOfDay + "  min - " + minute);
        String hour = String.valueOf(hourOfDay);
        String min = String.valueOf(minute);

        Log.d("lengthminute", "row inserted = " + min.length() + "  min - " + hour.length());

        // Pads single digits: 7 becomes "07" and 5 becomes "05", so the row reads "until 07:05"
        // and the stored strings still parse back to 7 and 5.
        if (hour.length() < 2) hour = "0" + hour;

        if (min.length() < 2) {
            min = "0" + min;
        }

        // Built once for whichever row is accepted; the case below decides which row gets it.
        String data = res.getString(R.string.until) + " " + hour + ":" + min;

        // Comparisons use hours only; minutes are stored but never checked.
        switch (SetStatusTime) {
            // Первая еда
            case 1:
                // The first meal is checked only against the second. With eat2h "13", 12:45 is
                // accepted, but 13:10 is rejected because 13 > 13 is false.
                if (Integer.parseInt(helper.getPreference("eat2h")) > Integer.parseInt(hour)) {
                    time1 = hour + ":" + min;
                    helper.setPreference("eat1h", hour);
                    helper.setPreference("eat1m", min);
                    tvTime1.setText(data);
                } else
                    Toast.makeText(getApplicationContext(), res.getString(R.string.errortime), Toast.LENGTH_LONG).show();
                break;
        // Вторая еда
            case 2: {
                // The new hour must lie strictly between the first and third meals' hours. With
                // eat1h 8 and eat3h 14, 13:30 passes, but 8:50 fails because 8 < 8 is false.
                if (Integer.parseInt(helper.getPreference("eat1h")) < Integer.parseInt(hour) && Integer.parseInt(hour) < Integer.parseInt(helper.getPreference("eat3h"))) {
                    helper.setPreference("eat2h", hour);
                    helper.setPreference("eat2m", min);

                    time2 = hour + ":" + min;
                    tvTime2.setText(data);
                } else
                    Toast.makeText(getApplicationContext(), res.getString(R.string.errortime), Toast.LENGTH_LONG).show();
            }
            break;

            // Третья еда
            case 3: {
                // Same strict rule between the second and fourth meals. Here the row text is set
                // before the preferences are written, but both happen only when the check passes.
                if (Integer.parseInt(helper.getPreference("eat2h")) < Integer.parseInt(hour) && Integer.parseInt(hour) < Integer.parseInt(helper.getPreference("eat4h"))) {
                    time3 = hour + ":" + min;
                    tvTime3.setText(data);

                    helper.setPreference("eat3h", hour);
                    helper.setPreference("eat3m", min);
                } else
                    Toast.makeText(getApplicationContext(), res.getString(R.string.errortime), Toast.LENGTH_LONG).show();
            }
            break;

            // Четвёртая еда
            case 4:
                // The last meal has only a lower bound: its hour must be greater than the third
                // meal's hour.
                if (Integer.parseInt(helper.getPreference("eat3h")) < Integer.parseInt(hour)) {
                    time4 = hour + ":" + min;
                    tvTime4.setText(data);

                    helper.setPreference("eat4h", hour);
                    helper.setPreference("eat4m", min);
                } else
                    Toast.makeText(getApplicationContext(), res.getString(R.string.errortime), Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Dialog for one of the first three shares. It accepts a new percentage only if that value
     * plus the other two shares is at most 100, and then updates the field, the row, the derived
     * fourth share and the preferences.
     */
    private class AlertSetTimeKkal extends Dialog {
        Activity activity;
        String amount;
        int position;
        TextView tvPrKkalView;

        /**
         * amount is the current share, shown for editing; position 1–3 chooses which kkal field
         * and which eatNamount key are replaced; tvPrKkalView is the row that is relabelled on
         * success.
         */
        public AlertSetTimeKkal(Activity activity, String amount, int position, TextView tvPrKkalView) {
            super(activity, R.style.AppThemeAlert);

            this.activity = activity;
            this.amount = amount;
            this.position = position;
            this.tvPrKkalView = tvPrKkalView;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            setContentView(R.layout.alertgetdata);
            final TextView textView = (TextView) findViewById(R.id.textView43);
            // Asks for the soft keyboard to be shown while this dialog has focus, so typing can
            // start at once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            final EditText editText = (EditText) findViewById(R.id.editText);
            final TextView tvCancel = (TextView) findViewById(R.id.textView170);
            final TextView tvOk = (TextView) findViewById(R.id.textView67);

            textView.setText(res.getString(R.string.enter_amount_kkal_msg));

            // Prefills the current share and moves the cursor to its end, so typing adds to the
            // value instead of replacing it.
            editText.setText(amount);
            editText.setSelection(editText.getText().toString().length());
            // Input goes through the project's InputFilterMinMax, built with the bounds 1 and 60.
            editText.setFilters(new InputFilter[]{new InputFilterMinMax("1", "60")});

            findViewById(R.id.imageView35).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The keyboard route repeats the OK button's rules. The difference is that a rejected
            // value only returns false here and the dialog stays open.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Reacts to a hardware Enter key event or the keyboard's Done action; any
                    // other action falls through to return false.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        // Empty text does nothing, so the dialog stays open.
                        if (editText.getText().toString().length() > 0) {
                            // This log line parses all four numbers, so a non-numeric field would
                            // throw here before the switch runs.
                            Log.d("kkal1", "row inserted = " + String.valueOf(Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3) + Integer.parseInt(editText.getText().toString())));
                            switch (position) {
                                // Первая еда
                                case 1: {
                                    // The check leaves out the share being replaced. With kkal2 30
                                    // and kkal3 25, entering 40 gives 95, which is accepted and
                                    // leaves 5 for the fourth meal; entering 50 gives 105, which
                                    // is rejected.
                                    if (Integer.parseInt(kkal2) + Integer.parseInt(kkal3) + Integer.parseInt(editText.getText().toString()) < 101) {
                                        kkal1 = editText.getText().toString();


                                        // Runs after kkal1 is replaced, so the fourth share, its
                                        // field and eat4amount all include the new value.
                                        tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));
                                        kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                        tvPrKkalView.setText(editText.getText().toString() + "% " + res.getString(R.string.kkal));
                                        helper.setPreference("eat1amount", editText.getText().toString());
                                        helper.setPreference("eat4amount", String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));

                                        dismiss();


                                    } else
                                        return false;

                                }

                                break;
                                // Вторая еда
                                case 2: {
                                    if (Integer.parseInt(kkal1) + Integer.parseInt(kkal3) + Integer.parseInt(editText.getText().toString()) < 101) {


                                        kkal2 = editText.getText().toString();
                                        tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));
                                        kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                        tvPrKkalView.setText(editText.getText().toString() + "% " + res.getString(R.string.kkal));
                                        helper.setPreference("eat2amount", editText.getText().toString());
                                        helper.setPreference("eat4amount", String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                        dismiss();

                                    } else
                                        return false;

                                }

                                break;
                                // Третья еда
                                case 3: {
                                    if (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(editText.getText().toString()) < 101) {

                                        kkal3 = editText.getText().toString();

                                        tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));
                                        kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                        tvPrKkalView.setText(editText.getText().toString() + "% " + res.getString(R.string.kkal));
                                        helper.setPreference("eat3amount", editText.getText().toString());
                                        helper.setPreference("eat4amount", String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                        dismiss();

                                    } else
                                        return false;
                                }
                                break;

                            }
                        }
                    }
                    // Returning false lets the editor's default action handling go on, whether or
                    // not the value was accepted.
                    return false;
                }
            });

            // Same acceptance rule as the Enter route. When the sum would go over 100, case 1
            // shows a toast with empty text, and cases 2 and 3 leave the dialog open without a
            // message.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText.getText().toString().length() > 0) {

                        Log.d("kkal1", "row inserted = " + String.valueOf(Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3) + Integer.parseInt(editText.getText().toString())));

                        switch (position) {
                            // Первая еда
                            case 1: {
                                // Example: kkal2 20, kkal3 30 and input 45 give 95, so kkal1
                                // becomes 45 and the fourth share becomes 5.
                                if (Integer.parseInt(kkal2) + Integer.parseInt(kkal3) + Integer.parseInt(editText.getText().toString()) < 101) {
                                    kkal1 = editText.getText().toString();


                                    tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));
                                    kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                    tvPrKkalView.setText(editText.getText().toString() + "% " + res.getString(R.string.kkal));
                                    helper.setPreference("eat1amount", editText.getText().toString());
                                    helper.setPreference("eat4amount", String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                    dismiss();

                                } else
                                    Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                            }
                            break;
                            // Вторая еда
                            case 2: {
                                // Uses the first and third shares plus the new value; the flow on
                                // success matches case 1 with the eat2amount key.
                                if (Integer.parseInt(kkal1) + Integer.parseInt(kkal3) + Integer.parseInt(editText.getText().toString()) < 101) {
                                    kkal2 = editText.getText().toString();
                                    tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));
                                    kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                    tvPrKkalView.setText(editText.getText().toString() + "% " + res.getString(R.string.kkal));
                                    helper.setPreference("eat2amount", editText.getText().toString());
                                    helper.setPreference("eat4amount", String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                    dismiss();
                                }
                            }
                            break;
                            // Третья еда
                            case 3: {
                                // Uses the first and second shares plus the new value; the flow on
                                // success matches case 1 with the eat3amount key.
                                if (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(editText.getText().toString()) < 101) {

                                    kkal3 = editText.getText().toString();

                                    tvPrKkal4.setText(String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))) + "% " + res.getString(R.string.kkal));
                                    kkal4 = (String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                    tvPrKkalView.setText(editText.getText().toString() + "% " + res.getString(R.string.kkal));
                                    helper.setPreference("eat3amount", editText.getText().toString());
                                    helper.setPreference("eat4amount", String.valueOf(100 - (Integer.parseInt(kkal1) + Integer.parseInt(kkal2) + Integer.parseInt(kkal3))));
                                    dismiss();
                                }
                            }
                            break;

                        }
                    }

                }
            });
        }
    }

    /**
     * Dialog for one gram amount: pos 1 is protein, 2 is carbohydrate and 3 is fat. Every caller
     * attaches a dismiss listener that reruns SetViewScreen, so the views drawn here are redrawn
     * from the values written to preferences.
     */
    private class AlertSetMainKkal extends Dialog {
        private Activity activity;
        private String label;
        private int pos;
        private TextView tvInsData;

        /**
         * tvInsData is the row that gets the new label before the redraw; label is the nutrient
         * name, already prefixed with a line break by the caller.
         */
        public AlertSetMainKkal(Activity activity, String label, int pos, TextView tvInsData) {
            super(activity, R.style.AppThemeAlert);

            this.activity = activity;
            this.label = label;
            this.pos = pos;
            this.tvInsData = tvInsData;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            setContentView(R.layout.alertgetdata);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            final EditText editText = (EditText) findViewById(R.id.editText);
            final TextView textView = (TextView) findViewById(R.id.textView43);
            final TextView tvCancel = (TextView) findViewById(R.id.textView170);
            final TextView tvOk = (TextView) findViewById(R.id.textView67);
            // Title text is the setdaytime string, a dot, then the line break and the nutrient
            // name from label, then the gram unit.
            textView.setText(res.getString(R.string.setdaytime) + "." + label + " " + res.getString(R.string.gram));
            // Uses the project's InputFilterMinMax with the bounds 1 and 1000. The plain number
            // input type gives digits only, with no sign and no decimal point.
            editText.setFilters(new InputFilter[]{new InputFilterMinMax("1", "1000")});
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            findViewById(R.id.imageView35).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            // Prefills the field with the current gram value of the chosen nutrient, cursor at the
            // end. Any other pos leaves the field empty.
            switch (pos) {
                case 1:
                    editText.setText(prot);
                    editText.setSelection(editText.getText().toString().length());
                    break;
                case 2:
                    editText.setText(carbon);
                    editText.setSelection(editText.getText().toString().length());
                    break;
                case 3:
                    editText.setText(fat);
                    editText.setSelection(editText.getText().toString().length());
                    break;
            }

            // The keyboard route stores the value, redraws the row with a new percentage line,
            // then closes the dialog.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Only Enter or Done closes the dialog. It closes even when the text is empty,
                    // and in that case nothing is stored.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        if (editText.getText().toString().length() > 0) {


                            // Each case replaces one field first, so the percentages below are
                            // computed with the new value and the other two unchanged.
                            switch (pos) {
                                case 1:
                                    prot = editText.getText().toString();

                                    // Argument order is protein, fat, carbohydrate, which is why
                                    // fat reads index 1 and carbohydrate reads index 2 in the
                                    // cases below.
                                    ArrayList<Integer> prListProt = helper.getPrBJUFloat(Float.parseFloat(prot), Float.parseFloat(fat), Float.parseFloat(carbon));

                                    SpannableString newPrProt = new SpannableString(res.getString(R.string.protein) + "\n" + editText.getText().toString() + " " + res.getString(R.string.gram) + "\n" + prListProt.get(0) + "%");
                                    // Here only the final character, the "%", is resized and
                                    // recoloured, unlike the three-character span in
                                    // SetViewScreen; the redraw after dismiss replaces this text
                                    // anyway.
                                    newPrProt.setSpan(new RelativeSizeSpan(0.8f), newPrProt.length() - 1, newPrProt.length(), 0); // set size
                                    newPrProt.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrProt.length() - 1, newPrProt.length(), 0); // set color
                                    tvInsData.setText(newPrProt);
                                    // Written to preferences so the SetViewScreen run triggered by
                                    // dismiss shows the same value.
                                    helper.setPreference("eatprot", prot);
                                    break;
                                case 2:
                                    carbon = editText.getText().toString();
                                    ArrayList<Integer> prListCarbon = helper.getPrBJUFloat(Float.parseFloat(prot), Float.parseFloat(fat), Float.parseFloat(carbon));
                                    SpannableString newPrСarbon = new SpannableString(res.getString(R.string.carbon) + "\n" + editText.getText().toString() + " " + res.getString(R.string.gram) + "\n" + prListCarbon.get(2) + "%");
                                    newPrСarbon.setSpan(new RelativeSizeSpan(0.8f), newPrСarbon.length() - 1, newPrСarbon.length(), 0); // set size
                                    newPrСarbon.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrСarbon.length() - 1, newPrСarbon.length(), 0); // set color
                                    tvInsData.setText(newPrСarbon);
                                    helper.setPreference("eatcarbon", carbon);
                                    break;
                                case 3:
                                    fat = editText.getText().toString();
                                    ArrayList<Integer> prListFat = helper.getPrBJUFloat(Float.parseFloat(prot), Float.parseFloat(fat), Float.parseFloat(carbon));
                                    SpannableString newPrFat = new SpannableString(res.getString(R.string.fat) + "\n" + editText.getText().toString() + " " + res.getString(R.string.gram) + "\n" + prListFat.get(1) + "%");
                                    newPrFat.setSpan(new RelativeSizeSpan(0.8f), newPrFat.length() - 1, newPrFat.length(), 0); // set size
                                    newPrFat.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrFat.length() - 1, newPrFat.length(), 0); // set color
                                    tvInsData.setText(newPrFat);

                                    Float.parseFloat(prot);
                                    Float.parseFloat(carbon);
                                    Float.parseFloat(fat);
                                    helper.setPreference("eatfat", fat);
                                    break;
                            }
                            Log.d("carbon", "fat inserted = " + prot + "  carbon - " + fat + "  prot - " + carbon);

                        }

                        // Closing triggers the activity's dismiss listener, which redraws every
                        // row and the calorie total from the stored values.
                        dismiss();
                    }
                    // Returns false whatever happened, leaving further handling of the key or
                    // action to the editor.
                    return false;
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            // The OK route labels the row without a percentage line and shows the weighted gram
            // sum in tvKkal. The dismiss at the end triggers the activity redraw, and in proset
            // mode that redraw sets tvKkal from getKKalPro.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Empty text skips straight to dismiss, so nothing is stored.
                    if (editText.getText().toString().length() > 0) {
                        switch (pos) {
                            case 1:
                                // The float local named prot is declared only further down, so the
                                // plain name here still refers to the field.
                                prot = editText.getText().toString();

                                // No percentage line here, so the last character styled is the
                                // final character of the gram label.
                                SpannableString newPrProt = new SpannableString(res.getString(R.string.protein) + "\n" + editText.getText().toString() + " " + res.getString(R.string.gram));
                                newPrProt.setSpan(new RelativeSizeSpan(0.8f), newPrProt.length() - 1, newPrProt.length(), 0); // set size
                                newPrProt.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrProt.length() - 1, newPrProt.length(), 0); // set color
                                tvInsData.setText(newPrProt);
                                // These float locals stay in scope for the rest of the switch
                                // block, so in cases 2 and 3 the plain names prot, carbon and fat
                                // are these floats and the fields must be reached through
                                // ProSettingsActivity.this. Example: 120, 250 and 60 grams give
                                // 480 + 1000 + 540 = "2020.0".
                                float prot = Float.parseFloat(ProSettingsActivity.this.prot) * 4;
                                float carbon = Float.parseFloat(ProSettingsActivity.this.carbon) * 4;
                                float fat = Float.parseFloat(ProSettingsActivity.this.fat) * 9;
                                tvKkal.setText(String.valueOf(prot + carbon + fat));
                                helper.setPreference("eatprot", ProSettingsActivity.this.prot);
                                break;
                            case 2:
                                ProSettingsActivity.this.carbon = editText.getText().toString();
                                SpannableString newPrСarbon = new SpannableString(res.getString(R.string.carbon) + "\n" + editText.getText().toString() + " " + res.getString(R.string.gram));
                                newPrСarbon.setSpan(new RelativeSizeSpan(0.8f), newPrСarbon.length() - 1, newPrСarbon.length(), 0); // set size
                                newPrСarbon.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrСarbon.length() - 1, newPrСarbon.length(), 0); // set color
                                tvInsData.setText(newPrСarbon);
                                // Assigns the floats declared in case 1; the string fields are
                                // read through the outer-instance reference.
                                prot = Float.parseFloat(ProSettingsActivity.this.prot) * 4;
                                carbon = Float.parseFloat(ProSettingsActivity.this.carbon) * 4;
                                fat = Float.parseFloat(ProSettingsActivity.this.fat) * 9;
                                helper.setPreference("eatcarbon", ProSettingsActivity.this.carbon);

                                tvKkal.setText(String.valueOf(prot + carbon + fat));
                                break;
                            case 3:
                                ProSettingsActivity.this.fat = editText.getText().toString();
                                SpannableString newPrFat = new SpannableString(res.getString(R.string.fat) + "\n" + editText.getText().toString() + " " + res.getString(R.string.gram));
                                newPrFat.setSpan(new RelativeSizeSpan(0.8f), newPrFat.length() - 1, newPrFat.length(), 0); // set size
                                newPrFat.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), newPrFat.length() - 1, newPrFat.length(), 0); // set color
                                tvInsData.setText(newPrFat);
                                prot = Float.parseFloat(ProSettingsActivity.this.prot) * 4;
                                carbon = Float.parseFloat(ProSettingsActivity.this.carbon) * 4;
                                fat = Float.parseFloat(ProSettingsActivity.this.fat) * 9;
                                // Stored before the total is shown; only the stored strings carry
                                // over into the redraw after dismiss.
                                helper.setPreference("eatfat", ProSettingsActivity.this.fat);
                                tvKkal.setText(String.valueOf(prot + carbon + fat));
                                break;
                        }
                    }
                    // Runs for empty and non-empty text alike, and fires the activity's redraw
                    // listener.
                    dismiss();
                }
            });


        }
    }
}

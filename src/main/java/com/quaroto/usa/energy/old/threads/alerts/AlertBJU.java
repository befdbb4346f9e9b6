/*
 * Dialog for setting a daily calorie total and the protein and fat shares of it in percent, with
 * the carbohydrate share derived as whatever remains of 100. Text-change subscriptions on the
 * protein, fat and calorie fields copy the shares into daySet and call getStatusDiete. That method
 * recomputes the carbohydrate share and the gram labels, then changeKkkal writes the share back
 * into the read-only carbohydrate field. onCreate must install those subscriptions before
 * oldBJUPro fills the fields from preferences, so the stored values pass through the same path.
 * Saving writes the shares, the total and a "proset" flag to PrefHelper, and the flag picks the
 * title branch the next time the dialog is created.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaroto.usa.energy.InputFilterMinMax;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.util.HeightWeightHelper;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AlertBJU extends Dialog {
    private static final String TAG = "AlertBJUSettings";
    /**
     * proteint, fat and carbon hold percentage shares; the matching *Proc labels show grams, not
     * percentages.
     */
    private TextView proteint, carbon, fat, proteintProc, fatProc, carbonProc;
    private EditText kkal;
    private BubbleSeekBar mBbubbleSeekBar;
    private PrefHelper helper;
    private Button btSave, btWeight;
    private TextView btDef;
    private Activity activity;
    /**
     * Only the sign of wantkg is read: it decides whether the stored progress lowers or raises the
     * baseline calories when the title is chosen.
     */
    private float wantkg, weight;
    private HeightWeightHelper heightWeightHelper;
    private TextView titleKKal;
    private ListView listView;
    private String unitLabel;
    boolean isMetric;
    /**
     * Stored percentages in the order protein, fat, carbohydrate, as placed into the three fields.
     */
    private ArrayList<Integer> procList;
    private List<Integer> normValue;
    /**
     * mountainKKal is the baseline daily calories from PrefHelper.getCleanKKal, read once here and
     * compared against when the title is chosen.
     */
    private int mountainKKal, progres;
    /**
     * Working state shared by the text subscriptions, the gram computation and the save check.
     */
    private DaySet daySet;

    public AlertBJU(Activity activity) {
        super(activity, R.style.AppThemeAlert);

        this.activity = activity;
        daySet = new DaySet();
        helper = new PrefHelper();
        normValue = helper.GetNormaDayText();

        // Preferences are read once at construction, so values changed later are not seen by this
        // dialog instance.
        mountainKKal = helper.getCleanKKal();

        unitLabel = activity.getResources().getString(isMetric ? R.string.gram : R.string.lb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window paints its own translucent black backdrop with system dimming cleared;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window go to the windows behind
        // it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.proset);
        proteint = findViewById(R.id.textView262);
        fat = findViewById(R.id.textView264);
        carbon = findViewById(R.id.textView266);
        kkal = findViewById(R.id.textView118);
        fatProc = findViewById(R.id.textView278);
        carbonProc = findViewById(R.id.textView275);
        proteintProc = findViewById(R.id.textView279);
        btSave = findViewById(R.id.button16);
        btDef = findViewById(R.id.btResetPro);
        titleKKal = findViewById(R.id.titleKKal);
        proteint.setImeOptions(EditorInfo.IME_ACTION_DONE);
        fat.setImeOptions(EditorInfo.IME_ACTION_DONE);
        carbon.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // After a save ("proset" is "1") the title says whether the plan gains, loses or keeps
        // weight; otherwise the fields are prefilled from the stored shares before the
        // subscriptions attach.
        if (helper.getPreference("proset").equals("1")) {

            // "progres" must hold a number once proset is "1"; a non-numeric value throws
            // NumberFormatException here.
            float progresValue = Float.parseFloat(helper.getPreference("progres"));
            int outr;
            // The stored progress becomes a daily offset of progres × 7.7 / 7: for progres 1.0
            // that is 1.1, so a baseline of 2000 gives (int) 2001.1 = 2001. A negative wantkg
            // subtracts the offset, otherwise it is added.
            if (wantkg < 0) outr = (int) ((double) mountainKKal - (((double) progresValue * 7.7) / 7));
            else outr = (int) ((double) mountainKKal + (((double) progresValue * 7.7) / 7));

            // Equal to the baseline means maintain, above means gain, below means lose. In the
            // adding branch an offset below 1 truncates back to the baseline, so progres 0 or
            // small values also show maintain.
            titleKKal.setText(outr == (mountainKKal) ? activity.getResources().getString(R.string.maintain_weight) : outr > mountainKKal ? activity.getResources().getString(R.string.gain_weight) : activity.getResources().getString(R.string.lose_weight));
        } else {
            procList = helper.getDieteProcent();
            proteint.setText(procList.get(0) + "");
            fat.setText(procList.get(1) + "");
            carbon.setText(procList.get(2) + "");

        }
        // Limits are passed as strings: 1 to 100 for each share, 1 to 10000 for calories.
        proteint.setFilters(new InputFilter[]{new InputFilterMinMax("1", String.valueOf(100))});
        fat.setFilters(new InputFilter[]{new InputFilterMinMax("1", String.valueOf(100))});
        carbon.setFilters(new InputFilter[]{new InputFilterMinMax("1", String.valueOf(100))});
        kkal.setFilters(new InputFilter[]{new InputFilterMinMax("1", String.valueOf(10000))});
        // With no key listener the carbohydrate field cannot be typed into; its text comes from
        // stored values and from changeKkkal.
        carbon.setKeyListener(null);
        proteint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    proteint.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                }
                // Returning false leaves the default Done handling in place after focus is cleared
                // and the keyboard toggled.
                return false;
            }
        });
        fat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    fat.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                }
                return false;
            }
        });


        btSave.setOnClickListener(v -> {
                            // Saving does nothing while any share is 0: an empty protein or fat
                            // field sets its share to 0, and protein plus fat equal to 100 leaves
                            // 0 for carbohydrates.
                            if ((daySet.getProtProc() == 0) || (daySet.getCarbProc() == 0) || (daySet.getFatProc() == 0)) {

                            } else {
                                int kkk = 0;
                                try {
                                    // A calorie text that is not a whole number leaves kkk at 0,
                                    // and 0 is then stored as the total.
                                    kkk = Integer.parseInt(kkal.getText().toString());
                                    Log.i("", kkk + " is a number");
                                } catch (NumberFormatException ex) {
                                    Log.i("", kkk + " is not a number");
                                }

                                try {
                                    // All three shares are parsed before any preference is
                                    // written, so a parse failure stores nothing and the dialog
                                    // stays open.
                                    float proturf = Integer.parseInt(proteint.getText().toString());
                                    float fatrf = Integer.parseInt(fat.getText().toString());
                                    float carbrf = Integer.parseInt(carbon.getText().toString());
                                    Log.i("good_s", proturf + " i " + fatrf + "c_" + carbrf);
                                    helper.setPreference("prot_pro", String.valueOf((int) proturf));
                                    helper.setPreference("fat_pro", String.valueOf((int) fatrf));
                                    helper.setPreference("carb_pro", String.valueOf((int) carbrf));
                                    helper.setPreference("eatkkalpro", String.valueOf(kkk));
                                    // This flag switches onCreate to the title branch the next
                                    // time the dialog is created.
                                    helper.setPreference("proset", "1");
                                    Log.i("Float", kkk + " is a number");
                                    dismiss();
                                } catch (NumberFormatException ex) {
                                    Log.i("Float", kkk + " is not a number");
                                }
                            }
                        }
        );
        btDef.setOnClickListener(v -> {
            // Resets to PrefHelper's defaults and closes; nothing typed in the dialog is saved.
            helper.setDefDieta();
            dismiss();
        });
        // textChanges emits the field's current text on subscription and then on every change, so
        // each subscription also runs getStatusDiete once right away.
        RxTextView
                .textChanges(proteint)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CharSequence trigger) -> {
                    Log.i("Disposable", "accept: " + trigger);
                    if (trigger.length() > 0) {
                        // The share is updated only when the number differs, but getStatusDiete
                        // runs on every emission, including when the text empties to a 0 share.
                        if (daySet.getProtProc() != Integer.parseInt(trigger.toString())) {
                            daySet.setProtProc(Integer.parseInt(trigger.toString()));
                        }
                    } else {
                        daySet.setProtProc(0);
                    }
                    getStatusDiete();
                });
        RxTextView
                .textChanges(kkal)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CharSequence trigger) -> {
                    Log.i("Disposable", "accept: " + trigger);
                    // Calorie edits leave the shares alone and only rerun the gram computation
                    // with the new total.
                    getStatusDiete();
                });
        RxTextView
                .textChanges(fat)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CharSequence trigger) -> {
                    Log.i("Disposable", "accept: " + trigger);
                    if (trigger.length() > 0) {
                        if (daySet.getFatProc() != Integer.parseInt(trigger.toString())) {
                            daySet.setFatProc(Integer.parseInt(trigger.toString()));
                        }
                    } else {
                        daySet.setFatProc(0);
                    }
                    getStatusDiete();
                });

        proteint.clearFocus();
        fat.clearFocus();

        // Must run after the subscriptions above. The text it sets reaches them, which fills
        // daySet and the gram labels from the stored values.
        oldBJUPro();
    }

    public static boolean isNumeric(String str) {
        // Accepts an optional leading minus, digits, and an optional fraction with digits on both
        // sides: "-3.5" and "42" match, ".5" and "3." do not.
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    private String trimZero(String s) {
        // Only strings ending in ".0" are changed, but replace then removes every ".0" in them;
        // "150.0" becomes "150".
        if (s.endsWith(".0")) {
            s = s.replace(".0", "");
        }
        return s;
    }

    private void oldBJUPro() {
        ArrayList<Integer> lsbj = helper.getDieteProcent();
        proteint.setText(lsbj.get(0) + "");
        fat.setText(lsbj.get(1) + "");
        carbon.setText(lsbj.get(2) + "");
        kkal.setText(helper.getKKalPro());

    }

    private void getStatusDiete() {
        // Carbohydrates get whatever protein and fat leave: 30 % and 30 % give 40 %.
        daySet.setCarbProc(100 - (daySet.getProtProc() + daySet.getFatProc()));
        String str_kkal;
        // Calories are parsed as a float and truncated, with an empty field treated as 0; protr is
        // that total, not a protein amount.
        str_kkal = kkal.getText().toString().isEmpty() ? "0" : String.valueOf((int) Float.parseFloat(kkal.getText().toString()));
        int protr = Integer.parseInt(str_kkal);
        float protrf = Float.parseFloat(proteint.getText().toString().isEmpty() ? "0" : proteint.getText().toString());
        float carbonf = daySet.getCarbProc();
        float fatrf = Float.parseFloat(fat.getText().toString().isEmpty() ? "0" : fat.getText().toString());
        Log.i(TAG, "getStatusDiete: " + protr);
        Log.i(TAG, "getStatucarbon_: " + carbonf);

        // Grams use divisors of 4 kcal per gram for protein and carbohydrate and 9 for fat,
        // rounded up: at 2000 kcal with 30/30/40 that is ceil(150.0) = 150 g protein, ceil(66.67)
        // = 67 g fat and ceil(200.0) = 200 g carbohydrate.
        proteintProc.setText(String.format("%s %s", helper.trimZero(String.valueOf(Math.ceil(protr * protrf / 100 / 4))), activity.getResources().getString(R.string.g)));
        fatProc.setText(String.format("%d %s", (int) Math.ceil(protr * fatrf / 100 / 9), activity.getResources().getString(R.string.g)));
        carbonProc.setText(String.format("%s %s", helper.trimZero(String.valueOf(Math.ceil(protr * carbonf / 100 / 4))), activity.getResources().getString(R.string.g)));
        changeKkkal();
    }


    /**
     * Pushes the derived carbohydrate share into the carbon field and stores gram amounts in
     * daySet. carbon has no textChanges subscription, so writing it here does not start another
     * recompute.
     */
    private void changeKkkal() {
        int kkk;
        kkk = kkal.getText().toString().isEmpty() ? 0 : Integer.parseInt(kkal.getText().toString());
        carbon.setText(daySet.getCarbProc() + "");
        float protr = (daySet.getProtProc() * kkk / 100f / 4);
        float carb = (daySet.getCarbProc() * kkk / 100 / 4f);
        float fat = ((daySet.getFatProc() * kkk / 100f / 9));
        // Casting truncates: 30 % of 2050 kcal is 153.75 g protein, stored as 153.
        daySet.setProt((int) protr);
        daySet.setCarb((int) carb);
        daySet.setFat((int) fat);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when an up or move touch lands outside the focused EditText; WebView
        // inputs are skipped, and the event is always passed on.
        View v = getCurrentFocus();

        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Raw screen coordinates are shifted into the view's parent coordinates for comparison
            // with its bounds: a touch at screen x 500 on a view with left edge 40 that sits at
            // screen x 100 maps to 440.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            // hide the keyboard when touching outside the focused field
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Working percentages and gram amounts for one editing session; carbProc is overwritten in
     * getStatusDiete from the other two shares each time it runs.
     */
    private class DaySet {
        private float prot = 0;
        private float fat = 0;
        private float carb = 0;
        private int protProc = 0;
        private int fatProc = 0;
        private int carbProc = 0;
        private int kkal = 0;
        private String protGram = "1";
        private String fatGram = "1";
        private String carbGram = "1";

        public DaySet() {
        }

        public String getProtGram() {
            return protGram;
        }

        public void setProtGram(String protGram) {
            this.protGram = protGram;
        }

        public String getFatGram() {
            return fatGram;
        }

        public void setFatGram(String fatGram) {
            this.fatGram = fatGram;
        }

        public String getCarbGram() {
            return carbGram;
        }

        public void setCarbGram(String carbGram) {
            this.carbGram = carbGram;
        }

        public float getProt() {
            return prot;
        }

        public void setProt(float prot) {
            this.prot = prot;
        }

        public float getFat() {
            return fat;
        }

        public void setFat(float fat) {
            this.fat = fat;
        }

        public float getCarb() {
            return carb;
        }

        public void setCarb(float carb) {
            this.carb = carb;
        }

        public int getProtProc() {
            return protProc;
        }

        public void setProtProc(int protProc) {
            this.protProc = protProc;
        }

        public int getFatProc() {
            return fatProc;
        }

        public void setFatProc(int fatProc) {
            this.fatProc = fatProc;
        }

        public int getCarbProc() {
            return carbProc;
        }

        public void setCarbProc(int carbProc) {
            this.carbProc = carbProc;
        }

        public int getKkal() {
            return kkal;
        }

        public void setKkal(int kkal) {
            this.kkal = kkal;
        }
    }
}

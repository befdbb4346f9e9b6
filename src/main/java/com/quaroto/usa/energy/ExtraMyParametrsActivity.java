/*
 * Collects a user's profile (birth date, weight, height, sex, activity level and diet), stores
 * each answer as a PrefHelper preference string, and recomputes the daily calorie norm through
 * getDailyKkalor after every change. onCreate fills the labels from stored values, seeds default
 * meal times when no norm exists yet, and wires the listeners. The three inner dialog classes
 * write weight or height, activity level and diet, then call back into getDailyKkalor and update
 * the outer activity's labels. A stored "0" is treated as unset throughout. The OK button moves on
 * to NoteFoodExtra only once a norm, a diet and an activity level are stored, and changes of sex
 * and age are sent as analytics events.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
* Анкета настройки пользователя.
* */
public class ExtraMyParametrsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{
   /**
    * Analytics tracker taken from the application object; sex choices and birth-date picks are
    * sent through it as events.
    */
   Tracker mTracker;
   PrefHelper helper;
   /**
    * Holds the last picked birth date and starts at the current moment; it seeds the date picker,
    * so reopening the picker shows the previous choice.
    */
   private Calendar calendar;
   private SimpleDateFormat timeFormat;
   /**
    * Formats the picked date as yyyy-MM-dd HH:mm before it is stored under brd.
    */
   private DateFormat dateFormat;
   TextView tvdiet,tvprot,tvkarbon,tvfat,tvWomen,tvMen,tvLock;
   TextView tvWeight,tvHeight,getDateBirdht,tvResult,tvAge,tvActivity,tvBMINum,tvBMIRes;
   Button btSave,btOkey;
   // input
   String myAge,myWeigh,myHeight,tm_,dt_,dsc;
   /**
    * Loaded from resources in onCreate and read by the dialogs; stored dieta and act values are
    * 1-based, so entry i of these arrays matches stored value i+1.
    */
   String[]titleDiet,menuAct;
   Resources resources;
   ImageView imLock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_parametrs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ресурсы
        resources = getResources();
        titleDiet = resources.getStringArray(R.array.diet_array);
        menuAct = resources.getStringArray(R.array.activ_array);
        //googleAnalytics
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Every handler reads and writes profile values through this helper by string keys such as
        // weight, height, act, dieta, sex and brd.
        helper = new PrefHelper(this);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        getDateBirdht = (TextView) findViewById(R.id.textView30);
        tvdiet = (TextView)findViewById(R.id.textView38);
        tvprot = (TextView)findViewById(R.id.textView88);
        tvkarbon = (TextView)findViewById(R.id.textView90);
        tvfat = (TextView)findViewById(R.id.textView91);
        tvWeight = (TextView)findViewById(R.id.textView30);
        tvHeight = (TextView)findViewById(R.id.textView46);
        btSave = (Button)findViewById(R.id.button2);
        tvActivity = (TextView)findViewById(R.id.textView34);
        tvResult = (TextView)findViewById(R.id.textView32);
        btOkey = (Button)findViewById(R.id.button2);
        tvAge = (TextView)findViewById(R.id.textView48);
        tvWomen = (TextView)findViewById(R.id.textView43);
        tvMen = (TextView)findViewById(R.id.textView44);
        tvLock = (TextView)findViewById(R.id.textView117);
        imLock = (ImageView)findViewById(R.id.imageView46);
        tvBMINum = (TextView)findViewById(R.id.textView51);
        tvBMIRes = (TextView)findViewById(R.id.textView52);
        // getBMI returns a pair: index 0 goes to the number label and index 1 to the result label.
        tvBMINum.setText(helper.getBMI()[0]);
        tvBMIRes.setText(helper.getBMI()[1]);

        // proset "1" marks a personal set: the lock note and icon become visible, and further down
        // the pro calorie value replaces the computed norm in tvResult.
        if(helper.getPreference("proset").equals("1")){
            tvLock.setVisibility(View.VISIBLE);
            imLock.setVisibility(View.VISIBLE);
        }
        // A stored value replaces the layout's text only when it is set; "0" leaves the label as
        // laid out.
        if(!helper.getPreference("brd").equals("0")) {
            getDateBirdht.setText(helper.getPreference("brd"));
        }
        Log.d("getDateBirdht",helper.getPreference("brd"));
        if(!helper.getPreference("weight").equals("0")) {
            tvWeight.setText(helper.getPreference("weight"));
        }
        if(!helper.getPreference("height").equals("0")) {
            tvHeight.setText(helper.getPreference("height"));
        }
        if(!helper.getPreference("act").equals("0")) {
            // act holds 1 to 5, so one is subtracted to index menuAct; for example act "3" shows
            // menuAct[2].
            tvActivity.setText(menuAct[Integer.parseInt(helper.getPreference("act"))-1]);
        }
        // GetYear returning "0" is read as no birth date, and the age label is left as laid out.
        if(!helper.GetYear().equals("0")) {
            tvAge.setText(helper.reloadFormateBirday());
        }
        tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the personal set is on, tapping the lock note only shows msg_setpro in a
                // long toast.
                Toast.makeText(getApplicationContext(), resources.getString(R.string.msg_setpro),
                        Toast.LENGTH_LONG).show();
            }
        });
        // дневная норма каллорий
        if(!helper.getPreference("daily_norma_kkal").equals("0")) {

            // A stored norm means the form was filled before, so it is recomputed here, which also
            // fills the BMI and macro labels.
            getDailyKkalor();

        }else{
            // создаем пользовательские настройки питания
            helper.setPreference("eat1h","10");
            // Hours and minutes are separate keys, for four meals at 10:00, 13:00, 17:00 and
            // 19:00, and they are written only while no norm is stored.
            helper.setPreference("eat1m","00");
            helper.setPreference("eat2h","13");
            helper.setPreference("eat2m","00");
            helper.setPreference("eat3h","17");
            helper.setPreference("eat3m","00");
            helper.setPreference("eat4h","19");
            helper.setPreference("eat4m","00");
        }
        // начальные настройки
        tvResult.setText(helper.getPreference("daily_norma_kkal"));

        if(helper.getPreference("proset").equals("1")){
            tvResult.setText(helper.getPreference("eatkkalpro"));
        }


        btOkey.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // All three keys must differ from "0". The norm becomes non-zero only once
                // getDailyKkalor has had weight, height, age, activity and sex, so this check
                // covers those inputs too.
                if((helper.getPreference("daily_norma_kkal").equals("0"))||
                        (helper.getPreference("dieta").equals("0"))||
                        (helper.getPreference("act").equals("0"))) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.msg_setanket),
                            Toast.LENGTH_LONG).show();
                }else{
                    startActivity(new Intent(ExtraMyParametrsActivity.this, NoteFoodExtra.class));
                    // finish removes this form from the back stack, so Back from NoteFoodExtra
                    // does not return here.
                    finish();
                }

            }
        });

        // The age label opens the birth-date picker; this activity is its listener, so the pick
        // arrives in onDateSet.
        tvAge.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The picker opens on calendar's current fields: today on first use, and the last
                // picked date afterwards, since onDateSet writes into calendar.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        ExtraMyParametrsActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.show(getFragmentManager(), "datePicker");

            }
        });
        tvdiet.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // диалоговое меню
                DietaDialog_Custom_MSG dialog_custom_msg = new DietaDialog_Custom_MSG(ExtraMyParametrsActivity.this);
                dialog_custom_msg.show();
            }
        });

        // The icon next to the diet label opens the same diet dialog.
        View imd = findViewById(R.id.imageView4);
        imd.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // диалоговое меню
                DietaDialog_Custom_MSG dialog_custom_msg = new DietaDialog_Custom_MSG(ExtraMyParametrsActivity.this);
                dialog_custom_msg.show();
            }
        });

        // Weight and height share Dialog_Custom_MSG; the last constructor argument picks the
        // field, 1 for weight and 2 for height.
        tvWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // диалоговое меню
                Dialog_Custom_MSG dialog_custom_msg = new Dialog_Custom_MSG(ExtraMyParametrsActivity.this,
                        resources.getString(R.string.weight_in_kg),1);
                // Back cancels the dialog, while setCanceledOnTouchOutside(false) leaves outside
                // taps to the dialog's own ACTION_OUTSIDE handling.
                dialog_custom_msg.setCancelable(true);
                dialog_custom_msg.setCanceledOnTouchOutside(false);
                dialog_custom_msg.show();
            }
        });
        tvHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // диалоговое меню
                Dialog_Custom_MSG dialog_custom_msg = new Dialog_Custom_MSG(ExtraMyParametrsActivity.this,
                        resources.getString(R.string.height_in_cm),2);
                dialog_custom_msg.setCancelable(true);
                dialog_custom_msg.setCanceledOnTouchOutside(false);
                dialog_custom_msg.show();
            }
        });
        // An unset sex is written as "women" and highlighted in orange, so getDailyKkalor, which
        // skips an unset "0", has a sex to work with.
        if(helper.getPreference("sex").equals("0")){
            helper.setPreference("sex", "women");
            tvWomen.setTextColor(Color.parseColor("#e17c05"));
        }else{
            if(helper.getPreference("sex").equals("women")) {
                tvWomen.setTextColor(Color.parseColor("#e17c05"));
            }else{
                tvMen.setTextColor(Color.parseColor("#e17c05"));
            }
        }
        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before getDailyKkalor so the recalculation uses the
                // new sex; the other label is set to grey.
                helper.setPreference("sex", "women");
                tvWomen.setTextColor(Color.parseColor("#e17c05"));
                tvMen.setTextColor(Color.parseColor("#595959"));
                getDailyKkalor();

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Sex")
                        .setAction("women")
                        .build());
            }
        });
        tvMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setPreference("sex", "men");
                // The order differs from the women handler, but the outcome is the same, because
                // the label colours do not feed the calculation.
                getDailyKkalor();
                tvWomen.setTextColor(Color.parseColor("#595959"));
                tvMen.setTextColor(Color.parseColor("#e17c05"));
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Sex")
                        .setAction("men")
                        .build());
            }
        });
        // диалоговое меню
        tvActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SpinnerDialog_Custom_MSG dialog_custom_msg = new SpinnerDialog_Custom_MSG(ExtraMyParametrsActivity.this);
                dialog_custom_msg.show();
            }
        });

        // The icon next to the activity label opens the same activity dialog.
        View imdAct = findViewById(R.id.imageView12);
        imdAct.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // диалоговое меню
                SpinnerDialog_Custom_MSG dialog_custom_msg = new SpinnerDialog_Custom_MSG(ExtraMyParametrsActivity.this);
                dialog_custom_msg.show();
            }
        });

    }
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // set(year, month, day) leaves the hour and minute fields unchanged, so the stored string
        // carries whatever time of day the calendar already held.
        calendar.set(year, monthOfYear, dayOfMonth);
        //калькулятор года
        dt_ = dateFormat.format(calendar.getTime());
        // brd is written first, and GetYear, reloadFormateBirday and getDailyKkalor are called
        // only after it; myAge is also reused as the action of the analytics event.
        helper.setPreference("brd",dt_);
        Log.i("onDateSet_", "onDateSet: "+dt_);

        myAge = helper.GetYear();
        tvAge.setText(helper.reloadFormateBirday());
        getDailyKkalor();
        // google analytics
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Age")
                .setAction(myAge)
                .build());
    }
    /**
     * расчет суточной енергии для пользователя
     *
     * */
    private String getDailyKkalor(){
        float WOMEN_FORMULA = 0, MEN_FORMULA = 0, weight, height;
        int norma, age;
        float get1,get2,get3;

        // Coefficients of the two formulas, each computed as base + weight factor × kg + height
        // factor × cm − age factor × years. Worked: a woman of 60 kg, 165 cm and 30 years gives
        // 655 + 576 + 297 − 141 = 1387; a man of 80 kg, 180 cm and 40 years gives 66 + 1096 + 900
        // − 272 = 1790.
        float women1 = 655.0f, women2 = 9.6f, women3 = 1.8f, women4 = 4.7f;
        float men1 = 66.0f, men2 = 13.7f, men3 = 5.0f, men4 = 6.8f;

        weight = Float.parseFloat(helper.getPreference("weight"));
        height = Float.parseFloat(helper.getPreference("height"));
        // GetYear's string is parsed as the age in years, and 0 counts as unset in the check
        // below.
        age    = Integer.parseInt(helper.GetYear());
        norma  = Integer.parseInt(helper.getPreference("act"));
        String sex = helper.getPreference("sex");

        // Any missing input leaves both formulas at 0, so sumKkal ends at 0 and the sumKkal > 1
        // check below leaves the stored norm unchanged; the BMI and macro labels are still
        // refreshed.
        if(weight != 0 && height != 0 && age != 0 && norma != 0 && !sex.equals("0")){
            // Only "women" selects the women formula; every other non-zero sex value, including
            // "men", uses the men formula.
            if (sex.equals("women")) {
                get1 = Float.parseFloat(helper.getPreference("weight"));
                get2 = Float.parseFloat(helper.getPreference("height"));
                get3 = Integer.parseInt(helper.GetYear());
                WOMEN_FORMULA = (women1 + (women2 * get1) + (women3 * get2) - (women4 * get3));
                MEN_FORMULA = 0;
            } else {
                get1 = Float.parseFloat(helper.getPreference("weight"));
                get2 = Float.parseFloat(helper.getPreference("height"));
                get3 = Integer.parseInt(helper.GetYear());

                MEN_FORMULA = (men1 + (men2 * get1) + (men3 * get2) - (men4 * get3));
                WOMEN_FORMULA = 0;

            }
        }
        float sumKkal=0;
        // The activity level scales the formula: 1 gives ×1.2, 2 gives ×1.375, 3 gives ×1.55, 4
        // gives ×1.725 and 5 gives ×1.9, and any other level leaves sumKkal at 0. For example,
        // 1387 at level 3 is 2149.85, and 1790 at level 1 is 2148.
        if(norma==1){
            //Low
            if(sex.equals("women")){
                sumKkal = WOMEN_FORMULA * 1.2f;
            }else{
                sumKkal = MEN_FORMULA * 1.2f;
            }
        }else if(norma == 2){
            // Smal
            if(sex.equals("women")){
                sumKkal = WOMEN_FORMULA * 1.375f;
            }else{
                sumKkal = MEN_FORMULA * 1.375f;
            }
        }else if(norma == 3){
            // Average
            if(sex.equals("women")){
                sumKkal = WOMEN_FORMULA * 1.55f;
            }else{
                sumKkal = MEN_FORMULA * 1.55f;
            }
        }else if(norma == 4){
            // Hight
            if(sex.equals("women")){
                sumKkal = WOMEN_FORMULA * 1.725f;
            }else{
                sumKkal = MEN_FORMULA * 1.725f;
            }
        }else if(norma == 5){
            // very Hight
            if(sex.equals("women")){
                sumKkal = WOMEN_FORMULA * 1.9f;
            }else{
                sumKkal = MEN_FORMULA * 1.9f;
            }
        }

        // dt is the diet's index (1 to 7 from the diet dialog, less one): 5 raises the sum by 10%,
        // and 2 and 6 lower it by 10%. The other diets leave it unchanged.
        int dt = Integer.parseInt(helper.getPreference("dieta")) - 1;

        // Continuing the example, dieta "6" gives dt 5, so 2149.85 × 1.1 = 2364.835, which is
        // rounded to 2365 below.
        if(dt == 5){
            sumKkal = sumKkal * 1.1f;
        }else if(dt == 2){
            sumKkal = sumKkal * 0.9f;
        }
        else if(dt == 6){
            sumKkal = sumKkal * 0.9f;
        }

        // The sum is rounded once here; the later Math.round on the float yields an int, so the
        // stored and shown text is "2365", not "2365.0".
        sumKkal = (float)Math.round(sumKkal);

        // рассчитать индекс массы тела
        tvBMINum.setText(helper.getBMI()[0]);
        tvBMIRes.setText(helper.getBMI()[1]);

        // рассчитать индекс массы тела END
        if(sumKkal > 1) {
            // The stored norm is updated even under a personal set; in that case only the label
            // shows eatkkalpro instead.
            helper.setPreference("daily_norma_kkal", String.valueOf(Math.round(sumKkal)));
            tvResult.setText(String.valueOf(Math.round(sumKkal)));
            // личный сет проверка
            if(helper.getPreference("proset").equals("1")){
                tvResult.setText(helper.getPreference("eatkkalpro"));
            }
        }
        // проверка на норму грамм
        ArrayList<Integer> listrpot = helper.GetNormaDayText();
        // нормы грамм
        // Without a diet chosen ("dieta" "0") the list holds only the kcal.
        if(listrpot.size()>1) {
            // Entries 0, 1 and 2 fill the protein, carbohydrate and fat labels, each as its label
            // text, a line break and the number.
            tvprot.setText(resources.getString(R.string.protein)+"\n"+String.valueOf(listrpot.get(0)));
            tvkarbon.setText(resources.getString(R.string.carbon)+"\n"+String.valueOf(listrpot.get(1)));
            tvfat.setText(resources.getString(R.string.fat)+"\n"+String.valueOf(listrpot.get(2)));

        }

        // Double.isNaN widens the float; a NaN sum yields "0", and any other sum yields the
        // rounded integer as text.
        return Double.isNaN(sumKkal) ? "0" : String.valueOf(Math.round(sumKkal));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow opens NoteFoodExtra without the completeness check of the OK button
                // and without finishing this activity.
                startActivity(new Intent(ExtraMyParametrsActivity.this, NoteFoodExtra.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * диалоговое меню
     *
     * */

    public class Dialog_Custom_MSG extends Dialog {
        RelativeLayout relativeLayout;
        String msg_ ="";
        Activity activity;
        TextView txtv;
        ListView lv;
        PrefHelper helper;
        String title_;
        /**
         * index_ picks the field: 1 edits weight, and any other value edits height.
         */
        int index_;
        public Dialog_Custom_MSG(Activity a,String titleStr,int ind) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
            helper = new PrefHelper(activity);
            title_ = titleStr;
            index_ = ind;
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the window behind, while
            // FLAG_WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE, which onTouchEvent
            // uses to dismiss.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // A translucent black background stands in for the cleared dim; the other two dialogs
            // use the same setup.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alertgetdata);
            final EditText ed = (EditText)findViewById(R.id.editText);
            TextView btOkey = (TextView)findViewById(R.id.textView67);
            TextView title = (TextView)findViewById(R.id.textView68);
            title.setText(title_);
            ExtraMyParametrsActivity.this.setFinishOnTouchOutside(true);
            // Keeps the soft keyboard visible while the dialog shows, so the number can be typed
            // at once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            if(index_ == 1){
                // The bounds are passed as strings: 1 to 200 for weight in kg, and 1 to 220 for
                // height in cm.
                ed.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "200")});
            }else{
                ed.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "220")});
            }

            btOkey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String temp = ed.getText().toString();
                    // Empty text keeps the dialog open and shows a short toast. Otherwise the
                    // value is stored before getDailyKkalor runs, so the recalculation reads it,
                    // and the label is then refreshed from the preference.
                    if(!temp.equals("")){
                        if(index_ == 1){
                            helper.setPreference("weight",temp);
                            getDailyKkalor();
                            tvWeight.setText(helper.getPreference("weight"));
                        }else{
                            helper.setPreference("height",temp);
                            getDailyKkalor();
                            tvHeight.setText(helper.getPreference("height"));
                        }
                        dismiss();
                    }else{
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.empty),
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches outside the window arrive here as ACTION_OUTSIDE because of the watch flag;
            // they close the dialog and are consumed.
            if(MotionEvent.ACTION_OUTSIDE==event.getAction()) {
                dismiss();
                return true;
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * выбор категории упражнений
     *
     * */

    public class SpinnerDialog_Custom_MSG extends Dialog {
        String msg_ ="";
        Activity activity;
        TextView txtv;
        ListView lv;
        String[] title;
        PrefHelper helper;
        public SpinnerDialog_Custom_MSG(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
            helper=new PrefHelper(activity);
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Uses the same translucent background and non-modal touch setup as the weight dialog,
            // but without the outside-touch watch or an onTouchEvent override.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alertview_spinner_settings);
            TextView msgLow = (TextView) findViewById(R.id.textView60);
            TextView msgSmal = (TextView) findViewById(R.id.textView73);
            TextView msgAverage = (TextView) findViewById(R.id.textView74);
            TextView msgHight = (TextView) findViewById(R.id.textView75);
            TextView msgVeryHight = (TextView) findViewById(R.id.textView76);
            TextView msgXtraHight = (TextView) findViewById(R.id.textView77);
            // The five levels of activ_array; textView75 has none.
            msgLow.setText(menuAct[0]);
            msgSmal.setText(menuAct[1]);
            msgAverage.setText(menuAct[2]);
            msgVeryHight.setText(menuAct[3]);
            msgXtraHight.setText(menuAct[4]);
            msgHight.setVisibility(View.GONE);


            // Each row stores its 1-based level as act ("1" to "5"), which getDailyKkalor maps to
            // its multiplier, then updates the activity label, recomputes and closes. msgVeryHight
            // carries level 4 and msgXtraHight carries level 5.
            msgLow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    tvActivity.setText(menuAct[0]);
                    helper.setPreference("act","1");
                    getDailyKkalor();
                    dismiss();
                }
            });
            msgSmal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvActivity.setText(menuAct[1]);
                    helper.setPreference("act","2");
                    getDailyKkalor();

                    dismiss();
                }
            });
            msgAverage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvActivity.setText(menuAct[2]);
                    helper.setPreference("act","3");
                    getDailyKkalor();
                    dismiss();
                }
            });
            msgVeryHight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    tvActivity.setText(menuAct[3]);
                    helper.setPreference("act","4");
                    getDailyKkalor();
                    dismiss();
                }
            });
            msgXtraHight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    tvActivity.setText(menuAct[4]);
                    helper.setPreference("act","5");
                    getDailyKkalor();
                    dismiss();
                }
            });


        }
    }
    //выбор диеты
    public class DietaDialog_Custom_MSG extends Dialog {
        String msg_ ="";
        Activity activity;
        TextView txtv;
        ListView lv;
        String[] title;
        PrefHelper helper;
        public DietaDialog_Custom_MSG(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
            helper=new PrefHelper(activity);
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Uses the same translucent, non-modal window setup as the activity dialog.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alert_dieta);
            TextView msg1 = (TextView)findViewById(R.id.textView11);
            TextView msg2 = (TextView)findViewById(R.id.textView22);
            TextView msg3 = (TextView)findViewById(R.id.textView33);
            TextView msg4 = (TextView)findViewById(R.id.textView44);
            TextView msg5 = (TextView)findViewById(R.id.textView55);
            TextView msg6 = (TextView)findViewById(R.id.textView39);
            TextView msg7 = (TextView)findViewById(R.id.textView41);
            // The seven diets of diet_array, one a row; the layout's list stays empty here.
            TextView[] rows = {msg1, msg2, msg3, msg4, msg5, msg6, msg7};
            for (int i = 0; i < rows.length; i++) {
                rows[i].setText(titleDiet[i]);
            }

            // Each row stores its 1-based position as dieta ("1" to "7"), shows the matching diet
            // title, recomputes with the new diet factor and closes. For example, the sixth row
            // stores "6", which getDailyKkalor turns into dt 5 and a 10% rise.
            msg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvdiet.setText(titleDiet[0]);
                    helper.setPreference("dieta","1");
                    getDailyKkalor();
                    dismiss();
                }
            });

            msg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvdiet.setText(titleDiet[1]);
                    helper.setPreference("dieta","2");
                    getDailyKkalor();
                    dismiss();
                }
            });
            msg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvdiet.setText(titleDiet[2]);
                    helper.setPreference("dieta","3");
                    getDailyKkalor();
                    dismiss();
                }
            });

            msg4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvdiet.setText(titleDiet[3]);
                    helper.setPreference("dieta","4");
                    getDailyKkalor();
                    dismiss();
                }
            });

            msg5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvdiet.setText(titleDiet[4]);
                    helper.setPreference("dieta","5");
                    getDailyKkalor();
                    dismiss();
                }
            });
            msg6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvdiet.setText(titleDiet[5]);
                    helper.setPreference("dieta","6");
                    getDailyKkalor();
                    dismiss();
                }
            });
            msg7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvdiet.setText(titleDiet[6]);
                    helper.setPreference("dieta","7");
                    getDailyKkalor();
                    dismiss();
                }
            });

        }
    }

}

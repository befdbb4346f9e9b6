/*
 * Runs the main food-diary screen: it shows today's eaten and remaining calories, macronutrient
 * bars, the last logged product, the weight trend and a per-meal countdown, and it opens the
 * dialogs that add products. Room-style LiveData queries on DataDB feed observers that call
 * GetDailyResult, which fills resDay and then calls ReloadBar and the mascot image. Dialogs talk
 * back mostly through PrefHelper preferences: "shooseProduct" carries the chosen product title,
 * and "have_kkal" keeps the last shown total as the next animation's start. A barcode scan goes
 * from onActivityResult to findLocalBar (local DB), then searchBar (Firestore "barcode_base"),
 * then insertMovie(code), a web page scrape, and ends in a weight dialog or the product editor.
 */
package com.quaroto.usa.energy;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.usa.energy.alerts.AlertStatDay;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.quaroto.usa.energy.old.threads.WeightKonstr;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import static android.content.ContentValues.TAG;

/**
 * Implements SoundPool.OnLoadCompleteListener so the pool built in onCreate can register the
 * activity itself; playback later goes through soundIdShot.
 */
public class NoteFoodExtra extends AppCompatActivity implements SoundPool.OnLoadCompleteListener {

    private ImageView imgHams;
    private TextView tvSetPro;
    private TextView btAdd;
    private PrefHelper helper;
    /**
     * Daily nutrient norms from PrefHelper. onCreate fills this from getDieteProcent and ReloadBar
     * replaces it with GetNormaDayText, and each of those readers picks its own indexes.
     */
    private ArrayList<Integer> normValue = new ArrayList<>();
    /**
     * Today's totals as whole numbers in the order kcal, protein, fat, carbs. GetDailyResult fills
     * it before calling ReloadBar, which reads indexes 1 to 3.
     */
    private ArrayList<Integer> resDay = new ArrayList<>();
    private TextView tvresultdaily, tv_eat, tvDate, tvTimer;
    private ProgressBar bar, bar_protein, bar_fat, bar_carbon;
    /**
     * Today's aggregate statistics row, queried once in onCreate for the date at that moment.
     */
    private LiveData<StatisticKonstrExport> dataDay;
    private ImageHamster imageHamster;
    private TextView tvnorma, tvprProt, tvprFat, tvprCarb;
    private TextView bt;
    private TextView tvLastProd;
    private TextView tvWeight;
    private ImageView imgText,barcode;
    private Intent intent;
    private ParametrsDB parametrsDB;
    private DataDB dataDB;
    /**
     * The most recently logged product; its id also goes into countStat.
     */
    private LiveData<StatisticKonstrExport> stLast;
    /**
     * Eaten calories as a percent of the daily norm, stored by GetDailyResult.
     */
    private float procent;
    /**
     * Chooses what a scan result does. When true, onActivityResult opens the product editor with
     * the scanned code; when false, it starts the local, server and web lookup chain. The barcode
     * button clears it and the bt button sets it.
     */
    private boolean IsAdd = false;
    private final Handler handler = new Handler();
    /**
     * Passed to GetDateResultExport in Synhronize; this class never assigns it a value other than
     * 0.
     */
    private int lastId = 0;
    /**
     * Id of the last statistics row. A value above 0 means at least one product is logged, and the
     * basket and weight-graph buttons check that before opening.
     */
    private int countStat;
    private SoundPool sp;
    /**
     * Sound id returned by SoundPool.load, used by every sp.play call after a product is added.
     */
    private int soundIdShot;
    private final int MAX_STREAMS = 10;
    private Calendar calend;
    private int hour, minut;
    private Resources resources;
    private InterstitialAd interstitialAd;
    private Tracker mTracker;
    /**
     * Firestore sync helper shared by onCreate and initViews.
     */
    private FireStoreWrite firestore;
    @Override
    protected void onResume() {
        super.onResume();
        // dataDay's value may still be null here if the query has not delivered yet;
        // reloadDataView checks for that before it renders.
        Log.i(TAG, "onResume: " + String.valueOf(dataDay.getValue()));
        // Redraws from the LiveData values already cached, so counters, bars and the meal timer
        // pick up preference changes made in other screens even when no query result has changed.
        reloadDataView();


    }

    @Override
    protected void onStart() {
        super.onStart();

        // onCreate runs before this and writes a random UUID when the stored id is "0" or empty,
        // so the one-time Firestore uploads in setUpFirestore run on start.
        if (!helper.getPreference("reg").equals("0")){
            setUpFirestore();
        }


    }
    private void logUser() {
        // Tags crash reports with the stored user id and name. onCreate calls this before it
        // generates a UUID, so a first launch reports whatever "reg" held then.
        Crashlytics.setUserIdentifier(helper.getPreference("reg"));
        Crashlytics.setUserName(helper.getPreference("name"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hour captured at creation; initViews refreshes it together with the minute.
        calend = Calendar.getInstance();
        hour = calend.get(Calendar.HOUR_OF_DAY);
        resources = getResources();
        helper = new PrefHelper();
        parametrsDB = ParametrsDB.getInstance();
        dataDB = DataDB.getInstance(getApplicationContext());
        firestore = new FireStoreWrite();
        intent = getIntent();
        logUser();
        // A launch from the home-screen widget carries app_widget "1" and goes straight into the
        // add-product dialogs.
        if (intent.getExtras() != null) {
            Log.i(TAG, "intentonCreate: " + intent.getStringExtra("app_widget"));
            if ("1".equals(intent.getStringExtra("app_widget"))) {
                AddProductAlert();
            }
        } else {
            Log.i(TAG, "intentonCreate: null");
        }
        // Makes up an anonymous user id when none is stored. The same key later names the user's
        // node in Synhronize.
        if (helper.getPreference("reg").equals("0") || helper.getPreference("reg").equals("")) {
            String uuid = UUID.randomUUID().toString();
            helper.setPreferenceOffline("reg", uuid);
        }
        // Resets the product choice. Dismiss handlers treat any value longer than one character as
        // a picked product, so "0" (length 1) means nothing was chosen.
        helper.setPreferenceOffline("shooseProduct", "0");
        // ImageHamster needs the activity context before any daily result is drawn.
        imageHamster = new ImageHamster(this);
        setContentView(R.layout.note_food);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        AnalyticsApplication.Companion.getInstance();
        mTracker = application.getDefaultTracker();

        GoogleAnalytics.getInstance(this);
        final ImageView favor = (ImageView) findViewById(R.id.textView123);
        // A local btAdd that shadows the field; initViews later binds the field to the same view
        // id.
        final TextView btAdd = (TextView) findViewById(R.id.textView120);
        bar = (ProgressBar) findViewById(R.id.progressBar12);
        barcode = (ImageView) findViewById(R.id.imageView90);
        imgText = (ImageView) findViewById(R.id.imageView13);
        tvSetPro = (TextView) findViewById(R.id.textView178);

        // Must run before the listener setup below. tvWeight, tvprProt, tvprCarb, tvprFat, bt,
        // imgHams and tvLastProd are only assigned in initViews, and a null view there would throw
        // when a listener is attached.
        initViews();
        // sound played after a product is added
        sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        sp.setOnLoadCompleteListener(this);
        soundIdShot = sp.load(this, R.raw.sound, 1);
        // Starts the three background syncs of custom products, the last 90 days of statistics and
        // weight records before the observers below attach.
        firestore.synhroMyProduct();
        firestore.synhroStat90Days();
        firestore.synhroMWight();
        // Called each time the weight list changes. With two or more entries it stores the
        // difference between the first two weights, formatted to two decimals. Default-locale
        // formatting can give a comma, so it is swapped for a dot: 72.5 - 73.0 gives "-0,50" in
        // such locales and is stored as "-0.50". The list itself goes to setWeightStatus for the
        // label.
        dataDB.listItemWeight().getLastWeiftList().observe(this, new Observer<List<WeightKonstr>>() {
            @Override
            public void onChanged(@Nullable List<WeightKonstr> list) {
              if (list.size() > 1) {
                  String dif = String.format("%.2f", (list.get(0).getWeight()-list.get(1).getWeight()));
                  helper.setPreferenceOffline("dif_weight", dif.replace(",", "."));
                  Log.i(TAG, "difhanged: " + dif);
              }
                tvWeight.setText(helper.setWeightStatus(list));
            }
        });

        findViewById(R.id.textView187).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        stLast = dataDB.listItemStat().getLastProd();
        // Refreshes the last-product label and countStat whenever the newest statistics row
        // changes; a null row (empty table) leaves both untouched.
        stLast.observe(this, new Observer<StatisticKonstrExport>() {
            @Override
            public void onChanged(@Nullable StatisticKonstrExport st) {
                if (st != null) {
                    countStat = st.getId();
                    Log.i(TAG, "onChanged: " + st.getProduct());

                    // Builds a two-line label: the product name, then the mass, the gram string
                    // and the calories to one decimal in brackets. Float.parseFloat throws if the
                    // stored calorie text is not numeric.
                    SpannableString ss1 = new SpannableString(st.getProduct()
                            + "\n" + st.getMasa() + getResources().getString(R.string.g) + " (" +
                            String.format("%.1f", Float.parseFloat(st.getKkal()))
                            + getResources().getString(R.string.kkal) + ")");
                    // The spans cover only the product name, from index 0 to its length, so only
                    // the first line is recoloured.
                    int countWords = st.getProduct().length();
                    ss1.setSpan(new StyleSpan(Typeface.NORMAL), 0, countWords, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#009599")), 0, countWords, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLastProd.setText(ss1);
                }
            }
        });

        // The date is read once, so the query keeps pointing at that day for as long as this
        // activity instance lives.
        dataDay = dataDB.listItemStat().getDayResult(helper.getCurrentDate());
        dataDay.observe(this, new Observer<StatisticKonstrExport>() {
            @Override
            public void onChanged(@Nullable StatisticKonstrExport st) {
                // An aggregate over a day with no entries comes back with null sums; zeros keep
                // the parseFloat calls in GetDailyResult from failing. The row object itself is
                // assumed non-null.
                if (st.getKkal() == null){
                    st.setProtein("0");
                    st.setCarbon("0");
                    st.setFat("0");
                    st.setKkal("0");
                }
                GetDailyResult(st);
            }
        });
        // tvSetPro is bound to the same view id as tvTimer, so tapping the meal countdown opens
        // the pro settings screen.
        tvSetPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NoteFoodExtra.this, ProSettingsActivity.class));
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();
        // An ad is requested only when ads are enabled. displayInterstitial shows nothing unless a
        // load has finished.
        if (helper.isAds()) {
            interstitialAd.loadAd(adRequest);
        }
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // After the weight dialog closes, initViews rebuilds the norm label and reloadDataView
        // redraws the bars, because a new weight can change the stored norms.
        tvWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertSetWeight setWeight = new AlertSetWeight(NoteFoodExtra.this);
                final WindowManager.LayoutParams wmlp2 = setWeight.getWindow().getAttributes();
                wmlp2.windowAnimations = R.style.DialogAnimation;
                setWeight.show();
                setWeight.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        initViews();
                        reloadDataView();
                    }
                });
            }
        });
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                AddProductAlert();
            }
        });

        tvprProt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvprCarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvprFat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // barcode scanning with the camera
        barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                IsAdd = false;
                IntentIntegrator scanIntegrator = new IntentIntegrator(NoteFoodExtra.this);
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                scanIntegrator.setPrompt("Scan");
                scanIntegrator.setCameraId(0);
                scanIntegrator.setBeepEnabled(false);
                scanIntegrator.setBarcodeImageEnabled(false);
                scanIntegrator.initiateScan();
            }
        });
        tvLastProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the day statistics dialog; an interstitial, if one has loaded, follows
                // when the dialog closes.
                AlertStatDay statDay = new AlertStatDay(NoteFoodExtra.this);
                final WindowManager.LayoutParams wmlp2 = statDay.getWindow().getAttributes();
                wmlp2.windowAnimations = R.style.DialogAnimationSlide;
                statDay.show();
                statDay.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        displayInterstitial();
                    }
                });

            }
        });
        // One-time notice gated by the "newmsg19" flag, which is set right after the alert is
        // shown.
        if (helper.getPreference("newmsg19").equals("0")) {
            complain("\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430, \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u043c\u043e\u0436\u0435\u0442 \u0437\u0430\u043d\u044f\u0442\u044c \u043f\u0430\u0440\u0443 \u043c\u0438\u043d\u0443\u0442. \u0414\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u044b\u0439 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442.");
            helper.setPreference("newmsg19", "1");
        }
        // Initial bar maxima: index 0 for protein, 2 for carbs and 1 for fat in this list.
        // ReloadBar sets them again from a different source on each daily update.
        normValue = helper.getDieteProcent();
        bar_protein.setMax((int) Math.round(normValue.get(0)));
        bar_carbon.setMax((int) Math.round(normValue.get(2)));
        bar_fat.setMax((int) Math.round(normValue.get(1)));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting IsAdd routes a scan started from the editor to AlertNewEditProduct
                // instead of the lookup chain. The empty code opens the editor blank.
                IsAdd = true;
                AlertNewEditProduct newEditProduct = new AlertNewEditProduct(NoteFoodExtra.this, "",null);
                final WindowManager.LayoutParams wlpr = newEditProduct.getWindow().getAttributes();
                wlpr.windowAnimations = R.style.DialogAnimationSlide;
                newEditProduct.show();

                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("AddProduct")
                                .build()
                );
            }
        });


        imgHams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the counters and mascot state from the cached daily row without a new
                // query.
                GetDailyResult(dataDay.getValue());
            }
        });

        favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Click")
                        .setAction("bt_favor_prod")
                        .build());
                // The basket dialog needs at least one logged product. A pick made inside it is
                // detected through the "shooseProduct" length test, then "cust_date" is stamped
                // and the weight dialog opens; the sound plays only when the "sound" preference is
                // "1".
                if (countStat > 0) {

                    AlertBasket alertBasket = new AlertBasket(NoteFoodExtra.this);
                    final WindowManager.LayoutParams wlpr = alertBasket.getWindow().getAttributes();
                    wlpr.windowAnimations = R.style.DialogAnimationSlide;
                    alertBasket.show();
                    alertBasket.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.i(TAG, "onDismissalert2: " + helper.getPreference("shooseProduct"));
                            if (helper.getPreference("shooseProduct").length() > 1) {
                                helper.setPreferenceOffline("cust_date", helper.getCurrentTimeStamp());
                                AlertAddWeightProduct addWeightProduct = new AlertAddWeightProduct(NoteFoodExtra.this,null);
                                final WindowManager.LayoutParams wlpr = addWeightProduct.getWindow().getAttributes();
                                wlpr.windowAnimations = R.style.DialogAnimationSlide;
                                addWeightProduct.show();
                                addWeightProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (helper.getPreference("sound").equals("1")) {
                                            sp.play(soundIdShot, 1, 1, 0, 0, 1);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    alert(getResources().getString(R.string.not_prod));

                }
            }
        });


        tvDate.setText(helper.getTimeMaindeDefault());

        // Attaches a listener to the same view as the one above, and this one takes its place.
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                AddProductAlert();
            }
        });
        final View imageView11 = findViewById(R.id.imageView11);

        imageView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Custom_Menu alerts = new Dialog_Custom_Menu(NoteFoodExtra.this);
                final WindowManager.LayoutParams wmlp2 = alerts.getWindow().getAttributes();
                wmlp2.windowAnimations = R.style.DialogAnimation;
                alerts.show();
            }
        });

        final View imageView12 = findViewById(R.id.imageView12);

        imageView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a new ad load so one may be ready when the graph dialog closes.
                if (helper.isAds()) {
                    interstitialAd.loadAd(adRequest);
                }
                if (countStat > 0) {
                    // The weight graph needs an account name other than "0"; otherwise a message
                    // explains why it did not open.
                    if (!helper.getNameAccount().equals("0")) {
                        AlertWeigthGraphik weightGraphik = new AlertWeigthGraphik(NoteFoodExtra.this);
                        final WindowManager.LayoutParams wmlp2 = weightGraphik.getWindow().getAttributes();
                        wmlp2.windowAnimations = R.style.DialogAnimationSlide;
                        weightGraphik.show();
                        weightGraphik.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                initViews();
                                displayInterstitial();
                            }
                        });

                    } else {

                        complain(getResources().getString(R.string.msg_weght));

                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_prod), Toast.LENGTH_LONG).show();
                }

            }
        });


        View imageView14 = findViewById(R.id.imageView14);


        imageView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertStatDay statDay = new AlertStatDay(NoteFoodExtra.this);
                final WindowManager.LayoutParams wmlp2 = statDay.getWindow().getAttributes();
                wmlp2.windowAnimations = R.style.DialogAnimationSlide;
                statDay.show();
                statDay.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        displayInterstitial();
                    }
                });

            }
        });

    }

    private void setUpFirestore() {


        // Each block is a one-time upload gated by a preference that is "0" until done. All local
        // statistics rows are copied into a list of Object because addFireStoreBatch takes that
        // type.
        if (helper.getPreference("fire_stat").equals("0")){
            Log.i(TAG, "setUpFirestore: fire_stat");
            ArrayList<StatisticKonstrExport> stList = helper.getAllStatistic();
            ArrayList<Object> stListObject = new ArrayList<>();
            stListObject.addAll(stList);
            FireStoreWrite storeWrite = new FireStoreWrite();
            storeWrite.addFireStoreBatch("stat",stListObject);

            helper.setPreference("fire_stat", "1");
        }
        // Custom products are exported through ExportDataTemp, then the flag is set so later
        // starts skip it.
        if (helper.getPreference("firemyprod").equals("0")){
            Log.i(TAG, "setUpFirestore: firemyprod");
            ExportDataTemp dataTemp = new ExportDataTemp();
            dataTemp.getFirstMyProduct();
            helper.setPreference("firemyprod", "1");
        }
        // This method does not change "fire_weight" or "fire_shered", so these two exports repeat
        // on every onStart while those flags stay "0".
        if (helper.getPreference("fire_weight").equals("0")){
            Log.i(TAG, "setUpFirestore: fire_weight");
            ExportDataTemp export = new ExportDataTemp();
            export.getParamentrWeight();

        }
        if (helper.getPreference("fire_shered").equals("0")){
            Log.i(TAG, "setUpFirestore: fire_shered");
            ExportDataTemp export = new ExportDataTemp();
            export.setAllPref();

        }
    }

    private void getFirstMyProduct() {
    }

    private void DeleteFood() {
        // English entries are removed once for Russian-language devices
        if (Locale.getDefault().getDisplayLanguage().toLowerCase().startsWith("\u0440\u0443\u0441")
                && helper.getPreference("rem_eng").equals("0")) {
            // Removes every row of com_all whose category is 'eng', then sets "rem_eng" so the
            // delete happens only once.
            SQLiteDatabase db = new SQLHelpAll(this).getWritableDatabase();
            db.delete("com_all", "category = 'eng'", null);
            db.close();
            helper.setPreferenceOffline("rem_eng", "1");
        }
    }

    /**
     * Full-screen exit dialog with buttons to go to the home screen, rate the app or close.
     */
    private class AlertExit extends Dialog {
        Button btnRate, btnHome;

        public AlertExit(Activity activity) {
            super(activity, R.style.Theme_AppCompat_Light);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Semi-transparent dark backdrop over the light theme.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#86000000")));

            setContentView(R.layout.alert_exit);
            btnHome = (Button) findViewById(R.id.button25);
            btnRate = (Button) findViewById(R.id.button24);
            TextView bt_close = (TextView) findViewById(R.id.textView41);
            TextView text = (TextView) findViewById(R.id.textView39);
            // Integer.parseInt throws if "israte" is not numeric. When it is 1 the rate button is
            // hidden and the text switches to the plain exit question.
            if (Integer.parseInt(helper.getPreference("israte")) == 1) {
                btnRate.setVisibility(View.INVISIBLE);
                text.setText(resources.getString(R.string.want_exit_msg));

            }

            // Swaps the mascot picture for the selected character. For two of the characters the
            // second image is cleared to transparent.
            if (helper.getPreference("active_hamster").equals("hamster_sport")) {
                ImageView imageView = (ImageView) findViewById(R.id.imageView27);
                imageView.setImageResource(R.drawable.hamster_window_sport);
            } else if (helper.getPreference("active_hamster").equals("squirrel")) {
                ImageView imageView = (ImageView) findViewById(R.id.imageView27);
                imageView.setImageResource(R.drawable.squirrel_window);

                ImageView yat = (ImageView) findViewById(R.id.imageView44);
                yat.setImageResource(android.R.color.transparent);
            } else if (helper.getPreference("active_hamster").equals("raccoon")) {
                ImageView imageView = (ImageView) findViewById(R.id.imageView27);
                imageView.setImageResource(R.drawable.raccoonl_window);

                ImageView yat = (ImageView) findViewById(R.id.imageView44);
                yat.setImageResource(android.R.color.transparent);
            }

            btnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Sends the user to the launcher and then finishes this activity, rather than
                    // only closing the dialog.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    NoteFoodExtra.this.finish();
                }
            });
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tries the store app's market scheme first. "israte" is set only when that
                    // intent resolves; otherwise the web store page opens and the flag stays
                    // unset.
                    final String my_package_name = NoteFoodExtra.this.getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + my_package_name)));

                        helper.setPreferenceOffline("israte", "1");
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + my_package_name)));
                    }
                }
            });

            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
        }

    }


    /**
     * Shared simple alert with a title and an OK button that only closes it.
     */
    private void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        bld.setMessage(message);
        bld.setTitle(resources.getString(R.string._msg));
        bld.setNeutralButton("OK", null);

        bld.create().show();
    }

    private void complain(String message3) {
        alert("" + message3);
    }

    private void displayInterstitial() {
        // show the interstitial only once it has loaded
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Dialog that marks the "newmsg18" notice as seen from any of its three buttons. The image
     * button also opens PushcaseActivity.
     */
    private class AlertNewMsg extends Dialog {
        private Activity activity;

        private AlertNewMsg(Activity activity) {
            super(activity, R.style.Theme_AppCompat_Light);
            this.activity = activity;
        }

        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);


            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#86000000")));

            setContentView(R.layout.alert_new_msg);
            View button = findViewById(R.id.imageView159);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.setPreference("newmsg18", "1");
                    Intent back = new Intent(activity, PushcaseActivity.class);
                    startActivity(back);
                    AlertNewMsg.this.dismiss();
                }
            });

            View bt = findViewById(R.id.button3);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.setPreferenceOffline("newmsg18", "1");
                    AlertNewMsg.this.dismiss();
                }
            });
            View bt2 = findViewById(R.id.textView128);
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.setPreferenceOffline("newmsg18", "1");
                    AlertNewMsg.this.dismiss();
                }
            });

        }

    }

    private void AddProductAlert() {

        // Hides the keyboard first so it does not cover the dialog that slides in.
        hideKeyboard(NoteFoodExtra.this);
        // The find dialog reports its choice only by writing "shooseProduct". The reset keeps an
        // earlier pick from being taken as a new one.
        helper.setPreferenceOffline("shooseProduct", "0");
        AlertFindProduct findProduct = new AlertFindProduct(NoteFoodExtra.this);
        final WindowManager.LayoutParams wlpr = findProduct.getWindow().getAttributes();
        wlpr.windowAnimations = R.style.DialogAnimationSlide;
        findProduct.show();
        findProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.i(TAG, "onDismissalert3: " + helper.getPreference("shooseProduct"));
                // A title longer than one character means a product was picked. "cust_date" is
                // stamped with the current time before the weight dialog reads it.
                if (helper.getPreference("shooseProduct").length() > 1) {
                    helper.setPreferenceOffline("cust_date", helper.getCurrentTimeStamp());
                    AlertAddWeightProduct addWeightProduct = new AlertAddWeightProduct(NoteFoodExtra.this,null);
                    final WindowManager.LayoutParams wlpr2 = addWeightProduct.getWindow().getAttributes();
                    wlpr2.windowAnimations = R.style.DialogAnimationSlide;
                    addWeightProduct.show();
                    addWeightProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            // Redraws totals from cached LiveData values when the weight dialog
                            // closes, then plays the confirmation sound if enabled.
                            reloadDataView();
                            if (helper.getPreference("sound").equals("1")) {
                                sp.play(soundIdShot, 1, 1, 0, 0, 1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the date column of the com_stat row with the given _id, opening and closing its own
     * writable database.
     */
    private void UpDB(String date2, String _id) {
        SQLHelp dbHelper = new SQLHelp(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("date", date2);
        db.update("com_stat", cv, "_id=?", new String[]{_id});
        db.close();
    }

    /**
     * Input filter meant to limit digits before and after the decimal point. It checks dest, the
     * text already in the field, not the typed source.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // For (3, 2) the pattern is "[0-9]{0,2}+((\.[0-9]{0,1})?)||(\.)?". Because of the
            // empty alternative, an empty dest matches. "12.5" matches, while "123" does not, so
            // with "123" in the field further typing is rejected.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);
            // Returning "" drops the typed characters; returning null keeps them as typed.
            if (!matcher.matches())
                return "";
            return null;
        }

    }

    @SuppressLint("NewApi")
    private void GetDailyResult(StatisticKonstrExport st) {
        resDay.clear();

        ArrayList<Float> num = new ArrayList<>();
        // Animates the eaten counter from the last stored total to the new one. "%.0f" leaves no
        // decimal separator, so Integer.parseInt accepts the rounded text.
        startCountAnimation(tv_eat, Integer.parseInt(String.format("%.0f", Float.parseFloat(helper.getPreference("have_kkal")))),
                Integer.parseInt(String.format("%.0f", Float.parseFloat(st.getKkal()))), getResources().getString(R.string.eated));



        // Remaining equals the norm from getKKalPro minus eaten. If it is negative, the label is
        // "too much" and the start value is based on "daily_norma_kkal". Example: norm 2000 and
        // eaten 2150 give -150, so with a previous total of 1800 the counter runs from
        // daily_norma_kkal - 1800 down to -150.
        if (Math.round(Float.parseFloat(helper.getKKalPro()) - Float.parseFloat(st.getKkal())) < 0) {
            startCountAnimation(tvresultdaily, Integer.parseInt(String.format("%.0f",
                            Float.parseFloat(helper.getPreference("daily_norma_kkal")) -
                                    Integer.parseInt(String.format("%.0f", Float.parseFloat(helper.getPreference("have_kkal")))))),
                    Integer.parseInt(String.format("%.0f", Float.parseFloat(helper.getKKalPro()) - Float.parseFloat(st.getKkal()))), getResources().getString(R.string.muchfood));
        } else {
            startCountAnimation(tvresultdaily, Integer.parseInt(String.format("%.0f", Float.parseFloat(helper.getKKalPro()) -
                            Integer.parseInt(String.format("%.0f", Float.parseFloat(helper.getPreference("have_kkal")))))),
                    Integer.parseInt(String.format("%.0f", Float.parseFloat(helper.getKKalPro()) - Float.parseFloat(st.getKkal()))), getResources().getString(R.string.left));
        }
        // Stores the rounded remaining amount, norm minus eaten, under "eated".
        helper.setPreferenceOffline("eated",String.format("%.0f",Float.parseFloat(helper.getKKalPro()) - Float.parseFloat(st.getKkal())));
        // Percent of the norm: 1500 eaten against 2000 gives 75. A zero norm gives Infinity or NaN
        // in float math rather than an exception.
        float result = (Float.parseFloat(st.getKkal()) * 100) / Float.parseFloat(helper.getKKalPro());
        float k = Float.parseFloat(st.getKkal());
        float p = Float.parseFloat(st.getProtein());
        float f = Float.parseFloat(st.getFat());
        float c = Float.parseFloat(st.getCarbon());
        num.add(k);
        num.add(p);
        num.add(f);
        num.add(c);
        // Written only after both animations have read the old value, so the next call animates
        // from this total.
        helper.setPreferenceOffline("have_kkal", st.getKkal());
        // The int casts drop fractions, so 78.9 kcal becomes 78; the Math.round on an int changes
        // nothing.
        resDay.add(Math.round((int) k));
        resDay.add((int) p);
        resDay.add((int) f);
        resDay.add((int) c);
        procent = result;

        // ReloadBar reads resDay and the "have_kkal" value stored just above, so it must come
        // after both.
        ReloadBar();
        imgHams = (ImageView) findViewById(R.id.imageView80);
        // The mascot image and caption are chosen from the percent of the norm.
        imageHamster.setHellown(result, imgHams, imgText, null);


    }

    /**
     * Pulls the numbers out of a text in order, accepting dot decimals only. "1.2 3.4 5 60" gives
     * four entries. A comma decimal such as "2,5" would split into "2" and "5", which is why
     * callers swap commas for dots first.
     */
    private ArrayList<String> ReformArr(String t) {
        ArrayList<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile("(\\d+(?:\\.\\d+)?)");
        Matcher matcher = pattern.matcher(t);
        while (matcher.find()) {
            System.out.println(matcher.group(1));
            list.add(matcher.group(1));
        }
        return list;
    }

    @SuppressLint("StaticFieldLeak")
    private void insertMovie(final String code) {
        new AsyncTask<Void, Void, Void>() {
            private String name = "";
            private String weight = "";
            private String bju = "";

            @Override
            protected Void doInBackground(Void... voids) {

                Document mainPage = null;
                Log.i("liusod", "doInBackground: " + "http://www.goodsmatrix.ru/goods/" + code + ".html");
                try {
                    // The base address can be overridden with the "energy.goods.site" system
                    // property. A failed request (IOException, including the 12-second timeout)
                    // leaves mainPage null and all three fields empty.
                    mainPage = Jsoup.connect(System.getProperty("energy.goods.site", "http://www.goodsmatrix.ru") + "/goods/" + code.trim() + ".html")
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").timeout(12000)
                            .get();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (mainPage != null) {
                    Elements scrElement = mainPage.select("td[class=tblborder]");
                    Elements prot = scrElement.select("span[id=ctl00_ContentPH_ESL]");
                    Elements weightget = scrElement.select("span[id=ctl00_ContentPH_Net]");
                    Elements nameget = mainPage.select("span[id=ctl00_ContentPH_GoodsName]");

                    // Each loop keeps the text of the last matching element, so with several
                    // matches only the final one is used.
                    for (Element el : nameget) {

                        name = el.text();
                        Log.i("lriojox", "doInBackground: " + el.text());
                    }
                    for (Element el2 : prot) {
                        // Commas become dots so ReformArr reads decimals whole.
                        bju = el2.text().replaceAll(",", ".");
                        Log.i("lriojox", "doInBackground: " + bju);
                    }
                    for (Element el2 : weightget) {
                        weight = el2.text();
                        Log.i("lriojox", "doInBackground: " + el2.text());
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                super.onPostExecute(nothing);


                // Exactly four numbers are required. Any other count, or an empty nutrient text,
                // opens the editor prefilled with the code for manual entry.
                if (bju.length() > 0) {
                    ArrayList<String> arr = ReformArr(bju);
                    if (arr.size() == 4) {
                        // The weight text is cut out of the name, so a name that ends with the
                        // pack size keeps only the rest. The product is saved to the "myproduct"
                        // collection and its title becomes the current choice.
                        FoodKonstr foodKonstr = new FoodKonstr(arr.get(3), arr.get(0), arr.get(2), arr.get(1),
                                name.replace(weight, ""), "", "", code, "tagu");
                        ArrayList<Object> fList = new ArrayList<>();
                        fList.add(foodKonstr);
                        FireStoreWrite storeWrite = new FireStoreWrite();
                        storeWrite.addFireStoreBatch("myproduct",fList);
                        helper.setPreferenceOffline("shooseProduct", foodKonstr.title);
                        AlertAddWeightProduct addWeightProduct = new AlertAddWeightProduct(NoteFoodExtra.this,foodKonstr);
                        final WindowManager.LayoutParams wlpr = addWeightProduct.getWindow().getAttributes();
                        wlpr.windowAnimations = R.style.DialogAnimationSlide;
                        addWeightProduct.show();
                        addWeightProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                if (helper.getPreference("sound").equals("1")) {
                                    sp.play(soundIdShot, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    } else {
                        AlertNewEditProduct newEditProduct = new AlertNewEditProduct(NoteFoodExtra.this, code,null);
                        newEditProduct.show();
                    }
                } else {
                    AlertNewEditProduct newEditProduct = new AlertNewEditProduct(NoteFoodExtra.this, code,null);
                    newEditProduct.show();
                }


            }


        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void insertMovie() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                ParametrsDB db = ParametrsDB.getInstance();
                db.listParametrs().insetrListMyProd(helper.getAllProd());

                return null;
            }


        }.execute();
    }

    private void Synhronize() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference DatabaseRefer = database.getReference().getRoot();

        // The user node key is "reg" with ".com" removed and then every dot removed, because
        // Realtime Database keys cannot contain dots. For example "a.b.com" becomes "ab".
        DatabaseReference StatRefer = DatabaseRefer.child("data_user").child(helper.getPreference("reg").replace(".com", "").replace(".", ""));
        ArrayList<StatisticKonstrExport> dataStat = helper.GetDateResultExport(String.valueOf(lastId));
        for (int i = 0; i < dataStat.size(); i++) {

        }
        // Records the time of this sync in "date_sync".
        helper.setPreferenceOffline("date_sync", helper.getTimeStamp());


    }

    @SuppressLint("StaticFieldLeak")
    public void findLocalBar(final String code) {
        new AsyncTask<Void, Void, Void>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Clears the previous lookup result so a miss is not mistaken for the last hit.
                foodDBBar = null;

            }

            @Override
            protected Void doInBackground(Void... voids) {

                ParametrsDB db = ParametrsDB.getInstance();

                // Runs off the main thread because it queries the database.
                foodDBBar = db.listParametrs().getProductByBar(code);
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                super.onPostExecute(nothing);
                if (foodDBBar != null) {
                    // The weight dialog gets no product object here and relies on the title
                    // written to "shooseProduct".
                    helper.setPreferenceOffline("shooseProduct", foodDBBar.title);
                    AlertAddWeightProduct addWeightProduct = new AlertAddWeightProduct(NoteFoodExtra.this,null);
                    final WindowManager.LayoutParams wlpr = addWeightProduct.getWindow().getAttributes();
                    wlpr.windowAnimations = R.style.DialogAnimationSlide;
                    addWeightProduct.show();
                    addWeightProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            if (helper.getPreference("sound").equals("1")) {
                                sp.play(soundIdShot, 1, 1, 0, 0, 1);
                            }
                        }
                    });
                } else {

                    searchBar(code);

                }


            }
        }.execute();
    }

    /**
     * Shared between the background and main-thread phases of findLocalBar.
     */
    private KonstrFoodDB foodDBBar = null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns null for results that did not come from the scanner, and those go to the
        // superclass.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            // Null contents mean the scan was cancelled.
            if (scanningResult.getContents() == null) {
                Toast toast = Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG);
                toast.show();
            } else {
                Log.i("SearchBarCodeInfo", "IsAdd:  " + IsAdd);
                if (IsAdd) {
                    Log.i("lkjdf", "onActivityResult: IsAddProduct");
                    IsAdd = false;
                    AlertNewEditProduct newEditProduct = new AlertNewEditProduct(NoteFoodExtra.this, scanningResult.getContents(),null);
                    final WindowManager.LayoutParams wlpr = newEditProduct.getWindow().getAttributes();
                    wlpr.windowAnimations = R.style.DialogAnimationSlide;

                    newEditProduct.show();
                } else {

                    // This result only decides the log line below; the lookup itself goes through
                    // findLocalBar with the trimmed code.
                    String bar = helper.SearchBarCodeInfo(scanningResult.getContents());


                    findLocalBar(String.valueOf(scanningResult.getContents().trim()));

                    if (bar == null) {
                        Log.i("12Sessdfo", "alertNewEditProduct:  " + scanningResult.getContents());
                    }

                }


            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Second lookup step: queries the shared "barcode_base" collection and passes the code on to
     * the web scrape when nothing usable comes back.
     */
    private void searchBar(final String bar) {
        Log.i("searchBar", "searchBar: " + bar);
        final ProgressDialog progress = showProgres(resources.getString(R.string.search));
        if (progress != null) {
            progress.show();
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference citiesRef = db.collection("barcode_base");
        // All whitespace is removed from the code before comparing, and limit(1) means the loop
        // below handles at most one document.
        Query query = citiesRef.whereEqualTo("barcode",bar.replaceAll("\\s", "")).limit(1l);
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                FoodKonstr foodKonstrbar = null;
                if (task.isSuccessful()) {
                    Log.i("searchServerBarCode", "onActsdt:  " + task.getResult().getDocuments());

                    for (DocumentSnapshot dt : task.getResult()) {
                        // A match is saved to the user's "myproduct" collection, becomes the
                        // current choice and opens the weight dialog with the product object.
                        foodKonstrbar = dt.toObject(FoodKonstr.class);
                        Log.i("searchServerBarCode", "onActsdt:  " + foodKonstrbar.title);

                        ArrayList<Object> fList = new ArrayList<>();
                        fList.add(foodKonstrbar);
                        FireStoreWrite storeWrite = new FireStoreWrite();
                        storeWrite.addFireStoreBatch("myproduct",fList);
                        helper.setPreferenceOffline("shooseProduct", foodKonstrbar.title);
                        Toast.makeText(getApplicationContext(), "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d " + foodKonstrbar.title, Toast.LENGTH_LONG).show();

                        AlertAddWeightProduct addWeightProduct = new AlertAddWeightProduct(NoteFoodExtra.this,foodKonstrbar);
                        final WindowManager.LayoutParams wlpr = addWeightProduct.getWindow().getAttributes();
                        wlpr.windowAnimations = R.style.DialogAnimationSlide;
                        addWeightProduct.show();
                        addWeightProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                if (helper.getPreference("sound").equals("1")) {
                                    sp.play(soundIdShot, 1, 1, 0, 0, 1);
                                }
                            }
                        });
                    }
                }
                // Still null after a failed task or an empty result, and both cases go on to the
                // web scrape with the trimmed code.
                if (foodKonstrbar == null) {
                    insertMovie(bar.trim());
                }
                // The progress dialog closes after either path. isShowing avoids dismissing one
                // that is already gone.
                if (progress != null) {
                    if (progress.isShowing()){
                        progress.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Renders the same views as the two observers in onCreate from values already held. Both
     * values are null until their queries first return, hence the checks.
     */
    private void reloadDataView() {
        if (dataDay.getValue() != null) {
            GetDailyResult(dataDay.getValue());
        }
        if (stLast.getValue() != null) {
            Log.i(TAG, "onChanged: " + String.valueOf(stLast.getValue()));
            StatisticKonstrExport st = stLast.getValue();
            SpannableString ss1 = new SpannableString(st.getProduct()
                    + "\n" + st.getMasa() + getResources().getString(R.string.g) + " (" +
                    String.format("%.1f", Float.parseFloat(st.getKkal()))
                    + getResources().getString(R.string.kkal) + ")");
            int countWords = st.getProduct().length();
            ss1.setSpan(new StyleSpan(Typeface.NORMAL), 0, countWords, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#009599")), 0, countWords, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLastProd.setText(ss1);
        }
    }

    /**
     * Re-callable view binding and refresh. It applies default settings first, rebinds fields,
     * captures the current hour and minute, syncs preferences and rebuilds the norm label.
     */
    void initViews() {
        helper.setSettingsDef();


        tvnorma = (TextView) findViewById(R.id.textView187);
        tv_eat = (TextView) findViewById(R.id.textView183);
        tvresultdaily = (TextView) findViewById(R.id.textView185);
        tvLastProd = (TextView) findViewById(R.id.textView173);
        tvWeight = (TextView) findViewById(R.id.textView27);
        tvprProt = (TextView) findViewById(R.id.textView175);
        tvprCarb = (TextView) findViewById(R.id.textView177);
        tvprFat = (TextView) findViewById(R.id.textView179);
        tvTimer = (TextView) findViewById(R.id.textView178);
        bar_protein = (ProgressBar) findViewById(R.id.progressBar4);
        bar_carbon = (ProgressBar) findViewById(R.id.progressBar5);
        bar_fat = (ProgressBar) findViewById(R.id.progressBar6);
        imgHams = (ImageView) findViewById(R.id.imageView80);
        tvDate = (TextView) findViewById(R.id.textView176);
        bt = (TextView) findViewById(R.id.textView189);
        btAdd = (TextView) findViewById(R.id.textView120);
        calend = Calendar.getInstance();
        hour = calend.get(Calendar.HOUR_OF_DAY);
        minut = calend.get(Calendar.MINUTE);
        firestore.synhroMyPref();

        // Label "norm" on the first line and the calorie norm on the second, with the first line
        // scaled to 70 percent.
        SpannableString ss1=  new SpannableString(getResources().getString(R.string.norma) + "\n"
                + helper.getKKalPro());
        int countWords1= getResources().getString(R.string.norma).length();
        ss1.setSpan(new StyleSpan(Typeface.NORMAL),0, countWords1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new RelativeSizeSpan(0.7f),0, countWords1, 0);

        tvnorma.setText(ss1);



    }

    private void ReloadBar() {
        normValue.clear();
        // Index use in this list: 0 for protein, 1 for carbs, 2 for fat, which differs from the
        // order set in onCreate.
        normValue = helper.GetNormaDayText();

        bar_protein.setMax(normValue.get(0));
        bar_fat.setMax(normValue.get(2));
        bar_carbon.setMax(normValue.get(1));

        // Progress comes from resDay indexes 1 to 3 (protein, fat, carbs), so GetDailyResult must
        // have filled it first.
        bar_protein.setProgress(resDay.get(1));
        bar_fat.setProgress(resDay.get(2));
        bar_carbon.setProgress(resDay.get(3));


        // Text is "eaten/norm" with grey from the slash on. For protein 45 of 90 the text is
        // "45/90", the eaten length is 2, and the grey span covers "/90".
        SpannableString ss1=  new SpannableString("" + String.valueOf(Math.round(resDay.get(1))
                + "/" + Math.round(normValue.get(0))));

        int countWords1= String.valueOf(resDay.get(1)).length();
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), countWords1,
                ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvprProt.setText(ss1);


        SpannableString ss2=  new SpannableString("" + String.valueOf(Math.round(resDay.get(3))
                + "/" + Math.round(normValue.get(1))));

        int countWords2= String.valueOf(resDay.get(3)).length();
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), countWords2,
                ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvprCarb.setText(ss2);

        SpannableString ss3=  new SpannableString("" + String.valueOf(Math.round(resDay.get(2))
                + "/" + Math.round(normValue.get(2))));

        int countWords3= String.valueOf(resDay.get(2)).length();
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")),countWords3,
                ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvprFat.setText(ss3);


        // formatTime picks the current meal slot. The countdown is the sum of the norms for slots
        // 1 up to that slot minus "have_kkal". Teal means some calories are left and red means the
        // budget is over. Example: slot 2 with norms 500 and 700 and 1300 eaten gives -100, shown
        // on red.
        if (helper.formatTime("1")) {
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat1h") + ":" + helper.getPreference("eat1m") + " " + resources.getString(R.string.need) + " " +
                    String.valueOf(Math.round(helper.getNormItem(1) - Float.parseFloat(helper.getPreference("have_kkal")))) + " " + resources.getString(R.string.kkal));

            if ((Math.round(helper.getNormItem(1) - Float.parseFloat(helper.getPreference("have_kkal")))) >= 0) {
                tvTimer.setBackgroundColor(Color.parseColor("#017d7f"));
            } else {
                tvTimer.setBackgroundColor(Color.parseColor("#f11e1e"));
            }

        } else if (helper.formatTime("2")) {
            Log.i("768", "setVgd: 2");
            float item = (helper.getNormItem(1) + helper.getNormItem(2)) - Float.parseFloat(helper.getPreference("have_kkal"));

            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat2h") + ":" + helper.getPreference("eat2m") + " " + resources.getString(R.string.need) + " " +
                    String.valueOf(Math.round(item)) + " " + resources.getString(R.string.kkal));

            if ((Math.round(item)) >= 0) {
                tvTimer.setBackgroundColor(Color.parseColor("#017d7f"));
            } else {
                tvTimer.setBackgroundColor(Color.parseColor("#f11e1e"));
            }


        } else if (helper.formatTime("3")) {
            Log.i("768", "setVgd: 3");
            float item = (helper.getNormItem(1) + helper.getNormItem(2) + helper.getNormItem(3)) - Float.parseFloat(helper.getPreference("have_kkal"));
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat3h") + ":" + helper.getPreference("eat3m") + " " + resources.getString(R.string.need) + " " +
                    String.valueOf(Math.round(item)) + " " + resources.getString(R.string.kkal));

            if ((Math.round(item)) >= 0) {
                tvTimer.setBackgroundColor(Color.parseColor("#017d7f"));
            } else {
                tvTimer.setBackgroundColor(Color.parseColor("#f11e1e"));
            }


        } else if (helper.formatTime("4")) {

            float item = (helper.getNormItem(1) + helper.getNormItem(2) + helper.getNormItem(3) + helper.getNormItem(4)) - Float.parseFloat(helper.getPreference("have_kkal"));
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat4h") + ":" + helper.getPreference("eat4m") + " " + resources.getString(R.string.need) + " " +
                    String.valueOf(Math.round(item)) + " " + resources.getString(R.string.kkal));
            Log.i("768", "1setVgd: 1 " + helper.getNormItem(1));
            Log.i("768", "1setVgd: 2 " + helper.getNormItem(2));
            Log.i("768", "1setVgd: 3 " + helper.getNormItem(3));
            Log.i("768", "setVgd: 4 " + Math.round(item));


            if ((Math.round(item)) >= 0) {
                tvTimer.setBackgroundColor(Color.parseColor("#017d7f"));
            } else {
                tvTimer.setBackgroundColor(Color.parseColor("#f11e1e"));
            }


        } else {
            // Past the last slot only the end-of-day text is shown.
            tvTimer.setText(resources.getString(R.string.time_end));
            float item1 = helper.getNormItem(1);
            float item2 = helper.getNormItem(2);
            float item3 = helper.getNormItem(3);
            float item4 = helper.getNormItem(4);
            float evg = Float.parseFloat(helper.getPreference("have_kkal"));


        }


    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {

    }

    /**
     * Counts an integer from one value to another over one second. Each frame rebuilds the label
     * as the caption line followed by the current number, with the caption scaled to 70 percent.
     */
    private void startCountAnimation(final TextView tv, final int from, int to, final String prop) {

        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                SpannableString ss1=  new SpannableString(prop + "\n" + animation.getAnimatedValue().toString());
                int countWords= prop.length();
                ss1.setSpan(new StyleSpan(Typeface.NORMAL),0, countWords, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new RelativeSizeSpan(0.7f),0, countWords, 0);
                tv.setText(ss1);
            }
        });
        animator.start();
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();

        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }

        // The token comes from the focused view, or from a new unattached view when nothing has
        // focus.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * ProgressDialog.show displays the dialog at once. The returned instance lets searchBar
     * dismiss it when the query completes.
     */
    public ProgressDialog showProgres(String text) {
        ProgressDialog progressDialog = ProgressDialog.show(NoteFoodExtra.this, getResources().getString(R.string.synchronization) + "\n" + text, "");
        progressDialog.setIndeterminate(false);
        return progressDialog;
    }

    /**
     * Slide-in menu dialog whose icon and label lists run in parallel, so row i shows menuIcon[i]
     * with menuLab[i]. Its own helper field shadows the activity's.
     */
    private class Dialog_Custom_Menu extends Dialog {
        PrefHelper helper = new PrefHelper();
        ListView listMenu;
        ArrayList<String> menuLab = new ArrayList<>();
        ArrayList<Integer> menuIcon = new ArrayList<>();
        Activity mContext;
        GridviewAdapterMenu adapter;
        String title = "";

        public Dialog_Custom_Menu(Activity context) {
            super(context, R.style.AppThemeAlert);
            mContext = context;

        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Not-touch-modal with no dimming lets touches outside the menu reach the activity
            // behind it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#25000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alert_menu_view);


           
            // Seven icons, matching the seven labels below one to one in order; the adapter pairs
            // them by index.
            menuIcon.add(R.drawable.menuicon_mysettings);
            menuIcon.add(R.drawable.menuicon_promysettings);
            menuIcon.add(R.drawable.menuicon_info);
            menuIcon.add(R.drawable.menuicon_share);

            menuIcon.add(R.drawable.all);
            menuIcon.add(R.drawable.menuicon_settings);
            menuIcon.add(R.drawable.menuicon_back);

        
            menuLab.add(resources.getString(R.string.setprofile));
            menuLab.add(resources.getString(R.string.setprosetiings));

            menuLab.add(resources.getString(R.string.info_about_diet));
            menuLab.add(resources.getString(R.string.shareit));

            menuLab.add(resources.getString(R.string.raccoon_menu));
            menuLab.add(resources.getString(R.string.settings_def));
            menuLab.add(resources.getString(R.string.exitfrommenu));


            listMenu = (ListView) findViewById(R.id.listmenu);

            adapter = new GridviewAdapterMenu(mContext, menuIcon,
                    menuLab);

            listMenu.setAdapter(adapter);

            View bt_fb = (View) findViewById(R.id.imageView78);
            bt_fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    // getFacebookPageURL chooses between the app's link scheme and a web address.
                    String facebookUrl = getFacebookPageURL(mContext);
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    startActivity(facebookIntent);

                }
            });


            listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Every row tap is logged with its label before it is handled.
                    mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("ClickMenu")
                                    .setAction(menuLab.get(position))
                                    .build()
                    );

                    // Row 0 returns early and leaves the menu open. Rows 1 to 5 start their
                    // screens and then reach the dismiss below.
                    if (position == 0) {
                        Intent ii = new Intent(NoteFoodExtra.this, MyParametrsActivity.class);
                        startActivity(ii);
                        return;

                    }
                    else if (position == 1) {
                        Intent ii = new Intent(NoteFoodExtra.this, ProSettingsActivity.class);
                        startActivity(ii);

                    } else if (position == 2) {
                        Intent ii = new Intent(NoteFoodExtra.this, InfoActivity.class);
                        startActivity(ii);

                    }


                    else if (position == 3) {
                        Intent send = new Intent();
                        send.setAction(Intent.ACTION_SEND);
                        // The share subject is the app name plus a fixed line; the body is the
                        // app's store link.
                        String i1 = "Useful Sports Applications ";
                        send.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.appname)
                                + "\n" + i1);
                        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quaroto.usa.energy&hl=ru");
                        send.setType("text/plain");

                        startActivity(send);

                    }
                else if (position == 4) {
                    Intent ii = new Intent(mContext, PushcaseActivity.class);
                    startActivity(ii);

                }
                    else if (position == 5) {

                        Intent ii = new Intent(mContext, GoogleSignInActivity.class);
                        startActivity(ii);

                    }

                // position 6 only closes the menu
                else if (position != 6) { return; }

                    // Reached by rows 1 to 6 only; positions past 6 return just above.
                    Dialog_Custom_Menu.this.dismiss();

                }
            });

            // The close icon and the two text views all just dismiss the menu.
            View bt_close = (View) findViewById(R.id.imageView137);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_Custom_Menu.this.dismiss();
                }
            });
            TextView tv122 = (TextView) findViewById(R.id.textView122);
            tv122.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_Custom_Menu.this.dismiss();
                }
            });
            TextView tv313 = (TextView) findViewById(R.id.textView313);
            tv313.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_Custom_Menu.this.dismiss();
                }
            });

        }

    }

    private String getFacebookPageURL(Context context) {
        final String FACEBOOK_URL = "https://www.facebook.com/ExampleAppPage";
        final String FACEBOOK_PAGE_ID = "ExampleAppPage";
        PackageManager packageManager = context.getPackageManager();
        // Logs the tap before the link is resolved.
        mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("facebook")
                        .setAction("go")
                        .build()
        );
        try {
            // Reads the installed app's version code. A missing app throws NameNotFoundException,
            // which falls back to the web address.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

}

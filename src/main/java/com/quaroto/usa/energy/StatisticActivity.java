/*
 * Shows a day's nutrition statistics and lets the user edit or delete logged food entries.
 * ViewDateStat picks the day from the date_stat preference, or today, and getStatByDate loads that
 * day's totals and entries from the local DataDB on a background task. It then fills the entry
 * list, and the macro and calorie header through DailyResult. A second, swipeable list is fed by a
 * LiveData observer registered in onCreate; its rows open the AlertEdit dialog or are deleted,
 * edits are passed to FireStoreWrite, and deletions go to FireStoreWrite and the local database.
 * The days offset, the date_stat preference and the shared list tie the arrows, the date dialog
 * and the click handlers together, while back and home go through displayInterstitial and
 * Alert_Stat_Graph pages dataList seven entries at a time onto a chart selected by chooseGraph.
 */
package com.quaroto.usa.energy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.util.AdapterStatisticByDate;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatisticActivity extends AppCompatActivity {
    private static final String TAG = "helperPref";

    /**
     * Header views filled by DailyResult: tvResult holds the calorie line, and tvProt, tvfat and
     * tvCarb hold the macro lines. tvDate shows the chosen day and is also set from the chart
     * dialog.
     */
    private TextView tvResult,
            tvDate,
            tvProt,
            tvCarb,
            tvfat;
    /**
     * How many days the shown date lies before today: 0 is today, 3 is three days ago. The arrows
     * move it by one, and ViewDateStat recomputes it from the stored date.
     */
    private int days = 0;

    private ImageView btLeft,
            btRight;
    /**
     * The swipe list fed by the LiveData observer and backed by list; liststatview below shows the
     * rows for the chosen date.
     */
    private SwipeMenuListView listView;
    /**
     * Preference and date helper used throughout; constructing Alert_Stat_Graph replaces it with a
     * PrefHelper built without a context.
     */
    private PrefHelper helper;
    /**
     * Totals for the chosen day, assigned on the background thread in getStatByDate and read in
     * its onPostExecute; AsyncTask makes that write visible on the main thread.
     */
    private StatisticKonstrExport dataDay;
    /**
     * The launching intent, kept so the chart dialog's close button can read its "st" extra.
     */
    private Intent intent;
    private DataDB dataDB;
    private Resources resources;
    private List<StatisticKonstrExport> lsDataListByDate;
    private ListView liststatview;

    private FireStoreWrite firestore;

    /**
     * Loaded in onCreate only when ads are enabled; displayInterstitial checks isLoaded before
     * showing it.
     */
    private InterstitialAd interstitialAd;

    private ArrayList<String> dateList = new ArrayList<>();

    private int posDate = 1;

    /**
     * The chart dialog's full source; dataListTemp below holds its current page of at most seven
     * entries and also backs that dialog's list adapter, so the list's row positions index into
     * it.
     */
    private ArrayList<StatisticKonstrExport> dataList = new ArrayList<>();
    private ArrayList<StatisticKonstrExport> dataListTemp = new ArrayList<>();

    /**
     * Raw date of the row last picked in the chart dialog; tvDate gets the reformatted one.
     */
    private String tempDate;
    /**
     * Which values Alert_Stat_Graph plots: 0 protein, carbon and fat as three lines, 1 weight, 2
     * calories; any other value leaves every series empty.
     */
    private int chooseGraph = 0;

    /**
     * Shared by the LiveData observer and the list click handlers. Positions from the list view
     * index straight into it, so it must hold what the adapter shows.
     */
    private List<StatisticKonstrExport> list = new ArrayList<>();


    /**
     * Rebuilt around list on each LiveData change.
     */
    private AdapterDayStat adapterEnergy;

    /**
     * Fills the header from one day's totals. All four values are strings parsed with
     * Float.parseFloat, which throws on null or non-numeric text, so getStatByDate replaces
     * missing totals with "0" before calling this.
     */
    private void DailyResult(StatisticKonstrExport food) {
        float protein = Float.parseFloat(food.getProtein()), carbon = Float.parseFloat(food.getCarbon()), fat = Float.parseFloat(food.getFat()), kkal = Float.parseFloat(food.getKkal());

        // Casting to int truncates toward zero, so 52.8 g shows as 52. Math.round on the truncated
        // value returns an int, so String.valueOf gives "52" with no ".0", and the span offsets
        // below cover exactly the digits.
        protein = (int) protein;
        carbon = (int) carbon;
        fat = (int) fat;
        kkal = (int) kkal;

        // The helper takes protein, fat, carbon in that order, and the results are read back as
        // index 0 protein, 1 fat, 2 carbon.
        ArrayList<String> procent = helper.getProcentBJU(protein, fat, carbon);

        // Builds "<grams> <unit>\n<percent>" with all parentheses stripped from both the unit
        // string and the percentage.
        SpannableString spannableString = new SpannableString(String.valueOf(Math.round(protein)) + " " + resources.getString(R.string.gram).replace("(", "").replace(")", "") + "\n" + procent.get(0).replace("(", "").replace(")", ""));

        // The first span shrinks everything after the number to 70 percent size; the second makes
        // the number alone bold. For protein 52 the bold span covers characters 0 to 2.
        spannableString.setSpan(new RelativeSizeSpan(0.7F), String.valueOf(Math.round(protein)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(Math.round(protein)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProt.setText(spannableString);

        spannableString = new SpannableString(String.valueOf(Math.round(fat)) + " " + resources.getString(R.string.gram).replace("(", "").replace(")", "") + "\n" + procent.get(1).replace("(", "").replace(")", ""));

        spannableString.setSpan(new RelativeSizeSpan(0.7F), String.valueOf(Math.round(fat)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(Math.round(fat)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvfat.setText(spannableString);

        spannableString = new SpannableString(String.valueOf(Math.round(carbon)) + " " + resources.getString(R.string.gram).replace("(", "").replace(")", "") + "\n" + procent.get(2).replace("(", "").replace(")", ""));

        spannableString.setSpan(new RelativeSizeSpan(0.7F), String.valueOf(Math.round(carbon)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(Math.round(carbon)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCarb.setText(spannableString);

        // Calorie line as "<kkal> <forr> <daily norm>(<share>%)": kkal 1500 against a daily of
        // 2000 gives a share of 75.0. The share uses float division, so a daily of 0 yields
        // Infinity or NaN rather than an exception, and String.format uses the default locale, so
        // the decimal mark may be a comma.
        spannableString = new SpannableString(String.valueOf(Math.round(kkal)) + " " + resources.getString(R.string.forr) + " " + String.format("%.0f", Float.parseFloat(food.getDaily())) + "(" + String.format("%.1f", kkal * 100 / Float.parseFloat(food.getDaily())) + "%)");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(Math.round(kkal)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#017d7f")), 0, String.valueOf(Math.round(kkal)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvResult.setText(spannableString);

        Log.i(TAG, "DailyResult: " + food.getDaily());

    }

    /**
     * Removes an entry from both stores. The local delete is queued on a background task and the
     * remote removal, keyed by getTm(), starts right away; neither waits for the other.
     */
    private void DeleteFood(StatisticKonstrExport item) {

        Log.i(TAG, "DeleteFood: " + item.getTm());
        Log.i(TAG, "DeleteFood: " + item.getId());

        removeMyStat(item);
        firestore.removeProdFirestore(item.getTm());

    }

    /**
     * Passes the edited entry to firestore.editStat; this method itself writes nothing to the
     * local database.
     */
    private void EditDataStatisticForDay(StatisticKonstrExport item) {

        List<StatisticKonstrExport> dataList = new ArrayList<StatisticKonstrExport>();

        dataList.add(item);

        Log.i(TAG, "EditDataStatisticForDay: " + item.getId());

        firestore.editStat(item);
    }

    /**
     * A date_stat preference of "0" means no date was chosen, so today's date is used instead.
     * days follows the day shown, so the arrows step from it.
     */
    private void ViewDateStat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String shown = helper.getPreference("date_stat").equals("0") ? helper.getCurrentDate() : helper.getPreference("date_stat");
        try {
            // Rounds the millisecond gap between today and the shown date to whole days, so a 23-
            // or 25-hour day across a clock change still counts as 1. If either date fails to
            // parse, days keeps its previous value.
            days = (int) Math.round((format.parse(helper.getCurrentDate()).getTime() - format.parse(shown).getTime()) / 86400000d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The right arrow moves toward today, so it is shown only when the shown day lies in the
        // past.
        btRight.setVisibility(days > 0 ? View.VISIBLE : View.INVISIBLE);
        if (!helper.getPreference("date_stat").equals("0")) {
            tvDate.setText(helper.getPreference("date_stat"));
            getStatByDate(helper.getPreference("date_stat"));
        } else {
            tvDate.setText(helper.getCurrentDate());
            getStatByDate(helper.getCurrentDate());
        }
    }

    /**
     * Called from back and home. With a loaded ad, finishing waits for onAdClosed; otherwise,
     * including when ads are disabled and nothing was loaded, the activity finishes at once.
     */
    private void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Converts density-independent pixels to pixels for the swipe menu widths, truncating the
     * result: 90 dp at density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Returns today minus days as yyyy-MM-dd, so days 3 gives the date three days ago. The arrow
     * handlers store this as date_stat before ViewDateStat reads it back.
     */
    private String getLastSevenDays() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, (-days));
        Date date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Loads the totals and entries for one yyyy-MM-dd date off the main thread, then fills
     * liststatview and the header on the main thread. AsyncTask.execute runs tasks one after
     * another in submission order, so rapid arrow taps finish in order and the last requested day
     * is the one left on screen.
     */
    @SuppressLint("StaticFieldLeak")
    private void getStatByDate(final String date) {

        new AsyncTask<Void, Void, Void>() {
            // The day's own rows: the activity's list backs today's swipe list.
            private List<StatisticKonstrExport> list = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                list.clear();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // The date is trimmed before both queries so stray spaces around the stored
                // preference do not change the lookup.
                dataDay = dataDB.listItemStat().getDayResultAsync(date.trim());
                list = dataDB.listItemStat().getStatByDate(date.trim());
                Log.i(TAG, "doInBackground: " + date.trim());

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Reverses the query order before display.
                Collections.reverse(list);
                Log.i(TAG, "onChanged:getLastDaysStat " + list.size());
                reload(list);

                Log.i(TAG, "dataDaydoInBackground: " + list.size());

                for (int i = 0; i < list.size(); i++) {

                    Log.i(TAG, "dataDaydoInBackground: " + list.get(i).getKkal());
                    Log.i(TAG, "dataDaydoInBackground: " + list.get(i).getProduct());
                    Log.i(TAG, "dataDaydoInBackground: " + list.get(i).getWeight());

                }


                // A day with no totals gets zero macros so DailyResult can parse them, and today's
                // norm, as no entry stored one.
                if (dataDay.getKkal() == null) {
                    dataDay.setProtein("0");
                    dataDay.setCarbon("0");
                    dataDay.setFat("0");
                    dataDay.setKkal("0");
                    // The norm from helper.getKKalPro becomes the divisor for the percentage in
                    // DailyResult.
                    dataDay.setDaily(helper.getKKalPro());
                }
                // Runs on the main thread, as it sets text views.
                DailyResult(dataDay);

            }
        }.execute();
    }

    /**
     * Creates a fresh adapter for each load rather than updating the old one.
     */
    private void reload(List<StatisticKonstrExport> list) {

        liststatview.setAdapter(new AdapterStatisticByDate(StatisticActivity.this, list));

    }

    /**
     * Deletes on a background thread without any completion callback; nothing here refreshes the
     * views, so the swipe list changes only when the LiveData observer fires.
     */
    @SuppressLint("StaticFieldLeak")
    private void removeMyStat(final StatisticKonstrExport item) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                dataDB.listItemStat().deleteParametrs(item);
                return null;
            }
        }.execute();
    }

    /**
     * Back is routed through the interstitial, and super is not called, so finishing happens in
     * displayInterstitial or onAdClosed.
     */
    @Override
    public void onBackPressed() {
        displayInterstitial();
    }

    /**
     * Binds views, registers the LiveData observer and all handlers, sets up the ad, and loads the
     * chosen day last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistic);

        helper = new PrefHelper(this);
        dataDB = DataDB.getInstance(getApplicationContext());
        firestore = new FireStoreWrite();

        resources = getResources();
        intent = getIntent();

        // Starts a statistics sync with the remote store each time the activity is created.
        firestore.synhroStat90Days();

        listView = findViewById(R.id.listStatistic);
        liststatview = findViewById(R.id.liststatview);
        tvResult = findViewById(R.id.textView37);

        tvDate = findViewById(R.id.textView40);
        tvProt = findViewById(R.id.textView125);
        tvCarb = findViewById(R.id.textView124);
        tvfat = findViewById(R.id.textView121);
        // Tapping the date opens the date picker dialog; however it is closed, ViewDateStat
        // rereads date_stat and reloads the day.
        findViewById(R.id.textView40).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertGetDateStatistic alertGetDateStatistic = new AlertGetDateStatistic(StatisticActivity.this);

                alertGetDateStatistic.show();
                alertGetDateStatistic.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ViewDateStat();
                    }
                });
            }
        });
        findViewById(R.id.textView120).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every row gets the same two items, and their order fixes the index seen in
        // onMenuItemClick: 0 opens, 1 deletes.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" menu_item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("Open");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" menu_item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.remove2);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // btRight must be bound before ViewDateStat runs, as that method sets its visibility.
        btLeft = findViewById(R.id.imageView2);
        btRight = findViewById(R.id.imageView3);

        posDate = 0;

        // The observer is tied to the activity lifecycle and queried with the date at creation
        // time, so later date changes do not alter what this list shows.
        dataDB.listItemStat().getLastDaysStat(helper.getCurrentDate()).observe(StatisticActivity.this, new Observer<List<StatisticKonstrExport>>() {
            @Override
            public void onChanged(@Nullable List<StatisticKonstrExport> data) {
                // list is refilled in place rather than replaced, so the click handlers keep
                // indexing the same object the adapter shows, in the same reversed order.
                list.clear();
                list.addAll(data);
                Collections.reverse(list);
                Log.i(TAG, "onChanged:getLastDaysStat " + list.size());

                adapterEnergy = new AdapterDayStat(StatisticActivity.this, list);

                listView.setAdapter(adapterEnergy);
            }
        });


        // Hidden until ViewDateStat decides whether a later day exists.
        btRight.setVisibility(View.INVISIBLE);

        btRight.setVisibility(View.INVISIBLE);
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One day toward today; the new date is stored, and ViewDateStat recomputes days
                // from it.
                days--;
                helper.setPreferenceOffline("date_stat", getLastSevenDays());
                ViewDateStat();
            }
        });

        interstitialAd = new InterstitialAd(this);


        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Without this load isLoaded stays false, so back and home finish without an ad.
        if (helper.isAds()) {
            interstitialAd.loadAd(adRequest);
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            // Finishing here completes the back or home action that displayInterstitial began by
            // showing the ad.
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                finish();
            }
        });

        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One day further back; nothing bounds how far back it can go.
                days++;
                helper.setPreferenceOffline("date_stat", getLastSevenDays());
                ViewDateStat();
            }
        });


        // index is the menu item from the creator above; position indexes list, which matches the
        // adapter because both come from the same observer call.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        StatisticKonstrExport konstrExport = list.get(position);
                        AlertEdit alertEdit = new AlertEdit(StatisticActivity.this, konstrExport);

                        alertEdit.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        alertEdit.show();

                        break;
                    case 1:
                        // Deletes at once, without a confirmation step.
                        DeleteFood(list.get(position));
                        break;
                }

                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // A plain tap does the same as the Open menu item.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticKonstrExport konstrExport = list.get(position);
                AlertEdit alertEdit = new AlertEdit(StatisticActivity.this, konstrExport);

                alertEdit.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                alertEdit.show();
            }
        });
        // Runs last, after every view it touches is bound, to show the stored or current day.
        ViewDateStat();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_st, menu);
        return true;
    }

    /**
     * Handles CSV export, the home arrow and the weight chart; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.statistic_load:

                try {
                    // An IOException is only printed, and the item is still reported as handled.
                    helper.getFormatCSV(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;

            // The action bar's up arrow behaves like back.
            case android.R.id.home:
                displayInterstitial();
                return true;

            case R.id.statistic_chart:
                // A getNameAccount of "0" is read as no account, so a message is shown instead of
                // the weight chart.
                if (!helper.getNameAccount().equals("0")) {
                    AlertWeigthGraphik alert_stat_graph = new AlertWeigthGraphik(this);
                    alert_stat_graph.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    alert_stat_graph.show();


                } else {
                    showMessageDialog(getResources().getString(R.string.msg_weght));
                }


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dialog pairing a line chart with a list, paging through dataList seven entries per page.
     * page counts from 1, and pageCount is fixed when the dialog is created. Each page change runs
     * reload, which fills dataListTemp, the chart, the title range and the list.
     */
    private class Alert_Stat_Graph extends Dialog implements OnChartValueSelectedListener {
        private LineChart mChart;
        private TextView tvTitle,
                tvWeight,
                tvBJU,
                tvKkkal;
        private ListView lisView;
        int page = 1, pageCount = 0;
        boolean onLastPage = false;
        private Activity activity;
        /**
         * Axis range computed in setData and applied to both y axes by setGraphSettings.
         */
        float maxVal = 0, minVal = 0;

        private Alert_Stat_Graph(Activity activity) {
            super(activity, R.style.Theme_AppCompat_Light);
            this.activity = activity;
            // Assigns the activity's helper field, not a local one, so the activity keeps using
            // this instance after the dialog is built.
            helper = new PrefHelper();
        }

        /**
         * Page p covers indices (p-1)*7 to p*7-1 while more pages follow, and the last page takes
         * whatever remains. With 15 entries, page 1 is 0 to 6, page 2 is 7 to 13, and page 3 is
         * just 14.
         */
        private void reload() {
            if (pageCount > page) {
                findViewById(R.id.imageView106).setVisibility(View.VISIBLE);
                onLastPage = false;
                dataListTemp.clear();
                for (int i = ((page * 7) - 7); i < page * 7; i++) {
                    dataListTemp.add(dataList.get(i));
                }
            } else if (dataList.size() > (((page - 1) * 7))) {
                onLastPage = true;
                dataListTemp.clear();
                for (int i = ((page - 1) * 7); i < dataList.size(); i++) {
                    dataListTemp.add(dataList.get(i));
                }
            }


            // The chart receives the page in reversed order, while dataListTemp and the list keep
            // the original order.
            ArrayList<StatisticKonstrExport> data = new ArrayList<>();

            for (int i = 0; i < dataListTemp.size(); i++) {

                data.add(dataListTemp.get(dataListTemp.size() - i - 1));

            }

            setData(data);

            // The title runs from the date of the page's last entry to the date of its first.
            tvTitle.setText(dataListTemp.get(dataListTemp.size() - 1).getDate() + " - " + dataListTemp.get(0).getDate());

            lisView.setAdapter(new GridviewAdapterStatistic(activity, dataListTemp));
            mChart.animateX(2500);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.alert_stat_graph);
            lisView = findViewById(R.id.listgraph);
            // Integer division plus one: 15 entries give 2 + 1 = 3 pages.
            pageCount = dataList.size() / 7 + 1;
            tvBJU = findViewById(R.id.textView262);
            tvWeight = findViewById(R.id.textView263);
            tvKkkal = findViewById(R.id.textView261);
            tvBJU.setTextColor(Color.parseColor("#ffffff"));
            // The selected tab is opaque white; the others are white with alpha 0x50.
            tvWeight.setTextColor(Color.parseColor("#50ffffff"));
            tvKkkal.setTextColor(Color.parseColor("#50ffffff"));
            tvBJU.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseGraph = 0;
                    tvBJU.setTextColor(Color.parseColor("#ffffff"));
                    tvWeight.setTextColor(Color.parseColor("#50ffffff"));
                    tvKkkal.setTextColor(Color.parseColor("#50ffffff"));
                    reload();
                    reload();
                }
            });
            tvWeight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseGraph = 1;
                    tvBJU.setTextColor(Color.parseColor("#50ffffff"));
                    tvWeight.setTextColor(Color.parseColor("#ffffff"));
                    tvKkkal.setTextColor(Color.parseColor("#50ffffff"));
                    // Clearing drops the chart data, so setData takes its create branch and builds
                    // fresh data sets, including set3's color, which depends on chooseGraph.
                    mChart.clear();
                    reload();
                    reload();
                }
            });
            tvKkkal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseGraph = 2;
                    tvBJU.setTextColor(Color.parseColor("#50ffffff"));
                    tvWeight.setTextColor(Color.parseColor("#50ffffff"));
                    tvKkkal.setTextColor(Color.parseColor("#ffffff"));
                    mChart.clear();
                    reload();
                    reload();
                }
            });

            mChart = findViewById(R.id.chart1);
            mChart.setOnChartValueSelectedListener(this);

            tvTitle = findViewById(R.id.textView253);
            findViewById(R.id.imageView107).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a non-empty "st" extra, the close button leaves the whole activity
                    // through displayInterstitial; otherwise only the dialog closes.
                    if (!intent.getStringExtra("st").isEmpty()) {
                        displayInterstitial();
                    } else {
                        dismiss();
                    }
                }
            });

            findViewById(R.id.imageView106).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeps page within 1 to pageCount.
                    if (page < pageCount) {
                        page++;
                        reload();
                    }
                }
            });

            findViewById(R.id.imageView105).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (page > 1) {
                        page--;
                        reload();
                    }
                }
            });
            lisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    // Picking a row sets the activity's date label, formatted by the helper, and
                    // keeps the raw date in tempDate.
                    tvDate.setText(helper.reloadFormateDate(dataListTemp.get(pos).getDate()));
                    tempDate = (dataListTemp.get(pos).getDate());
                    dismiss();
                }
            });

            mChart.getDescription().setEnabled(false);

            // enable touch gestures
            mChart.setTouchEnabled(true);

            mChart.setDragDecelerationFrictionCoef(0.7f);

            // enable dragging
            mChart.setDragEnabled(true);

            // enable scaling and dragging
            mChart.setScaleEnabled(true);
            mChart.setDrawGridBackground(false);
            mChart.setHighlightPerDragEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            mChart.setPinchZoom(true);

            // set an alternative background color
            mChart.setBackgroundColor(Color.WHITE);
            // The first reload comes after the chart, title and list are bound, since it uses all
            // three.
            reload();

        }

        /**
         * Builds three series over the same x indices 0 to size-1 and tracks one shared maxVal and
         * minVal across them. For chooseGraph 0 the lines are protein, carbon and fat; for 1 all
         * three carry weight, and for 2 all three carry calories.
         */
        private void setData(ArrayList<StatisticKonstrExport> data) {


                // Both bounds start at 0, so for macros the range includes zero: protein values 40
                // and 95 give minVal 0 and maxVal 95.
                maxVal = 0;
                minVal = 0;

            ArrayList<Entry> values = new ArrayList<Entry>();

            for (int i = 0; i < data.size(); i++) {
                float val;
                if (chooseGraph == 0) {
                    val = Float.parseFloat(data.get(i).getProtein());
                    maxVal = Float.parseFloat(data.get(i).getProtein()) > maxVal ? Float.parseFloat(data.get(i).getProtein()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getProtein()) < minVal ? Float.parseFloat(data.get(i).getProtein()) : minVal;
                } else if (chooseGraph == 1) {
                    val = Float.parseFloat(data.get(i).getWeight());
                    maxVal = Float.parseFloat(data.get(i).getWeight()) > maxVal ? Float.parseFloat(data.get(i).getWeight()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getWeight());
                    Log.i("minChart", "setGraphSettings: " + data.get(i).getWeight());
                } else if (chooseGraph == 2) {
                    val = Float.parseFloat(data.get(i).getKkal());
                    maxVal = Float.parseFloat(data.get(i).getKkal()) > maxVal ? Float.parseFloat(data.get(i).getKkal()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getKkal()) < minVal ? Float.parseFloat(data.get(i).getKkal()) : minVal;
                } else {
                    continue;
                }

                // x is the position within the page, not a date.
                values.add(new Entry(i, val));
            }

            ArrayList<Entry> values2 = new ArrayList<Entry>();

            for (int i = 0; i < data.size(); i++) {
                float val;
                if (chooseGraph == 0) {
                    val = Float.parseFloat(data.get(i).getCarbon());
                    maxVal = Float.parseFloat(data.get(i).getCarbon()) > maxVal ? Float.parseFloat(data.get(i).getCarbon()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getCarbon()) < minVal ? Float.parseFloat(data.get(i).getCarbon()) : minVal;
                } else if (chooseGraph == 1) {
                    val = Float.parseFloat(data.get(i).getWeight());
                    maxVal = Float.parseFloat(data.get(i).getWeight()) > maxVal ? Float.parseFloat(data.get(i).getWeight()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getWeight());
                    Log.i("minChart", "setGraphSettings: " + data.get(i).getWeight());
                } else if (chooseGraph == 2) {
                    val = Float.parseFloat(data.get(i).getKkal());
                    maxVal = Float.parseFloat(data.get(i).getKkal()) > maxVal ? Float.parseFloat(data.get(i).getKkal()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getKkal()) < minVal ? Float.parseFloat(data.get(i).getKkal()) : minVal;
                } else {
                    continue;
                }

                values2.add(new Entry(i, val));
            }
            ArrayList<Entry> values3 = new ArrayList<Entry>();

            for (int i = 0; i < data.size(); i++) {
                float val;
                if (chooseGraph == 0) {
                    val = Float.parseFloat(data.get(i).getFat());
                    maxVal = Float.parseFloat(data.get(i).getFat()) > maxVal ? Float.parseFloat(data.get(i).getFat()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getFat()) < minVal ? Float.parseFloat(data.get(i).getFat()) : minVal;
                } else if (chooseGraph == 1) {
                    val = Float.parseFloat(data.get(i).getWeight());
                    maxVal = Float.parseFloat(data.get(i).getWeight()) > maxVal ? Float.parseFloat(data.get(i).getWeight()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getWeight());
                    Log.i("minChart", "setGraphSettings: " + data.get(i).getWeight());
                } else if (chooseGraph == 2) {
                    val = Float.parseFloat(data.get(i).getKkal());
                    maxVal = Float.parseFloat(data.get(i).getKkal()) > maxVal ? Float.parseFloat(data.get(i).getKkal()) : maxVal;
                    minVal = Float.parseFloat(data.get(i).getKkal());
                } else {
                    continue;
                }

                values3.add(new Entry(i, val));
            }
            // Adds ten units of headroom above the largest value: 95 becomes an axis maximum of
            // 105.
            maxVal = maxVal + 10;

            LineDataSet set1, set2, set3;

            // When the chart already holds data, the three existing sets are reused by index 0 to
            // 2 and only their values are swapped; this relies on them having been created
            // together in the branch below. Both notify calls make the data and the chart
            // recompute.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
                set3 = (LineDataSet) mChart.getData().getDataSetByIndex(2);
                set1.setValues(values);
                set2.setValues(values2);
                set3.setValues(values3);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values, getResources().getString(R.string.protein));

                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                // set1 is on the left axis and the other two are on the right; setGraphSettings
                // gives both axes the same range, so the three lines share one scale.
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(Color.parseColor("#A3363D"));
                set1.setCircleColor(Color.parseColor("#017d7f"));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setDrawValues(false);
                set1.setFillColor(ColorTemplate.getHoloBlue());
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);

                set2 = new LineDataSet(values2, getResources().getString(R.string.fat));

                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(Color.parseColor("#388B30"));
                set2.setCircleColor(Color.parseColor("#017d7f"));
                set2.setLineWidth(2f);
                set2.setDrawValues(false);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(65);
                set2.setFillColor(Color.RED);
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));

                set3 = new LineDataSet(values3, getResources().getString(R.string.carbon));

                set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
                // set3's line color depends on chooseGraph only at the moment the set is created
                // here.
                set3.setColor(Color.parseColor(chooseGraph > 0 ? "#e17c05" : "#A5823B"));
                set3.setCircleColor(Color.parseColor("#017d7f"));
                set3.setLineWidth(2f);
                set3.setCircleRadius(3f);
                set3.setFillAlpha(65);
                set3.setDrawValues(false);
                set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(Color.rgb(244, 117, 117));

                // create a data object with the data sets
                LineData lineData = new LineData(set1, set2, set3);
                lineData.setValueTextSize(11f);

                // set data
                mChart.setData(lineData);
            }

            // Axis limits are applied here, after maxVal and minVal are final.
            setGraphSettings();
        }

        private void setGraphSettings() {

            Legend l = mChart.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            l.setTextSize(13f);
            l.setTextColor(Color.BLACK);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setTextSize(11f);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            // Both axes get the same maxVal and minVal computed by setData.
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#017d7f"));
            leftAxis.setAxisMaximum(maxVal);
            leftAxis.setAxisMinimum(minVal);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setTextColor(Color.parseColor("#017d7f"));
            rightAxis.setAxisMaximum(maxVal);
            rightAxis.setAxisMinimum(minVal);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);

            Log.i("maxchart", "setGraphSettings: " + maxVal);
            Log.i("minChart", "setGraphSettings: " + minVal);
        }


        /**
         * Required by OnChartValueSelectedListener; selecting a point does nothing.
         */
        @Override
        public void onValueSelected(Entry e, Highlight h) {

        }

        @Override
        public void onNothingSelected() {
        }
    }

    /**
     * Plain message dialog; the OK button has no listener, so it only closes the dialog.
     */
    void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setTitle(getResources().getString(R.string._msg));
        builder.setNeutralButton("OK", null);
        builder.create().show();

    }

    /**
     * Edits the weight of one stored entry. Typing a weight rescales the entry's stored calories
     * and macros by weight/100 into the tmp fields. The save button writes those fields back and
     * sends the entry to EditDataStatisticForDay, and the delete icon goes through DeleteFood.
     */
    private class AlertEdit extends Dialog {
        private FoodKonstr baseKonstr;

        private TextView tvKkalValue,
                tvProtValue,
                tvCarbValue,
                tvFatValue;

        /**
         * Values shown and saved by the dialog: set from the entry in onCreate, then replaced on
         * each text change.
         */
        private float tmpKall, tmpProtein, tmpCarb, temoFat;

        private Activity activity;

        private StatisticKonstrExport foodKonstr;

        private String weight;

        ArrayList<String> title = new ArrayList<>();

        private AlertEdit(Activity activity, StatisticKonstrExport foodKonstr) {
            super(activity, R.style.AppThemeAlert);
            this.activity = activity;
            this.foodKonstr = foodKonstr;


        }

        /**
         * Turns a decimal comma into a point so Float.parseFloat accepts "12,5" as 12.5.
         */
        private String changeSimbol(String text) {
            text = text.replace(",", ".");
            return text;
        }

        /**
         * Arguments run protein, carbon, fat, matching the views they fill; each value shows one
         * decimal in bold.
         */
        private void setBJU(float bel, float uglevod, float gir) {

            SpannableString spannableString = new SpannableString(String.format("%.1f", bel));

            spannableString.setSpan(new RelativeSizeSpan(0.7F), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colors match those of the protein, carbon and fat lines in the chart dialog.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvProtValue.setText(spannableString);

            spannableString = new SpannableString(String.format("%.1f", uglevod));

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCarbValue.setText(spannableString);

            spannableString = new SpannableString(String.format("%.1f", gir));

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvFatValue.setText(spannableString);
        }

        /**
         * Hides the soft keyboard when a finger lifts or moves outside the focused EditText,
         * skipping editors whose class belongs to android.webkit.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            View view = getCurrentFocus();
            if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                view.getLocationOnScreen(scrcoords);
                // Turns the raw screen position into the view's parent coordinates. A field with
                // left 40 drawn at screen x 100, touched at raw x 90, gives 90 + 40 - 100 = 30,
                // which is left of 40, so the keyboard is hidden.
                float x = event.getRawX() + view.getLeft() - scrcoords[0];
                float y = event.getRawY() + view.getTop() - scrcoords[1];
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
            // The event is passed on in every case, so hiding the keyboard never consumes a touch.
            return super.dispatchTouchEvent(event);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Not-touch-modal lets touches outside the dialog window reach the windows behind it.
            // With dimming cleared, the dark backdrop comes only from the semi-transparent
            // background.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            setContentView(R.layout.alert_add_weight_product);

            TextView tvDate = findViewById(R.id.textView356),
                    tvTitle = findViewById(R.id.textView336);

            Button btsave = findViewById(R.id.button15);

            tvKkalValue = findViewById(R.id.textView332);

            TextView tvProductNew = findViewById(R.id.textView202);

            EditText etWeight = findViewById(R.id.editText4);

            tvProtValue = findViewById(R.id.textView325);
            tvCarbValue = findViewById(R.id.textView327);
            tvFatValue = findViewById(R.id.textView326);

            ImageView imDel = findViewById(R.id.imageView158);

            findViewById(R.id.imageView104).setVisibility(View.INVISIBLE);

            tvKkalValue.setText(String.format("%.1f", Float.parseFloat(foodKonstr.getKkal())) + " " + resources.getString(R.string.kkal));

            tvProductNew.setText(foodKonstr.getProduct());

            etWeight.setText(foodKonstr.getMasa());

            tvDate.setText(foodKonstr.getDate());

            // Values come from the stored entry as strings; non-numeric text makes
            // Float.parseFloat throw here.
            setBJU(Float.parseFloat(foodKonstr.getProtein()), Float.parseFloat(foodKonstr.getCarbon()), Float.parseFloat(foodKonstr.getFat()));
            // Seeding the tmp fields means that saving without typing writes the stored values
            // back, reformatted by String.valueOf(float), so "250" becomes "250.0".
            tmpKall = Float.parseFloat(foodKonstr.getKkal());
            tmpProtein = Float.parseFloat(foodKonstr.getProtein());
            tmpCarb = Float.parseFloat(foodKonstr.getCarbon());
            temoFat = Float.parseFloat(foodKonstr.getFat());
            btsave.setText(resources.getString(R.string.save));
            findViewById(R.id.imageView143).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Deletes the entry from both stores and closes the dialog.
            imDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteFood(foodKonstr);
                    dismiss();
                }
            });

            // Recomputes the shown values on every edit of the weight field.
            etWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String data = s.toString();

                    if (s.toString().length() > 0) {

                        if (foodKonstr != null) {


                            // An empty calorie string counts as 0.
                            String val = foodKonstr.getKkal().length() > 0 ? foodKonstr.getKkal() : "0";

                            // Only checks that the text parses; a lone "." or "-" is replaced by
                            // "0", giving zero values.
                            try {
                                Float.parseFloat(changeSimbol(data));
                            } catch (NumberFormatException e) {
                                data = "0";
                            }

                            // Each value is the stored figure times the typed weight over 100:
                            // stored kkal 250 with weight 150 gives 375, and stored protein 10
                            // gives 15. The protein, carbon and fat strings are parsed without the
                            // comma conversion.
                            tmpKall = Float.parseFloat(changeSimbol(val)) * Float.parseFloat(changeSimbol(data)) / 100;
                            tmpProtein = Float.parseFloat(foodKonstr.getProtein()) * Float.parseFloat(changeSimbol(data)) / 100;
                            tmpCarb = Float.parseFloat(foodKonstr.getCarbon()) * Float.parseFloat(changeSimbol(data)) / 100;
                            temoFat = Float.parseFloat(foodKonstr.getFat()) * Float.parseFloat(changeSimbol(data)) / 100;

                            tvKkalValue.setText(String.format("%.1f", tmpKall) + resources.getString(R.string.kkal));

                            setBJU(tmpProtein, tmpCarb, temoFat);

                        } else {
                            tvKkalValue.setText("0" + " " + resources.getString(R.string.kkal));
                            tvProtValue.setText(resources.getString(R.string.protein) + " : " + "0.0");
                            tvCarbValue.setText(resources.getString(R.string.carbon) + " : " + "0.0");
                            tvFatValue.setText(resources.getString(R.string.fat) + " : " + "0.0");
                        }

                    } else {
                        // Setting the text here runs this watcher again with "0", which takes the
                        // branch above and sets every tmp field to 0. The lines below then
                        // overwrite the display with plain zeros.
                        etWeight.setText("0");
                        tvKkalValue.setText("0" + " " + resources.getString(R.string.kkal));
                        tvProtValue.setText("0.0");
                        tvCarbValue.setText("0.0");
                        tvFatValue.setText("0.0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            btsave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (etWeight.getText().toString().length() > 0) {

                        // Saves the tmp values set when the dialog opened or by the most recent
                        // text change; nothing is recomputed here. The entry is then passed to
                        // EditDataStatisticForDay.
                        foodKonstr.setKkal(String.valueOf(tmpKall));
                        foodKonstr.setFat(String.valueOf(temoFat));
                        foodKonstr.setCarbon(String.valueOf(tmpCarb));
                        // The weight is stored as typed, so a comma stays in it even though the
                        // macros were computed with a point.
                        foodKonstr.setMasa(etWeight.getText().toString());
                        foodKonstr.setProtein(String.valueOf(tmpProtein));

                        // Passed on for the remote update; the dialog closes right after, without
                        // waiting.
                        EditDataStatisticForDay(foodKonstr);

                        dismiss();
                    }

                }
            });

            // Enter or the Done action closes the dialog without saving, and only while the
            // current calories are above 0.
            etWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    boolean handled = false;

                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {


                        if (tmpKall > 0) {

                            dismiss();
                        }

                        handled = false;

                    }
                    // Returning false in every case lets the editor's default handling of the
                    // action still run.
                    return handled;
                }

            });


        }
    }
}

package com.quaroto.usa.energy;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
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
import android.widget.Toast;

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
import com.opencsv.CSVWriter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.quaroto.usa.energy.PrefHelper.number;

/**
 * Shows one day's food totals and a list of recent entries. Entries can be edited or removed
 * through a swipe menu or a tap. Leaving the screen passes through an interstitial ad when one is
 * loaded.
 */
public class StatisticActivity extends AppCompatActivity {
    private static final String TAG = "helperPref";

    private TextView tvResult,
            tvDate,
            tvProt,
            tvCarb,
            tvfat;
    private int days = 0;

    private ImageView btLeft,
            btRight;
    private SwipeMenuListView listView;
    private PrefHelper helper;
    private StatisticKonstrExport dataDay;
    private Intent intent;
    private DataDB dataDB;
    private Resources resources;
    private List<StatisticKonstrExport> lsDataListByDate;
    private ListView liststatview;

    private FireStoreWrite firestore;

    private InterstitialAd interstitialAd;

    private ArrayList<String> dateList = new ArrayList<>();

    private int posDate = 1;

    private ArrayList<StatisticKonstrExport> dataList = new ArrayList<>();
    private ArrayList<StatisticKonstrExport> dataListTemp = new ArrayList<>();

    private String tempDate;
    private int chooseGraph = 0;

    /**
     * Shared by the LiveData observer, the list click handlers and the day loader. Positions from
     * the list view index straight into it, so it must hold what the adapter shows.
     */
    private List<StatisticKonstrExport> list = new ArrayList<>();


    private GridviewAdapterDayStat adapterEnergy;

    /**
     * Shows one day's totals. The int casts cut values to whole numbers, so Math.round changes
     * nothing: "12.8" is shown as 12. The day's norm is the one stored with its entries ("daily"),
     * or the current one for a day without.
     */
    private void DailyResult(StatisticKonstrExport food) {
        float protein = number(food.getProtein()), carbon = number(food.getCarbon()), fat = number(food.getFat()), kkal = number(food.getKkal());
        float daily = number(food.getDaily()) > 0 ? number(food.getDaily()) : number(helper.getKKalPro());

        protein = (int) protein;
        carbon = (int) carbon;
        fat = (int) fat;
        kkal = (int) kkal;

        // The returned percentages are read as 0 protein, 1 fat, 2 carbon, the same order as the
        // arguments.
        ArrayList<String> procent = helper.getProcentBJU(protein, fat, carbon);

        // Brackets are stripped from the unit and the percentage. The number is drawn bold and
        // everything after it at 0.7 size.
        SpannableString spannableString = new SpannableString(String.valueOf(Math.round(protein)) + " " + resources.getString(R.string.gram).replace("(", "").replace(")", "") + "\n" + procent.get(0).replace("(", "").replace(")", ""));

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

        // The kcal line reads "<kkal> <forr> <daily>(<percent>%)". Example: 1500 against a daily
        // 2000 gives 1500 * 100 / 2000 = 75.0%.
        spannableString = new SpannableString(String.valueOf(Math.round(kkal)) + " " + resources.getString(R.string.forr) + " " + String.format("%.0f", daily) + "(" + String.format("%.1f", daily > 0 ? kkal * 100 / daily : 0f) + "%)");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(Math.round(kkal)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#017d7f")), 0, String.valueOf(Math.round(kkal)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvResult.setText(spannableString);

        Log.i(TAG, "DailyResult: " + food.getDaily());

    }

    /**
     * Removes the entry from the local diary in the background and, for an account, from
     * Firestore by its tm (the entry's document id there). Neither step waits for the other; the
     * diary's change redraws the screen (see onCreate).
     */
    private void DeleteFood(StatisticKonstrExport item) {

        Log.i(TAG, "DeleteFood: " + item.getTm());
        Log.i(TAG, "DeleteFood: " + item.getId());

        removeMyStat(item);
        if (helper.isRegistr() && !item.getTm().isEmpty()) {
            firestore.removeProdFirestore(item.getTm());
        }
    }

    /**
     * Writes the edited entry over the old one (same id) in the local diary, in the background,
     * and through firestore.editStat to an account's copy.
     */
    @SuppressLint("StaticFieldLeak")
    private void EditDataStatisticForDay(final StatisticKonstrExport item) {

        Log.i(TAG, "EditDataStatisticForDay: " + item.getId());

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                dataDB.listItemStat().insetrStat(item);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                refreshWidget();
            }
        }.execute();
        firestore.editStat(item);
    }

    /** The home-screen widget shows today's totals: redraw it after a change, when there is one. */
    private void refreshWidget() {
        if (!helper.getPreference("app_widget").equals("0")) {
            Intent intent = new Intent(this, SampleAppWidgetProvider.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this)
                    .getAppWidgetIds(new ComponentName(this, SampleAppWidgetProvider.class)));
            sendBroadcast(intent);
        }
    }

    /**
     * Shows the day chosen in "date_stat" (yyyy-MM-dd); "0" means no date was chosen, so today's
     * date is used instead.
     */
    private void ViewDateStat() {
        String date = helper.getPreference("date_stat").equals("0") ? helper.getCurrentDate() : helper.getPreference("date_stat");
        days = daysBeforeToday(date);
        btRight.setVisibility(days > 0 ? View.VISIBLE : View.INVISIBLE);
        tvDate.setText(date);
        getStatByDate(date);
    }

    /** How many days before today date (yyyy-MM-dd) is; 0 for today or a date that does not parse. */
    private int daysBeforeToday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long ms = format.parse(helper.getCurrentDate()).getTime() - format.parse(date).getTime();
            return (int) Math.max(0, Math.round(ms / 86400000.0));
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * When an ad is loaded, the activity finishes from onAdClosed; otherwise it finishes at once.
     * Either way, back and home leave the screen.
     */
    private void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Converts density-independent pixels to pixels, truncating the result. Example: 90 dp at
     * density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Returns the date that lies days days before today, as yyyy-MM-dd in the default time zone.
     * With days at 0 this is today.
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
     * Database reads run in doInBackground, off the main thread; views are touched only in
     * onPostExecute. The date is trimmed before both queries.
     */
    @SuppressLint("StaticFieldLeak")
    private void getStatByDate(final String date) {

        new AsyncTask<Void, Void, Void>() {
            StatisticKonstrExport day;
            List<StatisticKonstrExport> entries;

            @Override
            protected Void doInBackground(Void... voids) {

                day = dataDB.listItemStat().getDayResultAsync(date.trim());
                entries = dataDB.listItemStat().getStatByDate(date.trim());
                Log.i(TAG, "doInBackground: " + date.trim());

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The swipe list shows the day's entries, newest first; its positions index list.
                list = entries == null ? new ArrayList<StatisticKonstrExport>() : new ArrayList<>(entries);
                Collections.reverse(list);
                Log.i(TAG, "getStatByDate: " + list.size());
                adapterEnergy = new GridviewAdapterDayStat(StatisticActivity.this, list);
                listView.setAdapter(adapterEnergy);

                // A day with no entries has no totals: all zero.
                dataDay = day == null ? new StatisticKonstrExport() : day;
                DailyResult(dataDay);

            }
        }.execute();
    }

    /**
     * The recent days (the last 31), one row each with its totals, newest first; a tap shows that
     * day.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadRecentDays() {
        new AsyncTask<Void, Void, List<StatisticKonstrExport>>() {
            @Override
            protected List<StatisticKonstrExport> doInBackground(Void... voids) {
                return dataDB.listItemStat().getStatByBetweenDate(helper.getLastDays(31), helper.getCurrentDate());
            }

            @Override
            protected void onPostExecute(List<StatisticKonstrExport> days) {
                lsDataListByDate = days == null ? new ArrayList<StatisticKonstrExport>() : days;
                liststatview.setAdapter(new AdapterStatisticByDate(StatisticActivity.this, lsDataListByDate));
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void removeMyStat(final StatisticKonstrExport item) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                dataDB.listItemStat().deleteParametrs(item);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                refreshWidget();
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        displayInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistic);

        helper = new PrefHelper(this);
        dataDB = DataDB.getInstance(getApplicationContext());
        firestore = new FireStoreWrite();
        // The screen opens on today.
        helper.setPreferenceOffline("date_stat", "0");

        resources = getResources();
        intent = getIntent();

        firestore.synhroStat90Days();

        listView = findViewById(R.id.listStatistic);
        liststatview = findViewById(R.id.liststatview);
        tvResult = findViewById(R.id.textView37);

        tvDate = findViewById(R.id.textView40);
        tvProt = findViewById(R.id.textView125);
        tvCarb = findViewById(R.id.textView124);
        tvfat = findViewById(R.id.textView121);
        findViewById(R.id.textView40).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertGetDateStatistic alertGetDateStatistic = new AlertGetDateStatistic(StatisticActivity.this);

                alertGetDateStatistic.show();
                // The dialog leaves the chosen day in "date_stat" ("0" when closed without one).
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

        btLeft = findViewById(R.id.imageView2);
        btRight = findViewById(R.id.imageView3);

        posDate = 0;

        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
        // Room reports every change of the diary table here (and the table once at the start), so
        // the shown day and the recent days are loaded again after any entry is added, edited or
        // removed.
        dataDB.listItemStat().getLastDaysStat(helper.getCurrentDate()).observe(StatisticActivity.this, new Observer<List<StatisticKonstrExport>>() {
            @Override
            public void onChanged(@Nullable List<StatisticKonstrExport> data) {
                Log.i(TAG, "onChanged:getLastDaysStat " + (data == null ? 0 : data.size()));
                ViewDateStat();
                loadRecentDays();
            }
        });

        liststatview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                helper.setPreferenceOffline("date_stat", lsDataListByDate.get(position).getDate().substring(0, 10));
                ViewDateStat();
            }
        });

        // The arrows step a day back and forth; there is no day after today.
        btRight.setVisibility(View.INVISIBLE);
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (days > 0) {
                    days--;
                    helper.setPreferenceOffline("date_stat", getLastSevenDays());
                    ViewDateStat();
                }
            }
        });

        interstitialAd = new InterstitialAd(this);


        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad is requested only when helper.isAds() holds. Without a request, isLoaded stays
        // false and leaving the screen finishes directly.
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

            // Closing the ad ends the activity, which completes displayInterstitial.
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                finish();
            }
        });

        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                days++;
                helper.setPreferenceOffline("date_stat", getLastSevenDays());
                ViewDateStat();
            }
        });


        // index follows the order the items were added in the creator: 0 is "Open" (the edit
        // dialog) and 1 is delete. Returning false closes the menu.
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
                        DeleteFood(list.get(position));
                        break;
                }

                // false : close the menu; true : not close the menu
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticKonstrExport konstrExport = list.get(position);
                AlertEdit alertEdit = new AlertEdit(StatisticActivity.this, konstrExport);

                alertEdit.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                alertEdit.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_st, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.statistic_load:

                exportCsv();
                return true;

            case android.R.id.home:
                displayInterstitial();
                return true;

            case R.id.statistic_chart:
                // A getNameAccount value of "0" means no account. In that case a message is shown
                // instead of the AlertWeigthGraphik dialog.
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
     * Chart dialog that pages dataList seven entries at a time. chooseGraph picks which values the
     * three lines show.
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
        float maxVal = 0, minVal = 0;

        /**
         * Replaces the outer helper field with a new PrefHelper.
         */
        private Alert_Stat_Graph(Activity activity) {
            super(activity, R.style.Theme_AppCompat_Light);
            this.activity = activity;
            helper = new PrefHelper();
        }

        private void reload() {
            if (pageCount > page) {
                findViewById(R.id.imageView106).setVisibility(View.VISIBLE);
                onLastPage = false;
                dataListTemp.clear();
                // A full page covers indices (page - 1) * 7 to page * 7 - 1, so page 2 takes
                // 7..13. The next-page image stays visible while more pages follow.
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


            ArrayList<StatisticKonstrExport> data = new ArrayList<>();

            // The chart gets the page in reverse order, so page index 0 is plotted at the highest
            // x.
            for (int i = 0; i < dataListTemp.size(); i++) {

                data.add(dataListTemp.get(dataListTemp.size() - i - 1));

            }

            setData(data);

            // The title runs from the last entry of the page to the first, matching the reversed
            // chart order.
            tvTitle.setText(dataListTemp.get(dataListTemp.size() - 1).getDate() + " - " + dataListTemp.get(0).getDate());

            lisView.setAdapter(new GridviewAdapterStatistic(activity, dataListTemp));
            mChart.animateX(2500);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.alert_stat_graph);
            lisView = findViewById(R.id.listgraph);
            pageCount = dataList.size() / 7 + 1;
            tvBJU = findViewById(R.id.textView262);
            tvWeight = findViewById(R.id.textView263);
            tvKkkal = findViewById(R.id.textView261);
            tvBJU.setTextColor(Color.parseColor("#ffffff"));
            tvWeight.setTextColor(Color.parseColor("#50ffffff"));
            tvKkkal.setTextColor(Color.parseColor("#50ffffff"));
            // The selected tab label is drawn opaque white and the others with alpha 0x50.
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
                    // With a non-empty "st" extra, closing leaves the whole activity through
                    // displayInterstitial; otherwise only the dialog closes.
                    if (!intent.getStringExtra("st").isEmpty()) {
                        displayInterstitial();
                    } else {
                        dismiss();
                    }
                }
            });

            // Next page stops at pageCount; the previous-page handler below stops at 1.
            findViewById(R.id.imageView106).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // Picking a row shows its date, reformatted, in the activity's date view,
                    // keeps the raw date in tempDate, and closes the dialog.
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
            reload();

        }

        /**
         * Fills three series for the current mode. Mode 0 plots protein, carbon and fat; mode 1
         * plots weight in all three; mode 2 plots kcal in all three. Each entry uses its list
         * index as x.
         */
        private void setData(ArrayList<StatisticKonstrExport> data) {


                // In mode 0, minVal starts at 0 and can only move down, so for non-negative values
                // the axes start at 0.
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
            // Adds 10 of headroom above the highest value; a peak of 85 puts the top of both axes
            // at 95.
            maxVal = maxVal + 10;

            LineDataSet set1, set2, set3;

            // Once the chart holds data, the three existing sets are reused and only their values
            // are replaced. Labels, colours and axis sides therefore keep what the first build
            // gave them, including set3's colour chosen from chooseGraph at that time.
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
                // set1 uses the left axis and the other two use the right. setGraphSettings gives
                // both axes the same range, so all three lines share one scale.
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

            setGraphSettings();
        }

        /**
         * Both Y axes take the min and max computed in setData, so this must run after the values
         * are filled.
         */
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


        @Override
        public void onValueSelected(Entry e, Highlight h) {

        }

        @Override
        public void onNothingSelected() {
        }
    }

    /**
     * Exports the diary's entries of the last 90 days, oldest first, to a CSV file and offers it
     * to share. The file is written in the cache (exports/) and handed out through the app's
     * FileProvider.
     */
    @SuppressLint("StaticFieldLeak")
    private void exportCsv() {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                String from = helper.getLastDays(90);
                List<StatisticKonstrExport> rows = new ArrayList<>();
                List<StatisticKonstrExport> all = dataDB.listItemStat().getListAllParametrs();
                if (all != null) {
                    for (StatisticKonstrExport entry : all) {
                        if (entry != null && entry.getDate().compareTo(from) >= 0) rows.add(entry);
                    }
                }
                Collections.sort(rows, (a, b) -> a.getDate().compareTo(b.getDate()));
                try {
                    return writeCsv(rows);
                } catch (IOException e) {
                    Log.w(TAG, "exportCsv", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                if (file == null) {
                    showMessageDialog(resources.getString(R.string.export_failed));
                    return;
                }
                Uri uri = FileProvider.getUriForFile(StatisticActivity.this, getPackageName() + ".fileprovider", file);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/csv");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                send.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.send_raport));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Toast.makeText(StatisticActivity.this, resources.getString(R.string.send_raport_msg), Toast.LENGTH_LONG).show();
                startActivity(Intent.createChooser(send, resources.getString(R.string.send_raport)));
            }
        }.execute();
    }

    /**
     * Writes the CSV: a header row, then one row per entry (product, portion in grams, protein,
     * carbohydrates, fat, the body weight of that day, date and time), numbers with a point and two
     * decimals.
     */
    File writeCsv(List<StatisticKonstrExport> rows) throws IOException {
        File dir = new File(getCacheDir(), "exports");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no folder " + dir);
        }
        File file = new File(dir, resources.getString(R.string.counter) + "_Data.csv");
        try (CSVWriter writer = new CSVWriter(new FileWriter(file))) {
            writer.writeNext(new String[]{resources.getString(R.string.nameproduct), resources.getString(R.string.weight),
                    resources.getString(R.string.protein), resources.getString(R.string.carbon), resources.getString(R.string.fat),
                    resources.getString(R.string.my_weight), resources.getString(R.string.date_time)});
            for (StatisticKonstrExport entry : rows) {
                writer.writeNext(new String[]{entry.getProduct(), decimal(entry.getMasa()), decimal(entry.getProtein()),
                        decimal(entry.getCarbon()), decimal(entry.getFat()), decimal(entry.getWeight()), entry.getDate()});
            }
        }
        return file;
    }

    private static String decimal(String value) {
        return String.format(Locale.US, "%.2f", number(value));
    }

    /**
     * A neutral OK button with no listener only dismisses the dialog.
     */
    void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setTitle(getResources().getString(R.string._msg));
        builder.setNeutralButton("OK", null);
        builder.create().show();

    }

    /**
     * Edit dialog for one entry. The typed weight rescales kcal and macros, Save pushes the
     * result, and the delete icon removes the entry.
     */
    private class AlertEdit extends Dialog {
        private FoodKonstr baseKonstr;

        private TextView tvKkalValue,
                tvProtValue,
                tvCarbValue,
                tvFatValue;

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
         * Turns a decimal comma into a point so Float.parseFloat accepts it; "12,5" becomes
         * "12.5".
         */
        private String changeSimbol(String text) {
            text = text.replace(",", ".");
            return text;
        }

        /**
         * Arguments are protein, carbon, fat in that order, each shown with one decimal and its
         * own colour.
         */
        private void setBJU(float bel, float uglevod, float gir) {

            SpannableString spannableString = new SpannableString(String.format("%.1f", bel));

            spannableString.setSpan(new RelativeSizeSpan(0.7F), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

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

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            View view = getCurrentFocus();
            // Hides the soft keyboard when a release or move lands outside the focused EditText.
            // Views from android.webkit are left to handle their own input.
            if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                view.getLocationOnScreen(scrcoords);
                // Converts raw screen coordinates into the view's parent coordinates so they can
                // be compared with getLeft/getRight/getTop/getBottom. Example: raw x 300, with the
                // view at screen x 100 and left 20, gives 300 + 20 - 100 = 220.
                float x = event.getRawX() + view.getLeft() - scrcoords[0];
                float y = event.getRawY() + view.getTop() - scrcoords[1];
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
            return super.dispatchTouchEvent(event);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
            // The dim is cleared and a translucent black background is drawn instead.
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

            // The initial figures are the stored ones, before any weight change.
            tvKkalValue.setText(String.format("%.1f", number(foodKonstr.getKkal())) + " " + resources.getString(R.string.kkal));
            // Until the weight is changed, saving keeps the stored figures.
            tmpKall = number(foodKonstr.getKkal());
            tmpProtein = number(foodKonstr.getProtein());
            tmpCarb = number(foodKonstr.getCarbon());
            temoFat = number(foodKonstr.getFat());

            tvProductNew.setText(foodKonstr.getProduct());

            etWeight.setText(foodKonstr.getMasa());

            tvDate.setText(foodKonstr.getDate());

            setBJU(number(foodKonstr.getProtein()), number(foodKonstr.getCarbon()), number(foodKonstr.getFat()));
            btsave.setText(resources.getString(R.string.save));
            findViewById(R.id.imageView143).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Deletes through the activity's DeleteFood, both locally and remotely, then closes
            // the dialog.
            imDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteFood(foodKonstr);
                    dismiss();
                }
            });

            etWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String data = s.toString();

                    if (s.toString().length() > 0) {

                        if (foodKonstr != null) {


                            // The stored figures are those of the stored portion (masa grams):
                            // a new weight scales them, so 150 g of 300 kcal typed as 50 g gives
                            // 100 kcal. A portion stored as 0 counts as 100 g.
                            float oldWeight = number(foodKonstr.getMasa()) > 0 ? number(foodKonstr.getMasa()) : 100f;
                            float factor = number(changeSimbol(data)) / oldWeight;
                            tmpKall = number(foodKonstr.getKkal()) * factor;
                            tmpProtein = number(foodKonstr.getProtein()) * factor;
                            tmpCarb = number(foodKonstr.getCarbon()) * factor;
                            temoFat = number(foodKonstr.getFat()) * factor;

                            tvKkalValue.setText(String.format("%.1f", tmpKall) + resources.getString(R.string.kkal));

                            setBJU(tmpProtein, tmpCarb, temoFat);

                        } else {
                            tvKkalValue.setText("0" + " " + resources.getString(R.string.kkal));
                            tvProtValue.setText(resources.getString(R.string.protein) + " : " + "0.0");
                            tvCarbValue.setText(resources.getString(R.string.carbon) + " : " + "0.0");
                            tvFatValue.setText(resources.getString(R.string.fat) + " : " + "0.0");
                        }

                    } else {
                        // An empty field is reset to "0". That fires this watcher again with "0",
                        // which recomputes all four values as zero.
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

                        // Saves the tmp values left by the most recent text change; nothing is
                        // recomputed here. The entry is then passed to EditDataStatisticForDay.
                        foodKonstr.setKkal(String.valueOf(tmpKall));
                        foodKonstr.setFat(String.valueOf(temoFat));
                        foodKonstr.setCarbon(String.valueOf(tmpCarb));
                        foodKonstr.setMasa(etWeight.getText().toString());
                        foodKonstr.setProtein(String.valueOf(tmpProtein));

                        EditDataStatisticForDay(foodKonstr);

                        dismiss();
                    }

                }
            });

            etWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    boolean handled = false;

                    // Enter from a hardware key or the IME Done action closes the dialog only once
                    // a positive kcal value has been computed. Returning false lets the editor
                    // also run its default action.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {


                        if (tmpKall > 0) {

                            dismiss();
                        }

                        handled = false;

                    }
                    return handled;
                }

            });


        }
    }
}

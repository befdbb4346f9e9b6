/*
 * A dialog that charts one of three things on a single LineChart, with a matching list below it:
 * the user's logged weights, daily kcal, or daily protein/fat/carb values. onCreate starts a
 * background query for daily stats over the current range of 8 or 31 days, then draws the kcal
 * graph. When the "reg" preference is not "0", it also loads weights on a second background task,
 * which redraws the chart as the weight graph. The tabs set `choose` and call switchGraph, which
 * rebuilds the chart from the cached lists. Every graph builder shares maxWeight and minMeight as
 * the axis bounds, resetting and then padding them on each redraw.
 */
package com.quaroto.usa.energy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.old.threads.DailyResultKonstr;
import com.quaroto.usa.energy.old.threads.WeightKonstr;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AlertWeigthGraphik extends Dialog {

    /**
     * Rows for the weight list, rebuilt by getWeightFromFireStore from listWeight in reversed
     * order. Only the date and the weight text are filled in.
     */
    ArrayList<DailyResultKonstr> dataListTemp = new ArrayList<>();
    private Activity activity;
    /**
     * choose selects the graph: 0 is weight, 1 is kcal and 2 is protein/fat/carbs. days is the
     * length of the range, toggled between 8 and 31.
     */
    private int choose, days;
    private TextView tvDate, tvWeight, tvSelectWeight, tvSelectKkal, tvCountGraph, tvSelectBJU;
    private ListView listView;
    private ProgressBar bar;
    /**
     * Weights from the start of the range onward, in the order the weight query returns them.
     * synchWeight replaces the contents; the weight tab reuses them without querying again.
     */
    private List<WeightKonstr> listWeight = new ArrayList<>();
    private LineChart lineWeight;
    /**
     * Axis bounds shared by reloadBJU, reloadKkal and reloadWeight. Each of those resets them
     * before scanning, and its setGraph method pads them and applies them to both Y axes.
     */
    private float maxWeight, minMeight;
    private final String kg_lb;
    private PrefHelper helper;
    /**
     * Daily stats for the range. The kcal graph and list read resList; the macro graph reads
     * lsBJU, a separate list holding the same elements.
     */
    private List<StatisticKonstrExport> resList;
    private ArrayList<StatisticKonstrExport> lsBJU;
    private DataDB db;
    /**
     * Attach and detach closures for the last-weight LiveData, assigned by observeWhileShown. They
     * stay null until onCreate runs, hence the null checks in onStart and onStop.
     */
    private Runnable startLastWeight, stopLastWeight;


    public AlertWeigthGraphik(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        kg_lb = activity.getResources().getString(R.string.kg);
        // The dialog opens on the 8-day range with the kcal tab selected.
        days = 8;
        choose = 1;
        resList = new ArrayList<>();
        helper = new PrefHelper();
        lsBJU = new ArrayList<>();
        db = DataDB.getInstance(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent background without the system dim. FLAG_NOT_TOUCH_MODAL passes touches
        // outside the dialog window to the windows behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_weight_graphik);

        bar = findViewById(R.id.progressBar10);
        lineWeight = findViewById(R.id.lineChart_bju);
        listView = findViewById(R.id.listgraph);
        tvDate = findViewById(R.id.textView317);
        tvWeight = findViewById(R.id.textView304);
        tvSelectWeight = findViewById(R.id.textView319);
        tvSelectKkal = findViewById(R.id.textView318);
        tvSelectBJU = findViewById(R.id.textView320);
        lineWeight.getDescription().setText("");
        tvCountGraph = findViewById(R.id.textView303);

        // Returns at once; the query result arrives later in onPostExecute. The date label set
        // next uses the same `days` value the query uses.
        getListByDate();
        tvDate.setText(activity.getResources().getString(R.string.from) + " " +
                helper.getLastDate(days) + " " + activity.getResources().getString(R.string.to) + " " + helper.getCurrentDate());


        // Weights are loaded only when the "reg" preference is not "0". Tapping the weight text
        // uses the same check to decide whether weight entry opens.
        if (!helper.getPreference("reg").equals("0")) {
            synchWeight(days);
        }

        // The cast needs the host Activity to implement LifecycleOwner, otherwise a
        // ClassCastException is thrown. The observer is removed when the dialog stops and added
        // again when it starts.
        observeWhileShown(db.listItemWeight().getLastWeiftList(), last -> {
                    // The difference between the first two entries is kept with two decimals. For
                    // example, 72.4 then 73.0 gives "-0.60". The comma replace turns "-0,60" from
                    // a comma-decimal default locale into "-0.60". With fewer than two entries the
                    // stored difference is left unchanged.
                    if (last.size() > 1) {
                        @SuppressLint("DefaultLocale")
                        String difstr = String.format("%.2f", last.get(0).getWeight() - last.get(1).getWeight());
                        helper.setPreferenceOffline("dif_weight", difstr.replace(",", "."));
                        Log.i("ContentValues", "difhanged: " + difstr);
                    }
                    // This runs on every emission, including an empty or one-item list.
                    tvWeight.setText(helper.setWeightStatus(last));
                }
        );


        tvSelectWeight.setOnClickListener(view -> {
            // Redraws from the cached listWeight; no new query is made.
            choose = 0;
            switchGraph();
        });
        tvSelectKkal.setOnClickListener(view -> {
            choose = 1;
            // The kcal graph is drawn only if the stats query returned rows; otherwise an alert is
            // shown and the chart is left unchanged.
            if (!resList.isEmpty()) {
                reloadKkal();
                switchGraph();
            } else alert(activity.getResources().getString(R.string.not_prod));
        });
        tvSelectBJU.setOnClickListener(v -> {
            // Case 2 of switchGraph already calls reloadBJU, so the macro graph is built from
            // lsBJU, which getListByDate fills.
            choose = 2;
            switchGraph();
            reloadBJU();
        });
        tvCountGraph.setOnClickListener(v -> {
            // Any value other than 8 switches back to 8, so only 8 and 31 are reachable.
            // switchGraph first redraws from the old cached data; both queries then rerun for the
            // new range and overwrite the chart when they finish.
            if (days == 8) {
                days = 31;
                switchGraph();
            } else {
                days = 8;
                switchGraph();
            }
            listWeight.clear();
            getListByDate();
            synchWeight(days);
            // The label is set here even when the new range has no stats. getListByDate sets it
            // again only when rows are found.
            tvCountGraph.setText(
                    activity.getResources().getString(R.string.Сhartfor) + " " + days + " " + activity.getResources().getString(R.string.days_));
        });
        tvWeight.setOnClickListener(v -> {
            // When weight entry is blocked, a short toast is shown instead. The dismiss listener
            // does nothing, so the chart is not refreshed here.
            if (!helper.getPreference("reg").equals("0")) {
                AlertSetWeight weight = new AlertSetWeight(AlertWeigthGraphik.this.activity);
                Objects.requireNonNull(weight.getWindow()).getAttributes().windowAnimations =
                        R.style.DialogAnimation;
                weight.show();
                weight.setOnDismissListener(dialogInterface -> {
                });
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.msg_weght), Toast.LENGTH_SHORT).show();
            }
        });


        // Logs the start of the range, including hours and minutes.
        Log.i("asdfsoegr", "onCreate: " + getLastSevenDays());
        findViewById(R.id.imageView135).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already attached the observer. Calling LiveData.observe
        // again with the same observer and owner does not add a second registration.
        if (startLastWeight != null) startLastWeight.run();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the observer so it does not update the views while the dialog is stopped.
        if (stopLastWeight != null) stopLastWeight.run();
    }

    /**
     * Only one start/stop pair is stored, so a second call would replace the first. The cast needs
     * the host Activity to be a LifecycleOwner. The observer is also bound to that activity's
     * lifecycle, so it stops when the activity is destroyed.
     */
    private <T> void observeWhileShown(LiveData<T> data, Observer<T> observer) {
        LifecycleOwner owner = (LifecycleOwner) activity;
        startLastWeight = () -> data.observe(owner, observer);
        stopLastWeight = () -> data.removeObserver(observer);
        startLastWeight.run();
    }

    @SuppressLint("StaticFieldLeak")
    private void getListByDate() {
        new AsyncTask<Void, Void, Void>() {
            private List<StatisticKonstrExport> result;

            @Override
            protected Void doInBackground(Void... voids) {
                // The query result is kept here and placed into resList and a new lsBJU on the UI
                // thread.
                result = db.listItemStat().getStatByBetweenDate(helper.getLastDate(days), helper.getCurrentDate());
                Log.i("lkjsld", "getLastDate: " + helper.getLastDate(days));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                resList = result;
                // A separate list, so the macro list and adapter do not share a list object with
                // the kcal one.
                lsBJU = new ArrayList<>(result);
                if (!resList.isEmpty()) {
                    tvCountGraph.setText(
                            activity.getResources().getString(R.string.Сhartfor) + " " + days + " " + activity.getResources().getString(R.string.days_));
                    reloadKkal();
                    // reloadKkal always leaves chart data in place, so the null check cannot fail
                    // here.
                    Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
                    lineWeight.invalidate();
                    AdapterKkal adapter = new AdapterKkal(activity, resList);
                    listView.setAdapter(adapter);
                    tvSelectKkal.setTextColor(Color.parseColor("#ffffff"));
                    tvSelectWeight.setTextColor(Color.parseColor("#50ffffff"));
                    tvSelectBJU.setTextColor(Color.parseColor("#50ffffff"));
                } else {
                    // With no rows, resList and lsBJU are already replaced by the empty result,
                    // but the chart and list keep their previous content.
                    alert(activity.getResources().getString(R.string.not_prod));
                }
            }
        }.execute();
    }

    /**
     * A message dialog with a fixed title and a single OK button that only closes it.
     */
    void alert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        alertDialog.setMessage(msg);
        alertDialog.setTitle(activity.getResources().getString(R.string._msg));
        alertDialog.setNeutralButton("OK", null);
        alertDialog.create().show();

    }


    /**
     * Each case redraws from cached data only. getKkalGraphick just refreshes the date label. Any
     * other value of choose does nothing.
     */
    private void switchGraph() {
        switch (choose) {
            case 0:
                getKkalGraphick();
                // With an empty listWeight, getWeightFromFireStore redraws nothing, but the weight
                // tab is still highlighted below.
                getWeightFromFireStore(listWeight);
                tvSelectWeight.setTextColor(Color.parseColor("#ffffff"));
                tvSelectKkal.setTextColor(Color.parseColor("#50ffffff"));
                tvSelectBJU.setTextColor(Color.parseColor("#50ffffff"));
                break;
            case 1:
                bar.setVisibility(View.INVISIBLE);
                getKkalGraphick();
                reloadKkal();

                Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
                lineWeight.invalidate();
                AdapterKkal adapter = new AdapterKkal(activity, resList);
                listView.setAdapter(adapter);
                tvSelectKkal.setTextColor(Color.parseColor("#ffffff"));
                tvSelectWeight.setTextColor(Color.parseColor("#50ffffff"));
                tvSelectBJU.setTextColor(Color.parseColor("#50ffffff"));

                break;
            case 2:
                bar.setVisibility(View.INVISIBLE);
                getKkalGraphick();
                reloadBJU();
                Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
                lineWeight.invalidate();
                AdapterBJU adapterBJU = new AdapterBJU(activity, lsBJU);
                listView.setAdapter(adapterBJU);
                tvSelectBJU.setTextColor(Color.parseColor("#ffffff"));
                tvSelectWeight.setTextColor(Color.parseColor("#50ffffff"));
                tvSelectKkal.setTextColor(Color.parseColor("#50ffffff"));

                break;
            default:
        }
    }

    private void reloadBJU() {
        // Each list gets one point per day. lsBJU is read back to front, so x = 0 is its last
        // element. Each value is parsed with Float.parseFloat, so non-numeric text throws
        // NumberFormatException.
        final ArrayList<Entry> valuesProt = new ArrayList<>();
        final ArrayList<Entry> valuesFat = new ArrayList<>();
        final ArrayList<Entry> valuesCarb = new ArrayList<>();
        lineWeight.clear();
        maxWeight = 0;
        minMeight = 1;
        for (int i = 0; i < lsBJU.size(); i++) {
            float p = Float.parseFloat(lsBJU.get(lsBJU.size() - i - 1).getProtein());
            float f = Float.parseFloat(lsBJU.get(lsBJU.size() - i - 1).getFat());
            float c = Float.parseFloat(lsBJU.get(lsBJU.size() - i - 1).getCarbon());
            valuesProt.add(new Entry(i, p));
            valuesFat.add(new Entry(i, f));
            valuesCarb.add(new Entry(i, c));
            // A zero minimum is replaced by the next value, so a zero survives only if it is the
            // last value checked. For example, p = 0, f = 12 and c = 40 give a minimum of 0, then
            // 12, then 12.
            minMeight = p < minMeight ? p : minMeight == 0 ? p : minMeight;
            minMeight = f < minMeight ? f : minMeight == 0 ? f : minMeight;
            minMeight = c < minMeight ? c : minMeight == 0 ? c : minMeight;

            maxWeight = p > maxWeight ? p : maxWeight;
            maxWeight = f > maxWeight ? f : maxWeight;
            maxWeight = c > maxWeight ? c : maxWeight;
        }
        // Pads 30 on each side. For example, values from 15 to 120 give an axis from -15 to 150.
        maxWeight += 30;
        minMeight = minMeight - 30;
        if (lineWeight.getData() != null &&
                lineWeight.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineWeight.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lineWeight.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet) lineWeight.getData().getDataSetByIndex(2);
            set1.setValues(valuesProt);
            set2.setValues(valuesFat);
            set3.setValues(valuesCarb);
            lineWeight.getData().notifyDataChanged();
            lineWeight.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(valuesProt, activity.getResources().getString(R.string.protein));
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

            LineDataSet set2 = new LineDataSet(valuesFat, activity.getResources().getString(R.string.fat));
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor("#A5823B"));
            set2.setCircleColor(Color.parseColor("#017d7f"));
            set2.setLineWidth(2f);
            set2.setDrawValues(false);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set3 = new LineDataSet(valuesCarb, activity.getResources().getString(R.string.carbon));
            set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(Color.parseColor("#388B30"));
            set3.setCircleColor(Color.parseColor("#017d7f"));
            set3.setLineWidth(2f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(65);
            set3.setDrawValues(false);
            set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2, set3);
            data.setValueTextSize(11f);

            // set data
            lineWeight.setData(data);
        }
        // The padding was already added above, so setGraphBJU applies maxWeight and minMeight as
        // they are.
        setGraphBJU();
    }

    /**
     * Styles the legend and axes, then applies the bounds computed in reloadBJU to both Y axes.
     */
    private void setGraphBJU() {

        Legend l = lineWeight.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(13);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lineWeight.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = lineWeight.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#017d7f"));

        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);


        YAxis rightAxis = lineWeight.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#017d7f"));
        rightAxis.setAxisMaximum(maxWeight);
        rightAxis.setAxisMinimum(minMeight);
        leftAxis.setAxisMaximum(maxWeight);
        leftAxis.setAxisMinimum(minMeight);

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);


        Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
        lineWeight.notifyDataSetChanged();
    }

    private void reloadKkal() {

        // clear drops the chart's current data and sets, so the graph is rebuilt from values1.
        lineWeight.clear();

        maxWeight = 0;
        // minMeight is not updated in the loop, so the lower bound always comes out as -100 after
        // setGraphKkal pads it.
        minMeight = 0;
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < resList.size(); i++) {
            float weight = Float.parseFloat(resList.get(resList.size() - i - 1).getKkal());
            // maxWeight is reset above, so it ends as the highest kkal value. x = 0 takes the last
            // element of resList, so the chart runs in reverse list order.
            maxWeight = weight > maxWeight ? weight : maxWeight == 0 ? weight : maxWeight;
            values1.add(new Entry(i, weight));
        }


        if (lineWeight.getData() != null &&
                lineWeight.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineWeight.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            lineWeight.getData().notifyDataChanged();
            lineWeight.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values1, activity.getResources().getString(R.string.kkal));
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

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(11f);

            // set data
            lineWeight.setData(data);
        }

        // setGraphKkal pads the bounds. For example, kcal values 1800 and 2100 give an axis from
        // -100 to 2200.
        setGraphKkal();
        Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
        lineWeight.notifyDataSetChanged();
    }

    private void setGraphKkal() {

        Legend l = lineWeight.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(13);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lineWeight.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = lineWeight.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#017d7f"));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);


        YAxis rightAxis = lineWeight.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#017d7f"));
        // The compound assignments write the padding back into the fields. This is why each call
        // must follow a fresh reset, as in reloadKkal.
        rightAxis.setAxisMaximum(maxWeight += 100);
        rightAxis.setAxisMinimum(minMeight -= 100);
        leftAxis.setAxisMaximum(maxWeight);
        leftAxis.setAxisMinimum(minMeight);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

        Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
        lineWeight.notifyDataSetChanged();
    }

    /**
     * Plots listWeight in its own order, so x = 0 is its first element, unlike the reversed kcal
     * and macro graphs. The bounds are reset here, so values set earlier in getWeightFromFireStore
     * are replaced.
     */
    private void reloadWeight() {

        lineWeight.clear();
        minMeight = 0;
        maxWeight = 0;


        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listWeight.size(); i++) {
            float weight = listWeight.get(i).weight;
            maxWeight = weight > maxWeight ? weight : maxWeight;
            // A minimum of 0 counts as unset, so the first weight seeds it. For example, 80.2,
            // 79.5 and 79.9 give a maximum of 80.2 and a minimum of 79.5.
            minMeight = weight < minMeight || minMeight == 0 ? weight : minMeight;
            values.add(new Entry(i, weight));
        }


        if (lineWeight.getData() != null &&
                lineWeight.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineWeight.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineWeight.getData().notifyDataChanged();
            lineWeight.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, activity.getResources().getString(R.string.weight) + " - " + kg_lb);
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

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(11f);

            // set data
            lineWeight.setData(data);
        }

        // Pads by 3 on each side, so the example above becomes an axis from 76.5 to 83.2.
        setGraphSettings();
        Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
        lineWeight.notifyDataSetChanged();
    }

    private void setGraphSettings() {


        Legend l = lineWeight.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(13);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lineWeight.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = lineWeight.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#017d7f"));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);


        YAxis rightAxis = lineWeight.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#017d7f"));
        // The padding is written back into the fields, as in setGraphKkal.
        minMeight -= 3;
        rightAxis.setAxisMaximum(maxWeight += 3);
        rightAxis.setAxisMinimum(minMeight);
        leftAxis.setAxisMaximum(maxWeight);
        leftAxis.setAxisMinimum(minMeight);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

        Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
        lineWeight.notifyDataSetChanged();
    }

    private void getLastData() {
        // Shows the cached weight rows only when "reg" is "0" and more than one row exists.
        // Otherwise it does nothing.
        if (helper.getPreference("reg").equals("0") && dataListTemp.size() > 1) {
            AdapterWeight adapterWeight = new AdapterWeight(activity, dataListTemp);
            listView.setAdapter(adapterWeight);
            reloadWeight();
            Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
            lineWeight.invalidate();
            bar.setVisibility(View.INVISIBLE);
            tvSelectWeight.setTextColor(Color.parseColor("#ffffff"));
            tvSelectKkal.setTextColor(Color.parseColor("#50ffffff"));
            tvSelectBJU.setTextColor(Color.parseColor("#50ffffff"));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void synchWeight(int days) {
        Log.d(";start", "" + "listen:error");
        new AsyncTask<Void, Void, Void>() {
            private final List<WeightKonstr> fetched = new ArrayList<>();

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // listWeight is replaced on the UI thread. With no weights, the chart, list and
                // progress bar are left as they were.
                listWeight.clear();
                listWeight.addAll(fetched);
                if (!listWeight.isEmpty()) {
                    // a single point is duplicated so the chart has two entries
                    if (listWeight.size() == 1) {
                        listWeight.add(listWeight.get(0));
                        getWeightFromFireStore(listWeight);
                    } else getWeightFromFireStore(listWeight);
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // the weights logged since the first day of the range
                for (WeightKonstr weight : db.listItemWeight().getWeightList()) {
                    // compareTo orders the strings character by character, so the cut-off matches
                    // calendar order only when both dates use the same zero-padded, year-first
                    // text format.
                    if (weight.date.compareTo(helper.getLastDate(days)) >= 0) fetched.add(weight);
                }
                return null;
            }
        }.execute();

    }

    /**
     * Builds the list rows from the given weights, then redraws the weight graph. The progress bar
     * is hidden whether or not any rows were built.
     */
    private void getWeightFromFireStore(List<WeightKonstr> listWeight) {
        dataListTemp.clear();
        for (int i = 0; i < listWeight.size(); i++) {
            if (listWeight.get(i).weight > maxWeight)
                maxWeight = listWeight.get(i).weight;
            if ((listWeight.get(i).weight < minMeight || minMeight == 0))
                minMeight = listWeight.get(i).weight;
            dataListTemp.add(new DailyResultKonstr(
                    "", "", "", "", listWeight.get(i).date, "",
                    String.format("%.2f", listWeight.get(i).weight).replace(",", ".")));
        }
        Log.w("minMeight", "" + dataListTemp.size());
        if (!dataListTemp.isEmpty()) {
            // Reversal applies only to the list rows. The chart built in reloadWeight keeps
            // listWeight's original order.
            Collections.reverse(dataListTemp);
            AdapterWeight adapterWeight = new AdapterWeight(activity, dataListTemp);
            listView.setAdapter(adapterWeight);
            reloadWeight();
            Objects.requireNonNull(lineWeight.getData()).notifyDataChanged();
            lineWeight.invalidate();
            tvSelectWeight.setTextColor(Color.parseColor("#ffffff"));
            tvSelectKkal.setTextColor(Color.parseColor("#50ffffff"));
            tvSelectBJU.setTextColor(Color.parseColor("#50ffffff"));
        }
        bar.setVisibility(View.INVISIBLE);
    }

    /**
     * The date `days` days before now, down to the minute; it is used only in the log line in
     * onCreate. With days = 31, it is 31 calendar days back from the current time.
     */
    private String getLastSevenDays() {
        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        Date lastWeek = calendar.getTime();
        @SuppressLint("SimpleDateFormat") DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(lastWeek);
    }

    /**
     * The same date as getLastSevenDays without the time. It feeds the "from" side of the date
     * label.
     */
    private String getLastDays() {
        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        Date lastWeek = calendar.getTime();
        @SuppressLint("SimpleDateFormat") DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(lastWeek);
    }

    /**
     * Only refreshes the date label. The first ten characters of the timestamp form its date part,
     * so a timestamp shorter than ten characters would throw StringIndexOutOfBoundsException.
     */
    private void getKkalGraphick() {

        tvDate.setText(activity.getResources().getString(R.string.from) + " " + getLastDays() + " "
                + activity.getResources().getString(R.string.to) + " " + helper.getCurrentTimeStamp().substring(0, 10));


    }

    /**
     * Turns shares of energy, given in percent, into grams: protein and carbs at 4 kcal per gram,
     * fat at 9. The result list holds protein, fat and carbs, in that order.
     */
    private ArrayList<String> getBjuFromProc(String pro, String fats, String carbs, String kkal) {
        ArrayList<String> bju = new ArrayList<>();
        float f_pro = Float.parseFloat(pro);
        float f_fat = Float.parseFloat(fats);
        float f_carb = Float.parseFloat(carbs);
        float f_kkal = Float.parseFloat(kkal);

        // For example, pro = 20 with kkal = 2000 gives 2000 × 20 / 100 = 400 kcal, then 400 / 4 =
        // "100". fats = 30 gives 600 / 9 ≈ 66.7, which prints as "67". Formatting uses the default
        // locale.
        bju.add(String.format("%.0f", (f_pro * f_kkal / 100) / 4));
        bju.add(String.format("%.0f", (f_kkal * f_fat / 100) / 9));
        bju.add(String.format("%.0f", (f_carb * f_kkal / 100) / 4));

        return bju;
    }

}

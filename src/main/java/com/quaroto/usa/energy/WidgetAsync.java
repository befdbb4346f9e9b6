/*
 * Fills the home-screen widget with today's calorie figures. doInBackground loads today's stat row
 * and the meal-time list, using PrefHelper defaults when the database returns none. onPostExecute
 * then builds the eaten, remaining and next-meal text on the main thread, gives the eaten share to
 * ImageHamster, attaches two launch intents and pushes the views. helper, dataDay and lsTime are
 * shared by the two phases, so onPostExecute depends on doInBackground having set them.
 */
package com.quaroto.usa.energy;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.RemoteViews;

import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.konstr.KonstrTime2;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.main_mode.MainMenu;

import java.util.ArrayList;
import java.util.List;

public class WidgetAsync extends AsyncTask<Void, Context, Void> {
    private  RemoteViews views;
    private  AppWidgetManager appWidgetManager;
    private  Context context;
    private PrefHelper helper;
    private  int [] id;
    /**
     * Empty at construction and filled in doInBackground; getTimeTextArray rewrites its last
     * entry's percent in place.
     */
    private List<KonstrTime2> lsTime;
    private StatisticKonstrExport dataDay;

    public WidgetAsync (RemoteViews views, Context context, AppWidgetManager appWidgetManager,int[] id){
        this.views = views;
        lsTime = new ArrayList<>();
        this.id = id;
        this.appWidgetManager = appWidgetManager;
        this.context = context;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        // The helper and the diary's reads run off the main thread. All RemoteViews work happens in
        // onPostExecute on the main thread.
        helper = new PrefHelper(context);
        DataDB db = DataDB.getInstance(context);
        dataDay = db.listItemStat().getDayResultAsync(helper.getCurrentDate());
        lsTime.addAll(db.listItemSettTime().getKonstrTime());
        // The meal times ProSettingsActivity sets are kept in the preferences only.
        if (lsTime.isEmpty()) {
            lsTime.addAll(helper.getDefTime());
        }
        return null;
    }
    @Override
    public void onPostExecute(Void aVoid) {
        Log.i("poiprq", "onPostExecute: "+helper.getKKalPro());
        Log.i("poiprq", "onPostExecute: "+dataDay.getKkal());
        String eated=null;
        // A day with no stored calories counts as "0" eaten.
        if (dataDay.getKkal() != null){
            eated = dataDay.getKkal();
        }else {
            eated = "0";
        }
        String kkal = context.getResources().getString(R.string.kkal);
        // "%.0f" rounds to whole calories: with 1234.6 eaten and a norm of 2000, this shows 1235,
        // and the next line shows 765 (2000 - 1234.6 = 765.4).
        String kkalTxt = String.format("%.0f",  Float.parseFloat(eated));
        String kkalLeft = String.format("%.0f", Float.parseFloat(helper.getKKalPro()) -Float.parseFloat(eated));
        String eaten =  context.getResources().getString(R.string.eated);
        String leftt =  context.getResources().getString(R.string.left);
        String normaa =  context.getResources().getString(R.string.norma);
        views.setTextViewText(R.id.textView394, helper.getKKalPro());
        views.setTextViewText(R.id.textView388,kkalTxt);
        views.setTextViewText(R.id.textView389, kkalLeft);

        // The share of the norm eaten, e.g. 500 of 2000 gives 25.0. Because this is float
        // division, a norm of "0" gives Infinity (NaN if nothing is eaten) rather than an
        // exception.
        float procent = Float.parseFloat(eated) *100/ Float.parseFloat(helper.getKKalPro());
        if (!lsTime.isEmpty()) {
            String[] textTime = getTimeTextArray();
            // Calories still allowed before the next meal time: the target from getTimeTextArray
            // minus eaten, with eaten truncated. A target of 1200 with 900.7 eaten gives 300,
            // shown as "300 <kkal> <until> <time>".
            int timeF = Integer.parseInt(textTime[0]) - ((int)Float.parseFloat(eated));
            views.setTextViewText(R.id.textView390, String.format("%d %s %s %s", timeF, context.getResources().getString(R.string.kkal), context.getResources().getString(R.string.until), textTime[1]));


            float one = Float.parseFloat(helper.getKKalPro());
            float two= Float.parseFloat(eated);
            // Only an exact 100 percent replaces that text with the bare count, dropping the time.
            if(procent == 100){
                int rr = Integer.parseInt(textTime[0]) - ((int)Float.parseFloat(eated));
                views.setTextViewText(R.id.textView390, rr+" "+context.getResources().getString(R.string.kkal));
            }
        }

        new ImageHamster(context).setHellownWidget(procent, views, appWidgetManager, id);

        // Both intents open MainMenu and carry the widget id array under EXTRA_APPWIDGET_ID. The
        // intent for button13 also carries "app_widget" = "1", and the one for imageView175
        // carries "pay" = "1".
        Intent configIntent = new Intent(context, MainMenu.class);
        configIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        configIntent.putExtra("app_widget", "1");
        PendingIntent conf =  PendingIntent.getActivity(context, 0, configIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent configIntent2 = new Intent(context, MainMenu.class);
        configIntent2.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        configIntent2.putExtra("pay","1");
        // A separate request code keeps this PendingIntent from replacing the extras of the first one
        PendingIntent conf2 =  PendingIntent.getActivity(context, 1, configIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.button13, conf);
        views.setOnClickPendingIntent(R.id.imageView175, conf2);
        LoadResult();

        appWidgetManager.updateAppWidget(id, views);
    }

    private void LoadResult(){
        final String limitTime =context.getString(R.string.until);
        final String timesKal =context.getString(R.string.kkal);
        final String need =context.getString(R.string.need);
        final String timeEnd =context.getString(R.string.time_end);
    }
    /**
     * Returns {target kcal, meal time, cumulative percent}. It first sets the last meal's percent
     * to 100 minus the sum of the others, so that the shares total 100; e.g. 25, 35 and 25 leave
     * 15 for the last meal.
     */
    private String[] getTimeTextArray(){
        int lassTime = 0;
        boolean need = false;
        if (lsTime.size()>1) {
            for (int i = 0; i < lsTime.size() - 1; i++) {
                lassTime = lassTime + lsTime.get(i).getProcent();
            }
        }

        if (lsTime.size()>0){
            lsTime.get(lsTime.size()-1).setProcent(100-lassTime);
        }

// Создаем переменную для хранения тектового результата с текущим временем
        String resultPriem = "";
// Создаем целочисленную переменную для хранения текущего расчитанного результата от текущего времени приема пищи
        int resultProcent = 0;
// Проверяем каждый прием пищи из lsTime
        for (int i = 0; i < lsTime.size(); i++) {
            helper.isDifTime(lsTime.get(i).time_m);
            // A meal for which isDifTime is false always adds its share. Of the meals returning
            // true, only the first adds its share and supplies the time. With shares 25, 35, 25,
            // 15 and true from the second meal on, the total is 60 and the time is the second
            // meal's.
            if (!helper.isDifTime(lsTime.get(i).time_m)) {
                resultProcent = resultProcent + lsTime.get(i).procent;
            } else {
                if (!need) {
                    resultProcent = resultProcent + lsTime.get(i).procent;
                    resultPriem = lsTime.get(i).time_m;
                    need = true;
                }
            }
        }
        // The cast applies to the norm before the multiplication, and integer division truncates:
        // a norm of 1999.9 at 60 percent gives 1999 * 60 / 100 = 1199.
        int resultKkal =  (int)Float.parseFloat(helper.getKKalPro()) * resultProcent/100;
        String[] forView = new String[3];
        forView[0] = resultKkal+"";
        forView [1]= resultPriem;
        forView[2] = resultProcent+"";

        return forView;
    }


    /**
     * Shrinks the text from start to its end to 0.7 of its size and recolors it. start must lie
     * within 0 to text.length(), or setSpan throws.
     */
    public SpannableString getSpanSizeLow(String text, int start) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new RelativeSizeSpan(0.7f), start, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), start, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
    public SpannableString getSpan(String text, int start) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), start, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

}

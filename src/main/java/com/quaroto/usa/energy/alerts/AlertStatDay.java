/*
 * Shows one day's food log in a dialog: the entries for a date, their protein, fat, carbohydrate
 * and calorie totals against daily norms, and controls to step through days, add, edit or delete
 * entries, open a weight chart and export recent records. The shown date lives in the "date_stat"
 * preference, where "0" means today; the day-arrow handlers rewrite it and call getStat, which
 * loads entries and totals from DataDB off the main thread and then rebuilds the adapter and the
 * totals views. Edits and deletes go to both the local database and FireStoreWrite, and each ends
 * by reloading through getStat. The inner AlertEdit dialog rescales one entry from its mass and a
 * per-100 g product record. The export reads Firestore once, writes a CSV file and hands it to a
 * share chooser.
 */
package com.quaroto.usa.energy.alerts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quaroto.usa.energy.AlertAddWeightProduct;
import com.quaroto.usa.energy.AlertFindProduct;
import com.quaroto.usa.energy.AlertWeigthGraphik;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.quaroto.usa.energy.FireStoreWrite;
import com.quaroto.usa.energy.GridviewAdapterDayStat;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The constructor needs an Activity whose Application is an AnalyticsApplication, because it casts
 * the application to get the tracker.
 */
public class AlertStatDay extends Dialog {

    /**
     * Host activity, used for resources, adapters, child dialogs and starting the share chooser.
     */
    private Activity activity;
    private SwipeMenuListView listView;
    /**
     * Entries shown for the current date, in display order. getStat replaces this reference on
     * each load, and the click handlers index into it by list position.
     */
    private List<StatisticKonstrExport> list;
    private GridviewAdapterDayStat adapterDayStat;
    /**
     * Progress toward each macronutrient's daily gram norm. Bound in onCreate before the first
     * load reaches reloadData.
     */
    private ProgressBar barProt,barFat,barCarb;
    private TextView tvProt,tvCarb,tvFat,tvKkal,tvDate;

    private Tracker mTracker;
    /**
     * Preference and date helper. Its "date_stat", "cust_date" and "shooseProduct" keys carry
     * state between this dialog, its handlers and the child dialogs.
     */
    public PrefHelper helper;
    /**
     * Local database. listItemStat() serves the day's entries, the day totals, the countStat
     * record and deletes.
     */
    private DataDB parametrsDB;
    /**
     * Day totals from the last getStat load. Written in the background step and read by reloadData
     * on the main thread.
     */
    private StatisticKonstrExport export;
    private FireStoreWrite fireStoreWrite;

    public AlertStatDay(Activity activity) {
        super(activity,  R.style.AppThemeAlert);
        this.activity = activity;
        list=new ArrayList<>();
        mTracker = ((AnalyticsApplication) activity.getApplication()).getDefaultTracker();
        helper = new PrefHelper();
        parametrsDB = DataDB.getInstance(this.activity);
        fireStoreWrite = new FireStoreWrite();
        // Resets the shown date so each new dialog opens on today, since getStat treats "0" as the
        // current date.
        helper.setPreferenceOffline("date_stat", "0");
    }

    /**
     * Id of the record returned by getProductById, or 0 when it returns null. The weight-chart
     * button only opens the chart when this is above 0.
     */
    private int countStat;//подсчет количества статистики
    /**
     * Number of days before today being shown, where 0 is today. The back arrow raises it, the
     * forward arrow lowers it, and the add flow uses it to date new entries.
     */
    private int dayCount;

    /**
     * Fills the four totals views and the three bars from one day-totals record. Norms split the
     * daily calorie target by percentage: grams = daily * percent / 100 / kcal per gram, with 4
     * for protein and carbohydrate and 9 for fat. For daily 2000 and a fat share of 30, the fat
     * norm is 2000*30/100/9 = 66.7, used as bar max 66.
     */
    private void DailyResult(StatisticKonstrExport it){

        // Intake values are cut to whole numbers before display, so 85.9 g shows as 85.
        float protein=(int)Float.parseFloat(it.getProtein());
        float carbon=(int)Float.parseFloat(it.getCarbon());
        float fat=(int)Float.parseFloat(it.getFat());
        float kkal=(int)Float.parseFloat(it.getKkal());

        // A null protein share is read as 0, which gives a norm and bar max of 0. The carbohydrate
        // and fat shares have no such fallback and must parse.
        float normProt=Float.parseFloat(it.getDaily())* Float.parseFloat(it.getDprot()!=null?it.getDprot():"0")/100/4;
        float normCarb=Float.parseFloat(it.getDaily())* Float.parseFloat(it.getDcarb())/100/4;
        float normFat=Float.parseFloat(it.getDaily())* Float.parseFloat(it.getDfat())/100/9;

        helper.getProcentBJU(protein,fat,carbon);

        int progress= (int) normProt;
        // Text reads "<intake> g/<norm>", for example "85 g/100". count is the length of the
        // intake digits, here 2, so those digits are bold and the rest is gray.
        SpannableString msg=new SpannableString(String.valueOf(Math.round(protein))+" "+activity.getResources().getString(R.string.g)+"/"+String.valueOf(progress));
        int count=String.valueOf(Math.round(protein)).length();
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")),count,msg.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(Typeface.BOLD),0,count,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProt.setText(msg);
        // ProgressBar clamps progress to its max, so intake above the norm shows a full bar.
        barProt.setMax(progress);
        barProt.setProgress((int)Float.parseFloat(it.getProtein()));

        int progressFat= (int) normFat;
        barFat.setMax(progressFat);
        barFat.setProgress((int)Float.parseFloat(it.getFat()));

        int progressCarb= (int) normCarb;
        barCarb.setMax(progressCarb);
        barCarb.setProgress((int)Float.parseFloat(it.getCarbon()));

        msg=new SpannableString(String.valueOf(Math.round(fat))+" "+activity.getResources().getString(R.string.g)+"/"+String.valueOf(progressFat));
        count=String.valueOf(Math.round(fat)).length();
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")),count,msg.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(Typeface.BOLD),0,count,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFat.setText(msg);

        msg=new SpannableString(String.valueOf(Math.round(carbon))+" "+activity.getResources().getString(R.string.g)+"/"+String.valueOf(progressCarb));
        count=String.valueOf(Math.round(carbon)).length();
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")),count,msg.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(Typeface.BOLD),0,count,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCarb.setText(msg);

        // Reads as intake, the "forr" word, the daily target and the share of it. 1500 kcal
        // against 2000 gives "1500 <forr> 2000(75.0%)". Only the intake digits get the bold teal
        // span, and "%.1f" follows the default locale.
        msg=new SpannableString(String.valueOf(Math.round(kkal))+" "+activity.getResources().getString(R.string.forr)+" "+String.format("%.0f",(Float.parseFloat(it.getDaily())))+"("+String.format("%.1f",(kkal*100)/(Float.parseFloat(it.getDaily())))+"%)");
        count=String.valueOf(Math.round(kkal)).length();
        msg.setSpan(new StyleSpan(Typeface.BOLD),0,count,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new ForegroundColorSpan(Color.parseColor("#017d7f")),0,count,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvKkal.setText(msg);
    }

    /**
     * Deletes one entry from both stores: the local row, followed by a reload, and the Firestore
     * record keyed by its tm value. The reload after the local delete does not depend on the
     * Firestore call.
     */
    private void DeleteFood(final StatisticKonstrExport stat) {

        Log.i("ContentValues", "DeleteFood: "+stat.getTm());
        removeMyStat(stat);
        fireStoreWrite.removeProdFirestore(stat.getTm());

    }

    /**
     * The edit is saved locally and passed to fireStoreWrite.editStat, then the list and the
     * totals are reloaded.
     */
    private void EditDataStatisticForDay(StatisticKonstrExport item) {

        ArrayList<StatisticKonstrExport>list=new ArrayList<>();
        list.add(item);
        Log.i("ContentValues", "EditDataStatisticForDay: "+item.getId());
        helper.insertItemStatist(item);
        fireStoreWrite.editStat(item);
        getStat();

    }

    /**
     * Shows the day totals, or zeros when the record's kkal is null. In that case the record's
     * four macro fields are set to "0" and every view and bar progress is zeroed, but the bar
     * maxima keep their last values. export must not be null when this runs.
     */
    private void reloadData(StatisticKonstrExport it){
        if(it.getKkal()!=null){
            DailyResult(it);
        }else{
            it.setProtein("0");
            it.setCarbon("0");
            it.setFat("0");
            it.setKkal("0");

            barCarb.setProgress(0);
            barFat.setProgress(0);
            barProt.setProgress(0);

            tvFat.setText("0");
            tvKkal.setText("0");
            tvProt.setText("0");
            tvCarb.setText("0");
        }
    }

    /**
     * Deletes on a background thread and reloads in onPostExecute, so the refreshed list is read
     * only after the row is gone.
     */
    @SuppressLint("StaticFieldLeak")
    private void removeMyStat(final StatisticKonstrExport stat) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                parametrsDB.listItemStat().deleteParametrs(stat);
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                getStat();
            }
        }.execute();

    }


    /**
     * Converts density-independent pixels to pixels for this screen. 90 dp at density 2.0 gives
     * 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Binds the list and totals views and attaches the swipe menu. It must run before the first
     * getStat result arrives, because onPostExecute writes to these views.
     */
    private void setListCust(){

        tvCarb=(TextView)findViewById(R.id.textView375);
        tvProt=(TextView)findViewById(R.id.textView373);
        tvFat=(TextView)findViewById(R.id.textView374);
        tvKkal=(TextView)findViewById(R.id.textView372);
        tvDate=(TextView)findViewById(R.id.textView370);

        listView=(SwipeMenuListView)findViewById(R.id.liststat);

        // The forward arrow starts hidden because the dialog opens on today, so there is no later
        // day to go to.
        findViewById(R.id.imageView161).setVisibility(View.INVISIBLE);

        // Starts with the empty list so the view has an adapter before the first load replaces it.
        adapterDayStat=new GridviewAdapterDayStat(activity,list);
        listView.setAdapter(adapterDayStat);

        // Each row gets two actions, and their order sets the index seen in onMenuItemClick: 0 is
        // edit, 1 is delete. Both use the same orange background and are 90 dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "edit" item

                SwipeMenuItem item1 = new SwipeMenuItem(activity);
                item1.setBackground(new ColorDrawable(Color.parseColor("#e17c05")));
                item1.setWidth(dp2px(90));
                item1.setIcon(R.drawable.edit);
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);

                SwipeMenuItem openItem = new SwipeMenuItem(activity);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#e17c05")));
                // set item width
                openItem.setWidth(dp2px(90));
                openItem.setIcon(R.drawable.delete_icon);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };

        // set creator
        listView.setMenuCreator(creator);

    }

    /**
     * Informational dialog with the app's message title and a single OK button that only closes
     * it.
     */
    void showMessage(String str){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        dialogBuilder.setMessage(str);
        dialogBuilder.setTitle(activity.getResources().getString(R.string._msg));
        dialogBuilder.setNeutralButton("OK", null);
        dialogBuilder.create().show();
    }

    /**
     * Writes the given records to a CSV file under external storage and opens a share chooser with
     * it. The file has one header row of seven localized titles, then one row per record: date,
     * product, mass, protein, carbon and fat to two decimals, and weight. Throws IOException when
     * the file cannot be opened or written.
     */
    public void getFormatCSV(List<StatisticKonstrExport> list) throws IOException {
        CSVWriter csvWrite;
        List<String> arrList = new ArrayList<>();

        // The folder is "1.<counter name>" at the storage root. mkdir creates only this last
        // level.
        File dir = new File(Environment.getExternalStorageDirectory() + "/1."
                +activity.getResources().getString(R.string.counter));
        if (!dir.exists()){
            dir.mkdir();
        }
        String baseDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/1."
                +activity.getResources().getString(R.string.counter);
        // The name holds the current date string, so a second export on the same date string
        // replaces the first.
        String fileName =activity.getResources().getString(R.string.counter)+ "_" + helper.getCurrentDate() + "_Data.csv";
        String filePath = baseDir + File.separator + fileName;
        File fileDelete = new File(filePath);
        if (fileDelete.exists()){ fileDelete.delete();}

        File f = new File(filePath);
        // The file was just deleted, so this check normally finds nothing and a new writer is
        // opened. The appending branch is taken only when that delete left the file in place.
        if (f.exists() && !f.isDirectory()){
            FileWriter fileWriter = new FileWriter(filePath, true);
            csvWrite = new CSVWriter(fileWriter);
        } else {
            csvWrite = new CSVWriter(new FileWriter(filePath));
        }

        arrList.add(activity.getResources().getString(R.string.date_time));
        arrList.add(activity.getResources().getString(R.string.nameproduct));
        arrList.add(activity.getResources().getString(R.string.weight));
        arrList.add(activity.getResources().getString(R.string.protein));
        arrList.add(activity.getResources().getString(R.string.carbon));
        arrList.add(activity.getResources().getString(R.string.fat));
        arrList.add(activity.getResources().getString(R.string.my_weight));

        // The header row is written first so each data row lines up with these seven column
        // titles.
        csvWrite.writeNext(arrList.toArray(new String[arrList.size()]));
        for(int i=0;i<list.size();i++){
            arrList.clear();
            arrList.add(list.get(i).getDate());
            arrList.add(list.get(i).getProduct());
            arrList.add(list.get(i).getMasa());
            // Protein, carbon and fat must parse as floats. "%.2f" follows the default locale, so
            // the decimal separator may be a comma.
            arrList.add(String.format("%.2f",Float.parseFloat(list.get(i).getProtein())));
            arrList.add(String.format("%.2f",Float.parseFloat(list.get(i).getCarbon())));
            arrList.add(String.format("%.2f",Float.parseFloat(list.get(i).getFat())));
            arrList.add(list.get(i).getWeight());
            csvWrite.writeNext(arrList.toArray(new String[arrList.size()]));
        }
        csvWrite.close();
        showMessage(activity.getResources().getString(R.string.send_raport_msg));
        // The share intent carries the file as a file URI stream and prefills the address from the
        // "main_email" preference, which is also used as the chooser title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/csv");
        intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{helper.getPreference("main_email")});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.send_raport)+"_");
        intent.putExtra(Intent.EXTRA_TEXT   , activity.getResources().getString(R.string.send_raport));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        activity.startActivity(Intent.createChooser(intent, helper.getPreference("main_email")));
    }

    /**
     * Reloads the shown day. The date is the "date_stat" preference, or today when it holds "0".
     * Entries, day totals and countStat are read on a background thread, and the views are updated
     * in onPostExecute on the main thread. Repeated calls queue separate tasks on AsyncTask's
     * serial executor, and each task, as it finishes, replaces list and the views with its own
     * result.
     */
    @SuppressLint("StaticFieldLeak")
    public void getStat(){

        // The date is captured once here, so the load uses the date in effect when getStat was
        // called, even if an arrow changes the preference meanwhile.
        final String date=helper.getPreference("date_stat").equals("0")?
                helper.getCurrentDate():helper.getPreference("date_stat");

        new AsyncTask<Void, Void, Void>() {
            private List<StatisticKonstrExport> loaded;
            @Override
            protected Void doInBackground(Void... voids) {
                loaded=parametrsDB.listItemStat().getStatByDate(date);
                export=parametrsDB.listItemStat().getDayResultAsync(date);
                // countStat becomes the returned record's id, or 0 when the query returns null.
                countStat=parametrsDB.listItemStat().getProductById()!=null?
                        parametrsDB.listItemStat().getProductById().getId():0;
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                list=loaded;
                Log.i("ContentValues", "onPostExecute: "+list.size());
                // Reverses the order from getStatByDate before display. The row positions used by
                // the click handlers refer to this reversed order.
                Collections.reverse(list);
                // list was replaced with a new object above, so a new adapter is
                // bound. The click handlers read this same field, so positions match what is
                // shown.
                adapterDayStat=new GridviewAdapterDayStat(activity,list);
                listView.setAdapter(adapterDayStat);
                reloadData(export);

                // The date string is shown exactly as it was used for the query.
                tvDate.setText(date);
            }
        }.execute();
    }

    /**
     * Sets up the window, binds views, starts the first load and wires every control. The bars and
     * text views must be bound before getStat, because its onPostExecute writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A translucent dark backdrop drawn by the dialog itself, since the system dim is cleared
        // below.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window reach the windows behind
        // it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL , WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_stat_day);

        barProt=(ProgressBar)findViewById(R.id.progressBar15);
        barFat=(ProgressBar)findViewById(R.id.progressBar16);
        barCarb=(ProgressBar)findViewById(R.id.progressBar17);

        setListCust();
        getStat();
        findViewById(R.id.imageView161).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward arrow, one day toward today. From dayCount 3 it shows getLastDays(2).
                // From 1 it lands on today, resets to 0 and hides itself again.
                if(dayCount>1){
                    dayCount--;
                    helper.setPreferenceOffline("date_stat",helper.getLastDays(dayCount));
                    getStat();
                }else{
                    dayCount=0;
                    helper.setPreferenceOffline("date_stat",helper.getCurrentDate());
                    getStat();
                    findViewById(R.id.imageView161).setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.imageView160).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow, one more day into the past with no lower bound. The forward arrow
                // becomes visible.
                dayCount++;
                helper.setPreferenceOffline("date_stat",helper.getLastDays(dayCount));
                getStat();
                findViewById(R.id.imageView161).setVisibility(View.VISIBLE);
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Add flow: pick a product in AlertFindProduct, enter its weight in AlertAddWeightProduct,
        // then reload. The two dialogs pass the choice through the "shooseProduct" preference.
        findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //we need select product to add

                AlertFindProduct findProduct=new AlertFindProduct(activity);
                findProduct.getWindow().getAttributes().windowAnimations =R.style.DialogAnimationSlide;
                findProduct.show();
                findProduct.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Log.i("ContentValues", "onDismissalert: "+helper.getPreference("shooseProduct"));
                        // Only a value longer than one character counts as a chosen product, so an
                        // empty or one-character value ends the flow here.
                        if(helper.getPreference("shooseProduct").length()>1){
                            // Dates the new entry to the day on screen by passing dayCount through
                            // "cust_date".
                            helper.setPreferenceOffline("cust_date",helper.getDateMinusFullTime(dayCount));
                            AlertAddWeightProduct it=new AlertAddWeightProduct(activity,null);
                            it.getWindow().getAttributes().windowAnimations =R.style.DialogAnimationSlide;
                            it.show();
                            it.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // Reloads once the weight dialog closes, whether it saved or
                                    // not.
                                    getStat();
                                }
                            });
                        }
                    }
                });

            }
        });

        // Tapping a row opens the edit dialog for that entry. Saving there reloads through
        // EditDataStatisticForDay.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AlertEdit alertEdit=new AlertEdit(activity,list.get(i));
                alertEdit.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation;
                alertEdit.show();

            }
        });

        // index is the button position fixed by the creator in setListCust.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    //edit
                    case 0:

                        AlertEdit alertEdit=new AlertEdit(activity,list.get(position));
                        alertEdit.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation;
                        alertEdit.show();
                        break;

                    //delete
                    case 1:
                        DeleteFood(list.get(position));
                        break;
                }

                // Returning false lets the swipe list close the opened menu after the action.
                return false;
            }
        });

        // The weight chart opens only when countStat is above 0 and the account name is not "0".
        // Otherwise a message dialog or a toast is shown instead.
        findViewById(R.id.imageView169).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ContentValues", "onClick: AlertWeigthGraphik");
                if(countStat>0){

                    if(!helper.getNameAccount().equals("0")) {

                        AlertWeigthGraphik alertWeigthGraphik = new AlertWeigthGraphik(activity);
                        alertWeigthGraphik.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        alertWeigthGraphik.show();
                    }else{
                        showMessage(activity.getResources().getString(R.string.msg_weght));
                    }

                }else{
                    Toast.makeText(activity, activity.getResources().getString(R.string.not_prod), Toast.LENGTH_LONG).show();
                }

            }
        });
        // Starts the Firestore export, which ends in the CSV share chooser when records are found.
        findViewById(R.id.imageView168).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                synhroStat90Days();

            }
        });
        findViewById(R.id.imageView155).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    /**
     * Edits the mass of one entry and rescales its calories and macros. It shows the entry's
     * stored values, looks up per-100 g product values in the background through getProduct, and a
     * text watcher recomputes the figures on each mass change. Saving writes the latest figures
     * into the same entry object and hands it to EditDataStatisticForDay.
     */
    private class AlertEdit extends Dialog {

        /**
         * Same activity as the outer dialog's, taken from the constructor argument.
         */
        private Activity activity;
        private TextView tvKkalEdit,tvProtEdit,tvFatEdit,tvCarbEdit;
        /**
         * Latest kcal and macro figures. Both the save button and the editor action write them
         * into the entry.
         */
        private float tmpCarb,tmpProtein,temoFat,tmpKall;
        private StatisticKonstrExport foodKonstr;
        /**
         * Per-100 g product record. It is null until getProduct finishes, and stays null when no
         * source knows the product.
         */
        private KonstrFoodDB prodDB;

        private AlertEdit(Activity activity,StatisticKonstrExport foodKonstr) {
            super(activity,  R.style.AppThemeAlert);
            this.activity = activity;
            this.foodKonstr=foodKonstr;
        }

        /**
         * Hides the soft keyboard when a touch ends or moves outside the focused EditText, then
         * always passes the event on. The touch is converted from screen to parent coordinates:
         * with the field at screen x 100 and left 20, a touch at raw x 90 gives 90 + 20 - 100 =
         * 10, left of 20, so the keyboard closes.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            View v = getCurrentFocus();
            if ( v != null &&
                    (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                    && v instanceof EditText
                    && !v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
            return super.dispatchTouchEvent( event );

        }

        /**
         * Turns a decimal comma into a dot so Float.parseFloat accepts it, for example "12,5"
         * becomes "12.5".
         */
        private String changeSimbol(String str){

            return str.replace(",",".");

        }

        /**
         * Finds per-100 g values for the entry's product. It tries four sources in order and stops
         * at the first hit: ParametrsDB by the product string, helper.getItemExProduct,
         * helper.getItemProduct, then a stored statistics entry with the same title.
         */
        private void getProduct(){
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {

                    ParametrsDB parametrsDB = ParametrsDB.getInstance();
                    prodDB = parametrsDB.listParametrs().getParametrById(foodKonstr.getProduct());
                    if(prodDB==null){
                        prodDB= helper.getItemExProduct(foodKonstr.getProduct());
                    }
                    if(prodDB==null){
                        prodDB= helper.getItemProduct(foodKonstr.getProduct());
                    }
                    if(prodDB==null){
                        DataDB dataDB = DataDB.getInstance(activity);
                        StatisticKonstrExport item_st=dataDB.listItemStat().getProdByTitle(foodKonstr.getProduct());
                        if(item_st!=null){

                            // values per 100 g of the product
                            float kk=Float.parseFloat (item_st.getKkal().replace(",","."))/Float.parseFloat (item_st.getMasa().replace(",","."))*100;
                            float prot=Float.parseFloat (item_st.getProtein().replace(",","."))/Float.parseFloat (item_st.getMasa().replace(",","."))*100;
                            float car=Float.parseFloat (item_st.getCarbon().replace(",","."))/Float.parseFloat (item_st.getMasa().replace(",","."))*100;
                            float fat=Float.parseFloat (item_st.getFat().replace(",","."))/Float.parseFloat (item_st.getMasa().replace(",","."))*100;

                            // The derived values are cut to whole numbers, so 250 kcal in 80 g
                            // gives 312.5 per 100 g, stored as "312". The stored mass must parse
                            // and be nonzero.
                            prodDB = new KonstrFoodDB();
                            prodDB.setTitle(foodKonstr.getProduct());
                            prodDB.setKkal(String.valueOf((int)kk));
                            prodDB.setFat(String.valueOf((int)fat));
                            prodDB.setCarbon(String.valueOf((int)car));
                            prodDB.setProtein(String.valueOf((int)prot));
                        }
                    }

                    return null;
                }
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }

        /**
         * Each label shows the number to one decimal, the gram unit and, on a second line, an
         * entry from the map. getSpanSizeLow receives the length of the number part. The map
         * indexes used, 0 for protein, 1 for fat and 2 for carbon, match the argument order passed
         * to getProcentBJU.
         */
        private void setBJU(float protein,float carbon,float fat){

            ArrayList<String>map= helper.getProcentBJU(protein,fat,carbon);
            tvProtEdit.setText(helper.getSpanSizeLow(String.format("%.1f",protein)+" "+activity.getString(R.string.g)+"\n"+
                    map.get(0),String.format("%.1f",protein).length()));
            tvCarbEdit.setText(helper.getSpanSizeLow(String.format("%.1f",carbon)+" "+activity.getString(R.string.g)+"\n"+
                    map.get(2),String.format("%.1f",carbon).length()));
            tvFatEdit.setText(helper.getSpanSizeLow(String.format("%.1f",fat)+" "+activity.getString(R.string.g)+"\n"+
                    map.get(1),String.format("%.1f",fat).length()));

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL , WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL , WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Reuses the add-weight layout, with the button relabeled as Save below.
            setContentView(R.layout.alert_add_weight_product);
            TextView tvDate = (TextView)findViewById(R.id.textView356);
            TextView tvAppCancel = (TextView)findViewById(R.id.textView336);
            Button btnSaveProd =(Button)findViewById(R.id.button15);
            tvKkalEdit =(TextView)findViewById(R.id.textView332);
            TextView tvName =(TextView)findViewById(R.id.textView202);
            EditText edMass =(EditText)findViewById(R.id.editText4);
            tvProtEdit =(TextView)findViewById(R.id.textView325);
            tvCarbEdit =(TextView)findViewById(R.id.textView327);
            tvFatEdit =(TextView)findViewById(R.id.textView326);
            ImageView imageView =(ImageView)findViewById(R.id.imageView158);
            findViewById(R.id.imageView104).setVisibility(View.INVISIBLE);

            Log.i("AlertEdit", "onCreate: "+foodKonstr.getKkal());

            // The stored kkal, protein, carbon and fat must parse as floats, or setting up the
            // dialog throws.
            tvKkalEdit.setText(String.format("%.1f",Float.parseFloat(foodKonstr.getKkal()))+" "
                    +activity.getResources().getString(R.string.kkal));
            tvName.setText(foodKonstr.getProduct());
            // Mass is shown as a whole number, after a decimal comma is turned into a dot.
            edMass.setText(String.format("%.0f",(Float.parseFloat(foodKonstr.getMasa().replace(",",".")))));
            tvDate.setText(foodKonstr.getDate());

            setBJU(Float.parseFloat(foodKonstr.getProtein()),Float.parseFloat(foodKonstr.getCarbon()),Float.parseFloat(foodKonstr.getFat()));
            // Seeding the tmp fields with the stored values means that saving without changing the
            // mass keeps the entry's figures.
            tmpKall=Float.parseFloat(foodKonstr.getKkal());
            tmpProtein=Float.parseFloat(foodKonstr.getProtein());
            tmpCarb=Float.parseFloat(foodKonstr.getCarbon());
            temoFat=Float.parseFloat(foodKonstr.getFat());

            // Starts the lookup. Until it finishes, prodDB is null and mass changes only zero the
            // labels.
            getProduct();

            btnSaveProd.setText(activity.getResources().getString(R.string.save));

            findViewById(R.id.imageView143).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the entry, which also reloads the outer list, then closes this
                    // dialog.
                    DeleteFood(foodKonstr);
                    dismiss();
                }
            });

            // Added after edMass gets its initial text, so that text does not trigger a recompute.
            edMass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();

                    if(text.length()>0){
                        try{
                            // The raw text must parse before anything is recomputed. Text that
                            // Float.parseFloat rejects goes to the catch and leaves the last
                            // figures in place.
                            float a=Float.parseFloat(text);
                            // Without product data only the labels are zeroed, and the tmp fields
                            // keep their values.
                            if(prodDB==null){

                                tvKkalEdit.setText("0 "+activity.getResources().getString(R.string.kkal));
                                tvProtEdit.setText(activity.getResources().getString(R.string.protein)+" : 0.0");
                                tvCarbEdit.setText(activity.getResources().getString(R.string.carbon)+" : 0.0");
                                tvFatEdit.setText(activity.getResources().getString(R.string.fat)+" : 0.0");

                            }else{
                                String str = "0";
                                if(prodDB.kkal.length()>0)str=prodDB.kkal;
                                // Each figure is the per-100 g value × mass / 100, so 250 kcal per
                                // 100 g at 80 g gives 200 kcal. An empty kkal is read as 0, while
                                // protein, carbon and fat must parse.
                                tmpKall =Float.parseFloat(changeSimbol(str))*Float.parseFloat(changeSimbol(text))/100;//kkal
                                tmpProtein =Float.parseFloat(prodDB.protein)*Float.parseFloat(changeSimbol(text))/100;
                                tmpCarb =Float.parseFloat(prodDB.carbon)*Float.parseFloat(changeSimbol(text))/100;
                                temoFat =Float.parseFloat(prodDB.fat)*Float.parseFloat(changeSimbol(text))/100;//fat
                                tvKkalEdit.setText(String.format("%.1f", tmpKall)+activity.getResources().getString(R.string.kkal));

                                setBJU(tmpProtein, tmpCarb, temoFat);

                            }

                        }catch (NumberFormatException e){
                            //do nothing
                        }
                    }else{

                        // Emptying the field writes "0" back. That runs this watcher again with
                        // "0", which sets the tmp figures to zero when product data is present,
                        // and the labels are then overwritten with zeros. A zero mass is never
                        // saved.
                        edMass.setText("0");
                        tvKkalEdit.setText("0 "+activity.getResources().getString(R.string.kkal));
                        tvProtEdit.setText("0.0");
                        tvCarbEdit.setText("0.0");
                        tvFatEdit.setText("0.0");

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvAppCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Saves only a mass that parses and is above 0. The tmp fields start at the entry's
            // stored values and then hold the last values the watcher computed.
            btnSaveProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(edMass.getText().toString().length()>0){

                        try{

                            float a=Float.parseFloat(edMass.getText().toString());
                            if(a>0){

                                // Mass is stored as typed. The other fields take the computed
                                // figures as float strings such as "200.0".
                                foodKonstr.setKkal(String.valueOf(tmpKall));
                                foodKonstr.setFat(String.valueOf(temoFat));
                                foodKonstr.setCarbon(String.valueOf(tmpCarb));
                                foodKonstr.setMasa(edMass.getText().toString());
                                foodKonstr.setProtein(String.valueOf(tmpProtein));

                                EditDataStatisticForDay(foodKonstr);
                                dismiss();

                            }

                        }catch (NumberFormatException e){
                            //do nothing
                        }
                    }

                }
            });
            // The Enter key or the IME Done action saves the same way as the button. Returning
            // false leaves the default editor handling in place.
            edMass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // event is null for some IME actions, so actionId is checked on its own.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                            (actionId == EditorInfo.IME_ACTION_DONE))) {
                        if(edMass.getText().toString().length()>0){
                            try{

                                float a=Float.parseFloat(edMass.getText().toString());
                                if(a>0){

                                    foodKonstr.setKkal(String.valueOf(tmpKall));
                                    foodKonstr.setFat(String.valueOf(temoFat));
                                    foodKonstr.setCarbon(String.valueOf(tmpCarb));
                                    foodKonstr.setMasa(edMass.getText().toString());
                                    foodKonstr.setProtein(String.valueOf(tmpProtein));

                                    EditDataStatisticForDay(foodKonstr);
                                    dismiss();

                                }

                            }catch (NumberFormatException e){
                                //do nothing
                            }
                        }

                    }
                    return false;
                }
            });

        }
    }

    /**
     * Exports the user's recent statistics as CSV. It runs only when "reg" is not "0". The query
     * reads user/<account>/stat where date is greater than getLastDate(90) plus " 00:00". If dates
     * are stored as strings, this is a string comparison.
     */
    public void synhroStat90Days(){

        if(!helper.getPreference("reg").equals("0")){

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            CollectionReference docRef = db.collection("user").document(helper.getNameAccount()).collection("stat");
            Query query = docRef.whereGreaterThan("date", helper.getLastDate(90)+" 00:00");
            // The listener is removed after its first result, so each call writes and shares at
            // most one file.
            final ListenerRegistration[] registration = new ListenerRegistration[1];
            // The registration is kept in a one-element array so the callback can reach its own
            // registration.
            registration[0] = query.addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot snapshots,
                                    @Nullable FirebaseFirestoreException e) {
                    // The listener is removed before any result is handled, errors included, so a
                    // failed read is not retried.
                    if (registration[0] != null) registration[0].remove();
                    if (e != null) {
                        Log.w( "ContentValues", "listen:error", e);
                        return;
                    }
                        Log.d("ContentValues", "isCash:"+"synhroStat90Days "+snapshots.getMetadata().isFromCache());
                        List<StatisticKonstrExport>list = new ArrayList<>();
                        // On the first snapshot every matching document arrives as an ADDED
                        // change, so this loop sees the whole result. MODIFIED and REMOVED are
                        // ignored.
                        for (DocumentChange dc : snapshots.getDocumentChanges()) {
                            switch (dc.getType()) {
                                case ADDED:

                                    Log.d("ContentValues", "New synhroMStatist: " + dc.getDocument().getData());
                                    StatisticKonstrExport it=new StatisticKonstrExport();
                                    // Each of these ten fields must be present in every document,
                                    // because get returns null for a missing field and toString
                                    // would then throw.
                                    it.setCarbon(dc.getDocument().get("carbon").toString());
                                    it.setDaily(dc.getDocument().get("daily").toString());
                                    it.setDate(dc.getDocument().get("date").toString());
                                    it.setFat(dc.getDocument().get("fat").toString());
                                    it.setKkal(dc.getDocument().get("kkal").toString());
                                    it.setMasa(dc.getDocument().get("masa").toString());
                                    it.setProduct(dc.getDocument().get("product").toString());
                                    it.setProtein(dc.getDocument().get("protein").toString());
                                    it.setTm(dc.getDocument().get("tm").toString());
                                    it.setWeight(dc.getDocument().get("weight").toString());

                                    list.add(it);
                                    break;
                                case MODIFIED:
                                    break;
                                case REMOVED:
                                    break;
                            }
                        }
                            // An empty result writes no file and opens no chooser. A write error
                            // is only printed.
                            if(!list.isEmpty()){
                                try {
                                    getFormatCSV(list);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                }
        });

        }
    }


}

/*
 * A dialog that shows a chosen food's nutrition per 100 g, rescales calories, protein, fat and
 * carbs as the user types a weight in grams, and saves the result as a day statistic. onCreate
 * either builds the product from the FoodKonstr it was given, through loadView, or calls
 * getProduct. getProduct searches local sources on a background thread and falls back to
 * getProductFirestore; both fill konstrFoodDB and then call loadView. The text watcher writes
 * scaled values into the temp fields, and the Done key or the save button reads them into a
 * StatisticKonstrExport for quickSetDataStatisticForDay. PrefHelper keys such as "shooseProduct",
 * "cust_date" and "daily_norma_kkal" carry shared state between this dialog and the rest of the
 * app.
 */
package com.quaroto.usa.energy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.old.threads.UserKonstr;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class AlertAddWeightProduct extends Dialog {
    private EditText edMass;
    /**
     * Built from the temp values just before a save, and reset to empty strings after it.
     */
    private String strKKal="",strProtein,strFat,strCarbon;
    private Activity activity;
    private PrefHelper helper;
    private TextView tvProd,masKkal,minfo;
    private String weightEnter;
    /**
     * After loadView these hold per-100 g values; after the weight is typed they hold values
     * scaled to that weight. The save handlers read whatever the last text change left here.
     */
    private float tempKall,tempProtein,tempFat,tempCarb;
    private TextView masprot,mascarb,masfat,tvDate;
    private ParametrsDB parametrsDB;
    /**
     * The loaded product. It stays null until loadView or one of the lookups fills it, and most
     * handlers do nothing while it is null.
     */
    private KonstrFoodDB konstrFoodDB=null;
    private Resources resources;
    private FoodKonstr konstrFood;
    private ProgressBar bar;

    /**
     * Uses the AppThemeAlert style. A non-null konstrFood makes onCreate skip the lookup in
     * getProduct.
     */
    public AlertAddWeightProduct(@NonNull Activity activity,FoodKonstr konstrFood) {
        super(activity,R.style.AppThemeAlert);
        resources=activity.getResources();
        this.activity=activity;
        helper=new PrefHelper();
        this.konstrFood=konstrFood;
        parametrsDB= ParametrsDB.getInstance();
    }
    /**
     * Turns grams into kcal with factors of 4 for protein, 9 for fat and 4 for carbs, then gives
     * each as a percentage of the "daily_norma_kkal" preference. Example: 10 g protein is 40 kcal,
     * and with a norm of 2000 that is "2.0% kcal". Results come in the order protein, fat, carbs,
     * and callers index them as 0, 1 and 2.
     */
    private  ArrayList<String> getProcentBJU(float mhPro, float protFat, float carbF){
        float kkBelok,kkFat,kkCarb;
        kkBelok=mhPro*4;
        kkFat=protFat*9;
        kkCarb=carbF*4;
        String belok,fat,carb;
        belok="";
        fat="";
        carb="";
        float a=Float.parseFloat(helper.getPreference("daily_norma_kkal"));
        float belp=0;
        float fatp=0,carbp;
        belp=kkBelok*100/a;
        // Zero or negative energy prints "0" instead of a formatted percentage.
        belok=(kkBelok>0)?String.format("%.1f",belp):"0";
        belok+="% "+activity.getResources().getString(R.string.kkal);

        fatp=kkFat*100/a;
        fat=(kkFat>0)?String.format("%.1f",fatp):"0";
        fat+="% "+activity.getResources().getString(R.string.kkal);

        carbp=kkCarb*100/a;
        carb=kkCarb>0?String.format("%.1f",carbp):"0";
        carb+="% "+activity.getResources().getString(R.string.kkal);
        ArrayList<String> arrayList=new ArrayList<>();
        arrayList.add(belok);
        arrayList.add(fat);
        arrayList.add(carb);
        return arrayList;
    }
    private void getProduct(){
        @SuppressLint("StaticFieldLeak") AsyncTask<Void,Void,Void> asyncTask=new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The product is looked up in a fixed order and the first hit wins: parameters DB
                // by id or title, then the two preference-backed lists, then a past statistic entry by
                // title. Only if all of these miss does onPostExecute go to Firestore.
                String base=helper.getPreference("shooseProduct");
                // "shooseProduct" can hold either an id or a title, so it is tried as an id first
                // and then as a search term.
                konstrFoodDB=parametrsDB.listParametrs().getParametrById(base);
                if(konstrFoodDB==null&&!parametrsDB.listParametrs().searchProduct(base).isEmpty()){
                    konstrFoodDB=parametrsDB.listParametrs().searchProduct(base).get(0);
                }
                if(konstrFoodDB==null){
                    konstrFoodDB=helper.getItemExProduct(base);
                }
                if(konstrFoodDB==null){
                    konstrFoodDB=helper.getItemProduct(base);
                }
                if(konstrFoodDB==null){
                    DataDB dataDB=DataDB.getInstance(activity);
                    StatisticKonstrExport statisticKonstrExport=dataDB.listItemStat().getProdByTitle(base);
                    if(statisticKonstrExport!=null){

                        float kkal,prot,carb,fat;
                        // Statistic rows store totals for the eaten mass, so each value is divided
                        // by that mass and multiplied by 100 to get a per-100 g figure. Example:
                        // 250 kcal for 200 g gives 125. Commas become dots so that
                        // Float.parseFloat accepts them.
                        kkal=Float.parseFloat(statisticKonstrExport.getKkal().replace(",","."))/Float.parseFloat(statisticKonstrExport.getMasa().replace(",","."))*100;

                        prot=Float.parseFloat(statisticKonstrExport.getProtein().replace(",","."))/Float.parseFloat(statisticKonstrExport.getMasa().replace(",","."))*100;

                        carb=Float.parseFloat(statisticKonstrExport.getCarbon().replace(",","."))/Float.parseFloat(statisticKonstrExport.getMasa().replace(",","."))*100;

                        fat=Float.parseFloat(statisticKonstrExport.getFat().replace(",","."))/Float.parseFloat(statisticKonstrExport.getMasa().replace(",","."))*100;
                        konstrFoodDB=new KonstrFoodDB();
                        konstrFoodDB.setTitle(base);
                        // The per-100 g values are truncated to int before they are stored as
                        // strings.
                        konstrFoodDB.setKkal(String.valueOf((int)kkal));
                        konstrFoodDB.setFat(String.valueOf((int)fat));
                        konstrFoodDB.setCarbon(String.valueOf((int)carb));
                        konstrFoodDB.setProtein(String.valueOf((int)prot));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(konstrFoodDB!=null){
                    loadView();
                    bar.setVisibility(View.INVISIBLE);
                }
                else {
                    getProductFirestore(helper.getPreference("shooseProduct"));
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bar.setVisibility(View.VISIBLE);
            }
        };
        asyncTask.execute();
    }
    /**
     * Asks the "allbase" collection for at most one document whose title equals base. If the query
     * fails or finds nothing, konstrFoodDB stays null and no product is shown. The bar is hidden
     * in both the success and the failure case.
     */
    private void getProductFirestore(String base){
        bar.setVisibility(View.VISIBLE);
        Log.i("iuiodf", "getProductFirestore: ");
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("allbase")
                .whereEqualTo("title", base)
                .limit(1)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (DocumentSnapshot document : task.getResult()) {
                                Log.d("lijoisd", document.getId() + " => " + document.getData());
                                // With limit(1) the loop runs at most once and maps the document
                                // onto KonstrFoodDB.
                                konstrFoodDB=document.toObject(KonstrFoodDB.class);
                            }
                            if(konstrFoodDB!=null){
                                loadView();
                            }
                        } else {
                            Log.d("lkjf", "Error getting documents: ", task.getException());
                        }
                        bar.setVisibility(View.INVISIBLE);
                    }
                });

    }
    /**
     * Returns true only when the whole string parses as an int. Non-numeric input and null both
     * give false.
     */
    private static boolean isInteger(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Fills the labels with per-100 g values and clears the weight field. The first branch uses a
     * product found by a lookup. The second branch builds konstrFoodDB from the FoodKonstr passed
     * to the constructor, so the text watcher and the save handlers can work with it.
     */
    private  void loadView(){
        if(konstrFoodDB!=null){
            // The shown title is cut before the first ", по 1", "по 1", ", по 2" or "по 2" marker;
            // the saved statistic title is cut the same way.
            tvProd.setText(konstrFoodDB.title.split(", по 1")[0].split("по 1")[0].split(", по 2")[0].split("по 2")[0]);
            masKkal.setText(konstrFoodDB.getKkal()+" "+resources.getString(R.string.kkal)+"/100"+resources.getString(R.string.gram));
            edMass.setText("");
            weightEnter="";
            minfo.setText(konstrFoodDB.weight);
            tempFat=Float.parseFloat(konstrFoodDB.fat.replace(",","."));
            // An empty carbon string counts as 0, while fat and protein have to be parseable
            // numbers.
            tempCarb=Float.parseFloat(konstrFoodDB.carbon.length()>0?konstrFoodDB.carbon.replace(",","."):"0");
            tempProtein=Float.parseFloat(konstrFoodDB.protein.replace(",","."));
            ArrayList<String> strings=getProcentBJU(tempProtein,tempFat,tempCarb);
            masfat.setText(helper.getSpanSizeLow(String.format("%.1f",tempFat) + " " + resources.getString(R.string.g) + "\n" + strings.get(1),
                    (String.format("%.1f",tempFat).length())));
            mascarb.setText(helper.getSpanSizeLow(String.format("%.1f",tempCarb) + " " + resources.getString(R.string.g) + "\n" + strings.get(2),
                    (String.format("%.1f",tempCarb).length())));
            masprot.setText(helper.getSpanSizeLow(String.format("%.1f",tempProtein) + " " + resources.getString(R.string.g) + "\n" + strings.get(0),
                    (String.format("%.1f",tempProtein).length())));
            // "0" is the marker for "no custom date"; any other value is shown as the chosen date.
            if(!helper.getPreference("cust_date").equals("0")){
                tvDate.setText(helper.getPreference("cust_date"));
            }
        }
        else {
            if(konstrFood!=null){
                konstrFoodDB=new KonstrFoodDB();
                konstrFoodDB.setCarbon(konstrFood.carbon);
                konstrFoodDB.setFat(konstrFood.fat);
                konstrFoodDB.setProtein(konstrFood.prot);
                konstrFoodDB.setKkal(konstrFood.kkal);
                konstrFoodDB.setTitle(konstrFood.title);
                tvProd.setText(konstrFood.title.split(", по 1")[0].split("по 1")[0].split(", по 2")[0].split("по 2")[0]);
                masKkal.setText(konstrFood.getKkal()+" "+resources.getString(R.string.kkal)+"/100"+resources.getString(R.string.gram));
                edMass.setText("");
                weightEnter="";
                minfo.setText("");
                tempFat=Float.parseFloat(konstrFood.fat.replace(",","."));
                tempCarb=Float.parseFloat(konstrFood.carbon.length()>0?konstrFood.carbon.replace(",","."):"0");
                tempProtein=Float.parseFloat(konstrFood.prot.replace(",","."));
                ArrayList<String> strings=getProcentBJU(tempProtein,tempFat,tempCarb);
                masfat.setText(helper.getSpanSizeLow(String.format("%.1f",tempFat) + " " + resources.getString(R.string.g) + "\n" + strings.get(1),
                        (String.format("%.1f",tempFat).length())));
                mascarb.setText(helper.getSpanSizeLow(String.format("%.1f",tempCarb) + " " + resources.getString(R.string.g) + "\n" + strings.get(2),
                        (String.format("%.1f",tempCarb).length())));
                masprot.setText(helper.getSpanSizeLow(String.format("%.1f",tempProtein) + " " + resources.getString(R.string.g) + "\n" + strings.get(0),
                        (String.format("%.1f",tempProtein).length())));
            }
        }

    }
    @SuppressLint("StaticFieldLeak")
    private void quickSetDataStatisticForDay(StatisticKonstrExport statisticKonstrExport){
        AsyncTask<Void,Void,Void> asyncTask=new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataDB dataDB=DataDB.getInstance(activity);
                long id=dataDB.listItemStat().insetrStat(statisticKonstrExport);
                Log.i("oiwerwe", "quickSetDataStatisticForDay: "+id);
                statisticKonstrExport.setId((int)id);
                if(!helper.getPreference("reg").equals("0"))
                    new FireStoreWrite().AddStat(statisticKonstrExport);


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // When the "app_widget" preference is not "0", sends a broadcast to
                // SampleAppWidgetProvider with all of its widget ids, so the widgets pick up the
                // new entry.
                if(!helper.getPreference("app_widget").equals("0")) {
                    Log.i("sdf", "onPostExecute: ");
                    Intent widgetAvaliable = new Intent(activity, SampleAppWidgetProvider.class);
                    widgetAvaliable.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, SampleAppWidgetProvider.class)));
                    activity.sendBroadcast(widgetAvaliable);
                }
            }
        };
        asyncTask.execute();
        // Runs right after execute, not after the insert. Both save handlers then overwrite this
        // value with "".
        helper.setPreferenceOffline("shooseProduct","0");
    }


    /**
     * Shows a simple message box titled with the _msg string and a single OK button.
     */
    void showMessage(String message) {
        AlertDialog.Builder alert;

        alert = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);

        alert.setMessage(message);

        alert.setTitle(activity.getResources().getString(R.string._msg));

        alert.setNeutralButton("OK", null);

        alert.create().show();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View v = getCurrentFocus();
        if (v == null)
            return super.dispatchTouchEvent( event );

        if( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (v instanceof EditText && !v.getClass ().getName ().startsWith ("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Turns raw screen coordinates into the view's parent coordinates. Example: view
                // at screen x 100 with left 20, touch at raw 90, gives 90+20-100 = 10. That is
                // below left, so the touch counts as outside.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((null == getWindow().getDecorView().getApplicationWindowToken() ? null : getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }
        return  super.dispatchTouchEvent( event );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A semi-transparent dark background behind the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        setContentView(R.layout.alert_add_weight_product);
        bar=findViewById(R.id.progressBar13);
        edMass=findViewById(R.id.editText4);
        edMass.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Opens the keyboard right away so the weight can be typed without an extra tap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView mExit=findViewById(R.id.textView336);
        tvProd=findViewById(R.id.textView202);
        tvDate=findViewById(R.id.textView356);
        masprot=findViewById(R.id.textView325);
        mascarb=findViewById(R.id.textView327);
        masfat=findViewById(R.id.textView326);
        masKkal=findViewById(R.id.textView332);
        minfo=findViewById(R.id.textView333);
        ImageView icNote=findViewById(R.id.imageView158);
        Log.i("iuoij", "onCreate: "+helper.getPreference("shooseProduct").replaceAll("\"", "\\\\\\\""));
        Log.i("iuoijgetItemExProduct", "onCreate: "+konstrFoodDB);
        // Without a passed product, the lookup fills konstrFoodDB later from its callbacks. With
        // one, loadView builds konstrFoodDB right away.
        if(konstrFood==null)
            getProduct();
        else{
            loadView();
        }
        // The note icon is hidden when the host activity's simple class name is NoteFoodExtra.
        if(activity.getClass().getSimpleName().equals("NoteFoodExtra")){
            icNote.setVisibility(View.INVISIBLE);
        }
        if(konstrFoodDB!=null){
            minfo.setText(konstrFoodDB.category);
        }
        findViewById(R.id.imageView104).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar dialog writes "cust_date". The dismiss listener rereads it so that
                // the date label matches the date a save will use.
                AlertCalendar alertCalendar=new AlertCalendar(activity);
                alertCalendar.getWindow().getAttributes().windowAnimations=R.style.DialogAnimationBottom;
                alertCalendar.show();
                alertCalendar.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!helper.getPreference("cust_date").equals("0")){
                            tvDate.setText(helper.getPreference("cust_date"));
                        }
                    }
                });
            }
        });

        edMass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing before the product has loaded changes nothing, so the temp values keep
                // their loadView state.
                if (konstrFoodDB != null) {
                    // Empty input, or input that starts with ".", resets all temp values to 0. The
                    // calorie label goes back to the per-100 g figure.
                    if(editable.toString().startsWith(".")||editable.toString().isEmpty()||konstrFoodDB==null){
                        weightEnter="";
                        tempKall=0;
                        tempProtein=0;
                        tempFat=0;
                        tempCarb=0;
                        if(konstrFoodDB!=null)
                            masKkal.setText(konstrFoodDB.kkal+" "+resources.getString(R.string.kkal)+"/100"+resources.getString(R.string.gram));
                        else
                            masKkal.setText("0 "+resources.getString(R.string.kkal)+"/100"+resources.getString(R.string.gram));
                        masfat.setText("0");
                        mascarb.setText("0");
                        masprot.setText("0");
                    }
                    else {
                        weightEnter=editable.toString();
                        Log.i("ojdoi", "afterTextChanged: "+helper.isFloat(weightEnter));
                        if(konstrFoodDB!=null){
                            if(konstrFoodDB.carbon!=null&&!konstrFoodDB.carbon.isEmpty()) {
                                tempCarb = Float.parseFloat(konstrFoodDB.carbon.replace(",","."));
                            }
                            else{
                                tempCarb=0;
                            }
                            // Each value per 100 g is multiplied by weight/100. Example: 52 kcal
                            // per 100 g at 150 g gives 78.0 kcal, and the label then shows the
                            // total without "/100 g".
                            tempCarb = tempCarb* Float.parseFloat(weightEnter) / 100;
                            tempKall = Float.parseFloat(konstrFoodDB.kkal!=null?konstrFoodDB.kkal:"0") * Float.parseFloat(weightEnter) / 100;
                            tempProtein = Float.parseFloat(konstrFoodDB.protein.replace(",",".")) * Float.parseFloat(weightEnter) / 100;
                            tempFat = Float.parseFloat(konstrFoodDB.fat.replace(",",".")) * Float.parseFloat(weightEnter) / 100;

                            ArrayList<String> strings = getProcentBJU(tempProtein, tempFat, tempCarb);
                            masKkal.setText(String.format("%.1f", tempKall)+ " " + resources.getString(R.string.kkal));
                            masfat.setText(helper.getSpanSizeLow(String.format("%.1f", tempFat) + " " + resources.getString(R.string.g) + "\n" + strings.get(1),String.format("%.1f",tempFat).length()));
                            mascarb.setText(helper.getSpanSizeLow(String.format("%.1f", tempCarb) + " " + resources.getString(R.string.g) + "\n" + strings.get(2),String.format("%.1f", tempCarb).length()));
                            masprot.setText(helper.getSpanSizeLow(String.format("%.1f", tempProtein) + " " + resources.getString(R.string.g) + "\n" + strings.get(0),String.format("%.1f", tempProtein).length()));
                        }
                    }
                }

            }
        });
        // Done on the keyboard, or an Enter key event, saves the entry the same way as the save
        // button.
        edMass.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // The weight needs 1 to 4 characters, which caps it at 9999, and a loaded
                    // product. Otherwise a set_data message appears.
                    if (weightEnter!=null&&weightEnter.length()>0&&konstrFoodDB!=null&&weightEnter.length()<5) {
                        float weight = Float.parseFloat(weightEnter);
                        // A zero weight, such as "0" or "0.0", shows the empty message and saves
                        // nothing.
                        if (weight > 0) {
                            strKKal = String.valueOf(tempKall).replace(",", "");
                            strFat = String.valueOf(tempFat).replace(",", "");
                            strCarbon = String.valueOf(tempCarb).replace(",", "");
                            strProtein = String.valueOf(tempProtein).replace(",", "");
                            Log.i("wght", "onClick: " + weight);
                            UserKonstr userKonstr = helper.getKonstrUser();
                            StatisticKonstrExport statisticKonstrExport;
                            // The entry takes the cut title, the totals scaled by the text
                            // watcher, the weight with two decimals and the user's body weight.
                            // The date is the custom one unless "cust_date" is "0", in which case
                            // the current timestamp is used. It also takes three diet percentages
                            // from the helper.
                            statisticKonstrExport = new StatisticKonstrExport(konstrFoodDB.title.split(", по 1")[0].split("по 1")[0].split(", по 2")[0].split("по 2")[0], helper.getKKalPro(), strKKal,
                                    String.format("%.2f", weight), strProtein, strCarbon, strFat, String.valueOf(userKonstr.getWeight()), helper.getPreference("cust_date").equals("0") ? helper.getCurrentTimeStamp() : helper.getPreference("cust_date"), helper.getCurrentTimeClock(), "0", "0", String.valueOf(helper.getDieteProcent().get(0)), String.valueOf(helper.getDieteProcent().get(1)), String.valueOf(helper.getDieteProcent().get(2)));

                            quickSetDataStatisticForDay(statisticKonstrExport);
                            strProtein = "";
                            strFat = "";
                            strKKal = "";
                            strCarbon = "";
                            // Clears the selected product so that a later dialog does not reload
                            // it.
                            helper.setPreference("shooseProduct", "");
                            dismiss();
                            return false;
                        } else {
                            showMessage(resources.getString(R.string.empty));
                        }
                    } else {
                        showMessage(resources.getString(R.string.set_data));
                    }
                }
                return false;
            }
        });
        // Does the same checks and save as the editor action. The only difference is that it
        // clears "shooseProduct" through setPreferenceOffline.
        findViewById(R.id.button15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightEnter!=null&&weightEnter.length()>0&&konstrFoodDB!=null&&weightEnter.length()<5) {
                    float weight = Float.parseFloat(weightEnter);
                    if (weight > 0) {
                        strKKal = String.valueOf(tempKall).replace(",", "");
                        strFat = String.valueOf(tempFat).replace(",", "");
                        strCarbon = String.valueOf(tempCarb).replace(",", "");
                        strProtein = String.valueOf(tempProtein).replace(",", "");
                        Log.i("wght", "onClick: " + weight);
                        UserKonstr userKonstr = helper.getKonstrUser();
                        StatisticKonstrExport statisticKonstrExport;
                        statisticKonstrExport = new StatisticKonstrExport(konstrFoodDB.title.split(", по 1")[0].split("по 1")[0].split(", по 2")[0].split("по 2")[0], helper.getKKalPro(), strKKal,
                                String.format("%.2f", weight), strProtein, strCarbon, strFat, String.valueOf(userKonstr.getWeight()), helper.getPreference("cust_date").equals("0") ? helper.getCurrentTimeStamp() : helper.getPreference("cust_date"), helper.getCurrentTimeClock(), "0", "0", String.valueOf(helper.getDieteProcent().get(0)), String.valueOf(helper.getDieteProcent().get(1)), String.valueOf(helper.getDieteProcent().get(2)));

                        quickSetDataStatisticForDay(statisticKonstrExport);
                        helper.setPreferenceOffline("shooseProduct", "");
                        strProtein = "";
                        strFat = "";
                        strKKal = "";
                        strCarbon = "";
                        dismiss();
                    }
                    else {
                        showMessage(resources.getString(R.string.empty));
                    }
                } else {
                    showMessage(resources.getString(R.string.set_data));
                }
            }
        });
        // Both this icon and the exit text close the dialog without saving.
        findViewById(R.id.imageView143).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

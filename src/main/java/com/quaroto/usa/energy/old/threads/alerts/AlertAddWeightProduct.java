/*
 * A dialog where the user types a weight for one food item and sees its calories, protein, fat and
 * carbohydrate scaled to that weight. The item comes either from the FoodKonstr passed in, which
 * loadView copies into a KonstrFoodDB, or from a background lookup by id in ParametrsDB_TEMP.
 * loadView first shows the per-100 g values. After that, a text-change subscription on the weight
 * field recomputes the scaled values on every edit. The konstrFoodDB and temp fields and the
 * isLoad and weightEnter flags are shared by these paths, and the calculation is skipped while
 * konstrFoodDB is still null.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.SampleAppWidgetProvider;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.util.HeightWeightHelper;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class AlertAddWeightProduct extends Dialog {
    private Activity activity;
    private Resources resources;
    /**
     * Holds the entered weight with any comma turned into a dot. It is "0" when the field is empty
     * and "" right after loadView.
     */
    private String weightEnter = "0";
    private ParametrsDB_TEMP parametrsDB;
    private FoodKonstr konstrFood;
    private PrefHelper helper;
    private String idbase;
    /**
     * Stays null until getProduct finishes or loadView builds it from konstrFood. The text watcher
     * reads only this object.
     */
    private KonstrFoodDB konstrFoodDB = null;

    private EditText edMass;
    private TextView masprot;
    private TextView mascarb;
    private TextView masfat;
    private TextView masKkal;
    private TextView minfo;
    private TextView tvProd, tvDate;
    private TextView txtMesaure;
    /**
     * Set by loadView and cleared once a non-empty weight is computed. Clearing the field
     * therefore restores the per-100 g view once. It also stops loadView's own setText("") from
     * calling loadView again.
     */
    private boolean isLoad = false;
    private ProgressBar bar;
    /**
     * These hold per-100 g values after loadView and weight-scaled values after each non-empty
     * edit.
     */
    private float tempKall, tempProtein, tempFat, tempCarb;
    /**
     * Stays "" in the shown code, so tvDate shows helper.getCurrentTimeStamp().
     */
    private String cust_date;

    private HeightWeightHelper heightWeightHelper;

    /**
     * fd may be null. In that case the product is found later by idBase in getProduct.
     */
    public AlertAddWeightProduct(Activity activity, FoodKonstr fd, String idBase) {
        super(activity, R.style.AppThemeAlert);
        resources = activity.getResources();
        this.activity = activity;
        helper = new PrefHelper();
        konstrFood = fd;
        idbase = idBase;
        cust_date = "";
        parametrsDB = ParametrsDB_TEMP.Companion.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog a semi-transparent dark window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        setContentView(R.layout.alert_add_weight_product);
        bar = findViewById(R.id.progressBar13);

        edMass = findViewById(R.id.ed);
        edMass.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Asks for the soft keyboard to be shown when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tvProd = findViewById(R.id.tvProd);
        tvDate = findViewById(R.id.tvDate);
        masprot = findViewById(R.id.masprot);

        mascarb = findViewById(R.id.mascarb);
        masfat = findViewById(R.id.masfat);
        masKkal = findViewById(R.id.tvMasKkal);
        minfo = findViewById(R.id.textView333);
        txtMesaure = findViewById(R.id.txtMesaure);
        ImageView imgProd = findViewById(R.id.imageView158);

        edMass.setFocusableInTouchMode(true);
        edMass.requestFocus();

        Log.i("iuoij", "onCreate: " + helper.getPreference("shooseProduct"));
        Log.i("iuoijgetItemExProduct", "onCreate: " + konstrFoodDB);

        // With no FoodKonstr the data loads asynchronously, so konstrFoodDB is still null when the
        // category check below runs.
        if (konstrFood == null) {
            getProduct();
        } else {
            loadView();
        }
        if (konstrFood == null) {
            imgProd.setVisibility(View.INVISIBLE);
        }
        // Reached with a non-null object only on the FoodKonstr path, where loadView has just
        // built it.
        if (konstrFoodDB != null) {
            minfo.setText(konstrFoodDB.category);
        }


        // RxTextView emits the current text as soon as it is subscribed, so the handler runs once
        // with the empty field before any typing.
        RxTextView.textChanges(edMass)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                     // A leading dot gets a zero in front, so ".5" becomes "0.5" before parsing.
                     String m = charSequence.toString().startsWith(".") ? "0"+charSequence.toString() : charSequence.toString();
                    if (m.length() > 0  && konstrFoodDB != null ) {
                        isLoad = false;
                        // Commas become dots because Float.parseFloat accepts only a dot, so
                        // "12,5" is parsed as 12.5.
                        weightEnter = m.replace(",", ".");
                        Log.i("ojdoi", "afterTextChanged: " + weightEnter);
                        tempCarb = 0;
                        if (konstrFoodDB != null && konstrFoodDB.carbon != null) {
                            if (konstrFoodDB.carbon.isEmpty()) {
                                tempCarb = 0;
                            } else {
                                String carbs = konstrFoodDB.carbon.replace(",", ".");
                                tempCarb = Float.parseFloat(carbs);
                            }
                        }

                        // Scales the per-100 g value to the entered weight. For example, carbon
                        // "20" with weight "150" gives 20 * 150 / 100 = 30.
                        tempCarb = (tempCarb * Float.parseFloat(weightEnter)) / 100;
                        // A null kcal value counts as "0". getProduct also replaces an empty one
                        // with "0".
                        tempKall = Float.parseFloat(konstrFoodDB.getKkal() != null ? konstrFoodDB.getKkal() : "0") * Float.parseFloat(weightEnter) / 100;
                        tempProtein = Float.parseFloat(konstrFoodDB.protein.isEmpty() ? "0" : konstrFoodDB.protein.replace(",", ".")) * Float.parseFloat(weightEnter) / 100;
                        tempFat = Float.parseFloat(konstrFoodDB.fat.isEmpty() ? "0" : konstrFoodDB.fat.replace(",", ".")) * Float.parseFloat(weightEnter) / 100;

                        // The list order is protein, fat, carbs, which matches the indexes 0, 1
                        // and 2 used below.
                        ArrayList bjuList = getProcentBJU(tempProtein, tempFat, tempCarb);
                        String kkal = String.format("%.1f", tempKall);
                        // String.format uses the default locale and may write a comma, so it is
                        // turned back into a dot before trimZero.
                        kkal = helper.trimZero(kkal.replace(",", "."));
                        kkal = kkal + " " + resources.getString(R.string.kkal);
                        // Wraps only the kcal unit in a coloured font tag, which Html.fromHtml
                        // then renders.
                        kkal = kkal.replace(resources.getString(R.string.kkal), "<font color='#017d7f'>" + resources.getString(R.string.kkal) + "</font>");
                        masKkal.setText(Html.fromHtml(kkal));

                        // The second argument is the character length of the formatted number that
                        // opens the string.
                        masfat.setText(helper.getSpanSizeLow(String.format("%.1f", tempFat) + " " + resources.getString(R.string.g) + "\n" + bjuList.get(1), String.format("%.1f", tempFat).length()));
                        mascarb.setText(helper.getSpanSizeLow(String.format("%.1f", tempCarb) + " " + resources.getString(R.string.g) + "\n" + bjuList.get(2), String.format("%.1f", tempCarb).length()));
                        masprot.setText(helper.getSpanSizeLow(String.format("%.1f", tempProtein) + " " + resources.getString(R.string.g) + "\n" + bjuList.get(0), String.format("%.1f", tempProtein).length()));
                    } else {
                        // This branch runs when the field is empty or the product is not loaded
                        // yet. Without the isLoad check, the setText("") inside loadView would
                        // loop.
                        weightEnter = "0";
                        if (!isLoad) {
                            loadView();
                        }

                    }
                });
    }

    /**
     * Shows a simple message dialog with one OK button and no click handler.
     */
    void alert(String s) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setMessage(s);
        builder.setTitle(activity.getResources().getString(R.string._msg));
        builder.setNeutralButton("OK", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the per-100 g values and resets the weight field. It prefers konstrFoodDB and
     * otherwise builds one from konstrFood.
     */
    private void loadView() {
        isLoad = true;
        if (konstrFoodDB != null) {
            // Cuts the title at the first portion marker. For example, "Oats, по 100 г" splits on
            // ", по 1" into "Oats".
            String[] array = konstrFoodDB.title.split(", по 1");
            String tmp = array[0].split("по 1")[0];
            array = tmp.split(", по 2");
            tmp = array[0].split("по 2")[0];
            tvProd.setText(tmp);

            String kkal = String.format("%s %s/100%s", konstrFoodDB.getKkal(), resources.getString(R.string.kkal), resources.getString(R.string.gram));
            masKkal.setText(kkal);
            // This emits an empty text change. Because isLoad is already true, the watcher does
            // not call loadView again.
            edMass.setText("");
            weightEnter = "";
            minfo.setText(konstrFoodDB.weight);
            // A null or empty nutrient string counts as 0 g.
            tempFat = Float.parseFloat(konstrFoodDB.getFat() != null && !konstrFoodDB.getFat().isEmpty() ? konstrFoodDB.getFat().replace(",", ".") : "0");
            tempCarb = Float.parseFloat(konstrFoodDB.carbon != null && konstrFoodDB.carbon.length() > 0 ? konstrFoodDB.carbon.replace(",", ".") : "0");
            tempProtein = Float.parseFloat(konstrFoodDB.protein != null && !konstrFoodDB.protein.isEmpty() ? konstrFoodDB.protein.replace(",", ".") : "0");


            ArrayList bjuList = getProcentBJU(tempProtein, tempFat, tempCarb);


            // Commas are replaced in both the number and the percentage text, so the output does
            // not depend on the locale.
            masfat.setText(helper.getSpanSizeLow(
                    String.format("%s %s\n%s", String.format("%.1f", tempFat).replace(",", "."), resources.getString(R.string.g),
                            bjuList.get(1).toString().replace(",", ".")),
                    String.format("%.1f", tempFat).length()));
            mascarb.setText(helper.getSpanSizeLow(
                    String.format("%.1f", tempCarb).replace(",", ".") + " " + resources.getString(R.string.g) + "\n" + bjuList.get(2).toString().replace(",", "."),
                    String.format("%.1f", tempCarb).length()));
            masprot.setText(helper.getSpanSizeLow(
                    String.format("%.1f", tempProtein).replace(",", ".") + " " + resources.getString(R.string.g) + "\n" + bjuList.get(0).toString().replace(",", "."),
                    String.format("%.1f", tempProtein).length()));
            tvDate.setText(cust_date.isEmpty() ? helper.getCurrentTimeStamp() : cust_date);
        } else if (konstrFood != null) {
            // Copies the FoodKonstr into a KonstrFoodDB so the text watcher has data to read.
            // Later calls then take the first branch.
            konstrFoodDB = new KonstrFoodDB();
            konstrFoodDB.setCarbon(konstrFood.carbon);
            konstrFoodDB.setFat(konstrFood.fat);
            konstrFoodDB.setProtein(konstrFood.prot);
            konstrFoodDB.setKkal(konstrFood.getKkal());
            konstrFoodDB.setTitle(konstrFood.title);

            String[] array = konstrFood.title.split(", по 1");
            String tmp = array[0].split("по 1")[0];
            array = tmp.split(", по 2");
            tmp = array[0].split("по 2")[0];
            tvProd.setText(tmp);

            String kkal = konstrFood.getKkal() + " " + resources.getString(R.string.kkal) + "/100" + resources.getString(R.string.gram);
            masKkal.setText(kkal);
            edMass.setText("");
            weightEnter = "";
            minfo.setText("");
            // Unlike the first branch, this path does not check these FoodKonstr fields for null.
            tempFat = Float.parseFloat(konstrFood.fat.isEmpty() ? "0" : konstrFood.fat.replace(",", "."));
            tempCarb = Float.parseFloat(konstrFood.carbon.length() > 0 ? konstrFood.carbon.replace(",", ".") : "0");
            tempProtein = Float.parseFloat(konstrFood.prot.isEmpty() ? "0" : konstrFood.prot.replace(",", "."));

            ArrayList bjuList = getProcentBJU(tempProtein, tempFat, tempCarb);

            masfat.setText(helper.getSpanSizeLow(String.format("%.1f", tempFat) + " " + resources.getString(R.string.g) + "\n" + bjuList.get(1), String.format("%.1f", tempFat).length()));
            mascarb.setText(helper.getSpanSizeLow(String.format("%.1f", tempCarb) + " " + resources.getString(R.string.g) + "\n" + bjuList.get(2), String.format("%.1f", tempCarb).length()));
            masprot.setText(helper.getSpanSizeLow(String.format("%.1f", tempProtein) + " " + resources.getString(R.string.g) + "\n" + bjuList.get(0), String.format("%.1f", tempProtein).length()));
        }
    }

    /**
     * Looks up the product by idbase off the main thread. onPostExecute then runs on the main
     * thread, where views can be touched.
     */
    private void getProduct() {
        bar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Log.i("prod323", "doInBackground: " + idbase);
                konstrFoodDB = parametrsDB.listParametrs().getParametrById(idbase);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (konstrFoodDB != null) {
                    // Replaces a missing or empty kcal value with "0" so the parseFloat calls in
                    // the watcher can read it.
                    if (konstrFoodDB.getKkal() == null || konstrFoodDB.getKkal().length() == 0) {
                        konstrFoodDB.setKkal("0");
                    }
                    loadView();

                }
                // The progress bar is hidden even when no product was found. In that case the
                // fields stay blank.
                bar.setVisibility(View.INVISIBLE);

            }
        }.execute();

    }


    /**
     * Returns true only when parseInt succeeds. Both a null string and a non-numeric string give
     * false.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Multiplies grams by 4, 9 and 4 kcal for protein, fat and carbs. It expresses each result as
     * a percentage of the number parsed from helper.getKKalPro().
     */
    private ArrayList<String> getProcentBJU(float tempProtein, float tempFat, float tempCarb) {
        float tp = 4 * tempProtein;
        float tf = 9 * tempFat;
        float tc = 4 * tempCarb;
        float tt = Float.parseFloat(helper.getKKalPro());
        ArrayList<String> arr = new ArrayList<>();
        // For example, 10 g of protein gives tp = 40. With a reference of 2000, that is 40 * 100 /
        // 2000, shown as "2.0% " plus the kcal unit. A non-positive value shows "0".
        arr.add("" + (tp > 0 ? helper.commaToDot(String.format("%.1f", (tp * 100) / tt)) : "0") + "% " + activity.getResources().getString(R.string.kkal) + "");
        arr.add("" + (tf > 0 ? helper.commaToDot(String.format("%.1f", (tf * 100) / tt)) : "0") + "% " + activity.getResources().getString(R.string.kkal) + "");
        arr.add("" + (tc > 0 ? helper.commaToDot(String.format("%.1f", (tc * 100) / tt)) : "0") + "% " + activity.getResources().getString(R.string.kkal) + "");
        return arr;

    }


    /**
     * Fetches at most one document from the "allbase" collection whose title equals s. It maps
     * that document onto konstrFoodDB and redraws.
     */
    private void getProductFirestore(String s) {
        bar.setVisibility(View.VISIBLE);
        Log.i("iuiodf", "getProductFirestore: ");

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("allbase")
                .whereEqualTo("title", s)
                .limit(1)
                .get()
                .addOnCompleteListener(task -> {

                    if (task.isSuccessful()) {
                        // If there are no matches, konstrFoodDB keeps its earlier value. The null
                        // check below may then redraw old data.
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            Log.d("lijoisd", document.getId() + " => " + document.getData());
                            konstrFoodDB = document.toObject(KonstrFoodDB.class);

                        }
                        if (konstrFoodDB != null) {
                            loadView();
                        }
                    } else {
                        Log.d("lkjf", "Error getting documents: ", task.getException());
                    }
                    // Runs on both success and failure, so the spinner is always cleared.
                    bar.setVisibility(View.INVISIBLE);
                });


    }

    //обновляет виджет, если он включён
    private void quickSetDataStatisticForDay(StatisticKonstrExport stat) {
        // doInBackground does nothing, so the work happens in onPostExecute on the main thread
        // after the task is queued.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Refreshes the widgets only when the "app_widget" preference is not "0".
                if (!helper.getPreference("app_widget").equals("0")) {
                    Log.i("sdf", "onPostExecute: ");
                    // обновить widget
                    Intent intent = new Intent(activity, SampleAppWidgetProvider.class);
                    // Collects the ids of every placed SampleAppWidgetProvider widget and sends
                    // them in an explicit broadcast to that provider.
                    int[] ids = AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, SampleAppWidgetProvider.class));
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                    activity.sendBroadcast(intent);
                }

            }
        }.execute();
    }

    /**
     * Hides the keyboard when a touch-up or touch-move lands outside the focused EditText. WebView
     * inputs are not affected.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrCoords[] = new int[2];
            view.getLocationOnScreen(scrCoords);
            // Converts screen coordinates into the view's parent coordinates. For example, with
            // screen x 100, left 20 and raw x 50, this gives x = -30, which is outside.
            float x = event.getRawX() + view.getLeft() - scrCoords[0];
            float y = event.getRawY() + view.getTop() - scrCoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        // Always passes the event on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(event);
    }


}

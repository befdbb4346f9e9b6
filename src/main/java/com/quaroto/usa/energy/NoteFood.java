/*
 * Runs the food diary screen. The user picks a product from the local com_energy table and types a
 * mass, and the add button saves the scaled calories and macronutrients as a row in today's
 * com_stat statistics. Two text watchers drive the flow. Changing the product text reloads
 * matching rows through Product() and resets the mass to 100, and changing the mass rescales the
 * chosen row into the shared strKKal, strProtein, strCarbon and strFat strings that the add button
 * saves. GetDailyResult() sums today's rows into resDay, which ReloadBar() draws as eaten/norm
 * bars and which also picks the mascot picture. setVgd() must bind the views before any listener
 * or method touches them, and the parallel tag lists are shared state that Product() narrows and
 * ContentInfo() refills.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Inner dialogs reach into this activity's fields directly, so the product field, mass field, tag
 * lists and helper are shared between the screen and every dialog it opens.
 */
public class NoteFood extends AppCompatActivity {

    /**
     * Bound by setVgd(), which runs from onCreate(), onResume() and after each add. bt and btAdd
     * end up pointing at the same view.
     */
    TextView tvDate, bt, tvKallor, tvProtein, tvCarbon, tvFat,tvprProt,tvprCarb,tvprFat, tv_eat,tvresultdaily,dailystatus,tvnorma;
    ImageView barcode, imgBasket;
    AutoCompleteTextView textView,textViewFind;
    /**
     * The gram amount for the chosen product. setVgd() limits it with an InputFilterMinMax between
     * 1 and 3000, and every change runs the rescaling watcher registered in onCreate().
     */
    EditText edittextMassa;

    /**
     * Each bar's maximum is the rounded daily norm from normValue, and its progress is the rounded
     * total from resDay.
     */
    ProgressBar bar_protein, bar_carbon, bar_fat;
    /**
     * tvBarCode stays null until SpinnerDialog_Custom_MSG binds it from its own layout.
     */
    TextView btAdd,tvBarCode ,tvTimer;
    Resources resources;
    PrefHelper helper;
    /**
     * Set to true whenever the add-product dialog is opened, whether from the add button or from
     * the menu.
     */
    boolean IsAdd = false;
    ImageHamster imageHamster;
    Calendar calend;
    /**
     * Hour of day, 0 to 23, read again in onCreate(), onResume() and setVgd(). setVgd() and
     * setDefHamster() compare it with the meal hours to choose a time slot.
     */
    int hour;
    ImageView imBlink,imgHams;

    /**
     * Analytics tracker taken from the application object. It is used for basket clicks, logged
     * products, names offered for creation and menu rows.
     */
    Tracker mTracker;

    /**
     * Parallel lists: position n in each of the five lists describes the same com_energy row.
     * Product() fills them with exact title matches only and ContentInfo() with the whole table.
     * Whichever ran last decides what the mass watcher, the add check and the search dialog see.
     */
    ArrayList<String> tagTitle = new ArrayList<>();
    ArrayList<String> tagKallor = new ArrayList<>();
    ArrayList<String> tagProtein = new ArrayList<>();
    ArrayList<String> tagFat = new ArrayList<>();
    ArrayList<String> tagCarbon = new ArrayList<>();

    /**
     * One BaseKonstr per com_energy row, rebuilt by ContentInfo() alongside the tag lists.
     */
    ArrayList<BaseKonstr> baseList = new ArrayList<BaseKonstr>();
    /**
     * Daily norms from PrefHelper.GetNormaDay(): index 0 is protein, 1 is carbon and 2 is fat,
     * matching the three progress bars.
     */
    ArrayList<Float> normValue = new ArrayList<Float>();
    /**
     * Macros for the current product and mass, held as String.valueOf(float) text. The mass
     * watcher writes them and SetDataStatisticForDay() saves them. Only strKKal starts as an empty
     * string, and the add button tests it first, so the other three are never read before the
     * watcher has set all four together.
     */
    String strKKal = "",strProtein,strFat,strCarbon;
    /**
     * Today's rounded totals from GetDailyResult(): index 0 is kcal, 1 protein, 2 carbon and 3
     * fat. ReloadBar() reads indices 1 to 3, so GetDailyResult() must have filled the list first.
     */
    ArrayList<Integer>resDay = new ArrayList<>();
    int frame = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        calend = Calendar.getInstance();
        hour = calend.get(Calendar.HOUR_OF_DAY);

        resources = this.getResources();
        // helper must exist before setVgd() and GetDailyResult(), because both read their
        // preferences through it.
        helper = new PrefHelper(this);
        imageHamster = new ImageHamster(this);

        // The layout has to be set before setVgd(), since setVgd() finds every view by id in it.
        setContentView(R.layout.activity_note_food);

        helper.SetRegistr();
        helper.getDailyAmountKkalor();
        // setVgd() binds edittextMassa, textView, the bars and the labels. Every listener and bar
        // call below uses those fields, so it has to run here rather than later.
        setVgd();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_name_menu);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        GoogleAnalytics.getInstance(this);

        imgBasket = (ImageView)findViewById(R.id.imageView55);
        final TextView tvGetFindProduct = (TextView)findViewById(R.id.textView148);
        TextView tvMassa = (TextView)findViewById(R.id.textView149);
        barcode = (ImageView)findViewById(R.id.imageView18);
        // tvBarCode is only bound once the add-product dialog has been shown
        if (tvBarCode != null) {
            tvBarCode.setVisibility(View.INVISIBLE);
        }
        // Resource id 0 removes whatever picture the barcode view had from the layout.
        barcode.setImageResource(0);


        // Opening the search dialog sets the product text first. Its watcher calls Product(),
        // which narrows the tag lists to exact matches, so ContentInfo() must come after it to
        // refill them with the whole table before the dialog builds its suggestions.
        tvGetFindProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mass field's cursor is hidden until the field itself is tapped again, which
                // turns it back on.
                edittextMassa.setCursorVisible(false);
                textView.setText(getResources().getString(R.string.choose_product));
                ContentInfo();
                new AlertFindProduct(NoteFood.this).show();
            }
        });
        tvMassa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The weight dialog only opens once the product text has more than one character.
                if (textView.getText().length()>1) {
                    new AlertEnterWeight(NoteFood.this).show();
                }
            }
        });

        edittextMassa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittextMassa.setCursorVisible(true);
            }
        });
        // The announcement dialog appears while the newmsg7 preference is "0". Both of its close
        // controls write "1", so it shows once.
        if (helper.getPreference("newmsg7").equals("0")){
            new AlertNewMsg(this).show();
        }

        normValue = helper.GetNormaDay();

        // Bar maxima are rounded norms. For example, a protein norm of 75.6 g gives a maximum of
        // 76.
        bar_protein.setMax(Math.round(normValue.get(0)));
        bar_carbon.setMax(Math.round(normValue.get(1)));
        bar_fat.setMax(Math.round(normValue.get(2)));

        // GetDailyResult() has to precede ReloadBar(), which reads resDay indices 1 to 3 and would
        // throw on the still-empty list.
        GetDailyResult();
        ReloadBar();
        // Loads the whole product table, so the lists start complete rather than narrowed.
        ContentInfo();

        imgHams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        imgBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Click")
                        .setAction("bt_favor_prod")
                        .build());

                // AlertBasket is handed the product field itself rather than a copy of its text.
                new AlertBasket(NoteFood.this,textView).show();

            }
        });

        // The date label text comes straight from helper.getTimeMain().
        tvDate.setText(helper.getTimeMain());

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tmp is the product text with every occurrence of the fixed literal removed. It
                // is both the name checked against tagTitle and the name passed on to analytics or
                // to the add-product dialog.
                String tmp = textView.getText().toString().replace("Выбрать продукт", "");
                hideKeyboard(NoteFood.this);
                // A product is logged only when the mass watcher has produced all four macro
                // strings, a mass is present and tmp is one of the titles currently in tagTitle.
                // Anything else offers the typed name as a new product.
                if (!strKKal.equals("") && !strCarbon.equals("") && !strFat.equals("") && !strProtein.equals("")&& !edittextMassa.getText().toString().equals("") && !textView.getText().toString().equals("") && tagTitle.indexOf(tmp) != -1) {
                    // The insert clears the product and mass fields and redraws the bars from the
                    // old totals. GetDailyResult() then recomputes today's totals including the
                    // new row.
                    SetDataStatisticForDay();
                    GetDailyResult();
                    edittextMassa.setText("100");
                    // The displays are zeroed after the watcher has just filled them from row 0,
                    // so the screen shows no product values until one is chosen again.
                    tvKallor.setText("0 " + resources.getString(R.string.kkal));
                    tvProtein.setText(resources.getString(R.string.protein) + " : " + "0.0");
                    tvCarbon.setText(resources.getString(R.string.carbon) + " : " + "0.0");
                    tvFat.setText(resources.getString(R.string.fat) + " : " + "0.0");
                    // These resets must come after setText("100") above. That call fires the mass
                    // watcher, which refills the four macro strings from the chosen product's row.
                    // Clearing them afterwards keeps the next add from reusing those values.
                    strProtein = "";
                    strFat = "";
                    strKKal = "";
                    strCarbon = "";
                    // Putting the prompt string back runs the product watcher, which calls
                    // Product() with it and resets the mass to 100.
                    textView.setText(getResources().getString(R.string.choose_product));
                    // The bars now use the totals from the GetDailyResult() call above.
                    ReloadBar();
                    // setVgd() recomputes the meal timer from the have_kkal value GetDailyResult()
                    // has just stored.
                    setVgd();
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Product")
                            .setAction(tmp)
                            .build());
                } else {
                    // With no matching product, the typed name goes to the add-product dialog, so
                    // an unknown name becomes the new product's name.
                    IsAdd = true;
                    NoteFood.SpinnerDialog_Custom_MSG dialog_custom_msg = new SpinnerDialog_Custom_MSG(NoteFood.this, tmp);
                    dialog_custom_msg.show();
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("AddProduct")
                            .setAction(tmp)
                            .build());
                }

            }
        });

        imgHams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        edittextMassa.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // Nothing is computed for an empty mass, or when the tag lists are empty after
                // Product() found no row. In that case the four macro strings keep whatever values
                // they already had.
                if (!s.toString().equals("") && !tagKallor.isEmpty()) {
                    // Table values are per 100 g and are scaled by the typed mass. For example,
                    // 250 kcal per 100 g at 150 g gives 250 * 150 / 100 = 375. The row is the
                    // chosen product's, in whichever list the latest Product() or ContentInfo()
                    // call left; without a chosen product it is the first row.
                    int i = Math.max(tagTitle.indexOf(textView.getText().toString()), 0);
                    float tempKall = Float.parseFloat(tagKallor.get(i)) * Float.parseFloat(s.toString()) / 100;
                    float tempProtein = Float.parseFloat(tagProtein.get(i)) * Float.parseFloat(s.toString()) / 100;
                    float tempCarbon;
                    // Carbon can be an empty string when the lists came from Product(), which
                    // stores it unchanged. ContentInfo() has already turned it into "0".
                    if (tagCarbon.get(i).equals("")){
                        tempCarbon = Float.parseFloat("0") * Float.parseFloat(s.toString()) / 100;
                    }else {
                        tempCarbon = Float.parseFloat(tagCarbon.get(i)) * Float.parseFloat(s.toString()) / 100;
                    }
                    float temoFat = Float.parseFloat(tagFat.get(i)) * Float.parseFloat(s.toString()) / 100;
                    // Calories are shown rounded while the saved string keeps the float. For
                    // example, 374.6 shows as 375 but is stored as "374.6".
                    tvKallor.setText(String.valueOf(Math.round(tempKall)) + "  " + resources.getString(R.string.kkal));

                    // The value is formatted with one decimal using the default locale's format.
                    SpannableString textprotein = new SpannableString(resources.getString(R.string.protein) + " " + String.format("%.1f", tempProtein));


                    int sprot = textprotein.length();
                    // Spans start at fixed character offsets counted from the start of the whole
                    // string (5 here, 8 for carbon, 4 for fat) and run to its end, so everything
                    // from that offset on is bold and coloured.
                    textprotein.setSpan(new StyleSpan(Typeface.BOLD), 5, sprot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textprotein.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), 5, sprot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvProtein.setText(textprotein);

                    SpannableString textcarbon = new SpannableString(resources.getString(R.string.carbon) + " " + String.format("%.1f", tempCarbon));
                    int scarbon = textcarbon.length();
                    textcarbon.setSpan(new StyleSpan(Typeface.BOLD), 8, scarbon, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textcarbon.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), 8, scarbon, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCarbon.setText(textcarbon);

                    SpannableString text = new SpannableString(resources.getString(R.string.fat) + " " + String.format("%.1f", temoFat));
                    int sfat = text.length();
                    text.setSpan(new StyleSpan(Typeface.BOLD), 4, sfat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), 4, sfat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvFat.setText(text);



                    // The unrounded scaled floats are kept as text. SetDataStatisticForDay()
                    // stores them, and GetDailyResult() later parses them back.
                    strCarbon = String.valueOf(tempCarbon);
                    strProtein = String.valueOf(tempProtein);
                    strFat = String.valueOf(temoFat);
                    strKKal = String.valueOf(tempKall);

                }

            }
        });

        textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty product text reloads the tag lists with exact title matches and
                // resets the mass to 100. That in turn runs the mass watcher on the new lists,
                // scaling the first match.
                if (s.toString().length() > 0){
                    Product(s.toString());
                    edittextMassa.setText("100");
                    // No exact match leaves the lists empty, so the mass watcher computes nothing
                    // and these lines zero the display instead.
                    if (tagTitle.indexOf(s.toString()) == -1){
                        tvKallor.setText("0 " + resources.getString(R.string.kkal));
                        tvProtein.setText(resources.getString(R.string.protein) + " : " + "0.0");
                        tvCarbon.setText(resources.getString(R.string.carbon) + " : " + "0.0");
                        tvFat.setText(resources.getString(R.string.fat) + " : " + "0.0");
                    }
                }else {
                    // Clearing the field, as SetDataStatisticForDay() and the add dialog do, only
                    // zeroes the display and leaves the tag lists as they were.
                    tvKallor.setText("0 " + resources.getString(R.string.kkal));
                    tvProtein.setText(resources.getString(R.string.protein) + " : " + "0.0");
                    tvCarbon.setText(resources.getString(R.string.carbon) + " : " + "0.0");
                    tvFat.setText(resources.getString(R.string.fat) + " : " + "0.0");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // res stays true for the two items handled here. Only other items defer to the superclass
        // for their result.
        boolean res = true;
        switch (item.getItemId()) {
            // The home button, shown with the menu icon set in onCreate(), opens the side menu
            // dialog.
            case android.R.id.home: {
                Dialog_Custom_Menu dialog_custom_msg = new Dialog_Custom_Menu(NoteFood.this);
                // The animation style is written into the window attributes before show(), so it
                // applies when the dialog appears.
                dialog_custom_msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog_custom_msg.show();
                break;
            }
            case R.id.statistic:{
                startActivity(new Intent(this, StatisticActivity.class));
                break;
            }

            default: {
                // Unhandled items fall through to the default handling, which decides the returned
                // value.
                res = super.onOptionsItemSelected(item);
                break;
            }
        }
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Replaces the five tag lists with every com_energy row whose title equals temp exactly, and
     * shows the first match's table values without scaling. baseList is not touched, so it keeps
     * the full table from the last ContentInfo() call.
     */
    private void Product(String temp) {
        tagTitle.clear();
        tagKallor.clear();
        tagFat.clear();
        tagCarbon.clear();
        tagProtein.clear();

        SQLHelpFoodFull help = new SQLHelpFoodFull(this);
        SQLiteDatabase db = help.getWritableDatabase();

        // title is bound as a query argument, so the name is compared literally as text and a name
        // with quotes needs no escaping.
        Cursor c = db.query("com_energy", null, "title = ?", new String[]{temp}, null, null, null);
        if (c.moveToFirst()) {

            int name_title = c.getColumnIndex("title");
            int name_kallor = c.getColumnIndex("kallor");
            int name_fat = c.getColumnIndex("fat");
            int name_protein = c.getColumnIndex("protein");
            int name_carbon = c.getColumnIndex("carbon");
            int name_image = c.getColumnIndex("image");

            do {

                tagTitle.add(c.getString(name_title));

                // Empty calories become "0" so that the Float.parseFloat calls below and in the
                // mass watcher get a number. Fat, carbon and protein are stored as read.
                if (c.getString(name_kallor).equals("")){
                    tagKallor.add("0");
                }else {
                    tagKallor.add(c.getString(name_kallor));
                }
                tagFat.add(c.getString(name_fat));
                tagCarbon.add(c.getString(name_carbon));
                tagProtein.add(c.getString(name_protein));

            } while (c.moveToNext());

        } else
            c.close();

        // Only the first match is shown, with the table's own numbers. When the caller then resets
        // the mass, the mass watcher overwrites these with scaled values.
        if (!tagTitle.isEmpty()){
            // Calories are rounded for display. For example, a stored "249.6" shows as 250.
            tvKallor.setText(Math.round(Float.parseFloat(tagKallor.get(0))) + "  " + resources.getString(R.string.kkal));
            tvProtein.setText(resources.getString(R.string.protein) + " : " + tagProtein.get(0));
            tvCarbon.setText(resources.getString(R.string.carbon) + " : " + tagCarbon.get(0));
            tvFat.setText(resources.getString(R.string.fat) + " : " + tagFat.get(0));
        }
    }

    /**
     * Static so that any activity can use it. When nothing has focus, a throwaway View stands in
     * so there is an object to ask for a window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {view = new View(activity);}
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Each label is today's rounded total over the rounded norm. For example, 42 g eaten against a
     * 75.4 g norm reads "42/75", and a total above the norm leaves the bar at its maximum.
     */
    private void ReloadBar() {
        bar_protein.setProgress(resDay.get(1));
        bar_carbon.setProgress(resDay.get(2));
        bar_fat.setProgress(resDay.get(3));

        tvprProt.setText(String.valueOf(Math.round(resDay.get(1))+"/"+Math.round(normValue.get(0))));
        tvprCarb.setText(String.valueOf(Math.round(resDay.get(2))+"/"+Math.round(normValue.get(1))));
        tvprFat.setText(String.valueOf(Math.round(resDay.get(3))+"/"+Math.round(normValue.get(2))));
    }

    /**
     * Rebuilds the tag lists and baseList from every row of com_energy in one pass. Each row
     * appends exactly one entry to all six lists, keeping their positions aligned.
     */
    private void ContentInfo() {
        tagTitle.clear();
        tagKallor.clear();
        tagProtein.clear();
        tagCarbon.clear();
        tagFat.clear();
        baseList.clear();

        SQLHelpFoodFull help = new SQLHelpFoodFull(this);
        SQLiteDatabase db = help.getWritableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM com_energy", null);
        if (c.moveToFirst()) {
            int name_title = c.getColumnIndex("title");
            int name_kallor = c.getColumnIndex("kallor");
            int name_fat = c.getColumnIndex("fat");
            int name_protein = c.getColumnIndex("protein");
            int name_carbon = c.getColumnIndex("carbon");
            int name_id = c.getColumnIndex("_id");
            int name_bar = c.getColumnIndex("barcode");
            int name_tag = c.getColumnIndex("tag");
            int name_weight = c.getColumnIndex("weight");

            do {

                tagTitle.add(c.getString(name_title));
                tagKallor.add(c.getString(name_kallor));
                tagFat.add(c.getString(name_fat));
                // Empty carbon becomes "0" here and in baseList, so the mass watcher and
                // BaseKonstr users can parse it.
                if (c.getString(name_carbon).length()>0){
                    tagCarbon.add(c.getString(name_carbon));
                }else {
                    tagCarbon.add("0");
                }

                // A missing barcode defaults to "0" and a missing weight to "100".
                baseList.add(new BaseKonstr(c.getString(name_id),
                        c.getString(name_title),
                        c.getString(name_tag),
                        c.getString(name_protein),
                        c.getString(name_carbon).length()<1?"0":c.getString(name_carbon),
                        c.getString(name_fat),
                        c.getString(name_kallor),
                        c.getString(name_bar) == null ? "0" : c.getString(name_bar),
                        c.getString(name_weight) == null ? "100" : c.getString(name_weight)
                ));


                // Protein is appended last but still once per row, so all five lists keep the same
                // length and order.
                tagProtein.add(c.getString(name_protein));
            } while (c.moveToNext());


        }else  {
            c.close();
        }

        String[] ss = tagTitle.toArray(new String[tagTitle.size()]);


        // An empty table leaves every list empty, and a long toast is shown in place of any
        // product list.
        if (tagTitle.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Перезагрузите приложение, если ошибка не пропадёт, то напишите в тех. поддержку", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts the rows in com_energy by running the full select and reading the cursor's count. The
     * result is 0 for an empty table.
     */
    public int ContentCount() {

        SQLHelpFoodFull help = new SQLHelpFoodFull(this);
        SQLiteDatabase db = help.getWritableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM com_energy", null);
        int f = c.getCount();
        c.close();
        return f;
    }

    /**
     * Sums today's com_stat rows and returns kcal, protein, carbon and fat, in that order. It also
     * fills resDay with the rounded totals, stores the kcal total as have_kkal for the meal timer,
     * updates the eaten and remaining labels and chooses the mascot picture.
     */
    private ArrayList<Float> GetDailyResult() {
        resDay.clear();
        float kkal = 0,protein = 0,fat = 0,carbon = 0;
        ArrayList<Float> res = new ArrayList<>();
        SQLHelp help = new SQLHelp(this);
        SQLiteDatabase db = help.getWritableDatabase();

        // Rows match when their date equals helper.getTimeStamp(), the same value
        // SetDataStatisticForDay() writes. A day with no rows leaves all four totals at 0.
        Cursor c_ = db.query("com_stat", null, "date = '" + helper.getTimeStamp() + "'", null, null, null, null);
        if (c_.moveToFirst()) {
            int name_kallor = c_.getColumnIndex("kkal");
            int name_fat = c_.getColumnIndex("fat");
            int name_protein = c_.getColumnIndex("protein");
            int name_carbon = c_.getColumnIndex("carbon");
            int name_masa = c_.getColumnIndex("masa");

            do {
                // Stored values are String.valueOf(float) text, such as "375.0", and are parsed
                // back here, so each column must hold a number.
                fat = fat + Float.parseFloat(c_.getString(name_fat));
                carbon = carbon + Float.parseFloat(c_.getString(name_carbon));
                protein = protein + Float.parseFloat(c_.getString(name_protein));
                kkal = kkal + Float.parseFloat(c_.getString(name_kallor));

            } while (c_.moveToNext());

        }
        c_.close();
        db.close();

        res.add(kkal);
        res.add(protein);
        res.add(carbon);
        res.add(fat);

        // setVgd() reads have_kkal to work out how much is still needed before the next meal.
        helper.setPreference("have_kkal",String.valueOf(kkal));

        // Totals are rounded half up. For example, 62.5 g of protein becomes 63 in resDay.
        resDay.add(Math.round(kkal));
        resDay.add(Math.round(protein));
        resDay.add(Math.round(carbon));
        resDay.add(Math.round(fat));
        tv_eat.setText(String.format("%.1f", kkal));

        // The remainder is the norm minus today's kcal. With a norm of 2000 and 2150.4 eaten, it
        // rounds to -150, so 150 is shown with the overeating text; with 1800 eaten it shows 200
        // with the remaining text.
        if (Math.round(Float.parseFloat(helper.getPreference("daily_norma_kkal"))-kkal)<0) {
            tvresultdaily.setText(String.valueOf(Math.abs(Math.round(Float.parseFloat(helper.getPreference("daily_norma_kkal")) - kkal))));
            dailystatus.setTextColor(Color.parseColor("#e17c05"));
            dailystatus.setText(resources.getString(R.string.muchfood));
        }else {
            tvresultdaily.setText(String.valueOf(Math.round(Float.parseFloat(helper.getPreference("daily_norma_kkal")) - kkal)));
            dailystatus.setTextColor(Color.parseColor("#ffffff"));
            dailystatus.setText(resources.getString(R.string.left));
        }

        // eated stores the absolute difference either way. For example, it holds 150 whether the
        // day is 150 under or 150 over the norm.
        helper.setPreference("eated", String.valueOf(Math.abs(Math.round(Float.parseFloat(helper.getPreference("daily_norma_kkal")) - kkal))));

        // proc is today's share of the norm in percent, so 1200 kcal against 2000 gives 60. A norm
        // of "0" gives an infinite or NaN float rather than an exception.
        float proc = (100 * kkal) / Float.parseFloat(helper.getPreference("daily_norma_kkal"));
        // Any value other than hamster_sport, including hamster_def, falls back to
        // setDefHamster().
        switch (helper.getPreference("active_hamster")) {
            case "hamster_sport": {
                // The sport variant is given a new, unattached ImageView as its third argument.
                imageHamster.setSportHamster(proc, imgHams, new ImageView(this));
                break;
            }
            case "hamster_def": {
                setDefHamster(proc);
                break;
            }
            default: {
                setDefHamster(proc);
                break;
            }
        }

        // When the birthday flag is set, the picture chosen above is replaced by one of two
        // birthday pictures, each equally likely.
        if (helper.getBirdht()){
            if (getRandomNumberInRange(0,1)){
                imgHams.setImageResource(R.drawable.hamster_bd);
            }else {
                imgHams.setImageResource(R.drawable.hamster_bd_);
            }

        }

        return res;
    }

    /**
     * One-time announcement dialog. Both of its controls mark it as seen and close it.
     */
    public class AlertNewMsg extends Dialog {

        Activity activity;
        Button btnClose;

        public AlertNewMsg(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));

            setContentView(R.layout.alert_new_msg);

            findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing "1" keeps onCreate() from showing this dialog again.
                    helper.setPreference("newmsg7","1");
                    dismiss();
                }
            });

            findViewById(R.id.textView128).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.setPreference("newmsg7","1");
                    dismiss();
                }
            });

        }
    }

    /**
     * Confirmation shown by the back button. It either leaves to the home screen or offers to rate
     * the app in the store.
     */
    public class AlertExit extends Dialog {

        Button btRate, btnClose;

        public AlertExit(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            setContentView(R.layout.alert_exit);

            btnClose = (Button)findViewById(R.id.button25);
            btRate = (Button)findViewById(R.id.button24);
            TextView tvcl = (TextView)findViewById(R.id.textView41);
            TextView tvExit = (TextView)findViewById(R.id.textView39);

            // israte must hold an integer. A value of 1 means the store app was opened earlier, so
            // the rate button is hidden and the exit message changes.
            if (Integer.parseInt(helper.getPreference("israte")) == 1) {
                btRate.setVisibility(View.INVISIBLE);
                tvExit.setText(resources.getString(R.string.want_exit_msg));
            }

            if (helper.getPreference("active_hamster").equals("hamster_sport")) {
                ((ImageView)findViewById(R.id.imageView27)).setImageResource(R.drawable.hamster_window_sport);
            }

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the home screen in a new task and then finishes NoteFood. Dialog has
                    // no finish() of its own, so the call goes to the enclosing activity.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });

            btRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appPackageName = getPackageName();
                    try {
                        // israte is set only when the store app opens. If no activity handles that
                        // URI, the store's web page opens instead and the flag stays unset, so the
                        // button is offered again next time.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        helper.setPreference("israte","1");
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

            tvcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Side menu opened from the action bar's home button. Each row either starts another screen,
     * opens the add-product dialog, shares the app or closes the menu.
     */
    public class Dialog_Custom_Menu extends Dialog {

        Activity activity;
        /**
         * Its own PrefHelper, separate from the activity's helper field.
         */
        PrefHelper helper;
        GridviewAdapterMenu adapterMenu;
        ListView lv;
        String msg_ = "";
        String title_;
        int index_;
        ArrayList<String> title = new ArrayList<>();
        ArrayList<Integer> img = new ArrayList<>();

        public Dialog_Custom_Menu(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
            helper = new PrefHelper(activity);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //Прозрачный фон
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#25000000")));

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // Clearing FLAG_DIM_BEHIND keeps the screen behind at full brightness; only the window
            // background set above tints it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            setContentView(R.layout.alert_menu_view);

            // img and title are parallel lists of eight entries each. A row's position is its case
            // number in the click switch, so both lists and the switch have to change together.
            img.add(R.drawable.menuicon_mysettings);
            img.add(R.drawable.menuicon_promysettings);
            img.add(R.drawable.menuicon_addprod);
            img.add(R.drawable.menuicon_myprod);
            img.add(R.drawable.menuicon_info);
            img.add(R.drawable.menuicon_share);
            img.add(R.drawable.menuicon_hamster_sport_1);
            img.add(R.drawable.menuicon_back);

            title.add(resources.getString(R.string.setprofile));
            title.add(resources.getString(R.string.setprosetiings));
            title.add(resources.getString(R.string.addproductinbase));
            title.add(resources.getString(R.string.myproducts));
            title.add(resources.getString(R.string.info_about_diet));
            title.add(resources.getString(R.string.shareit));
            title.add("Спортивный хомяк");
            title.add(resources.getString(R.string.exitfrommenu));

            lv = (ListView) findViewById(R.id.listmenu);
            adapterMenu = new GridviewAdapterMenu(activity, img, title);
            lv.setAdapter(adapterMenu);

            TextView tvExit = (TextView)findViewById(R.id.textView122);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The event action is the row's displayed title, so resource-based titles
                    // change with the device language.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("ClickMenu")
                            .setAction(title.get(position))
                            .build());

                    switch (position){
                        // This is the one row that leaves the menu open after starting its
                        // activity.
                        case 0:{
                            startActivity(new Intent(NoteFood.this,MyParametrsActivity.class));
                            break;
                        }
                        case 1:{
                            startActivity(new Intent(NoteFood.this,ProSettingsActivity.class));
                            dismiss();
                            break;
                        }
                        case 2:{
                            // An empty name makes the add dialog show its prompt text instead of a
                            // prefilled name.
                            IsAdd = true;
                            NoteFood.SpinnerDialog_Custom_MSG dialog_custom_msg = new NoteFood.SpinnerDialog_Custom_MSG(NoteFood.this,"");
                            dialog_custom_msg.show();
                            dismiss();
                            break;
                        }
                        case 3:{
                            startActivity(new Intent(NoteFood.this,MyProductActivity.class));
                            dismiss();
                            break;
                        }
                        case 4:{
                            startActivity(new Intent(NoteFood.this,InfoActivity.class));
                            dismiss();
                            break;
                        }
                        case 5:{
                            // Plain-text share with a fixed subject and text, handed to whatever
                            // apps accept ACTION_SEND.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Счетчик калорий\nUseful Sports Applications ");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quaroto.usa.energy&hl=ru");
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                            dismiss();
                            break;
                        }
                        case 6:{
                            startActivity(new Intent(activity,PushcaseActivity.class));
                            dismiss();
                            break;
                        }
                        case 7:{
                            dismiss();
                            break;
                        }
                    }
                }
            });

            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Dialog for adding a product to the table. The calorie field is recomputed from the macro
     * fields as they are typed, and a valid entry is saved and reloaded into the lists.
     */
    public class SpinnerDialog_Custom_MSG extends Dialog {

        Activity activity;
        PrefHelper helper;
        String namePr = "";
        /**
         * Running calorie total kept in step with the three macro fields. tempProtein, tempFat and
         * tempCarb hold each field's current share, so that share can be taken out before the new
         * one is added.
         */
        float amountKkal = 0;
        float tempProtein, tempFat, tempCarb;

        public SpinnerDialog_Custom_MSG(Activity a,String namePr_) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
            namePr = namePr_;
            helper = new PrefHelper(activity);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alert_add_edit_prod);

            // Binds the activity's tvBarCode field to this dialog's view.
            tvBarCode = (TextView)findViewById(R.id.textView241);

            TextView msg2 = (TextView)findViewById(R.id.textView234);
            EditText edNameProduct = (EditText)findViewById(R.id.editText7);
            EditText edkal = (EditText)findViewById(R.id.editText14);
            EditText edprot = (EditText)findViewById(R.id.editText15);
            EditText edfat = (EditText)findViewById(R.id.editText17);
            EditText edcarb = (EditText)findViewById(R.id.editText16);


            Button btokey = (Button)findViewById(R.id.button11);
            Button btcancel = (Button)findViewById(R.id.button10);

            // An empty name shows the prompt text; otherwise the name is prefilled for the user to
            // confirm.
            if (namePr.length() == 0) {
                msg2.setText(resources.getString(R.string.youwantadd));
            }else {
                edNameProduct.setText(namePr);
            }

            edNameProduct.setImeOptions(EditorInfo.IME_ACTION_DONE);

            // Each macro field gets the decimal filter built with 4 and 2.
            edprot.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4,2)});
            edfat.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4,2)});
            edcarb.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4,2)});

            edprot.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // A field holding only a point or nothing counts as 0. For example, protein 10
                    // adds 40; fat 5 then adds 45 for a total of 85; changing protein to 12 gives
                    // 85 - 40 + 48 = 93.
                    if (s.toString().replace(".", "").length()>0) {
                        amountKkal = amountKkal - tempProtein;
                        // Protein is counted at 4 kcal per gram.
                        tempProtein = Float.parseFloat(s.toString())*4;
                    }else {
                        amountKkal = amountKkal - tempProtein;
                        tempProtein = (float)0;
                    }
                    amountKkal = amountKkal + tempProtein;
                    // The rounded total is written over whatever was typed in the calorie field.
                    edkal.setText(String.valueOf(Math.round(amountKkal)));
                }
            });
            edfat.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().replace(".", "").length()>0) {
                        amountKkal = amountKkal - tempFat;
                        // Fat is counted at 9 kcal per gram.
                        tempFat = Float.parseFloat(s.toString())*9;
                    }else {
                        amountKkal = amountKkal - tempFat;
                        tempFat = (float)0;
                    }
                    amountKkal = amountKkal + tempFat;
                    edkal.setText(String.valueOf(Math.round(amountKkal)));
                }
            });

            edcarb.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().replace(".", "").length()>0) {
                        amountKkal = amountKkal - tempCarb;
                        // Carbohydrate is counted at 4 kcal per gram.
                        tempCarb = Float.parseFloat(s.toString())*4;
                    }else {
                        amountKkal = amountKkal - tempCarb;
                        tempCarb = (float)0;
                    }
                    amountKkal = amountKkal + tempCarb;
                    edkal.setText(String.valueOf(Math.round(amountKkal)));
                }
            });

            btokey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String nametemp = edNameProduct.getText().toString();
                    String Kkaltemp = edkal.getText().toString();
                    String Prottemp = edprot.getText().toString();
                    String fattemp = edfat.getText().toString();
                    String Carbtemp = edcarb.getText().toString();
                    String weight_temp = "100";

                    // weight_temp is fixed at "100", so its length test always passes. Every other
                    // field must be non-empty, and a macro field more than a lone decimal point.
                    if (nametemp.length() > 0 && !Kkaltemp.equals("") && !Prottemp.replace(".", "").equals("") && !fattemp.replace(".", "").equals("") && !Carbtemp.replace(".", "").equals("") && weight_temp.length() > 0) {

                        // Arguments go name, kcal, protein, carbon, fat, then the fixed tag
                        // "tagu", an empty string and the weight.
                        helper.SetDataBase(nametemp, Kkaltemp, Prottemp, Carbtemp, fattemp,"tagu","",weight_temp);
                        edNameProduct.setText("");

                        Toast.makeText(getApplicationContext(), resources.getString(R.string.addedinnote), Toast.LENGTH_LONG).show();
                        // ContentInfo() rereads the table including the new row, and Product()
                        // then narrows the lists to rows with the new name.
                        ContentInfo();
                        Product(nametemp);
                        // Clearing the product field runs its watcher's empty branch, which only
                        // zeroes the display, so the lists stay narrowed to the new product.
                        textView.setText("");
                        dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.empty), Toast.LENGTH_LONG).show();
                    }
                }
            });

            btcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Input filter that accepts or refuses an edit based on a pattern built from two digit counts.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
            // With 4 and 2 the pattern allows up to three digits, optionally followed by a point
            // and at most one digit, or an empty string, or a lone point. For example, "12.5"
            // matches and "1234" does not.
            mPattern= Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The match runs on dest, the field's text as it was before this edit. Returning ""
            // drops the incoming characters, and returning null keeps them as typed.
            Matcher matcher=mPattern.matcher(dest);
            if(!matcher.matches())
                return "";
            return null;
        }

    }

    /**
     * Search dialog. It offers every title in tagTitle as an autocomplete suggestion and passes
     * the chosen name or typed mass back to the main fields.
     */
    public class AlertFindProduct extends Dialog {

        Activity activity;

        public AlertFindProduct(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;
            // Replaces the activity's helper field with a new PrefHelper built on the same
            // activity.
            NoteFood.this.helper = new PrefHelper(activity);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.alert_find_product);

            TextView tvExit = (TextView)findViewById(R.id.textView147);
            final EditText edMass = (EditText)findViewById(R.id.editTextmassa);
            textViewFind = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView3);

            // Prefilled with the current product text, with the fixed literal removed, and with
            // the current mass.
            textViewFind.setText(textView.getText().toString().replace("Выбрать продукт",""));
            edMass.setText(edittextMassa.getText().toString());

            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Suggestions come from tagTitle, which the caller refilled with ContentInfo() just
            // before showing this dialog.
            String[] arr = tagTitle.toArray(new String[tagTitle.size()]);
            if (!tagTitle.isEmpty()){
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,R.layout.row_auto,R.id.textView169,arr);
                textViewFind.setAdapter(adapter);
            }else {
                Toast.makeText(getApplicationContext(), "Перезагрузите приложение, если ошибка не пропадёт, то напишите в тех. поддержку", Toast.LENGTH_LONG).show();
            }

            textViewFind.setImeOptions(EditorInfo.IME_ACTION_DONE);

            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            edMass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // && binds tighter than ||, so this fires on an Enter key event or on the Done
                    // action. Returning false lets the editor's own handling continue.
                    if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)|| actionId == EditorInfo.IME_ACTION_DONE) {
                        // Setting the main mass field runs its watcher, so the macros are rescaled
                        // at once.
                        edittextMassa.setText(edMass.getText().toString());
                        dismiss();
                    }
                    return false;
                }
            });

            textViewFind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                        long id) {
                    Log.d("textViewFindPos",tagTitle.get(pos));
                    // Copying the chosen text into the main product field runs its watcher, which
                    // reloads the lists and resets the mass to 100. A mass typed here before
                    // picking is therefore replaced.
                    textView.setText(textViewFind.getText().toString());
                    textView.dismissDropDown();
                    dismiss();
                }
            });
        }
    }

    /**
     * Small dialog that asks for a mass with the keyboard raised and copies it into the main mass
     * field.
     */
    public class AlertEnterWeight extends Dialog {

        Button btRate, btnClose;

        public AlertEnterWeight(Activity a) {
            super(a, R.style.AlertDialogPro_Material);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            setContentView(R.layout.alert_enter_weight);

            final EditText edMass = (EditText)findViewById(R.id.editTextmassa2);
            edMass.setImeOptions(EditorInfo.IME_ACTION_DONE);

            // The keyboard is requested visible, unlike the activity window, which keeps it
            // hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            TextView tvExit = (TextView)findViewById(R.id.textView155);

            edMass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)|| actionId == EditorInfo.IME_ACTION_DONE) {
                        // The main field's watcher runs on this copy and rescales the macros.
                        edittextMassa.setText(edMass.getText().toString());
                        dismiss();
                    }
                    return false;
                }
            });

            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * Returns true when a value drawn uniformly from min to max inclusive equals 0, so the call
     * with 0 and 1 is a coin toss. A min not below max throws IllegalArgumentException.
     */
    private static boolean getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min == 0;
    }

    /**
     * Inserts one com_stat row for the current product, using the macro strings, the typed mass,
     * the weight and daily-norm preferences and today's timestamp, which GetDailyResult() later
     * filters by.
     */
    public void SetDataStatisticForDay() {
        SQLHelp help = new SQLHelp(this);
        SQLiteDatabase db = help.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("weight", helper.getPreference("weight"));
        cv.put("daily", helper.getPreference("daily_norma_kkal"));
        cv.put("product", textView.getText().toString());
        cv.put("kkal", strKKal);
        cv.put("protein", strProtein);
        cv.put("carbon", strCarbon);
        cv.put("fat", strFat);
        cv.put("masa", edittextMassa.getText().toString());
        cv.put("date", helper.getTimeStamp());

        db.insert("com_stat", null, cv);
        db.close();
        // Clearing both fields runs both watchers. The product watcher zeroes the display, and the
        // mass watcher returns early on the empty text.
        textView.setText("");
        edittextMassa.setText("");

        // resDay still holds the totals from before this insert. The add button runs
        // GetDailyResult() and ReloadBar() afterwards to show the new ones.
        ReloadBar();

    }

    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;
    /**
     * Serves the legacy showDialog(int) mechanism. Id 0 builds a horizontal progress dialog with a
     * maximum of 7 that can't be cancelled; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMax(7);
                mProgressDialog.setMessage("Downloading info..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;}
    }

    /**
     * Back opens the exit dialog instead of calling the superclass, so the activity is left only
     * through that dialog's buttons.
     */
    @Override
    public void onBackPressed() {
        new AlertExit(this).show();
    }

    /**
     * getCurrentFocus() returns null when nothing has focus. The resulting exception is caught and
     * printed instead of propagating.
     */
    private void hideSoftKeyBoard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes norms, bar maxima, today's totals, the full product list and the labels, so
     * changes made in other screens show on return. Android also calls this right after
     * onCreate(), so the work runs twice on first start.
     */
    @Override
    protected void onResume() {
        super.onResume();

        calend = Calendar.getInstance();
        hour = calend.get(Calendar.HOUR_OF_DAY);

        helper.getDailyAmountKkalor();
        normValue = helper.GetNormaDay();

        bar_protein.setMax(Math.round(normValue.get(0)));
        bar_carbon.setMax(Math.round(normValue.get(1)));
        bar_fat.setMax(Math.round(normValue.get(2)));

        Log.d("normValue_1", String.valueOf(Math.round(normValue.get(0))));
        Log.d("normValue_2", String.valueOf(Math.round(normValue.get(1))));
        Log.d("normValue_3", String.valueOf(Math.round(normValue.get(2))));

        GetDailyResult();
        ReloadBar();
        // ContentInfo() runs last, leaving the tag lists holding the whole table even if a
        // Product() call had narrowed them.
        ContentInfo();
        setVgd();
    }

    /**
     * Binds every main view, refreshes the norm label and the meal timer, and runs setAccount()
     * and helper.setSettingsDef(). Because it runs again after each add and on resume, view fields
     * are looked up anew each time.
     */
    void setVgd() {
        setAccount();
        helper.setSettingsDef();

        tvnorma = (TextView)findViewById(R.id.textView22);
        tv_eat = (TextView)findViewById(R.id.textView15);
        tvresultdaily = (TextView)findViewById(R.id.textView21);
        dailystatus = (TextView)findViewById(R.id.textView12);
        tvprProt = (TextView)findViewById(R.id.textView23);
        tvprCarb = (TextView)findViewById(R.id.textView24);
        tvprFat = (TextView)findViewById(R.id.textView25);
        tvTimer = (TextView)findViewById(R.id.textView116);
        bar_protein = (ProgressBar)findViewById(R.id.progressBar);
        bar_carbon = (ProgressBar)findViewById(R.id.progressBar2);
        bar_fat = (ProgressBar)findViewById(R.id.progressBar3);
        imgHams = (ImageView)findViewById(R.id.imageView8);
        tvDate = (TextView)findViewById(R.id.textView10);
        bt = (TextView)findViewById(R.id.textView67);
        tvKallor = (TextView)findViewById(R.id.textView4);
        tvProtein = (TextView)findViewById(R.id.textView6);
        tvFat = (TextView)findViewById(R.id.textView7);
        tvCarbon = (TextView)findViewById(R.id.textView5);
        edittextMassa = (EditText)findViewById(R.id.editText2);
        btAdd = (TextView)findViewById(R.id.textView67);
        tvDate = (TextView)findViewById(R.id.textView10);
        textView = (AutoCompleteTextView)findViewById(R.id.multiAutoCompleteTextView3);

        calend = Calendar.getInstance();
        hour = calend.get(Calendar.HOUR_OF_DAY);

        // The mass field is limited by an InputFilterMinMax with bounds "1" and "3000".
        edittextMassa.setFilters(new InputFilter[] { new InputFilterMinMax("1", "3000")});

        // When proset is "1", the label shows eatkkalpro instead of daily_norma_kkal.
        if (helper.getPreference("proset").equals("1")) {
            tvnorma.setText(helper.getPreference("eatkkalpro"));
        } else {
            tvnorma.setText(helper.getPreference("daily_norma_kkal"));
        }

        // Remaining calories until the next meal time
        if (hour <= Integer.parseInt(helper.getPreference("eat1h"))) {
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat1h") + ":" + helper.getPreference("eat1m") + " " + resources.getString(R.string.need) + " " + String.valueOf(Math.round(helper.getNormItem(1) - Float.parseFloat(helper.getPreference("have_kkal")))) + " " + resources.getString(R.string.kkal));
        } else if (hour <= Integer.parseInt(helper.getPreference("eat2h"))) {
            float tempRes = helper.getNormItem(1) + helper.getNormItem(2) - Float.parseFloat(helper.getPreference("have_kkal"));
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat2h") + ":" + helper.getPreference("eat2m") + " " + resources.getString(R.string.need) + " " + String.valueOf(Math.round(tempRes)) + " " + resources.getString(R.string.kkal));
        } else if (hour <= Integer.parseInt(helper.getPreference("eat3h"))) {
            float tempRes = helper.getNormItem(1) + helper.getNormItem(2) + helper.getNormItem(3) - Float.parseFloat(helper.getPreference("have_kkal"));
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat3h") + ":" + helper.getPreference("eat3m") + " " + resources.getString(R.string.need) + " " + String.valueOf(Math.round(tempRes)) + " " + resources.getString(R.string.kkal));
        } else if (hour <= Integer.parseInt(helper.getPreference("eat4h"))) {
            float tempRes = helper.getNormItem(1) + helper.getNormItem(2) + helper.getNormItem(3) + helper.getNormItem(4) - Float.parseFloat(helper.getPreference("have_kkal"));
            tvTimer.setText(resources.getString(R.string.until) + " " + helper.getPreference("eat4h") + ":" + helper.getPreference("eat4m") + " " + resources.getString(R.string.need) + " " + String.valueOf(Math.round(tempRes)) + " " + resources.getString(R.string.kkal));
        } else {
            // Once the hour is past the fourth meal hour, a fixed literal replaces the countdown.
            tvTimer.setText("Время вышло");
        }
    }

    /**
     * Plain message dialog with a single OK button that only closes it.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    /**
     * Shows the message through alert() unchanged.
     */
    void complain(String message) {
        alert(message);
    }

    /**
     * Picks the default mascot picture from proc, today's percentage of the norm, and the current
     * meal slot. Within a slot, later checks overwrite earlier ones, so the last matching
     * threshold decides the picture.
     */
    void setDefHamster(float proc) {
        // The regex strips leading zeros but keeps a final one. For example, "08" becomes "8" and
        // "00" becomes "0".
        int h1 = Integer.parseInt(helper.getPreference("eat1h").replaceFirst("^0+(?!$)", ""));
        int h2 = Integer.parseInt(helper.getPreference("eat2h").replaceFirst("^0+(?!$)", ""));
        int h3 = Integer.parseInt(helper.getPreference("eat3h").replaceFirst("^0+(?!$)", ""));
        int h4 = Integer.parseInt(helper.getPreference("eat4h").replaceFirst("^0+(?!$)", ""));
        // The per-meal amounts are compared with proc, so they act as percentages of the daily
        // norm. Each must parse as an integer.
        int procAmount1 = Integer.parseInt(helper.getPreference("eat1amount"));
        int procAmount2 = Integer.parseInt(helper.getPreference("eat2amount"));
        int procAmount3 = Integer.parseInt(helper.getPreference("eat3amount"));

        // Slot 1 uses only meal 1's share. With eat1amount 30, the thresholds are 12, 3 and 31.5,
        // so proc 10 gives getHamset3(), 2.5 gives getHamset2(), 1 the first pair and 40 the last
        // pair.
        if (hour <= h1) {
            imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster4_2 : R.drawable.hamster4_1);
            Log.d("eat1hamount", helper.getPreference("eat1amount"));
            double res_1 = procAmount1 - procAmount1 * 0.1;
            double res_2 = procAmount1 - procAmount1 * 0.6;
            double res_3 = procAmount1 - procAmount1 * 0.9;
            double res_3pl = procAmount1 + procAmount1 * 0.05;
            if (proc < res_2) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset3());
            }
            if (proc < res_3) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset2());
            }
            if (proc < 2) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster1_1 : R.drawable.hamster1_2);
            }
            if (proc > res_3pl) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster5_1 : R.drawable.hamster5_2);
            }
        } else if (hour <= h2) {
            Log.d("eat2hamount2", helper.getPreference("eat2amount"));
            double res_1 = procAmount2 - procAmount2 * 0.1 + procAmount1;
            double res_2 = procAmount2 - procAmount2 * 0.6 + procAmount1;
            double res_3 = procAmount2 - procAmount2 * 0.9 + procAmount1;
            double res_3pl = procAmount2 + procAmount2 * 0.05 + procAmount1;
            imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster4_1 : R.drawable.hamster4_2);
            if (proc < res_1) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset3());
            }
            if (proc < res_2) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset2());
            }
            if (proc < 10) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster1_1 : R.drawable.hamster1_2);
            }
            if (proc > res_3pl) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster5_1 : R.drawable.hamster5_2);
            }
        } else if (hour <= h3) {
            Log.d("eat3hamount__", helper.getPreference("eat3amount"));
            double res_1 = procAmount3 - procAmount3 * 0.1 + procAmount2 + procAmount1;
            double res_2 = procAmount3 - procAmount3 * 0.6 + procAmount2 + procAmount1;
            double res_3 = procAmount3 - procAmount3 * 0.9 + procAmount2 + procAmount1;
            double res_3pl = procAmount3 + procAmount3 * 0.05 + procAmount2 + procAmount1;
            imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster4_1 : R.drawable.hamster4_2);
            if (proc < res_1) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset3());
            }
            if (proc < res_2) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset2());
            }
            if (proc < 10) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster1_1 : R.drawable.hamster1_2);
            }
            if (proc > res_3pl) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster5_1 : R.drawable.hamster5_2);
            }
        } else if (hour <= h4) {
            imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster4_1 : R.drawable.hamster4_2);
            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            if (proc < 90) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset3());
            }
            if (proc < 60) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset2());
            }
            if (proc < 10) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster1_1 : R.drawable.hamster1_2);
            }
            if (proc > 105) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster5_1 : R.drawable.hamster5_2);
            }
        } else if (hour > h4) {
            imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster4_1 : R.drawable.hamster4_2);
            Log.d("eat4hamount", helper.getPreference("eat4amount"));
            if (proc < 90) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset3());
            }
            if (proc < 60) {
                imgHams.setImageResource(new HamsterKonstr(this).getHamset2());
            }
            if (proc < 10) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster1_1 : R.drawable.hamster1_2);
            }
            if (proc > 105) {
                imgHams.setImageResource(getRandomNumberInRange(0,1) ? R.drawable.hamster5_1 : R.drawable.hamster5_2);
            }
        }
    }

    /**
     * Whenever the stored android_id is anything other than "0", it is rewritten on each call as
     * the device's ANDROID_ID, a hyphen and the string form of the getRandomNumberInRange result.
     */
    private void setAccount() {
        if (!helper.getPreference("android_id").equals("0")) {
            String hc = String.valueOf(getRandomNumberInRange(1000, 9999));
            helper.setPreference("android_id", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) + "-" + hc);
        }
    }
}

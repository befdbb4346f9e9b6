/*
 * Shows a dialog with one food item's calories, title, water value, and protein, carbohydrate and
 * fat figures. Each figure is parsed from the item's string fields and shown with one decimal
 * place, with the three nutrients bold and coloured. The constructor only stores the item, and
 * onCreate reads all of its fields, so the item must be filled in before the dialog is shown. A
 * touch outside the focused text field hides the soft keyboard without consuming the touch.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class AlertEdit extends Dialog {
    private Activity activity;
    private FoodKonstr foodKonstr;
    private TextView tvKkal_;
    private TextView tvProt_;
    private TextView tvCarb_;
    private TextView tvFat_;
    private PrefHelper helper;
    private ArrayList<String> title = new ArrayList<>();
    private TextView dtime;
    private float tmpProtein;
    private float tmpCarb;
    private float temoFat;
    private float tmpKall;
    private String weight;
    private FoodKonstr baseKonstr;


    public AlertEdit(Activity activity, FoodKonstr foodKonstr){
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.foodKonstr = foodKonstr;
        this.helper = new PrefHelper();
    }


    /**
     * Turns a comma decimal into a dot, so Float.parseFloat accepts it: "12,5" becomes "12.5".
     */
    private String changeSimbol(String s) {
        return s.replace(",", ".");
    }


    /**
     * String.format uses the default locale, so 12.34 appears as "12,3" on locales with a comma
     * decimal separator.
     */
    private void setBJU(float protein, float carb, float fat) {
        SpannableString protein_ = new SpannableString(String.format("%.1f", protein));
        protein_.setSpan(new RelativeSizeSpan(0.7f), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protein_.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protein_.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, protein_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protein_.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), 0, protein_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProt_.setText(protein_);

        SpannableString carb_ = new SpannableString(String.format("%.1f", carb));
        carb_.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, carb_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        carb_.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), 0, carb_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCarb_.setText(carb_);

        SpannableString fat_ = new SpannableString(String.format("%.1f", fat));
        fat_.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fat_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fat_.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), 0, fat_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFat_.setText(fat_);
    }

    // Hides the keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinate space of the view's parent, which
            // is the same space as getLeft and getRight. Example: a view with left 20 at screen x
            // 100, touched at raw x 90, gives x = 90 + 20 - 100 = 10, which is below 20 and so
            // counts as outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() ||
                    y < v.getTop() || y > v.getBottom()) {

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any window token of the app is accepted here, so the decor view's application
                // token closes the keyboard regardless of which field owns it.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // Always forwarded, so the touch still reaches its target after the keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_add_weight_product);
        dtime = (TextView) findViewById(R.id.textView356);
        TextView weight = (TextView) findViewById(R.id.textView336);
        Button button22 = (Button) findViewById(R.id.button15);
        tvKkal_ = (TextView) findViewById(R.id.textView332);
        TextView title = (TextView) findViewById(R.id.textView202);
        EditText water = (EditText) findViewById(R.id.editText4);
        tvProt_ = (TextView) findViewById(R.id.textView325);
        tvCarb_ = (TextView) findViewById(R.id.textView327);
        tvFat_ = (TextView) findViewById(R.id.textView326);

        // Float.parseFloat needs a dot-decimal string; a value such as "12,5", an empty string or
        // null throws here and the dialog fails to build.
        tvKkal_.setText(String.format("%.1f", Float.parseFloat(foodKonstr.kkal)) + " " + activity.getResources().getString(R.string.kkal));
        title.setText(foodKonstr.title);
        water.setText(foodKonstr.water);
        // The same parsing rule applies to the protein, carbohydrate and fat strings, in that
        // argument order.
        setBJU(Float.parseFloat(foodKonstr.prot), Float.parseFloat(foodKonstr.carbon), Float.parseFloat(foodKonstr.fat));
        button22.setText(activity.getResources().getString(R.string.save));
    }
}

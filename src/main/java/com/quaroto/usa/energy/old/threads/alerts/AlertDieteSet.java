/*
 * Dialog where the user types protein, fat and carbohydrate values and sees a calorie total update
 * as they type. Each of the three fields has a TextWatcher that parses valid input into the
 * KostrGram holder and then calls reloadData. reloadData scales every value by the body weight
 * read once from the "weight" preference, then by kcal per gram. dispatchTouchEvent hides the soft
 * keyboard when a touch lands outside the focused field. addMsg writes a chat document to
 * Firestore in a one-write batch.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.konstr.KonstrChat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

@SuppressWarnings("ALL")
public class AlertDieteSet extends Dialog {

    private Button btsave;
    private EditText prot, fat, carb;
    private Activity activity;
    /**
     * Keeps the last valid value of each field, so editing one field recomputes the total with the
     * others' earlier values; unset fields count as 0.
     */
    private KostrGram kostrGram;
    private TextView kkal;
    private ListView lv;
    /**
     * Parsed in the constructor, so a "weight" preference that Float.parseFloat can't read makes
     * construction throw NumberFormatException.
     */
    private float weight;
    private PrefHelper helper;

    public AlertDieteSet(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        kostrGram = new KostrGram();
        helper = new PrefHelper();
        weight = Float.parseFloat(helper.getPreference("weight"));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000"))); //запрет яркости
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the window behind; clearing
        // FLAG_DIM_BEHIND removes the system dim, leaving only the custom background.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_diete_set);

        btsave = findViewById(R.id.button);
        prot = findViewById(R.id.editText27);
        fat = findViewById(R.id.editText20);
        carb = findViewById(R.id.editText28);
        kkal = findViewById(R.id.textView450);

        fat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or unparsable text such as "." or "-" is skipped, so the field's previous
                // value stays in KostrGram; clearing a field does not reset it to 0.
                if (charSequence.toString().length() > 0 && isNumber(charSequence.toString())) {
                    kostrGram.setFat(Float.parseFloat(charSequence.toString()));
                    reloadData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        prot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the fat field: only parsable text updates protein and the total.
                if (charSequence.toString().length() > 0 && isNumber(charSequence.toString())) {
                    kostrGram.setProtein(Float.parseFloat(charSequence.toString()));
                    reloadData();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        carb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule for carbohydrates.
                if (charSequence.toString().length() > 0 && isNumber(charSequence.toString())) {
                    kostrGram.setCarb(Float.parseFloat(charSequence.toString()));
                    reloadData();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Uses Float.parseFloat itself as the test, so anything it accepts, such as "1e3" or "NaN",
     * counts as a number.
     */
    private static boolean isNumber(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Example with weight 70: protein 2 gives 2*70*4 = 560, fat 1 gives 1*70*9 = 630, carb 3 gives
     * 3*70*4 = 840, for 2030 in total.
     */
    private void reloadData() {
        float ProtKkal = kostrGram.getProtein() * weight;
        ProtKkal = ProtKkal * 4;

        float FatKall = kostrGram.getFat() * weight;
        FatKall = FatKall * 9;

        float CarbKall = kostrGram.getCarb() * weight;
        CarbKall = CarbKall * 4;

        // The int cast drops the fractional part of the sum, so 2030.9 shows as 2030.
        kostrGram.setKkal((int) (ProtKkal + FatKall + CarbKall));
        kkal.setText(String.valueOf(kostrGram.getKkal()));

    }


    /**
     * Fills a KonstrChat with the current time in seconds, the "reg" preference as email, a fixed
     * sender name and the text. It commits it as a single-write batch to a new auto-ID document in
     * the "chat" collection.
     */
    private void addMsg(String msg){

        final FirebaseFirestore rootRef = FirebaseFirestore.getInstance();
        WriteBatch batch = rootRef.batch();
        DocumentReference allDocRef = rootRef.collection("chat").document();
        KonstrChat konstr = new KonstrChat();
        konstr.setDate(helper.getCurrentTimeSec());
        konstr.setEmail(helper.getPreference("reg"));
        konstr.setPrivate(false);
        konstr.setForeign("");
        konstr.setName("Tarvin");
        konstr.setTxt(msg);

        batch.set(allDocRef, konstr);

        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Runs on both success and failure, because the task result is not checked.
                Log.i("onwmplete", "onComplete: good KonstrChat");
            }
        });

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // Acts only on ACTION_UP or ACTION_MOVE while an EditText has focus, and leaves webkit
        // views alone.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Turns raw screen coordinates into the focused view's parent coordinates so they can
            // be compared with getLeft/getRight/getTop/getBottom. Example: left 20, on-screen x
            // 100, raw x 50 gives 50+20-100 = -30, which is below 20, so the keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()){
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((null == getWindow().getDecorView().getApplicationWindowToken()) ? null :
                        getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event);
    }


    /**
     * Mutable holder for the three entered values and the derived integer calorie total.
     */
    private class KostrGram {
        public float protein;
        public float fat;
        public float carb;
        public int kkal;

        public KostrGram() {

        }

        public float getProtein() {
            return protein;
        }

        public void setProtein(float protein) {
            this.protein = protein;
        }

        public float getFat() {
            return fat;
        }

        public void setFat(float fat) {
            this.fat = fat;
        }

        public float getCarb() {
            return carb;
        }

        public void setCarb(float carb) {
            this.carb = carb;
        }

        public int getKkal() {
            return kkal;
        }

        public void setKkal(int kkal) {
            this.kkal = kkal;
        }
    }


}

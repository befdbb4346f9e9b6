/*
 * Shows seven diet entries, each of which opens a detail dialog. onCreate loads two parallel
 * string arrays of diet titles and texts, binds seven TextViews, and gives TextView k a listener
 * that builds a new Dialog_Custom_Info with index k and shows it. The dialog is an inner class
 * that reads the activity's arrays and Resources directly, so onCreate must set those fields
 * before any click can open it. In the dialog, the index picks the title and text, a fixed
 * three-number split and, for some diets, a norm string.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class InfoActivity extends AppCompatActivity {
    /**
     * Entry k holds the body text of diet k+1, matching the title at the same position in
     * dietTitleInfo.
     */
    private String [] dietInfo;
    private String []dietTitleInfo;
    private Resources res_;
    /**
     * tv1 to tv7 open diets 1 to 7 in that order, but their view ids are not in numeric order, so
     * go by the variable, not the id.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        res_ = getResources();
        // Both arrays need at least seven entries in the same order, because the dialog reads
        // position index_ - 1 for index_ 1 to 7.
        dietTitleInfo =res_.getStringArray(R.array.diet_array);
        dietInfo =res_.getStringArray(R.array.diet_array_info);
        tv1 = findViewById(R.id.textView64);
        tv2 = findViewById(R.id.textView62);
        tv3 = findViewById(R.id.textView65);
        tv4 = findViewById(R.id.textView66);
        tv5 = findViewById(R.id.textView69);
        tv6 = findViewById(R.id.textView70);
        tv7 = findViewById(R.id.textView71);
        findViewById(R.id.imageView122).setOnClickListener(view -> {});
        findViewById(R.id.imageView121).setOnClickListener(view -> finish());
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every click, so no view state carries over from an
                // earlier one.
                Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 1);
                c.show();
            }
        });
        tv2.setOnClickListener(view -> {
            Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 2);
            c.show();
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 3);
                c.show();
            }
        });
        tv4.setOnClickListener(view -> {
            Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 4);
            c.show();
        });
        tv5.setOnClickListener(view -> {
            Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 5);
            c.show();
        });
        tv6.setOnClickListener(view -> {
            Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 6);
            c.show();
        });
        tv7.setOnClickListener(view -> {
            Dialog_Custom_Info c = new Dialog_Custom_Info(InfoActivity.this, 7);
            c.show();
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home (up) item closes the activity, and any other item goes to the
            // default handling.
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * index_ is 1-based: tv1 to tv7 pass 1 to 7, and only those values have a title, a text and a
     * split below.
     */
    private class Dialog_Custom_Info extends Dialog {
        private Activity activity;
        private  int index_;
        private Button tvOkey;
        private ArrayList<String> title = new ArrayList<>();
        private TextView tvTitleDiet,tvTextDiet,tvclose,tvclose2,tvProt,tvCarbon,tvFat_, tvNornKkal;
        private String [] res;
        public Dialog_Custom_Info(Activity a, int i_) {
            super(a,R.style.AppThemeAlert);
            this.activity = a;
            index_ = i_;
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the activity
            // behind it. Clearing FLAG_DIM_BEHIND keeps that activity undimmed, and the
            // translucent background drawable fills the dialog window instead.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#25000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alert_info);
            tvTitleDiet = findViewById(R.id.textView78);
            tvTextDiet = findViewById(R.id.textView79);
            tvProt = findViewById(R.id.textView82);
            tvCarbon = findViewById(R.id.textView81);
            tvFat_ = findViewById(R.id.textView83);
            tvNornKkal= findViewById(R.id.textView84);
            tvOkey = findViewById(R.id.button6);
            tvclose = findViewById(R.id.textView86);
            tvclose2 = findViewById(R.id.textView85);
            // The 1-based index is shifted down by one for the arrays, so index_ 1 reads entry 0.
            tvTitleDiet.setText(dietTitleInfo[index_ - 1]);
            tvTextDiet.setText(dietInfo[index_ - 1]);
            // ScrollingMovementMethod lets a text that is longer than the view scroll inside it.
            tvTextDiet.setMovementMethod(new ScrollingMovementMethod());
            // Each case's three numbers add up to 100, e.g. 30 + 50 + 20 for index_ 1. They are
            // written to tvProt, tvCarbon and tvFat_ in that order.
            switch (index_ - 1) {
                case 0:
                    res = new String[]{"30", "50", "20"};
                    break;
                case 1:
                    res = new String[]{"18", "53", "29"};
                    break;
                case 2:
                    res = new String[]{"30", "40", "30"};
                    break;
                case 3:
                    res = new String[]{"20", "5", "75"};
                    break;
                case 4:
                    res = new String[]{"25", "60", "15"};
                    break;
                case 5:
                    res = new String[]{"40", "25", "35"};
                    break;
                case 6:
                    res = new String[]{"45", "10", "45"};
                    break;
            }
            tvProt.setText(res[0]);
            tvCarbon.setText(res[1]);
            tvFat_.setText(res[2]);
            // Only index_ 2 and 6 get normdiet90, and only index_ 5 gets normdiet110; the other
            // diets keep whatever text the layout gives tvNornKkal.
            if (index_ == 2) {
                tvNornKkal.setText(res_.getString(R.string.normdiet90));
            }else {
                if (index_ == 5) tvNornKkal.setText(res_.getString(R.string.normdiet110));
                else if (index_ == 6) tvNornKkal.setText(res_.getString(R.string.normdiet90));
            }

            // This dismisses the dialog, like the other close controls.
            tvOkey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                }
            });
            tvclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvclose2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.textView203).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            findViewById(R.id.imageView112).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
    }
}

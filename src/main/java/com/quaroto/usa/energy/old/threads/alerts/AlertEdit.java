/*
 * Dialog built from an activity and a FoodKonstr that shows the add-weight-product layout as a
 * non-modal overlay without system dim. onCreate sets the window flags, the semi-transparent
 * background and the layout, but binds no views or listeners. The declared fields therefore keep
 * their initial values.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AlertEdit extends Dialog {

    private Activity activity;
    private TextView dtime;
    private TextView tvProt_, tvFat_, tvCarb_, tvKkal_;
    /**
     * Stored by the constructor; onCreate does not read it.
     */
    private FoodKonstr foodKonstr;
    private PrefHelper helper;
    private ArrayList<String> title = new ArrayList<>();
    private String weight;
    private float tmpProtein, tmpKall, tmpCarb, temoFat;
    private FoodKonstr baseKonstr;

    public AlertEdit(Activity activity, FoodKonstr foodKonstr) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.foodKonstr = foodKonstr;
        helper = new PrefHelper();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000"))); //запрет яркости


        // Repeats the flag set above; touches outside the dialog reach the window behind.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Without the system dim, only the semi-transparent background darkens the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.alert_add_weight_product);






    }


}

/*
 * Non-modal alert dialog without system dim, whose single bound button writes "1" to the "ask_reg"
 * preference and closes it. The constructor prepares a PrefHelper for that write.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.quaroto.usa.energy.ImageLoader;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

@SuppressWarnings("ALL")
public class AlertMyAccount extends Dialog {

    private Activity activity;
    private ImageLoader imageLoader;
    private PrefHelper helper;

    public AlertMyAccount(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        helper = new PrefHelper();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000"))); //запрет яркости
        // Touches outside go to the window behind, and only the custom semi-transparent background
        // darkens the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_my_account);


        findViewById(R.id.button12_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written only on this button; closing the dialog any other way leaves "ask_reg"
                // as it was.
                helper.setPreference("ask_reg", "1");
                dismiss();

            }
        });


    }
}

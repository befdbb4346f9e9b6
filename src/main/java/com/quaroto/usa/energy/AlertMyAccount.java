/*
 * Shows a translucent, non-modal dialog built from the alert_my_account layout. Its one button
 * stores "1" under the "ask_reg" preference and closes the dialog.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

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
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // Lets touches outside the dialog reach the windows behind it. With the dim cleared, the
        // translucent black background is the only shading.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_my_account);


        findViewById(R.id.button12_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before dismiss, so it is set whenever the dialog
                // closes through this button.
                helper.setPreference("ask_reg", "1");
                dismiss();
            }
        });
    }
}

/*
 * Shows a translucent, non-modal dialog with the alert_set_date layout and attaches no listeners
 * or data to it.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

public class AlertSetDate extends Dialog  {
    private static final int RC_SIGN_IN = 1001;
    private Activity activity;
    private EditText editText;
    private PrefHelper helper;

    public AlertSetDate (Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        helper = new PrefHelper();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Clearing the dim flag leaves the semi-transparent black background as the only shading.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows underneath.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_set_date);

    }
}

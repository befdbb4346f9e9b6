/*
 * Two discount dialogs. The outer AlertDiscount shows a full-screen light-themed layout whose
 * close image dismisses it. The inner AlertDiscountMSG is an alert-styled, non-dimmed overlay with
 * a button that opens a browser page chosen by the SIM country code from the outer getCountry. A
 * text view dismisses that inner dialog.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaroto.usa.energy.ImageLoader;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

@SuppressWarnings("ALL")
public class AlertDiscount extends Dialog {

    private Activity activity;
    private PrefHelper helper;
    private ImageView imageView1;
    private ImageLoader imageLoader;

    public AlertDiscount(Activity activity) {
        // Takes the light AppCompat theme, while the inner dialog uses the alert style with a
        // custom background.
        super(activity, R.style.Theme_AppCompat_Light);
        this.activity = activity;
        helper = new PrefHelper();

        imageLoader = new ImageLoader(this.activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_discount);

        TextView textView = findViewById(R.id.textView295);


        findViewById(R.id.imageView102).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }


    /**
     * TelephonyManager gives the SIM provider's ISO country code in lower case, e.g. "ua" or "us".
     * It comes from the SIM, not from the device locale or location.
     */
    private String getCountry() {

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimCountryIso();
    }



    /**
     * Non-static, so it can call the outer getCountry, and it can only be created through an
     * existing AlertDiscount instance.
     */
    public class AlertDiscountMSG extends Dialog {
        private Activity activity;

        public AlertDiscountMSG(Activity activity) {
            super(activity, R.style.AppThemeAlert);
            this.activity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000"))); //запрет яркости
            // Touches outside go to the window behind, and clearing the dim leaves only the
            // semi-transparent background.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            setContentView(R.layout.alert_discount_msg);
            Button button = findViewById(R.id.button12);
            TextView TVbody = findViewById(R.id.textView307);
            TextView TVnameWindow = findViewById(R.id.textView309);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only "ua" and "us" open a page; for any other code the button does nothing
                    // and the dialog stays open.
                    if (getCountry().equals("ua")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://discount-ua.example/products/all/"));
                        activity.startActivity(browserIntent);
                    } else if (getCountry().equals("us")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://discount-us.example/"));
                        activity.startActivity(browserIntent);
                    }


                }
            });

            // This text view is the inner dialog's only close control besides the system back
            // action.
            findViewById(R.id.textView311).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });


        }
    }


}

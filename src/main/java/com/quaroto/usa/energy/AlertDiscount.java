/*
 * Defines two dialogs: a discount screen with a close button, and an inner message dialog. The
 * message dialog's button opens a shop page in the browser, chosen by the SIM's country code. For
 * "ua" or "us" it first sends an "Ads" analytics event through the outer dialog's tracker and then
 * starts the browser. Any other country code makes the click do nothing. The inner dialog reads
 * the outer instance's tracker and country lookup, so it can only be built from an existing
 * AlertDiscount.
 */
package com.quaroto.usa.energy;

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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;

public class AlertDiscount extends Dialog {
    private Activity activity;
    private ImageView imageView1;
    private ImageLoader imageLoader;
    private PrefHelper helper;

    /**
     * Set in the constructor from the application object, so the app's Application class must be
     * AnalyticsApplication or the cast fails.
     */
    private Tracker mTracker;

    /**
     * Non-static inner class, created as `outer.new AlertDiscountMSG(activity)`; its click handler
     * relies on the outer `mTracker` and `getCountry()`.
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
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // Window dimming is cleared because the semi-transparent background drawable set above
            // already shades the screen.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alert_discount_msg);
            Button button12 = (Button) findViewById(R.id.button12);
            TextView textView307 = (TextView) findViewById(R.id.textView307);

            TextView mueslimaniamsg = (TextView) findViewById(R.id.textView309);
            button12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = null;
                    // getCountry() is queried again for each comparison; TelephonyManager reports
                    // lower-case ISO codes, which is why "ua" and "us" are written in lower case.
                    if (getCountry().equals("ua")){
                        // The event is sent before the browser starts, so it is logged even if
                        // launching the page fails.
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ads")
                                .setAction("shopone")
                                .build());
                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop-one.example/products/all/"));
                    } else if (getCountry().equals("us")){

                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Ads")
                                .setAction("shoptwo")
                                .build());
                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop-two.example/"));
                    } else {
                        // Returning early skips startActivity, which would otherwise receive a
                        // null intent.
                        return;
                    }
                    activity.startActivity(browserIntent);
                }
            });
            findViewById(R.id.textView311).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public AlertDiscount(Activity activity) {
        super(activity, R.style.Theme_AppCompat_Light);
        this.activity = activity;
        this.helper = new PrefHelper();
        mTracker = ((AnalyticsApplication) activity.getApplication()).getDefaultTracker();
        imageLoader = new ImageLoader(this.activity);
    }

    /**
     * The value comes from the SIM card, not from the device locale, so a travelling user keeps
     * their home country.
     */
    private String getCountry(){
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getSimCountryIso();
        return countryCodeValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_discount);
        TextView mueslimaniamsg = (TextView) findViewById(R.id.textView295);

        // The close image is the only control wired up here; the layout's text view is looked up
        // but given no content.
        findViewById(R.id.imageView102).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}

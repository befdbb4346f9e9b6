/*
 * Asks the user to visit the app's social page and records an analytics event for either answer.
 * Both buttons set msg_face to "1" and dismiss the dialog. The go button first opens the address
 * from getFacebookPageURL, which is an app deep link when the social app is installed and a web
 * page otherwise.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;

public class AlertMsgInfo extends Dialog {

    private Activity activity;
    private PrefHelper helper;
    private Tracker mTracker;


    public AlertMsgInfo(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        helper = new PrefHelper();
        // The cast requires the application class to be AnalyticsApplication; any other class
        // throws ClassCastException here.
        mTracker = ((AnalyticsApplication) activity.getApplication()).getDefaultTracker();

    }


    /**
     * Picks the URI form by the installed app's version code: the facewebmodal form at or above
     * the threshold and the page form below it.
     */
    private String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + "https://www.facebook.com/ExampleAppPage";
            } else {
                return "fb://page/" + "ExampleAppPage";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: a plain web address that any browser can open.
            return "https://www.facebook.com/ExampleAppPage";
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind, and the dim is
        // replaced by a translucent black background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_msg_info);

        findViewById(R.id.button14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("facebook")
                        .setAction("go")
                        .build());
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = getFacebookPageURL(activity);
                facebookIntent.setData(Uri.parse(facebookUrl));
                activity.startActivity(facebookIntent);
                // The same flag is set whether the user goes to the page or closes the prompt.
                helper.setPreference("msg_face", "1");

                dismiss();
            }
        });
        findViewById(R.id.textView199).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A separate "close" action separates refusals from visits in analytics.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("facebook")
                        .setAction("close")
                        .build());
                helper.setPreference("msg_face", "1");
                dismiss();
            }
        });
    }
}

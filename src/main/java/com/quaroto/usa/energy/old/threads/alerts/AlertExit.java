/*
 * Exit confirmation dialog whose content depends on two preferences read in onCreate. "israte"
 * equal to 1 hides the rate button and swaps the message, and "active_hamster" picks the mascot
 * image. The close button sends the user to the home screen and finishes the host activity. The
 * rate button opens the store listing, and the text view only dismisses the dialog.
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

@SuppressWarnings("ALL")
public class AlertExit extends Dialog {

    private Button btnClose, btRate;
    private Activity activity;
    private Resources resources;
    /**
     * Created at declaration, so it exists before onCreate reads preferences.
     */
    private PrefHelper helper = new PrefHelper();

    public AlertExit(Activity activity) {
        super(activity, R.style.Theme_AppCompat_Light);
        this.activity = activity;
        resources = activity.getResources();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#86000000"))); //запрет яркости
        setContentView(R.layout.alert_exit);
        btnClose = findViewById(R.id.button25);
        btRate = findViewById(R.id.button24);
        TextView close = findViewById(R.id.textView26);
        TextView textbody = findViewById(R.id.textView39);

        // Integer.parseInt throws NumberFormatException unless "israte" holds an integer string,
        // so it must be set before the dialog is shown.
        if (Integer.parseInt(helper.getPreference("israte")) == 1) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            btRate.setVisibility(View.INVISIBLE);
            textbody.setText(resources.getString(R.string.want_exit_msg));
        }

        // Values other than these three keep the layout's default images; the squirrel and raccoon
        // cases also blank imageView44.
        if (helper.getPreference("active_hamster").equals("hamster_sport")) {
            ImageView imageView = findViewById(R.id.imageView27);
            imageView.setImageResource(R.drawable.hamster_window_sport);
        } else if (helper.getPreference("active_hamster").equals("squirrel")) {
            ImageView imageView = findViewById(R.id.imageView27);
            imageView.setImageResource(R.drawable.squirrel_window);
            ((ImageView) findViewById(R.id.imageView44)).setImageResource(android.R.color.transparent);

        } else if (helper.getPreference("active_hamster").equals("raccoon")) {
            ImageView imageView = findViewById(R.id.imageView27);
            imageView.setImageResource(R.drawable.raccoonl_window);
            ((ImageView) findViewById(R.id.imageView44)).setImageResource(android.R.color.transparent);
        }


        btnClose.setOnClickListener(view -> {
            // Launching the home screen puts the app in the background, and the finish() after it
            // closes the host activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        });


        btRate.setOnClickListener(view -> {
            final String appPackageName = activity.getPackageName();
            try {
                // The market URI needs a store app. "israte" is recorded only when that launch
                // succeeds, so the web fallback in the catch leaves the app unmarked and the
                // button keeps showing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                helper.setPreferenceOffline("israte", "1");
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        close.setOnClickListener(view -> {
            dismiss();
        });


    }
}

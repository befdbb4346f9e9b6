/*
 * Shows a dialog asking the user to sign in with a Google account. onCreate builds a
 * GoogleApiClient from the sign-in options that PrefHelper supplies. The sign-in button launches
 * the sign-in intent through the host activity, so the result goes to that activity with request
 * code 1001, not to this dialog. The other button stores "ask_reg" as "1" and closes the dialog.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

public class AlertAskAccount extends Dialog
        implements
        View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {


    private GoogleApiClient mGoogleApiClient;
    private PrefHelper hel;
    private Activity activity;
    private SignInButton signInButton_;
    private final static int RC_SIGN_IN = 1001;


    public AlertAskAccount(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.hel = new PrefHelper(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // Not touch modal, so touches outside the dialog reach the windows behind it; with dimming
        // cleared, only the translucent background shades them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_ask_account);

        GoogleSignInOptions gso = hel.getGSO();


        findViewById(R.id.sign_in_button_).setOnClickListener(this);
        // This view already has the dialog as its click listener, so onClick routes its taps to
        // signIn().
        signInButton_ = (SignInButton) findViewById(R.id.sign_in_button_);
        signInButton_.setColorScheme(SignInButton.COLOR_DARK);
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        findViewById(R.id.button12_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is saved before the dialog closes; this button does nothing else.
                hel.setPreferenceOffline("ask_reg", "1");
                AlertAskAccount.this.dismiss();
            }
        });

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_button_:
                signIn();
                return;
            default:
                return;
        }
    }


    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // mGoogleApiClient is built in onCreate, so signIn() depends on the dialog having been
        // shown first.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}

/*
 * Runs a settings screen that reads and writes string preferences through PrefHelper. It shows the
 * app version, highlights the current language and lets a tap switch it, and shows a stored
 * account with its photo and name when "reg" is not "0". It also keeps the "sound" switch in step
 * with its stored value. All of this is wired up in onCreate; afterwards only the preferences and
 * the language text colours change. A click on the view with id sign_in_button goes through
 * onClick to signIn, which launches the Google sign-in intent under RC_SIGN_IN, and
 * firebaseAuthWithGoogle turns a Google account into a Firebase sign-in.
 */
package com.quaroto.usa.energy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class GoogleSignInActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {

    /**
     * Request code passed to startActivityForResult in signIn, so the sign-in result can be told
     * apart from other results delivered to this activity.
     */
    private static final int RC_SIGN_IN = 1001;
    private GoogleApiClient mGoogleApiClient;
    private TextView mStatusTextView;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    Switch switcher;
    /**
     * Preference store read and written under the keys "lang", "reg", "photo", "name" and "sound",
     * always with string values.
     */
    PrefHelper helper;
    private TextView tvName;
    private TextView tvVer;
    private TextView tvEng;
    private TextView tvRus;
    private CircleImageView imageView;
    private ImageLoader imageLoader;
    private TextView tvSynhr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Built on the application context rather than the activity, so the loader holds no
        // reference to this screen.
        imageLoader = new ImageLoader(getApplicationContext());
        AnalyticsApplication application = (AnalyticsApplication) getApplication();

        // Needs a theme that supplies an action bar; the up arrow shown here is handled in
        // onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mAuth = FirebaseAuth.getInstance();
        helper = new PrefHelper(this);

        tvSynhr = (TextView) findViewById(R.id.textView240);
        switcher = (Switch)findViewById(R.id.switch1);
        tvName = (TextView) findViewById(R.id.textView396);
        imageView = (CircleImageView) findViewById(R.id.imageView108);
        tvVer = (TextView) findViewById(R.id.textView384);

        setTitle(getResources().getString(R.string.settings_def));
        tvEng = (TextView) findViewById(R.id.textView287);
        tvRus = (TextView) findViewById(R.id.textView288);

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The label is a fixed literal, not a string resource, so it is not translated by the
        // language switch below; for versionName "1.2" and versionCode 7 it reads "... 1.2 - 7".
        tvVer.setText("Версия: "+ pInfo.versionName + " - " + pInfo.versionCode);

        // The language code the Application applied from "lang" at start; only "en" highlights
        // the English option. Every other language, Russian included, highlights Russian.
        String curLang = Locale.getDefault().getLanguage();
        Log.i("ContentValues", "onCreate: lang" + curLang);

        // The colour "#e17c05" marks the selected language and "#595959" the other one; the tap
        // handlers below reuse the same pair.
        if (curLang.equals("en")) {
            tvRus.setTextColor(Color.parseColor("#595959"));
            tvEng.setTextColor(Color.parseColor("#e17c05"));
        }
        else {
            tvRus.setTextColor(Color.parseColor("#e17c05"));
            tvEng.setTextColor(Color.parseColor("#595959"));
            }

        // Saves the choice's code under "lang" (as LoginActivity's menu does) and switches the
        // default locale and the base context's configuration right away. Only the highlight
        // colours on this screen are redrawn here.
        tvEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setPreference("lang", "en");
                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
               getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                tvRus.setTextColor(Color.parseColor("#595959"));
                tvEng.setTextColor(Color.parseColor("#e17c05"));
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.reloadapp),Toast.LENGTH_LONG).show();
            }
        });
        // Mirror of the English handler, storing "ru".
        tvRus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setPreference("lang", "ru");
                Locale locale = new Locale("ru");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                tvRus.setTextColor(Color.parseColor("#e17c05"));
                tvEng.setTextColor(Color.parseColor("#595959"));
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.reloadapp),Toast.LENGTH_LONG).show();
            }
        });

        // "0" in "reg" means no stored account, so the account label, photo and name are left as
        // the layout defines them.
        if (!helper.getPreference("reg").equals("0")){

            String label = getResources().getString(R.string.account);
            SpannableString s = new SpannableString(label + helper.getPreference("reg"));
            // The account itself, after the label, is bold and coloured.
            s.setSpan(new StyleSpan(Typeface.BOLD), label.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), label.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSynhr.setText(s);

        // The photo is loaded from whatever "photo" holds, whether or not "name" is filled in.
        imageLoader.DisplayImage( helper.getPreference("photo"), imageView);
            // A name shorter than two characters, including an empty one, is not shown.
            if (helper.getPreference("name").length() > 1)
        tvName.setText(helper.getPreference("name"));
    }

        // Stores "1" when the switch ends up checked after a tap and "0" when it ends up
        // unchecked.
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ContentValues", "onClick: " + switcher.isChecked());
                if (switcher.isChecked())
                {
                    helper.setPreference("sound", "1");
                }else{
                    helper.setPreference("sound", "0");
                }
            }
        });
        // Only an exact "0" starts the switch unchecked; any other stored value starts it checked.
        // Because setChecked does not fire the OnClickListener, restoring the state here writes
        // nothing back.
        if (helper.getPreference("sound").equals("0"))
            switcher.setChecked(false);
        else
            switcher.setChecked(true);


    }

    /**
     * Builds a Firebase credential from the account's ID token with no access token. The listener
     * is tied to this activity, so it is dropped if the activity stops before sign-in completes.
     * Success is only logged.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("ContentValues", "firebaseAuthWithGoogle:" + acct.getId());

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d("ContentValues", "signInWithCredential:onComplete:" + task.isSuccessful());

                        // If sign in fails, display a message to the user.
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "signInWithCredential", task.getException());
                            Toast.makeText(GoogleSignInActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the up arrow is handled here; every other item falls through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onClick(View v) {
        // Only the view with id sign_in_button starts sign-in; clicks from any other view are
        // ignored.
        int i = v.getId();
        if (i == R.id.sign_in_button) {
            signIn();
        }
    }

}

/*
 * Collects the user's body parameters (weight, height, birth date, sex, activity level and diet),
 * stores each one as a string preference through PrefHelper, and redraws the screen from those
 * preferences in refreshViews. A click on a field opens an inner dialog or a date picker. The
 * dialog or picker writes one preference and then calls refreshViews, so the screen follows every
 * change. When the stored calorie value from getKKalPro is not "0", getDailyKkalor fills in the
 * calorie, BMI and macronutrient texts. Account data arrives in two stages: after Google or
 * anonymous sign-in, getPrefAllFirestore copies Firestore "parametr" documents into preferences,
 * and only when that collection is empty does getParamentrAccount read the Realtime Database
 * "users" node instead. Throughout, the code treats a preference equal to "0" as unset.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The OnDateSetListener interface lets the date picker opened from tvAge report the chosen day
 * back to onDateSet.
 */
public class MyParametrsActivity extends AppCompatActivity implements com.android.datetimepicker.date.DatePickerDialog.OnDateSetListener{

    private DataDB dataDB;
    private ParametrsDB parametrsDB;
    private Resources resources;
    /**
     * A PrefHelper shared by the activity's methods and callbacks; every parameter is read and
     * written through it as a string, with "0" meaning unset.
     */
    private PrefHelper helper;
    /**
     * btOkey is a TextView used as a button; its background switches to selector_button once a
     * calorie value exists.
     */
    private TextView tvkarbon,tvWeight, tvAge,tvResult,btOkey,tvMen,tvWomen,tvdiet,tvHeight,tvActivity,tvprot,tvfat;
    private TextView tvBMINum,tvBMIRes;

    /**
     * Filled from diet_array in onCreate and indexed by the stored "dieta" value minus one, so "1"
     * selects element 0.
     */
    private String[] titleDiet;
    /**
     * Filled from activ_array in onCreate and indexed by the stored "act" value minus one; the
     * activity dialog and refreshViews both depend on that offset.
     */
    private String[] menuAct;
    private TextView tvLock;
    private ImageView imLock;
    /**
     * Holds the last value from helper.GetYearInt(), which onDateSet sends as the analytics
     * action.
     */
    private String myAge;
    /**
     * Starts at the current date; onDateSet overwrites it, so the next date picker opens on the
     * last chosen birth date.
     */
    private Calendar calendar;
    private Button btSave;
    private String dt_,tm_;
    private SimpleDateFormat timeFormat;
    /**
     * Formats the birth date stored under "brd" with the pattern "yyyy-MM-dd HH:mm"; the hour and
     * minute come from whatever time the calendar already held.
     */
    private DateFormat dateFormat;
    private String dsc;
    private String myWeigh;
    private String myHeight;

    /**
     * Analytics tracker taken from the application in onCreate; used for the sex and age events.
     */
    private Tracker mTracker;

    /**
     * Returns "" for null or empty input, returns the line unchanged when its first character is
     * already upper case, and otherwise upper-cases only that character, so "men" becomes "Men".
     */
    private String capitalize(final String line) {
        if(line==null || line.length()==0)
            return "";
        char first = line.charAt(0);
        if(Character.isUpperCase(first))
            return line;
        else
            return Character.toUpperCase(first) + line.substring(1);
    }
    private FirebaseAuth mAuth;
    /**
     * The listener body is empty; onStart registers it and onStop removes it, so the two calls
     * stay paired.
     */
    private FirebaseAuth.AuthStateListener mAuthListener;

    private static final String TAG = "ContentValues";
    /**
     * onActivityResult treats a result as a Google sign-in result only when it carries this
     * request code.
     */
    private static final int RC_SIGN_IN = 1001;

    private FireStoreWrite firestore;
    /**
     * Exchanges the Google account's ID token for a Firebase credential and signs in
     * asynchronously; success is only logged, and failure is logged and shown as a toast.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        // The second argument is the access token, passed as null, so only the ID token
        // authenticates.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());

                        // If sign in fails, display a message to the user.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "signInWithCredential", task.getException());
                            Toast.makeText(MyParametrsActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Writes the BMI pair, shows the calorie value when it is not "0", and then builds three
     * two-line labels from two PrefHelper lists: grams from GetNormaDayText and percentages of
     * calories from getDieteProcent.
     */
    private void getDailyKkalor(){
        tvBMINum.setText(helper.getBMI()[0]);
        // getBMI() is called separately for each view; index 0 is the number and index 1 is the
        // verdict text.
        tvBMIRes.setText(helper.getBMI()[1]);

        String kkal = helper.getKKalPro();
        if(!kkal.equals("0")){
            tvResult.setText(kkal);
            btOkey.setBackgroundResource(R.drawable.selector_button);
        }

        // Gram values. The views below read index 0 for protein, 1 for carbohydrate and 2 for fat.
        ArrayList<Integer> normDay = helper.GetNormaDayText();
        // Percentages. Protein reads index 0, while the carbohydrate and fat lines below cross
        // over to indexes 2 and 1; keep that pairing if either list changes order.
        ArrayList<Integer> normDay_none = helper.getDieteProcent();

        // A zero first gram value means no norm has been calculated, so the three macro views keep
        // their previous text.
        if(normDay.get(0)!=0) {

            // The gram resource has its parentheses stripped. With 120 grams and 30 percent, the
            // text is "120 " plus the unit, then a newline, then "30% " plus the calorie unit.
            SpannableString ss1 = new SpannableString(normDay.get(0) + " "+resources.getString(R.string.gram).replace("(","").replace(")","")+"\n" + normDay_none.get(0) + "% " + resources.getString(R.string.kkal));
            int length = String.valueOf(normDay.get(0)).length();
            // The span starts after the digits (length 3 for "120"), so only the number stays at
            // full size and the unit and percentage line shrink to 70%.
            ss1.setSpan(new RelativeSizeSpan(0.7f), length, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
            tvprot.setText(ss1);

            SpannableString ss2 = new SpannableString(normDay.get(1) + " "+resources.getString(R.string.gram).replace("(","").replace(")","")+"\n" + normDay_none.get(2) + "% " + resources.getString(R.string.kkal));
            int length1 = String.valueOf(normDay.get(1)).length();
            ss2.setSpan(new RelativeSizeSpan(0.7f), length1, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
            tvkarbon.setText(ss2);

            SpannableString ss3 = new SpannableString(normDay.get(2) + " "+resources.getString(R.string.gram).replace("(","").replace(")","")+"\n" + normDay_none.get(1) + "% " + resources.getString(R.string.kkal));
            int length2 = String.valueOf(normDay.get(2)).length();
            ss3.setSpan(new RelativeSizeSpan(0.7f), length2, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
            tvfat.setText(ss3);
        }
    }

    /**
     * Runs only for a stored account ("reg" not "0"). It shows the account in an alert, then reads
     * users/<key>/parameters from the Realtime Database once and copies the fields it finds into
     * preferences.
     */
    private void getParamentrAccount(){
        if(!helper.getPreference("reg").equals("0")) {
            Log.i(TAG, "getParamentrAccount: show");
            showAlert(resources.getString(R.string.account)+"\n"+helper.getPreference("reg"));
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference myRef = database.getReference();

            DatabaseReference ref = myRef.getRoot().child("users");
            Query query = ref.child(helper.getPreference("reg").replace(".com", "").replace(".", "")).child("parameters");
            query.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each field is copied only when present, so a field missing on the server
                    // leaves the local preference as it was.
                    if (dataSnapshot.child("weight").exists()) {
                        helper.setPreference("weight", dataSnapshot.child("weight").getValue().toString());
                    }
                    if (dataSnapshot.child("height").exists()) {
                        helper.setPreference("height", dataSnapshot.child("height").getValue().toString());
                    }
                    if (dataSnapshot.child("brd").exists()) {
                        helper.setPreference("brd", dataSnapshot.child("brd").getValue().toString());
                    }
                    if (dataSnapshot.child("sex").exists()) {
                        helper.setPreference("sex", dataSnapshot.child("sex").getValue().toString());
                    }
                    if (dataSnapshot.child("dieta").exists()) {
                        helper.setPreference("dieta", dataSnapshot.child("dieta").getValue().toString());
                    }
                    if (dataSnapshot.child("act").exists()) {
                        helper.setPreference("act", dataSnapshot.child("act").getValue().toString());
                    }
                    if (dataSnapshot.child("proset").exists()) {
                        helper.setPreference("proset", dataSnapshot.child("proset").getValue().toString());
                    }
                    if (dataSnapshot.child("clock1").exists()) {
                        helper.setPreference("clock1", dataSnapshot.child("clock1").getValue().toString());
                    }
                    if (dataSnapshot.child("clock2").exists()) {
                        helper.setPreference("clock2", dataSnapshot.child("clock2").getValue().toString());
                    }
                    if (dataSnapshot.child("clock3").exists()) {
                        helper.setPreference("clock3", dataSnapshot.child("clock3").getValue().toString());
                    }
                    if (dataSnapshot.child("clock4").exists()) {
                        helper.setPreference("clock4", dataSnapshot.child("clock4").getValue().toString());
                    }
                    if (dataSnapshot.child("clock5").exists()) {
                        helper.setPreference("clock5", dataSnapshot.child("clock5").getValue().toString());
                    }

                    // The minute value is copied together with its hour, but only the hour's
                    // presence is checked.
                    if (dataSnapshot.child("eat1h").exists()) {
                        helper.setPreference("eat1h", dataSnapshot.child("eat1h").getValue().toString());
                        helper.setPreference("eat1m", dataSnapshot.child("eat1m").getValue().toString());
                    }
                    if (dataSnapshot.child("eat2h").exists()) {
                        helper.setPreference("eat2h", dataSnapshot.child("eat2h").getValue().toString());
                        helper.setPreference("eat2m", dataSnapshot.child("eat2m").getValue().toString());
                    }
                    if (dataSnapshot.child("eat3h").exists()) {
                        helper.setPreference("eat3h", dataSnapshot.child("eat3h").getValue().toString());
                        helper.setPreference("eat3m", dataSnapshot.child("eat3m").getValue().toString());
                    }
                    if (dataSnapshot.child("eat4h").exists()) {
                        helper.setPreference("eat4h", dataSnapshot.child("eat4h").getValue().toString());
                        helper.setPreference("eat4m", dataSnapshot.child("eat4m").getValue().toString());
                    }

                    if (dataSnapshot.child("eat1amount").exists()) {
                        helper.setPreference("eat1amount", dataSnapshot.child("eat1amount").getValue().toString());
                    }
                    if (dataSnapshot.child("eat4amount").exists()) {
                        helper.setPreference("eat4amount", dataSnapshot.child("eat4amount").getValue().toString());
                    }
                    if (dataSnapshot.child("eat2amount").exists()) {
                        helper.setPreference("eat2amount", dataSnapshot.child("eat2amount").getValue().toString());
                    }
                    if (dataSnapshot.child("eat3amount").exists()) {
                        helper.setPreference("eat3amount", dataSnapshot.child("eat3amount").getValue().toString());
                    }

                    if (dataSnapshot.child("eatprot").exists()) {
                        helper.setPreference("eatprot", dataSnapshot.child("eatprot").getValue().toString());
                    }
                    if (dataSnapshot.child("eatcarbon").exists()) {
                        helper.setPreference("eatcarbon", dataSnapshot.child("eatcarbon").getValue().toString());
                    }
                    if (dataSnapshot.child("eatfat").exists()) {
                        helper.setPreference("eatfat", dataSnapshot.child("eatfat").getValue().toString());
                    }

                    if (dataSnapshot.child("pay_sport").exists()) {
                        helper.setPreference("pay_sport", dataSnapshot.child("pay_sport").getValue().toString());
                    }

                    if (dataSnapshot.child("pay_squirrel").exists()) {
                        helper.setPreference("pay_squirrel", dataSnapshot.child("pay_squirrel").getValue().toString());
                    }

                    if (dataSnapshot.child("raccoon").exists()) {
                        helper.setPreference("raccoon", dataSnapshot.child("raccoon").getValue().toString());
                    }
                    // Only the presence of "all_pers" is checked, not its value. It sets five
                    // flags to "1", overriding any values copied for them above.
                    if (dataSnapshot.child("all_pers").exists()) {
                        helper.setPreference("all_pers", "1");
                        helper.setPreference("raccoon", "1");
                        helper.setPreference("pay_squirrel", "1");
                        helper.setPreference("pay_sport", "1");
                        helper.setPreference("pig", "1");
                    }
                    Log.i("start", "updateLocal: ");
                    // Runs whether or not the snapshot held data, and the same holds for
                    // getFirstMyProduct and the "fire_pref" marker that follow.
                    helper.updateLocal();
                    new ExportDataTemp().getFirstMyProduct();
                    helper.setPreference("fire_pref",  "1");
                    // Macro texts are rebuilt only when the node exists; refreshViews below runs
                    // in both cases.
                    if (dataSnapshot.exists()){
                        getDailyKkalor();
                    }

                    refreshViews();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only logs; no preference is changed.
                    Log.w("Aaa", "onCancelled", databaseError.toException());
                }
            });
        }
    }
    /**
     * Reads every document under user/<helper.getNameAccount()>/parametr and copies it into
     * preferences. The document id is the preference key, and the value is the document's field of
     * the same name, so a document "weight" with field weight 70 becomes preference "weight" =
     * "70".
     */
    private void getPrefAllFirestore(){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Parameters stored for the current account
        CollectionReference citiesRef = db.collection("user").document(helper.getNameAccount()).collection("parametr");

        citiesRef.get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // After a successful read, refreshViews redraws with the copied values; a
                        // failed read is only logged.
                        if (task.isSuccessful()) {

                            for (DocumentSnapshot document : task.getResult()) {
                                Log.i("getPrefAllFirestore", "onComplete: "+document.getData());
                                helper.setPreferenceOffline(document.getId(),document.getData().get(document.getId()).toString());
                            }
                            refreshViews();

                        } else {
                            Log.d(TAG, "Error getting documents: ", task.getException());
                        }
                        // These two preferences are written whether the read succeeded or not.
                        helper.setPreference("osv","android");
                        helper.setPreference("device","android");

                        // An empty collection means no Firestore profile exists for the account,
                        // so the registration timestamp is recorded and the Realtime Database copy
                        // is tried instead.
                        if(task.getResult().isEmpty()){
                            helper.setPreference("dt_reg",helper.getCurrentTimeStamp());
                            Log.i(TAG, "onCompleteisEmpty: getParamentrAccount");
                            getParamentrAccount();
                        }
                    }
                });
    }
    /**
     * On success, starts the Firebase sign-in, stores email, display name, photo URL and id, and
     * then loads the Firestore profile. A failed result changes nothing.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            firebaseAuthWithGoogle(acct);
            // The account fields are written before getPrefAllFirestore, whose path comes from
            // helper.getNameAccount().
            helper.setPreferenceOffline("reg",acct.getEmail());
            helper.setPreferenceOffline("name",acct.getDisplayName());
            helper.setPreferenceOffline("photo",acct.getPhotoUrl().toString());
            helper.setPreferenceOffline("id_account",acct.getId());
            Log.d(TAG, "handleSignInResult:"+helper.getNameAccount());
            // firebaseAuthWithGoogle completes asynchronously and is not awaited, so this read
            // starts while the Firebase sign-in may still be pending.
            getPrefAllFirestore();

        }
    }

    /**
     * Shows a message in a MyAlertDialogStyle dialog titled with the _msg string; its OK button
     * only closes it.
     */
    void showAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string._msg));
        builder.setNeutralButton("OK",null);
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * A one-number input dialog. With index_ 1 it writes "weight"; any other index writes
     * "height". It then calls the outer refreshViews and closes.
     */
    private class Dialog_Custom_MSG extends Dialog {

        private Activity activity;
        /**
         * A separate PrefHelper built on the outer activity; it shadows the activity's own helper
         * field inside this dialog.
         */
        private PrefHelper helper;
        private String title_;
        private int index_;

        public  Dialog_Custom_MSG(Activity a,String title,int index) {
            super(a,R.style.AppThemeAlert);
            this.activity = a;

            helper = new PrefHelper(MyParametrsActivity.this);
            title_ = title;
            index_ = index;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind;
            // onTouchEvent dismisses on ACTION_OUTSIDE events.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setFlags(262144, 262144);
            // A translucent background colour, with FLAG_DIM_BEHIND cleared below so the screen
            // behind is not darkened further.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alertgetdata);


            final EditText editText = (EditText)findViewById(R.id.editText);
            Button bt = (Button)findViewById(R.id.textView67);

            TextView tvTitle = (TextView)findViewById(R.id.textView43);
            tvTitle.setText(title_);

            setFinishOnTouchOutside(true);
            // Opens the keyboard together with the dialog so the number can be typed right away.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            // Bounds 1 and 200 are passed to InputFilterMinMax for weight, and 1 and 220 for
            // anything else (height).
            if(index_ == 1){
                editText.setFilters(new InputFilter[]{new InputFilterMinMax("1", "200")});
            }else{
                editText.setFilters(new InputFilter[]{new InputFilterMinMax("1", "220")});
            }

            findViewById(R.id.imageView35).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.textView341).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The keyboard Done or Enter path and the button below save the same way; only their
            // empty-input message differs (an alert here, a toast there).
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Matches a hardware Enter key event or the IME Done action; event can be null
                    // for IME actions, hence the null check.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        Log.i(TAG, "Enter pressed");

                        String str = editText.getText().toString();
                        if(!str.equals("")) {
                            if (index_ == 1) {
                                helper.setPreference("weight", str);
                            } else {
                                helper.setPreference("height", str);
                            }
                            refreshViews();
                            dismiss();
                        }else{
                            showAlert(resources.getString(R.string.empty));
                        }
                    }
                    // Returning false leaves the event unconsumed, so default editor handling
                    // still runs after the save.
                    return false;
                }
            });
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = editText.getText().toString();
                    if(!str.equals("")){
                        if(index_==1){
                            helper.setPreference("weight",str);
                        }else{
                            helper.setPreference("height",str);
                        }
                        refreshViews();
                        dismiss();
                    }else{
                        Toast.makeText(getApplicationContext(),resources.getString(R.string.empty),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Dismisses on a touch reported outside the window and passes all other touches on to
         * Dialog.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
                dismiss();
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
    /**
     * Activity-level picker. Its five visible labels show menuAct[0..4] and store "act" as "1" to
     * "5", which is the index plus one that refreshViews expects.
     */
    private class SpinnerDialog_Custom_MSG extends Dialog {

        private Activity activity;
        private ListView lv;
        private String[] title;
        private PrefHelper helper;
        private TextView txtv;

        public  SpinnerDialog_Custom_MSG(Activity a) {
            super(a,R.style.AppThemeAlert);
            this.activity = a;
            // Like the number dialog, it uses its own PrefHelper on the outer activity.
            helper = new PrefHelper(MyParametrsActivity.this);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            setContentView(R.layout.alertview_spinner_settings);

            TextView tv1 = (TextView) findViewById(R.id.textView60);
            TextView tv2 = (TextView) findViewById(R.id.textView73);
            TextView tv3 = (TextView) findViewById(R.id.textView74);
            TextView tv4 = (TextView) findViewById(R.id.textView75);
            TextView tv5 = (TextView) findViewById(R.id.textView76);
            TextView tv6 = (TextView) findViewById(R.id.textView77);
            // The five levels of activ_array; tv4 has none.
            tv1.setText(menuAct[0]);
            tv2.setText(menuAct[1]);
            tv3.setText(menuAct[2]);
            tv5.setText(menuAct[3]);
            tv6.setText(menuAct[4]);
            tv4.setVisibility(View.GONE);

            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.setPreference("act","1");

                    refreshViews();
                    dismiss();
                }
            });

            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.setPreference("act","2");

                    refreshViews();
                    dismiss();
                }
            });
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.setPreference("act","3");

                    refreshViews();
                    dismiss();
                }
            });
            // tv5 stores "4" because tv4 is hidden, so the stored numbers stay consecutive.
            tv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.setPreference("act","4");

                    refreshViews();
                    dismiss();
                }
            });

            tv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.setPreference("act","5");

                    refreshViews();
                    dismiss();
                }
            });

            findViewById(R.id.textView280).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.imageView117).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The single redraw used after every change. It reads all parameters from preferences and
     * fills the views, and it also writes defaults: four meal times when no calories exist, and
     * "women" when sex is unset.
     */
    void refreshViews(){
        tvBMINum.setText(helper.getBMI()[0]);
        tvBMIRes.setText(helper.getBMI()[1]);

        // "proset" equal to "1" shows the lock label and icon; any other value hides them but
        // keeps their layout space.
        if(helper.getPreference("proset").equals("1")){
            tvLock.setVisibility(View.VISIBLE);
            imLock.setVisibility(View.VISIBLE);
        }else{
            tvLock.setVisibility(View.INVISIBLE);
            imLock.setVisibility(View.INVISIBLE);
        }
        Log.d("getDateBirdht", helper.getPreference("brd"));
        if(!helper.getPreference("weight").equals("0")){
            tvWeight.setText(helper.getPreference("weight"));
        }
        if(!helper.getPreference("height").equals("0")){
            tvHeight.setText(helper.getPreference("height"));
        }
        if(!helper.getPreference("act").equals("0")){
            // "act" must hold a number from 1 to menuAct.length; "3" shows menuAct[2].
            tvActivity.setText(menuAct[Integer.parseInt(helper.getPreference("act"))-1]);
        }
        // GetYearInt() returns "0" when no birth date has been set, and the age view keeps its
        // text in that case.
        if(!helper.GetYearInt().equals("0")){
            tvAge.setText(helper.reloadFormateBirday());
        }
        if(!helper.getPreference("dieta").equals("0")){
            // Same offset rule as "act": "dieta" "2" shows titleDiet[1].
            tvdiet.setText(titleDiet[Integer.parseInt(helper.getPreference("dieta"))-1]);
        }

        if(!helper.getKKalPro().equals("0")){
            getDailyKkalor();
        }else{
            // Defaults are seeded only while the first meal hour is unset, so meal times the user
            // has already chosen are not overwritten: 10:00, 13:00, 17:00 and 19:00.
            if(helper.getPreference("eat1h").equals("0")) {
                helper.setPreference("eat1h", "10");
                helper.setPreference("eat1m", "00");
                //2
                helper.setPreference("eat2h", "13");
                helper.setPreference("eat2m", "00");
                //3
                helper.setPreference("eat3h", "17");
                helper.setPreference("eat3m", "00");
                //4
                helper.setPreference("eat4h", "19");
                helper.setPreference("eat4m", "00");
            }
        }

        // Runs in both branches, so tvResult shows the raw value, including "0", even after
        // getDailyKkalor has set it.
        tvResult.setText(helper.getKKalPro());

        // Unset sex is stored as "women" and highlighted. Any stored value other than "women"
        // highlights the men label. The first colour marks the selected label and the second the
        // other one.
        if(helper.getPreference("sex").equals("0")){
            helper.setPreference("sex","women");
            tvWomen.setTextColor(Color.parseColor("#e17c05"));
            tvMen.setTextColor(Color.parseColor("#4e4e4e"));
        }else if(!helper.getPreference("sex").equals("women")){
            tvMen.setTextColor(Color.parseColor("#e17c05"));
            tvWomen.setTextColor(Color.parseColor("#4e4e4e"));
        }else{
            tvWomen.setTextColor(Color.parseColor("#e17c05"));
            tvMen.setTextColor(Color.parseColor("#4e4e4e"));
        }
        if(!helper.getPreference("").equals("0")){
            btOkey.setBackgroundResource(R.drawable.selector_button);
        }
    }

    /**
     * Only RC_SIGN_IN results are handled. The Google result is parsed and processed, and then the
     * ask-account dialog is closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: "+data);
        // Result of the Google sign-in request
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            alertAskAccount.dismiss();
        }
    }
    /**
     * Created in onCreate only when the user has neither been asked about an account nor
     * registered one.
     */
    private AlertAskAccount alertAskAccount;

    /**
     * The layout must be set before the findViewById calls, and resources, string arrays and
     * helper must exist before any listener or refreshViews reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parametrsDB = ParametrsDB.getInstance();
        dataDB = DataDB.getInstance(getApplicationContext());
        firestore = new FireStoreWrite();
        setContentView(R.layout.extramyparametrsactivity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resources = getResources();
        titleDiet = resources.getStringArray(R.array.diet_array);
        menuAct = resources.getStringArray(R.array.activ_array);
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        helper = new PrefHelper(MyParametrsActivity.this);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        tvdiet = (TextView)findViewById(R.id.textView217);
        tvprot = (TextView)findViewById(R.id.textView228);
        tvkarbon = (TextView)findViewById(R.id.textView229);
        tvfat = (TextView)findViewById(R.id.textView230);
        tvWeight = (TextView)findViewById(R.id.textView209);
        tvHeight = (TextView)findViewById(R.id.textView206);
        tvActivity = (TextView)findViewById(R.id.textView215);
        tvResult = (TextView)findViewById(R.id.textView224);

        btOkey = (TextView)findViewById(R.id.textView204);
        tvAge = (TextView)findViewById(R.id.textView231);
        tvWomen = (TextView)findViewById(R.id.textView213);
        tvMen = (TextView)findViewById(R.id.textView214);
        tvLock = (TextView)findViewById(R.id.textView233);
        imLock = (ImageView)findViewById(R.id.imageView98);

        tvBMINum = (TextView)findViewById(R.id.textView219);
        tvBMIRes = (TextView)findViewById(R.id.textView232);

        mAuth = FirebaseAuth.getInstance();

        // On dismissal, "ask_reg" equal to "1" triggers an anonymous Firebase sign-in; any other
        // value leaves the user signed out.
        if(helper.getPreference("ask_reg").equals("0") && helper.getPreference("reg").equals("0")&& helper.getPreference("reg").equals("0")) {
            alertAskAccount = new AlertAskAccount(this);
            alertAskAccount.show();
            alertAskAccount.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (helper.getPreference("ask_reg").equals("1")) {
                        mAuth.signInAnonymously()
                                .addOnCompleteListener(MyParametrsActivity.this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            // Sign in success, store the anonymous user's id
                                            FirebaseUser user = mAuth.getCurrentUser();
                                            // The anonymous uid serves both as the account key
                                            // ("reg") and as the account id.
                                            helper.setPreferenceOffline("reg", user.getUid());
                                            helper.setPreferenceOffline("id_account", user.getUid());
                                            // A guest's profile may wait under its id too.
                                            getPrefAllFirestore();
                                        } else {
                                            // If sign in fails, display a message to the user.
                                            Log.w(TAG, "signInAnonymously:failure", task.getException());
                                            Toast.makeText(MyParametrsActivity.this, "Authentication failed.",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }
            });
        }

        // The protein, fat and carbohydrate views and tvdiet all open the same diet dialog. When
        // it closes with a diet set, the diet label is updated and the screen redrawn; with no
        // diet set, nothing changes.
        tvprot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DietaDialog_Custom_MSG msg = new DietaDialog_Custom_MSG(MyParametrsActivity.this);
                msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                msg.show();
                msg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!helper.getPreference("dieta").equals("0")) {
                            tvdiet.setText(titleDiet[Integer.parseInt(helper.getPreference("dieta"))-1]);
                            refreshViews();
                        }
                    }
                });
            }
        });
        tvfat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DietaDialog_Custom_MSG msg = new DietaDialog_Custom_MSG(MyParametrsActivity.this);
                msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                msg.show();
                msg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!helper.getPreference("dieta").equals("0")) {
                            tvdiet.setText(titleDiet[Integer.parseInt(helper.getPreference("dieta"))-1]);
                            refreshViews();
                        }
                    }
                });
            }
        });
        tvkarbon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DietaDialog_Custom_MSG msg = new DietaDialog_Custom_MSG(MyParametrsActivity.this);
                msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                msg.show();
                msg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!helper.getPreference("dieta").equals("0")){
                            tvdiet.setText(titleDiet[Integer.parseInt(helper.getPreference("dieta"))-1]);
                            refreshViews();
                        }
                    }
                });
            }
        });

        // The pro settings screen opens only once calories have been calculated; otherwise an
        // alert asks the user to complete the profile.
        tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!helper.getKKalPro().equals("0")) {
                    Intent intent = new Intent(MyParametrsActivity.this, ProSettingsActivity.class);
                    startActivity(intent);
                }else{
                    showAlert(getResources().getString(R.string.empty_anceta));
                }
            }
        });


        // The lock label only explains itself with a long toast.
        tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),resources.getString(R.string.msg_setpro),Toast.LENGTH_LONG).show();
            }
        });



        // Checks weight, height, activity, diet and birth date in that order. The first missing
        // one shows its own alert and stops. With all set and a non-zero calorie value, it opens
        // NoteFoodExtra and finishes this screen; with calories still "0", the click does nothing.
        btOkey.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(helper.getPreference("weight").equals("0")){
                showAlert(resources.getString(R.string.set_my_weight));
                return;
            }
            if(helper.getPreference("height").equals("0")){
                showAlert(resources.getString(R.string.set_my_height));
                return;
            }
            if(helper.getPreference("act").equals("0")){
                showAlert(resources.getString(R.string.set_my_activ));
                return;
            }
            if(helper.getPreference("dieta").equals("0")){
                showAlert(resources.getString(R.string.set_my_diet));
                return;
            }
            if(helper.getPreference("brd").equals("0")){
                showAlert(resources.getString(R.string.set_my_brd));
                return;
            }
            if(!helper.getKKalPro().equals("0")) {
                startActivity(new Intent(MyParametrsActivity.this, NoteFoodExtra.class));
                finish();
            }

            }
        });

        // Opens the picker on the date held in calendar; the choice returns through onDateSet.
        tvAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(MyParametrsActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });

        tvdiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DietaDialog_Custom_MSG msg = new DietaDialog_Custom_MSG(MyParametrsActivity.this);
                msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                msg.show();
                msg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!helper.getPreference("dieta").equals("0")){
                            tvdiet.setText(titleDiet[Integer.parseInt(helper.getPreference("dieta"))-1]);
                            refreshViews();
                        }
                    }
                });
            }
        });
        tvWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 makes the dialog write "weight" and limit input to 1 to 200.
                Dialog_Custom_MSG dialog_custom_msg = new Dialog_Custom_MSG(MyParametrsActivity.this,resources.getString(R.string.weight_in_kg),1);
                dialog_custom_msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog_custom_msg.show();
            }
        });
        tvHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 makes the dialog write "height" and limit input to 1 to 220.
                Dialog_Custom_MSG dialog_custom_msg = new Dialog_Custom_MSG(MyParametrsActivity.this,resources.getString(R.string.height_in_cm),2);
                dialog_custom_msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog_custom_msg.show();
            }
        });

        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice before redrawing so the highlight follows it, then reports it
                // as a "Sex" analytics event.
                helper.setPreference("sex","women");
                refreshViews();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Sex").setAction("women").build());
            }
        });
        tvMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setPreference("sex","men");
                refreshViews();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Sex").setAction("men").build());
            }
        });
        tvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerDialog_Custom_MSG spinnerDialog_custom_msg = new SpinnerDialog_Custom_MSG(MyParametrsActivity.this);
                spinnerDialog_custom_msg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                spinnerDialog_custom_msg.show();
            }
        });

        // Empty listener; it exists only so onStart and onStop have something to add and remove.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            }
        };



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the "sett" item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_settings, menu);
        return true;
    }
    /**
     * The month m is zero-based, as in Calendar. Choosing 14 June 1990 (m = 5) at 09:30 stores
     * "1990-06-14 09:30" under "brd", then redraws the screen.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int m, int day) {
        calendar.set(year, m, day);
        dt_ = dateFormat.format(calendar.getTime());
        helper.setPreference("brd",dt_);
        refreshViews();
        Log.i("onDateSet_", "onDateSet: " + dt_);

        // Read after "brd" is stored, so the age sent to analytics reflects the new date.
        myAge = helper.GetYearInt();
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Age").setAction(myAge).build());

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.sett:
                // Same rule as tapping tvResult: pro settings need a calculated calorie value.
                if(!helper.getKKalPro().equals("0")) {
                    Intent intent = new Intent(this, ProSettingsActivity.class);
                    startActivity(intent);
                }else{
                    showAlert(getResources().getString(R.string.empty_anceta));
                }
                return true;

            case android.R.id.home:
                // Up navigation goes to NoteFoodExtra only once calories exist; otherwise the item
                // is consumed and the user stays on this screen.
                if(!helper.getKKalPro().equals("0")){
                    Intent intentBack = new Intent(this,NoteFoodExtra.class);
                    startActivity(intentBack);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * The Firestore profile is reloaded only when a calorie value already exists. refreshViews
     * draws the local values at once, and the Firestore callback redraws again when it arrives.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(!helper.getKKalPro().equals("0")) {
            getPrefAllFirestore();
        }
        refreshViews();
        mAuth.addAuthStateListener(mAuthListener);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener that onStart added, keeping registrations balanced across start and
        // stop.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }
}

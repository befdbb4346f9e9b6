/*
 * Lets the user pick a character mascot and buy the locked ones through the Play Billing client,
 * storing both what is owned and which character is chosen in preferences. onCreate binds the
 * views and their listeners, then Setup connects billing, puts store prices on the unowned
 * buttons, copies purchase history into preferences and redraws the buttons. Ownership is stored
 * per SKU id as "1" for owned, and the buttons treat "0" as not owned. A click either starts a
 * purchase for an unowned SKU or writes it to "active_hamster". The buttons are then redrawn, and
 * the home-screen widget is refreshed when the choice changed and again in onDestroy, which also
 * ends the billing connection.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for every character button and image, and as the billing purchase
 * listener once Setup registers it with the client.
 */
public class PushcaseActivity extends AppCompatActivity
        implements View.OnClickListener , PurchasesUpdatedListener {
    /**
     * Banner title and message, switched to the owned-item text only when at least one paid item
     * is owned.
     */
    private TextView tvAkciya;
    private TextView tvAkciyaMSG;
    /**
     * Created in view(), so every method that reads preferences depends on view() having run
     * first.
     */
    private PrefHelper prefHelper;
    private TextView btAll;
    private ImageView imAll;
    private String saleTemp;
    private TextView btSq;
    private TextView btPay;
    private TextView btHelloween;
    private TextView btRaccoon;
    private ImageView imHelloween;
    private ImageView imSport;
    private TextView btDef;
    private ImageView imDef;
    private ImageView imRaccoon;
    private ImageView imSqr;
    private Tracker mTracker;
    private static final String TAG = "GamePlayActivity";
    /**
     * Built in Setup; destroy, startServiceConnectionIfNeeded and startPurchaseFlow all
     * dereference it, so they must run after Setup.
     */
    private BillingClient billingClient;

    private static final String DIALOG_TAG = "dialog";
    /**
     * The five in-app SKU ids. They are set in onCreate before Setup reads them, and
     * onPurchasesUpdated reuses them to unlock everything.
     */
    private List<String> skuList;


    /**
     * The default character needs no purchase, so its button is always redrawn. It shows the
     * "installed" style when it is the active choice and the selector button style otherwise. The
     * fully transparent background makes the installed label read as plain text.
     */
    private void btHamsterDefault(){
        if (prefHelper.getPreference("active_hamster").equals("hamster_def")){
            btDef.setText(getResources().getString(R.string.installed));
            btDef.setBackgroundColor(Color.parseColor("#00000000"));
            btDef.setTextColor(Color.parseColor("#017d7f"));
            imDef.setImageResource(R.drawable.hamster_default_pay_active);
        }else {

            btDef.setText(getResources().getString(R.string.installing));
            btDef.setBackground(getResources().getDrawable(R.drawable.selector_button));

            btDef.setTextColor((getResources().getColorStateList(R.color.selector_text)));
            imDef.setImageResource(R.drawable.hamster_default_pay_disactive);
        }
    }
    /**
     * Same two-state redraw for the sport character, driven by whether "active_hamster" equals
     * "hamster_sport".
     */
    private void btHamsterSport(){
        if (prefHelper.getPreference("active_hamster").equals("hamster_sport")){
            btPay.setText(getResources().getString(R.string.installed));
            btPay.setBackgroundColor(Color.parseColor("#00000000"));
            btPay.setTextColor(Color.parseColor("#017d7f"));
            imSport.setImageResource(R.drawable.hamster_sport_pay_active);
        }else {

            btPay.setText(getResources().getString(R.string.installing));
            btPay.setBackground(getResources().getDrawable(R.drawable.selector_button));

            btPay.setTextColor((getResources().getColorStateList(R.color.selector_text)));
            imSport.setImageResource(R.drawable.hamster_sport_pay_disactive);
        }
    }
    /**
     * Same redraw for the squirrel button and image, active when "active_hamster" equals
     * "squirrel".
     */
    private void btHamsterSquirrel(){
        if (prefHelper.getPreference("active_hamster").equals("squirrel")){
            btSq.setText(getResources().getString(R.string.installed));
            btSq.setBackgroundColor(Color.parseColor("#00000000"));
            btSq.setTextColor(Color.parseColor("#017d7f"));
            imSqr.setImageResource(R.drawable.squirrel_pay_active);
        }else {

            btSq.setText(getResources().getString(R.string.installing));
            btSq.setBackground(getResources().getDrawable(R.drawable.selector_button));

            btSq.setTextColor((getResources().getColorStateList(R.color.selector_text)));
            imSqr.setImageResource(R.drawable.squirrel_pay_disactive);
        }
    }
    /**
     * Same redraw for the pig, which uses the btHelloween/imHelloween views; the match result is
     * logged before it is applied.
     */
    private void btPigCheck(){
        boolean check = prefHelper.getPreference("active_hamster").equals("pig");
        Log.i(TAG, "btPigCheck: "+check);
        if (check){
            btHelloween.setText(getResources().getString(R.string.installed));
            btHelloween.setBackgroundColor(Color.parseColor("#00000000"));
            btHelloween.setTextColor(Color.parseColor("#017d7f"));
            imHelloween.setImageResource(R.drawable.pig_pay_active);
        }else {

            btHelloween.setText(getResources().getString(R.string.installing));
            btHelloween.setBackground(getResources().getDrawable(R.drawable.selector_button));

            btHelloween.setTextColor((getResources().getColorStateList(R.color.selector_text)));
            imHelloween.setImageResource(R.drawable.pig_pay_disactive);
        }
    }
    /**
     * Same redraw for the raccoon, active when "active_hamster" equals "raccoon".
     */
    private void btRaccoonCheck(){
        if (prefHelper.getPreference("active_hamster").equals("raccoon")){
            btRaccoon.setText(getResources().getString(R.string.installed));
            btRaccoon.setBackgroundColor(Color.parseColor("#00000000"));
            btRaccoon.setTextColor(Color.parseColor("#017d7f"));
            imRaccoon.setImageResource(R.drawable.raccoon_pay_active);
        }else {

            btRaccoon.setText(getResources().getString(R.string.installing));
            btRaccoon.setBackground(getResources().getDrawable(R.drawable.selector_button));

            btRaccoon.setTextColor((getResources().getColorStateList(R.color.selector_text)));
            imRaccoon.setImageResource(R.drawable.raccoon_pay_disactive);
        }
    }
    /**
     * Only owned characters are redrawn. An unowned button keeps the price text that reloadPrice
     * wrote, so calling this never overwrites a price.
     */
    private void checkPayVisiblecharacter() {
        btHamsterDefault();
        if (prefHelper.getPreference("squirrel").equals("1") ||
                prefHelper.getPreference("hamster_sport").equals("1") ||
                prefHelper.getPreference("raccoon").equals("1") ||
                prefHelper.getPreference("all_pers").equals("1") ||
                prefHelper.getPreference("pig").equals("1") ){

            if (prefHelper.getPreference("squirrel").equals("1")){
                btHamsterSquirrel();
            }
            if (prefHelper.getPreference("hamster_sport").equals("1")) {
                btHamsterSport();
            }
            if (prefHelper.getPreference("raccoon").equals("1")) {
                btRaccoonCheck();
            }
            // Owning "all_pers" hides the buy-all button. view() makes it visible again right
            // after its own call to this method.
            if (prefHelper.getPreference("all_pers").equals("1")) {
               findViewById(R.id.textView193).setVisibility(View.INVISIBLE);

            }
            if (prefHelper.getPreference("pig").equals("1")){
                btPigCheck();
            }
            tvAkciya.setText(getResources().getString(R.string.BannerAkciyaTitle1));
            tvAkciyaMSG.setText(getResources().getString(R.string.BannerAkciyaMSG0));


        }
    }

    /**
     * Walks the store results and writes the localized price only on buttons whose SKU preference
     * is "0". Owned buttons keep their state text, and SKUs not in the switch are ignored.
     * Example: a "pig" entry with preference "0" puts its price on btHelloween.
     */
    private void reloadPrice(List<SkuDetails> skuDetailsList){

        for (int a=0; a<skuDetailsList.size(); a++){

            switch (skuDetailsList.get(a).getSku()) {
                case "all_pers":
                    if (prefHelper.getPreference("all_pers").equals("0")){
                        btAll.setText(skuDetailsList.get(a).getPrice());
                    }

                    break;
                case "squirrel":

                    if (prefHelper.getPreference("squirrel").equals("0")){
                        btSq.setText(skuDetailsList.get(a).getPrice());
                    }

                    break;


                case "pig":

                    if (prefHelper.getPreference("pig").equals("0")){
                        btHelloween.setText(skuDetailsList.get(a).getPrice());
                    }

                    break;

                case "raccoon":

                    if (prefHelper.getPreference("raccoon").equals("0")){
                        btRaccoon.setText(skuDetailsList.get(a).getPrice());
                    }

                    break;
                case "hamster_sport":

                    if (prefHelper.getPreference("hamster_sport").equals("0")){
                        btPay.setText(skuDetailsList.get(a).getPrice());
                    }

                    break;
            }
        }

    }
    /**
     * Writes unlock flags into preferences based on the stored "reg" value, and writes the
     * per-item flags when "all_pers" is already "1". It does not redraw any buttons itself.
     */
    private void reviewUsers() {
        if (prefHelper.getPreference("reg").equals("reviewer1@mail.example")) {
            prefHelper.setPreference("all_pers", "1");
            prefHelper.setPreference("pay_sport", "1");
            prefHelper.setPreference("raccoon", "1");
            prefHelper.setPreference("pay_squirrel", "1");
        }
        if (prefHelper.getPreference("all_pers").equals("1")) {
            prefHelper.setPreference("pay_sport", "1");
            prefHelper.setPreference("raccoon", "1");
            prefHelper.setPreference("pay_squirrel", "1");
        }
        if (prefHelper.getPreference("reg").equals("reviewer2@mail.example")) {
            prefHelper.setPreference("pay_squirrel", "1");
            prefHelper.setPreference("raccoon", "1");
        }

        if (prefHelper.getPreference("reg").equals("reviewer3@mail.example")) {

            prefHelper.setPreference("pay_sport", "1");
            prefHelper.setPreference("raccoon", "1");
        }
        if (prefHelper.getPreference("reg").equals("reviewer4@mail.example")) {
            prefHelper.setPreference("pay_sport", "1");
            prefHelper.setPreference("raccoon", "1");
        }
        if (prefHelper.getPreference("reg").equals("reviewer5@mail.example")) {
            prefHelper.setPreference("pay_sport", "1");
            prefHelper.setPreference("raccoon", "1");
        }

        if (prefHelper.getPreference("reg").equals("reviewer6@mail.example")) {
            prefHelper.setPreference("pay_squirrel", "1");
            prefHelper.setPreference("raccoon", "1");
        }



    }
    /**
     * A "0" preference means not owned, so the purchase flow starts. Any other value selects the
     * character. Example: with "raccoon" = "1", active_hamster becomes "raccoon", which
     * btRaccoonCheck then matches.
     */
    private void setPayCheck(String checkType){
        if (prefHelper.getPreference(checkType).equals("0")){
            startPurchaseFlow(checkType, "inapp");
        }
        else {
            prefHelper.setPreference("active_hamster",checkType);
        }
    }
    /**
     * Start a service connection if one has not been started already.
     */
    private void startServiceConnectionIfNeeded(final Runnable executeOnSuccess) {
        // When already connected the action runs at once. Otherwise it runs only after a
        // successful setup, and on a failed setup it is dropped and only a warning is logged.
        if (billingClient.isReady()) {
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    if (billingResponseCode == BillingClient.BillingResponse.OK) {
                        Log.i(TAG, "onBillingSetupFinished() response: " + billingResponseCode);
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    } else {
                        Log.w(TAG, "onBillingSetupFinished() error code: " + billingResponseCode);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.w(TAG, "onBillingServiceDisconnected()");
                }
            });
        }
    }

    /**
     * Must run after setContentView because it looks up views. prefHelper is created first because
     * checkPayVisiblecharacter reads it at the end.
     */
    private void view() {
        prefHelper = new PrefHelper(this);
        btPay = (TextView) findViewById(R.id.textView192);
        btHelloween = (TextView) findViewById(R.id.textView337);
        imHelloween=(ImageView) findViewById(R.id.imageView148);
        btDef = (TextView)  findViewById(R.id.textView194);
        imDef=(ImageView) findViewById(R.id.imageView58);
        imSport=(ImageView) findViewById(R.id.imageView79);
        imAll=(ImageView) findViewById(R.id.imageView87);
        btSq=(TextView) findViewById(R.id.textView191);
        btAll=(TextView) findViewById(R.id.textView193);
        imSqr=(ImageView) findViewById(R.id.imageView86);
        setTitle(getResources().getString(R.string.characters));
        btRaccoon=(TextView) findViewById(R.id.textView91);
        imRaccoon=(ImageView) findViewById(R.id.imageView89);

        tvAkciya=(TextView)findViewById(R.id.textView34);
        tvAkciyaMSG=(TextView)findViewById(R.id.textView38);

        // Every listener is this activity, so onClick tells the sources apart by view id.
        btPay.setOnClickListener(this);
        btHelloween.setOnClickListener(this);
        imHelloween.setOnClickListener(this);
        imSport.setOnClickListener(this);
        imAll.setOnClickListener(this);
        btAll.setOnClickListener(this);
        btSq.setOnClickListener(this);
        imSqr.setOnClickListener(this);
        btRaccoon.setOnClickListener(this);
        imRaccoon.setOnClickListener(this);
        btDef.setOnClickListener(this);
        imDef.setOnClickListener(this);



        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast requires the application class to be AnalyticsApplication, or a
        // ClassCastException is thrown.
        mTracker = application.getDefaultTracker();
        GoogleAnalytics.getInstance(this);

        checkPayVisiblecharacter();
        // This runs after checkPayVisiblecharacter, so the buy-all button ends up visible even if
        // the check hid it.
        findViewById(R.id.textView193).setVisibility(View.VISIBLE);

    }


    /**
     * Chains the asynchronous steps: connect, query SKU details, write prices, query purchase
     * history, mark each listed SKU as "1", then redraw. The steps are nested so that prices are
     * written before the final redraw.
     */
    public void Setup(Activity activity) {
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Log.i(TAG, "onBillingSetupFinished() response: " + responseCode);
                    querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList,
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    Log.i(TAG, "skuDetailsList() response: " + skuDetailsList);

                                    reloadPrice(skuDetailsList);

                                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                                            new PurchaseHistoryResponseListener() {
                                                @Override
                                                public void onPurchaseHistoryResponse(int responseCode,
                                                                                      List<Purchase> purchasesList) {

                                                    // Each SKU in the history becomes "1". The redraw
                                                    // that follows runs even when the query fails, so
                                                    // the buttons then reflect only the preferences
                                                    // already stored.
                                                    if (responseCode == BillingClient.BillingResponse.OK
                                                            && purchasesList != null) {
                                                        for (Purchase purchase : purchasesList) {
                                                            Log.i(TAG, "purchase: " + purchase);
                                                            prefHelper.setPreference(purchase.getSku(),"1");
                                                        }
                                                    }
                                                    checkPayVisiblecharacter();
                                                }
                                            });
                                }
                            });
                } else {
                    Log.w(TAG, "onBillingSetupFinished() error code: " + responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "onBillingServiceDisconnected()");
            }
        });
    }



    /**
     * Ends the connection only while it is ready.
     */
    public void destroy() {
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }

    }

    public void onClick(View v) {
        System.out.println(v.getId());
        // Captured before the switch so the code after it can tell whether the chosen character
        // changed.
        String activeBefore = prefHelper.getPreference("active_hamster");

        switch (v.getId()) {
            // The buy-all button starts a purchase only while "all_pers" is "0"; once owned, a
            // click does nothing here.
            case R.id.textView193:

                Log.i("GamePlayActivity", "onClick: 9");
                if (prefHelper.getPreference("all_pers").equals("0")){
                    startPurchaseFlow("all_pers", BillingClient.SkuType.INAPP);
                }
                break;

            case R.id.textView192:
                Log.i("GamePlayActivity", "onClick: 1");
                setPayCheck("hamster_sport");
                break;




            case R.id.imageView87:
                Log.i("GamePlayActivity", "onClick: 7");
                if (prefHelper.getPreference("all_pers").equals("0")){
                    startPurchaseFlow("all_pers", BillingClient.SkuType.INAPP);
                }
                break;

            case R.id.imageView79:
                setPayCheck("hamster_sport");
                break;

            // No break, so a click on the pig image falls through and acts like the pig button.
            case R.id.imageView148:
                Log.i("GamePlayActivity", "onClick: 3");
            case R.id.textView337:
                setPayCheck("pig");

                break;

            // The default character is selected directly, with no ownership check.
            case R.id.textView194:
                Log.i("GamePlayActivity", "onClick: 4");
                prefHelper.setPreference("active_hamster","hamster_def");
                break;
            case R.id.imageView58:
                Log.i("GamePlayActivity", "onClick: 5");
                prefHelper.setPreference("active_hamster","hamster_def");
                break;

            case R.id.imageView86:
            case R.id.textView191:
                setPayCheck("squirrel");

                break;

            case R.id.imageView89:
            case R.id.textView91:
                setPayCheck("raccoon");

                break;


            // Unlisted ids only print a message. The redraw below still runs.
            default:
                System.out.println("Invalid grade");
                break;
        }
        // The purchase flow is asynchronous, so a new purchase shows up through onPurchasesUpdated
        // and not through this redraw.
        checkPayVisiblecharacter();
        // A newly chosen mascot shows on the widget at once.
        if (!prefHelper.getPreference("active_hamster").equals(activeBefore)) {
            refreshWidget();
        }
    }

    /** Asks the home-screen widget, when there is one, to redraw (it shows the active mascot). */
    private void refreshWidget() {
        // Skipped when the "app_widget" preference is "0". The broadcast targets the provider
        // class explicitly and carries every widget id it has; two placed widgets give an id array
        // of length 2.
        if (!prefHelper.getPreference("app_widget").equals("0")) {
            Intent intent = new Intent(this, SampleAppWidgetProvider.class);
            int[] ids = AppWidgetManager.getInstance(this)
                    .getAppWidgetIds(new ComponentName(this, SampleAppWidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_lay);
        // Must be set before Setup, whose SKU query reads it.
        skuList = Arrays.asList("squirrel", "raccoon", "all_pers", "pig", "hamster_sport");
        view();
        Setup(this);
        // Runs after Setup only starts its connection. Setup's callbacks come later, and the flags
        // written here are not redrawn until the next checkPayVisiblecharacter.
        reviewUsers();
        findViewById(R.id.imageView123).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDestroy redraws the widget.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Refreshes the widget on every destroy, whether or not the choice changed.
        refreshWidget();
        destroy();
    }

    /**
     * Non-OK results or a null list leave preferences untouched. Each purchase marks its SKU as
     * "1", and "all_pers" also marks all five SKUs in skuList. The buttons are redrawn after each
     * purchase.
     */
    @Override public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                prefHelper.setPreference(purchase.getSku(),"1");
                if (purchase.getSku().equals("all_pers")){
                    for (int a=0; a<skuList.size(); a++){
                        prefHelper.setPreference(skuList.get(a),"1");
                    }
                }
                checkPayVisiblecharacter();
                Log.i(TAG, "onPurchasesUpdated: " + purchase);
            }
        }
    }

    /**
     * Builds the query from the SKU list and type and forwards the response code and list
     * unchanged to the caller's listener.
     */
    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList,
                      final SkuDetailsResponseListener listener) {

        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                listener.onSkuDetailsResponse(responseCode, skuDetailsList);
            }
        });

    }


    /**
     * Ensures a connection first and launches the flow against this activity. The result returns
     * through onPurchasesUpdated because Setup registered this activity as the listener.
     */
    public void startPurchaseFlow(final String sku,  @BillingClient.SkuType final String type) {
        startServiceConnectionIfNeeded(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setType(type).setSku(sku).build();

                billingClient.launchBillingFlow(PushcaseActivity.this, purchaseParams);
            }
        });
    }

}

/*
 * Shows a dialog for creating or editing one custom food product: name, protein, fat, carbs, kcal
 * and barcode. The constructor seeds a KonstrFoodDB with empty strings; a null idbase means create
 * mode, with a fresh id and automatic kcal calculation, while a given idbase means edit mode,
 * where the stored product is loaded. onCreate first subscribes each input's text changes into the
 * matching konstr field and only then loads, so loaded and scanned values pass through the same
 * subscribers. Barcode results come back from the host through setBarCodeResult after the host
 * reacts to myListener.callback(1).
 */
package com.quaroto.usa.energy.old.threads.alerts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.usa.energy.FireStoreWrite;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.interf.ListenerGetProdBarcode;
import com.quaroto.usa.energy.interf.MyListener;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AlertNewEditProduct extends Dialog {
    private PrefHelper helper;
    private TextView tvProcProt,tvProcFat,tvProcCarb,tvBarCode;
    private EditText edcarb,edprot,edfat,edkal,   edNameProduct;
    private float tempProtein;
    /**
     * Holds the last total computed by getKkkalFromBJU; edkal shows it truncated to an int.
     */
    private float amountKkal = 0f;
    private float tempFat;
    private float tempCarb;

    private String TAG;
    private boolean isLoad = false;
    private MyListener myListener;

    private Activity activity;
    private Resources resources;
    private String barcode;
    private KonstrFoodDB konstr;
    private String idbase;
    /**
     * True only when the constructor got a null idbase; it turns on kcal auto-calculation and
     * skips loading an existing product.
     */
    private boolean isFirst;

    public AlertNewEditProduct(Activity activity, String idbase, MyListener myL) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        helper = new PrefHelper();
        resources = this.activity.getResources();
        myListener = myL;
        this.isFirst = ( idbase== null);
        this.idbase = idbase;
        TAG = "sdliikiii";
        konstr = new KonstrFoodDB();
        // Empty strings give the change subscribers a non-null value to compare against, so the
        // first non-empty input always differs and gets stored.
        konstr.setProtein("");
        // A new product gets a 32-character hex id, a random UUID with its dashes stripped; an
        // edited one keeps the id it was opened with.
        konstr.setIdbase(isFirst ? UUID.randomUUID().toString().replace("-", "") : idbase);
        konstr.setFat("");
        konstr.setCategory(isFirst ? "tagu" : "");
        konstr.setKkal("");
        konstr.setTitle("");
        konstr.setCarbon("");

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it. The
        // dim is cleared because the translucent background drawable already darkens the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alert_add_edit_prod);

        Log.i(TAG, "AlertNewEditProduct:   "+ isFirst+" : ");
        Log.i(TAG, "Alert23duct: ");
        tvProcProt =  findViewById(R.id.textView151);
        tvProcFat =  findViewById(R.id.textView152);
        tvProcCarb =  findViewById(R.id.textView274);

        ImageView imAddTitle =  findViewById(R.id.imageView131);
        edNameProduct =  findViewById(R.id.edName);
        edkal = findViewById(R.id.edkkal);
        edprot = findViewById(R.id.edprot);
         edfat = findViewById(R.id.edfat);
        edcarb = findViewById(R.id.edcarb);
        tvBarCode =  findViewById(R.id.textView241);
        Log.i("idbasesds", "isFirst: " + isFirst + "  : " + konstr.getIdbase());

        TextView tv = findViewById(R.id.textView286);
        findViewById(R.id.imageView6).setOnClickListener(v -> dismiss());

        tv.setHint(resources.getString(R.string.youwantadd));

        edNameProduct.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The title image and the barcode text both send the same code 1, so the receiver cannot
        // tell which one was tapped; with a null listener both taps do nothing.
        imAddTitle.setOnClickListener(v -> {
            if (myListener != null)
                myListener.callback(1);
        });
        tvBarCode.setOnClickListener(v -> {
            if (myListener != null)
                myListener.callback(1);
        });

        // RxBinding emits the field's current text on subscribe; that empty first value is skipped
        // by the length check. The length check also means clearing a field keeps the previous
        // value in konstr: typing "12" and then deleting it leaves protein as "12".
        RxTextView.textChanges(edprot)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(charSequence -> {
                        Log.i("Disposable", "accept: " + charSequence+" "+charSequence.length());
                        // The equality check stops a setText that writes back the same text from
                        // recomputing kcal again.
                        if (charSequence.length()>0&&!konstr.getProtein().equals(charSequence.toString())) {
                           konstr.setProtein(charSequence.toString());
                           Log.i("Disposable", "accept: " + charSequence);
                           getKkkalFromBJU();
                        }
                    });
        RxTextView.textChanges(edkal)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(charSequence -> {
                        Log.i("Disposable", "accept: " + charSequence+" "+charSequence.length());
                        // Kcal edits are only stored and never change the macros. In create mode
                        // getKkkalFromBJU writes edkal, and that write lands here, so the computed
                        // total is what gets stored.
                        if (charSequence.length()>0&&!konstr.getKkal().equals(charSequence.toString())) {
                            konstr.setKkal(charSequence.toString());
                            Log.i("Disposable", "accept: " + charSequence);

                        }
                    });

        RxTextView.textChanges(edfat)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(charSequence -> {
                        if (charSequence.length()>0&&!konstr.getFat().equals(charSequence.toString())) {
                            konstr.setFat(charSequence.toString());
                            Log.i("Disposable", "accept: " + charSequence);
                            getKkkalFromBJU();
                        }
                    });
        RxTextView.textChanges(edcarb)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(charSequence -> {
                        Log.i("Disposable", "accept: " + charSequence);
                        if (charSequence.length()>0&&!konstr.getCarbon().equals(charSequence.toString())) {
                            konstr.setCarbon(charSequence.toString());
                            getKkkalFromBJU();
                        }
                    });
        RxTextView.textChanges(edNameProduct)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(charSequence -> {
                        if (charSequence.length()>0&&!konstr.getTitle().equals(charSequence.toString())) {
                            konstr.setTitle(charSequence.toString());
                            Log.i("Disposable", "accept: " + charSequence);
                        }
                    });

        // Loading runs after the subscriptions. The callback replaces konstr before calling
        // setText, so the echoed values equal the stored ones and are not written again.
        getKonstr(idbase);

    }

    /**
     * The parameter gets the product's idbase despite its name. Only edit mode queries helper. The
     * callback switches to the UI thread before touching views, and a null result shows a
     * not-found toast instead.
     */
    private void getKonstr(String barcode) {
        ListenerGetProdBarcode lB = new ListenerGetProdBarcode() {
            @Override
            public void callback(KonstrFoodDB kon) {
                activity.runOnUiThread(() -> {
                    if (kon != null) {
                        konstr = kon;
                        Log.i(TAG, "callback: " + kon.getTitle());
                        Log.i(TAG, "callback: " + kon.getKkal());
                        edNameProduct.setText(kon.getTitle());
                        edcarb.setText(kon.getCarbon());
                        edfat.setText(kon.getFat());
                        edprot.setText(kon.getProtein());
                        edkal.setText(kon.getKkal());
                        // A product without a barcode clears the label rather than showing the
                        // text "null".
                        tvBarCode.setText(kon.getBarcode() != null ? kon.getBarcode() : "");
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.not_found_dy_barcode), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void callbackList(List<KonstrFoodDB> product) {

            }

        };
        isLoad = false;
        Log.i(TAG, "getKonstr: " + isLoad);
        if (!isFirst) {

            helper.getProductById(barcode, lB);
        }

    }

    /**
     * Recalculates kcal only in create mode as 4*protein + 9*fat + 4*carbs. A null or unparseable
     * field counts as 0. For example, protein "10", fat "5" and carbs "20" give 40 + 45 + 80 =
     * 165, and protein "2.5" with fat "1.1" gives 19.9, shown as "19".
     */
    private void getKkkalFromBJU() {

            if (isFirst) {
            float pr = 0f;
            float fa = 0f;
            float ca = 0f;
            try {
                pr = Float.parseFloat(konstr.getProtein()!=null?konstr.getProtein():"0");
            } catch (NumberFormatException ignored) {
            }
            try {
                fa = Float.parseFloat(konstr.getFat()!=null?konstr.getFat():"0");
            } catch (NumberFormatException ignored) {
            }
            try {
                ca = Float.parseFloat(konstr.getCarbon()!=null?konstr.getCarbon():"0");
            } catch (NumberFormatException ignored) {
            }

                amountKkal = (float) ((pr * 4) + (fa * 9) + (ca * 4));
            // helper.getProcentBJU must return at least three strings, in the order protein, fat,
            // carbs.
            reloadProcentTextView(pr, fa, ca);

            String kkal = String.valueOf((int) amountKkal);
            Log.i("cahnehekkal", "getKkkalFromBJU: " + kkal+"  "+isLoad);
            edkal.setText(kkal);
        }
    }

    /**
     * Saving writes the product to local storage as a one-element list and to the Firestore
     * "myproduct" collection, keyed by idbase. Deleting removes it locally, and remotely only when
     * idbase is non-empty.
     */
    private void getProductFromFirestore(KonstrFoodDB product, boolean isDel) {
        if (!isDel) {
            List<KonstrFoodDB> ls = new ArrayList<>();
            ls.add(product);
            helper.insertMyProduct(ls);
            FireStoreWrite fw = new FireStoreWrite(null);
            fw.editFireStoreBatchByKey("myproduct", product.idbase, product);
        } else {
            List<KonstrFoodDB> ls = new ArrayList<>();
            ls.add(product);
            helper.removeMyProduct(product);
            if (product != null && product.idbase.length() > 0) {
                FireStoreWrite fw = new FireStoreWrite(null);
                fw.removBatchProduct(product.idbase);
            }


        }
    }


    // Hides the keyboard when the user touches outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Maps the raw screen touch into the focused view's parent coordinates (screen
            // position minus the view's screen origin plus its left and top). Example: a view at
            // screen x 100 with left 20 and right 220, touched at raw x 350, gives 270, which is
            // outside, so the keyboard hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                        .getApplicationWindowToken(), 0);
            }

        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    private void complain(String s) {
        alert("" + s);
    }
    private void reloadProcentTextView(float pr, float fa, float ca) {
        ArrayList<String> al = helper.getProcentBJU(pr, fa, ca);
        tvProcProt.setText(al.get(0));
        tvProcFat.setText(al.get(1));
        tvProcCarb.setText(al.get(2));
    }
    public void setBarCodeResult(KonstrFoodDB kon) {
        // Only barcodes longer than 6 characters are accepted. In create mode each macro setText
        // triggers a kcal recomputation, but edkal is set last, so the scanned kcal replaces the
        // computed one; an empty scanned kcal is skipped by its subscriber, and konstr then keeps
        // the computed value.
        if (kon.barcode != null && kon.barcode.length() > 6) {
            tvBarCode.setText(kon.getBarcode());
            edNameProduct.setText(kon.getTitle());
            edcarb.setText(kon.getCarbon());
            edfat.setText(kon.getFat());
            edprot.setText(kon.getProtein());
            edkal.setText(kon.getKkal());
            konstr.setBarcode(kon.getBarcode());

        }


    }

    /**
     * Stores and shows only the barcode, under the same length rule, and leaves the other fields
     * as they are.
     */
    public void setBarCodeResult(String s) {
        if (s != null && s.length() > 6) {
            tvBarCode.setText(s);
            konstr.setBarcode(s);

        }
    }


    private void alert(String s) {
        AlertDialog.Builder bB = new AlertDialog.Builder(activity,R.style.MyAlertDialogStyle);
        bB.setMessage(s);
        bB.setTitle(resources.getString(R.string._msg));
        bB.setNeutralButton("OK", null);
        bB.create().show();
    }
    /**
     * Collapses a doubled "0.0." prefix, turning "0.0.5" into "0.5"; an empty input becomes "0".
     */
    private String formatEnterNumber(String s){
        if (s.length()>0) {
            return s.replace("0.0.","0.");
        }
        else {
            return "0";
        }
    }



}

/*
 * Dialog for adding a product or, when a KonstrFoodDB is passed, editing or deleting it, with
 * fields for name, calories, protein, fat, carbohydrate and barcode. Typing in any macronutrient
 * field recomputes the calorie field and the percentage labels through getKkkalFromBJU. The save
 * button builds a new KonstrFoodDB from the fields. A new product goes to Firestore, or gets a
 * UUID and goes to PrefHelper, while an edited product keeps its idbase and goes through
 * getProductFromFirestore, as a deletion does. The scan icon and the barcode label start a ZXing
 * scan and close the dialog, and a barcode given to the constructor fills the barcode label.
 */
package com.quaroto.usa.energy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.UUID;

public class AlertNewEditProduct extends Dialog {
    private Activity activity;
    private TextView tvProcProt, tvProcFat, tvProcCarb, tvBarCode;
    private EditText edNameProduct, edkal, edprot, edfat, edcarb;
    private String barcode;
    private Resources resources;
    /**
     * Calorie total from the last recomputation in getKkkalFromBJU, which formats it into edkal.
     */
    private float amountKkal = 0.0f;
    private String TAG;
    private KonstrFoodDB konstr;
    private PrefHelper helper;
    /**
     * Macronutrients parsed from the edited product, used once in onCreate to fill the percentage
     * labels before any typing.
     */
    private float tempProtein, tempFat, tempCarb;


    public AlertNewEditProduct(Activity activity, String barcode, KonstrFoodDB konstrFoodDB) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        this.barcode = barcode;
        konstr = konstrFoodDB;
        TAG = "sdliikiii";
        helper = new PrefHelper();
        resources = activity.getResources();


    }

    /**
     * Modal message with the app's message title. The OK button has no listener, so it only closes
     * the message.
     */
    private void alert(String s1) {
        AlertDialog.Builder bld = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        bld.setMessage(s1);
        bld.setTitle(resources.getString(R.string._msg));

        bld.setNeutralButton("OK", null);

        bld.create().show();
    }

    private void complain(String s1) {
        alert("" + s1);
    }

    /**
     * Hides the soft keyboard when a touch moves or lifts outside the focused EditText, then
     * dispatches the event as usual so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null && (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_MOVE == event
                .getAction())) {
            if (v instanceof EditText) {
                if (!v.getClass().getName().startsWith("android.webkit.")) {
                    int scrcoords[] = new int[2];
                    v.getLocationOnScreen(scrcoords);
                    // Converts the raw screen point into the view's parent coordinates so it can
                    // be compared with getLeft and getRight. For example, a view at screen x 100
                    // with left 20 and a touch at raw x 150 gives x 70, which is inside if right
                    // is at least 70.
                    float x = event.getRawX() + v.getLeft() - scrcoords[0];
                    float y = event.getRawY() + v.getTop() - scrcoords[1];

                    if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                            || y > v.getBottom())
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this
                                .getWindow().getDecorView()
                                .getApplicationWindowToken()), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * Normalises typed text for parsing: ".5" becomes "0.5", "05" becomes "0.05", empty becomes
     * "0", and "0.5" passes through "0.0.5" back to "0.5". Applying it twice gives the same
     * result, which matters because getKkkalFromBJU calls it twice on each value.
     */
    private String formatEnterNumber(String s$) {
        if (s$.startsWith("0")) s$ = "0." + s$;
        if (s$.startsWith(".")) s$ = "0" + s$;
        if (s$.length() > 0) s$ = s$.replace("0.0.", "0.");
        else s$ = "0";
        return s$;
    }

    /**
     * Reads the three macronutrient fields and treats any unparsable value as 0. It then writes
     * the resulting calories into edkal and the percentages into the labels.
     */
    @SuppressLint("DefaultLocale")
    private void getKkkalFromBJU() {

        String s1 = edprot.getText().toString();
        s1 = formatEnterNumber(s1);
        String s2 = edfat.getText().toString();
        s2 = formatEnterNumber(s2);
        String s3 = edcarb.getText().toString();
        s3 = formatEnterNumber(s3);
        float tempProt = 0.0f, tempFat = 0.0f, tempCarb = 0.0f;
        try {

            tempProt = Float.parseFloat(formatEnterNumber(s1));
        } catch (NumberFormatException ignored) {
        }

        try {
            tempFat = Float.parseFloat(formatEnterNumber(s2));
        } catch (NumberFormatException ignored) {
        }

        try {
            tempCarb = Float.parseFloat(formatEnterNumber(s3));
        } catch (NumberFormatException ignored) {
        }


        // Uses 4 kcal per gram of protein and carbohydrate and 9 per gram of fat; for example 10
        // g, 5 g and 20 g give 40 + 45 + 80 = 165.
        amountKkal = tempProt * 4 + tempFat * 9 + tempCarb * 4;
        reloadProcentTextView(tempProt, tempFat, tempCarb);

        // Formats with the default locale, so the decimal separator may be a comma; saving later
        // turns commas into periods.
        String s4 = String.format("%.1f", amountKkal);
        if (s4.endsWith("."))
            s4 = s4.substring(0,  s4.length()-1);

        // edkal has no text watcher, so this write does not call the method again.
        edkal.setText(s4);

    }

    /**
     * Routes a save (remove false) or a deletion (remove true): a registered account's products go
     * to Firestore keyed by idbase, whose product listener brings them back to local storage;
     * otherwise they go to local storage through PrefHelper.
     */
    private void getProductFromFirestore(KonstrFoodDB consttempFamil, boolean remove) {
        String tag = "myproduct";
        if (helper.isRegistr()) {
            if (!remove) {
                new FireStoreWrite().editFireStoreBatchByKey(tag, consttempFamil.idbase, consttempFamil);
            } else {
                new FireStoreWrite().removBatchProduct(consttempFamil.idbase);
            }
        } else {
            if (!remove)
                helper.insertMyProductItem(consttempFamil);
            else
                helper.removeMyProduct(consttempFamil);
        }

    }

    /**
     * getProcentBJU must return at least three strings in protein, fat, carbohydrate order; a
     * shorter list throws IndexOutOfBoundsException.
     */
    private void reloadProcentTextView(float tempProt, float tempFat, float tempCarb) {
        ArrayList<String> massList = helper.getProcentBJU(tempProt, tempFat, tempCarb);
        tvProcProt.setText(massList.get(0));
        tvProcFat.setText(massList.get(1));
        tvProcCarb.setText(massList.get(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // Lets touches outside the dialog reach the windows behind it. With the dim cleared, the
        // translucent background is the only shading.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.alert_add_edit_prod);

        tvProcProt = (TextView) findViewById(R.id.textView151);
        tvProcFat = (TextView) findViewById(R.id.textView152);
        tvProcCarb = (TextView) findViewById(R.id.textView274);


        ImageView imageView131 = (ImageView) findViewById(R.id.imageView131);
        TextView textView234 = (TextView) findViewById(R.id.textView234);
        edNameProduct = (EditText) findViewById(R.id.editText7);
        edkal = (EditText) findViewById(R.id.editText14);
        edprot = (EditText) findViewById(R.id.editText15);
        edfat = (EditText) findViewById(R.id.editText17);
        edcarb = (EditText) findViewById(R.id.editText16);
        Button button24 = (Button) findViewById(R.id.button11);

        tvBarCode = (TextView) findViewById(R.id.textView241);
        TextView tv = findViewById(R.id.textView355);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        ImageView imageView150 = findViewById(R.id.imageView153);
        imageView150.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: remove");
                // Deletion applies only when editing; for a new product the icon does nothing.
                if (konstr != null) {
                    helper.deleteMyProduct(konstr);
                    // After PrefHelper.deleteMyProduct, the routing method removes the product
                    // from Firestore for a registered account, or calls removeMyProduct otherwise.
                    getProductFromFirestore(konstr, true);
                    dismiss();
                }

            }
        });

        textView234.setHint(resources.getString(R.string.youwantadd));


        edNameProduct.setImeOptions(EditorInfo.IME_ACTION_DONE); //последний параметр == 6


        if (konstr != null) {
            edNameProduct.setText(konstr.title);
            edkal.setText(konstr.kkal);
            edprot.setText(konstr.protein);
            edcarb.setText(konstr.carbon);
            edfat.setText(konstr.fat);
            // The stored protein, fat and carbohydrate must parse as floats; unlike in
            // getKkkalFromBJU, a failure here is not caught.
            tempProtein = Float.parseFloat(konstr.protein);
            tempFat = Float.parseFloat(konstr.fat);
            tempCarb = Float.parseFloat(konstr.carbon);
            textView234.setText(activity.getResources().getString(R.string.edit));
            // A stored barcode of "" or "0" counts as none and leaves the label as laid out.
            if (!konstr.barcode.isEmpty() && !konstr.barcode.equals("0")) //проверяем штрихкод
                tvBarCode.setText(konstr.barcode);
            // A barcode passed to the constructor takes precedence over the stored one.
            if (barcode != null) tvBarCode.setText(barcode);
            else textView234.setText(activity.getResources().getString(R.string.edit));

            reloadProcentTextView(tempProtein, tempFat, tempCarb);

        }


        // Repeats the barcode fill for a new product, where the edit block above is skipped.
        if (barcode != null) tvBarCode.setText(barcode); //вносим в поле штрих значение из сканера


        edkal.setFilters(new InputFilter[]{new NoteFoodExtra.DecimalDigitsInputFilter(4, 2)});
        edprot.setFilters(new InputFilter[]{new NoteFoodExtra.DecimalDigitsInputFilter(4, 2)});
        edfat.setFilters(new InputFilter[]{new NoteFoodExtra.DecimalDigitsInputFilter(4, 2)});
        edcarb.setFilters(new InputFilter[]{new NoteFoodExtra.DecimalDigitsInputFilter(4, 2)});

        imageView131.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ZXing delivers the scan result to the host activity, and this dialog closes at
                // once, so the result does not come back here.
                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Scan");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(false);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
                dismiss();
            }
        });

        tvBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Scan");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(false);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
                dismiss();
            }

        });

        // Watchers are attached after the edited product's values are filled in, so loading them
        // does not recompute and overwrite the stored calorie value.
        edprot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                getKkkalFromBJU();
            }
        });

        edfat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                getKkkalFromBJU();
            }
        });

        edcarb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                getKkkalFromBJU();
            }
        });
        button24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Commas are turned into periods so that values typed with a comma separator are
                // stored with a period.
                String s1 = edNameProduct.getText().toString().replace(",", ".");
                String s2 = edkal.getText().toString().replace(",", ".");
                String s3;
                // Empty protein, fat and carbohydrate fields become "0", so only the name and the
                // calorie field can fail the checks below.
                if (!edprot.getText().toString().isEmpty())
                    s3 = edprot.getText().toString().replace(",", ".");
                else s3 = "0";
                String s4;
                if (!edfat.getText().toString().isEmpty())
                    s4 = edfat.getText().toString().replace(",", ".");
                else s4 = "0";
                String s5;
                if (!edcarb.getText().toString().isEmpty())
                    s5 = edcarb.getText().toString().replace(",", ".");
                else s5 = "0";

                String temp;

                if (tvBarCode.getText().toString().length() > 0) {
                    temp = tvBarCode.getText().toString();
                } else temp = "";


                KonstrFoodDB temprix = new KonstrFoodDB(
                        s1,  //title
                        s3,  //prot
                        s4,  //fat
                        s5,  //carb
                        s2,   //kkal
                        "0",
                        "",
                        "tagu",
                        temp,
                        "100",
                        null
                );

                // For a registered account the new product goes to Firestore, whose document id
                // becomes its idbase. Otherwise a random UUID becomes its idbase before the local
                // insert.
                if (konstr == null) {
                    // If the name or the calorie field is empty, control skips to the complaint at
                    // the end.
                    if (
                            temprix.title.length() > 0 &&
                                    !s2.equals("") &&
                                    !s3.equals("") &&
                                    !s4.equals("") &&
                                    !s5.equals("")) {

                        ArrayList<Object> holdArray = new ArrayList<>();
                        holdArray.add(temprix);

                        if (helper.isRegistr()) {
                            String tag = "myproduct";
                            // The Firestore write takes a list, so the single product is wrapped
                            // in holdArray.
                            new FireStoreWrite().addFireStoreBatch(tag, holdArray);
                        } else {
                            String s = UUID.randomUUID().toString();
                            temprix.setIdbase(s);
                            Log.i(TAG, "UUIDonClick: " + s);
                            helper.insertMyProductItem(temprix);
                        }

                        edNameProduct.setText("");
                        Toast.makeText(activity, "added new product", Toast.LENGTH_SHORT).show();
                        dismiss();
                        // Returning skips the complaint, which is reached only when validation
                        // fails in either branch.
                        return;
                    }
                } else {
                    if (
                            s1.length() > 0 &&
                                    !s2.equals("") &&
                                    !s3.equals("") &&
                                    !s4.equals("") &&
                                    !s5.equals("")) {
                        // Reusing the edited product's idbase keys the Firestore write to the same
                        // document for a registered account.
                        temprix.setIdbase(konstr.idbase);
                        getProductFromFirestore(temprix, false);

                        Toast.makeText(activity, "edited new product", Toast.LENGTH_SHORT).show();

                        dismiss();
                        return;
                    }
                }
                complain(activity.getResources().getString(R.string.empty));

            }
        });
    }
}

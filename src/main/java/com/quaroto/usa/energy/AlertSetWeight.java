/*
 * Dialog for entering the user's current weight. On open it reads the last weight from the
 * "weight" preference and shows it. As the user types, a value above 20 is compared with that last
 * weight to show how much was lost or gained. Confirming through the save label or the keyboard's
 * Done/Enter stores the text in the "weight" preference and passes it to setWeightByDate. That
 * method saves a one-entry WeightKonstr list through PrefHelper, also writes it through
 * FireStoreWrite.WriteByDate when "reg" is not "0", and closes the dialog.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.usa.energy.old.threads.WeightKonstr;

import java.util.ArrayList;
import java.util.List;

public class AlertSetWeight extends Dialog {

    private Activity activity;
    private PrefHelper helper;
    private TextView txtInfo;

    public AlertSetWeight(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        helper = new PrefHelper();
    }

    /**
     * Rounds the weight to two decimals before saving, for example "72.456" becomes 72.46.
     * String.format uses the default locale, so a comma separator is turned back into a period
     * before parsing. s1 must parse as a float, which both callers check first.
     */
    private void setWeightByDate(String s1) {

        float temp = Float.parseFloat(String.format("%.2f", Float.parseFloat(s1)).replace(",", "."));
        WeightKonstr itemTemp = new WeightKonstr(temp, helper.getCurrentTimeStamp());
        itemTemp.setId(helper.getCurrentTimeStamp());
        List<WeightKonstr> temprArray = new ArrayList<>();
        temprArray.add(itemTemp);
        helper.insertMyWeight(temprArray);
        // A "reg" preference other than "0" also sends the entry to Firestore.
        if (!helper.getPreference("reg").equals("0"))
            new FireStoreWrite().WriteByDate(temprArray);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.alertgetdata);
        EditText editText = findViewById(R.id.editText);
        TextView textView48 = findViewById(R.id.textView43);
        TextView textView67 = findViewById(R.id.textView67);

        txtInfo = findViewById(R.id.textView378);

        // The "weight" preference must hold a number, or onCreate throws NumberFormatException. A
        // value of 0 or less shows no previous weight.
        float parseFloat = Float.parseFloat(helper.getPreference("weight"));
        if (parseFloat > 0)
            txtInfo.setText("Последний вес: " + String.format("%.1f", parseFloat) + " кг");

        editText.setTextColor(Color.parseColor("#000000"));
        textView48.setText(activity.getResources().getString(R.string.set_my_weight));


        textView67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editText.getText().toString().isEmpty()) {
                    // Float.parseFloat accepts only a period as the decimal separator, so input
                    // like "72,5" is rejected with the toast.
                    try { Float.parseFloat(editText.getText().toString()); } catch (NumberFormatException e) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.addweight_msg), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    helper.setPreference("weight", editText.getText().toString().replace(",", ""));
                    setWeightByDate(editText.getText().toString());
                } else
                    Toast.makeText(activity, activity.getResources().getString(R.string.addweight_msg), Toast.LENGTH_SHORT).show();

            }
        });

        ImageView imageView35 = findViewById(R.id.imageView35);
        imageView35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String s1 = s.toString();
                if (s1.length() > 0) {

                    Float aFloat;
                    try {
                        aFloat = Float.parseFloat(s1);
                    } catch (NumberFormatException e) {
                        return;
                    }


                    // Values of 20 or less, such as "7" while typing "72", show the last weight
                    // again. Above 20 the difference is shown; for example, a last weight of 75.0
                    // and a typed 72 gives 3.0 lost.
                    if (aFloat > 20) {
                        if (parseFloat > aFloat) {
                            txtInfo.setText("Сбросили : " + String.format("%.1f", parseFloat - aFloat) + " кг");
                        } else if (parseFloat < aFloat) {
                            txtInfo.setText("Набрали : " + String.format("%.1f", aFloat - parseFloat) + " кг");
                        } else txtInfo.setText("Без изменений ");
                    } else if (parseFloat > 0) {
                        txtInfo.setText("Последний вес: " + String.format("%.1f", parseFloat) + " кг");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for a hardware Enter key or the keyboard's Done action and runs the same
                // checks as the save label.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (!editText.getText().toString().isEmpty()) {
                        try { Float.parseFloat(editText.getText().toString()); } catch (NumberFormatException e) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.addweight_msg), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        helper.setPreference("weight", editText.getText().toString().replace(",", ""));
                        setWeightByDate(editText.getText().toString());

                    } else
                        Toast.makeText(activity, activity.getResources().getString(R.string.addweight_msg), Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the action to default handling as well.
                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Runs on every focus change, gained or lost; posting defers the keyboard request
                // to the view's message queue.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        // Focus is requested after the listener is set, so the resulting focus change can open the
        // keyboard.
        editText.requestFocus();

        findViewById(R.id.textView170).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}

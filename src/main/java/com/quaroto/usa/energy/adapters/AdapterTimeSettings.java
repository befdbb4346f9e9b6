/*
 * Lists time slots from KonstrTime2 entries, each row showing a title, a time, a calorie amount
 * and a clock icon tinted by whether the slot is on. A daily total is read once from PrefHelper in
 * the constructor. Each row except the last shows its own percentage of that total in calories,
 * while the last row shows whatever percentage the other rows leave out of 100. The unit text at
 * the end of each amount is drawn smaller and grey by getSpanSizeLow.
 */
package com.quaroto.usa.energy.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.konstr.KonstrTime2;

import java.util.List;

public class AdapterTimeSettings extends BaseAdapter {
    private Activity activity;
    private List<KonstrTime2> listProduct;
    private PrefHelper helper;
    private String kkal;
    private int max;
    /**
     * Row background colours from R.array.color_day, looked up by row position.
     */
    private int color[];

    public AdapterTimeSettings(Activity activity, List<KonstrTime2> listProduct) {
        this.activity = activity;
        this.listProduct = listProduct;
        helper = new PrefHelper();
        color = activity.getResources().getIntArray(R.array.color_day);
        Log.i("colors", "AdapterTimeSettings: " + color.length);
        // The preference is parsed as a float and truncated, so "1850.7" is kept as "1850"; a
        // value that is not a number throws here.
        kkal = String.valueOf((int) Float.parseFloat(helper.getKKalPro()));
    }

    @Override
    public int getCount() {
        return listProduct.size();
    }

    @Override
    public String getItem(int position) {

        return listProduct.get(position).title;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        View mView;
        ViewHolder mViewHolder;
        LayoutInflater Inflater = activity.getLayoutInflater();
        if (cv == null) {

            mViewHolder = new ViewHolder();
            mView = Inflater.inflate(R.layout.celleat, null);
            mViewHolder.txtTitle = mView.findViewById(R.id.textView404);
            mViewHolder.clock = mView.findViewById(R.id.imageView3);
            mViewHolder.txtTime = mView.findViewById(R.id.textView407);
            mViewHolder.txtProcent = mView.findViewById(R.id.textView406);
            mViewHolder.txtProcent = mView.findViewById(R.id.textView406);
            mViewHolder.lbColor = mView.findViewById(R.id.textView421);
            // The colour is indexed by the row's position and set again when the row is reused.
            // R.array.color_day needs an entry for every such position, otherwise this indexes
            // past the array.
            mViewHolder.lbColor.setBackgroundColor(color[position]);
            mView.setTag(mViewHolder);
        } else {
            mView = cv;
            mViewHolder = (ViewHolder) mView.getTag();
            mViewHolder.lbColor.setBackgroundColor(color[position]);
        }
        String textKkal = activity.getResources().getString(R.string.kkal);
        int lengText = textKkal.length();
        // The last row is the remainder row: its amount comes from getAllowProcent rather than
        // from its own percentage.
        if (position == listProduct.size() - 1) {
            Log.i("getProcent", String.valueOf(position));
            mViewHolder.txtProcent.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            String tx = getKKalFromProcent(Integer.parseInt(getAllowProcent()));
            // The span starts at the text length minus the unit's length, so it covers just the
            // trailing unit text, not the number or the space before it.
            mViewHolder.txtProcent.setText(getSpanSizeLow(tx, tx.length() - lengText, tx.length()));
        } else {

            String st = getKKalFromProcent(listProduct.get(position).getProcent());
            Log.i("getProcent", "getView: " + st);
            mViewHolder.txtProcent.setText(getSpanSizeLow(st, st.length() - lengText, st.length()));
            mViewHolder.txtTime.setTextColor(ContextCompat.getColor(activity, R.color.graydark));
            mViewHolder.txtProcent.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
        }

        mViewHolder.txtTitle.setText(listProduct.get(position).getTitle());
        mViewHolder.txtTime.setText(listProduct.get(position).time_m);
        Log.i("getPrisOn", "isOn: " + listProduct.get(position).isOn);

        // SRC_IN keeps the icon's shape but replaces its colour: accent when the slot is on, grey
        // otherwise.
        mViewHolder.clock.setColorFilter(ContextCompat.getColor(activity, (listProduct.get(position).isOn ?
                        R.color.colorAccent : R.color.graystatus)),
                PorterDuff.Mode.SRC_IN);

        return mView;
    }

    /**
     * Sums the percentages of every row but the last and returns 100 minus that sum as text; rows
     * of 30 and 25 before the last give "45". With a single row the loop is skipped and the field
     * keeps its last value, which starts at 0.
     */
    private String getAllowProcent() {
        if (listProduct.size() > 1) {
            max = 0;
            for (int i = 0; i < listProduct.size() - (listProduct.size() > 1 ? 1 : 0); i++) {
                max += listProduct.get(i).getProcent();
            }
        }
        return "" + (100 - max);
    }

    /**
     * Integer arithmetic truncates: a total of 2000 at 45 percent gives 900, and 1999 at 33
     * percent gives 659.
     */
    private String getKKalFromProcent(int procentPro) {
        return Integer.parseInt(kkal) * procentPro / 100
                + " " + activity.getResources().getString(R.string.kkal);
    }

    public SpannableString getSpanSizeLow(String s, int startS, int stopS) {
        SpannableString spannableString = new SpannableString(s);

        spannableString.setSpan(new RelativeSizeSpan(0.9f), startS, stopS, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b9bcbc")), startS, stopS, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static class ViewHolder {
        public TextView txtTitle, txtTime, txtProcent, lbColor;
        public ImageView clock;
    }
}

/*
 * Fills a list with one row per daily statistics record, showing its date and the eaten protein,
 * fat and carbohydrate against a target worked out from the record's daily value and its
 * percentage for each macro. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, so the TextView lookups run only when a row is first inflated. Each numeric field of the
 * record is a string parsed with Float.parseFloat, so a null or non-numeric value throws out of
 * getView.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AdapterBJU extends BaseAdapter
{
    private Activity activity;
    private ArrayList<StatisticKonstrExport> listProduct;

    public AdapterBJU(Activity activity, ArrayList<StatisticKonstrExport> listProduct) {
        this.listProduct = listProduct;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return listProduct.size();
    }

    @Override
    public String getItem(int position) {
        // The row's item is its carbohydrate string, not the record itself.
        return listProduct.get(position).getCarbon();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float normProt;
        float normFat;
        float normCarb;
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = null;

        // A null convertView means no recycled row is available, so one is inflated and its holder
        // attached; otherwise the holder saved on the reused view already points at its TextViews.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_bju, null);
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView324);
            holder.txtProt = (TextView) convertView.findViewById(R.id.textView329);
            holder.txtFat = (TextView) convertView.findViewById(R.id.textView330);
            holder.txtCarb = (TextView) convertView.findViewById(R.id.textView331);


            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Each target is daily times the macro's percentage over 100, then divided by 4 for
        // protein and carbohydrate and by 9 for fat: for daily 2000 and 30 percent that is 150 for
        // protein and 66.67 for fat, shown as "67" after "%.0f" rounding.
        normProt = (Float.parseFloat(listProduct.get(position).getDaily()))*(Float.parseFloat(listProduct.get(position).getDprot()))/100/4;
        normCarb = (Float.parseFloat(listProduct.get(position).getDaily()))*(Float.parseFloat(listProduct.get(position).getDcarb()))/100/4;
        normFat = (Float.parseFloat(listProduct.get(position).getDaily()))*(Float.parseFloat(listProduct.get(position).getDfat()))/100/9;
        SpannableString ss1 = new SpannableString(activity.getResources().getString(R.string.protein)+"\n"+reformatString(reformatString(listProduct.get(position).getProtein()))+"/"+reformatString(String.format("%.0f", normProt))+ activity.getResources().getString(R.string.gram));
        // The colour span runs from the newline after the label through the rounded eaten amount
        // and the slash: with a 7-character label and eaten "85" it covers indices 7 to 10.
        // Rounding twice gives the same digits as rounding once, so this length matches the
        // displayed text.
        int startP = activity.getResources().getString(R.string.protein).length()+1+reformatString(listProduct.get(position).getProtein()).length()+1;
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), activity.getResources().getString(R.string.protein).length(), startP, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.txtProt.setText(ss1);
        SpannableString ss2 = new SpannableString(activity.getResources().getString(R.string.fat)+"\n"+reformatString(listProduct.get(position).getFat())+"/"+reformatString(String.format("%.0f", normFat))+ activity.getResources().getString(R.string.gram));
        int startFat = activity.getResources().getString(R.string.fat).length()+1+reformatString(listProduct.get(position).getFat()).length()+1;
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), activity.getResources().getString(R.string.fat).length(), startFat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.txtFat.setText(ss2);
        SpannableString ss3 = new SpannableString(activity.getResources().getString(R.string.carbon)+"\n"+reformatString(listProduct.get(position).getCarbon())+"/"+reformatString(String.format("%.0f", normCarb))+ activity.getResources().getString(R.string.gram));
        int startEndCarbon = activity.getResources().getString(R.string.carbon).length()+1+reformatString(listProduct.get(position).getCarbon()).length()+1;
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), activity.getResources().getString(R.string.carbon).length(), startEndCarbon, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.txtCarb.setText(ss3);


        // An unparsable date is only logged, and the date cell of a recycled row then keeps the
        // text of the record it showed before.
        try {
            holder.txtDate.setText(formatDateCell(listProduct.get(position).getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Builds rounded kkal, a slash and daily, drawing everything after the slash at 0.8 size in
     * grey: "1850.6" and "2000" give "1851/2000" with the span starting at index 5.
     */
    private SpannableString formatKkal(String daily, String kkal) {
        SpannableString spanString = new SpannableString(String.format("%.0f", Float.parseFloat(kkal))+"/"+daily);
        spanString.setSpan(new RelativeSizeSpan(0.8f), String.format("%.0f", Float.parseFloat(kkal)).length()+1,spanString.length(), 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")),String.format("%.0f", Float.parseFloat(kkal)).length()+1,spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private SpannableString formatDateCell(String dateBD) throws ParseException {
        // The date is parsed twice, once per line: day and short month on the first line, then the
        // full weekday name, which is shrunk and greyed from the newline onward.
        String day =  DateFormat.format("dd MMM", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();
        String weekDay = DateFormat.format("EEEE", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();

        SpannableString spanString = new SpannableString(day+"\n"+weekDay);
        spanString.setSpan(new RelativeSizeSpan(0.8f), day.length(),spanString.length(), 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")),day.length(),spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Rounds a numeric string to a whole number, so "85.5" becomes "86"; non-numeric input throws
     * NumberFormatException.
     */
    private String reformatString(final String number) {
        return String.format("%.0f", Float.parseFloat(number));
    }

    public static class ViewHolder {
        public TextView txtCarb;
        public TextView txtProt;
        public TextView txtFat;
        public TextView txtDate;

    }
}

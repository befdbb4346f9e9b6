/*
 * Lists one row per daily statistics record, showing its date, the eaten kilocalories against the
 * daily figure, and a coloured verdict on their difference. getView rounds the eaten value with
 * reformatString before passing it to formatKkal and formatResult, so both work on a whole number,
 * while daily is used as stored. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AdapterKkal extends BaseAdapter
{
    private Activity activity;
    private List<StatisticKonstrExport> listProduct;

    public AdapterKkal(Activity activity, List<StatisticKonstrExport> listProduct) {
        this.listProduct = listProduct;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Logs the size on every call, and layout calls this often.
        Log.i("[oiua", "getCount: "+listProduct.size());
        return listProduct.size();
    }

    @Override
    public String getItem(int position) {
        // The row's item is its daily figure string.
        return listProduct.get(position).getDaily();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_kkal, null);
            holder.txtKkal = (TextView) convertView.findViewById(R.id.textView322);
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView321);
            holder.txtResult = (TextView) convertView.findViewById(R.id.textView323);

            convertView.setTag(holder);
        } else{

            holder = (ViewHolder) convertView.getTag();
        }
        // A date that fails to parse is logged, and a recycled row keeps its previous date text.
        try {
            holder.txtDate.setText(formatDateCell(listProduct.get(position).getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only ParseException is caught, so a non-numeric kkal or daily throws
        // NumberFormatException out of getView.
        holder.txtKkal.setText(formatKkal(listProduct.get(position).getDaily(), reformatString(listProduct.get(position).getKkal())));
        try {
            holder.txtResult.setText(formatResult(listProduct.get(position).getDaily(), reformatString(listProduct.get(position).getKkal())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * kkal arrives already rounded, so formatting it again keeps the same digits; "1851" and
     * "2000" give "1851/2000", with the daily part from index 5 at 0.8 size in grey.
     */
    private SpannableString formatKkal(String daily, String kkal) {
        SpannableString spanString = new SpannableString(String.format("%.0f", Float.parseFloat(kkal))+"/"+daily);
        spanString.setSpan(new RelativeSizeSpan(0.8f), String.format("%.0f", Float.parseFloat(kkal)).length()+1,spanString.length(), 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")),String.format("%.0f", Float.parseFloat(kkal)).length()+1,spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private SpannableString formatDateCell(String dateBD) throws ParseException {
        String day =  DateFormat.format("dd MMM", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();
        String weekDay = DateFormat.format("EEEE", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();

        SpannableString spanString = new SpannableString(day+"\n"+weekDay);
        spanString.setSpan(new RelativeSizeSpan(0.8f), day.length(),spanString.length(), 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")),day.length(),spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private SpannableString formatResult(String daily, String kkal) throws ParseException {
        int i = 0;
        // The difference is daily minus eaten, truncated toward zero by the int cast: daily "2000"
        // and eaten "1851" give 149, which picks the first branch.
        int dayInt = (int) (Float.parseFloat(daily) - Float.parseFloat(kkal));
        String gain = activity.getString(R.string.gained_kkal)+" ";
        String dropped = activity.getString(R.string.dropped_kkal)+" ";
        String norm = activity.getString(R.string.norma_)+" ";
        SpannableString spanString = null;
        // The three branches cover every int, so the returned span is never null; the whole text
        // is teal when daily exceeds eaten, orange when it is lower and grey when they are equal.
        if (dayInt>0) {
            spanString = new SpannableString(gain + dayInt + activity.getResources().getString(R.string.kkal));
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#009599")), i, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (dayInt<0) {
            // The negative number keeps its minus sign: eaten 2150 against 2000 gives the dropped
            // label followed by -150.
            spanString = new SpannableString(dropped + dayInt + activity.getResources().getString(R.string.kkal));
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#e17c05")), i, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (dayInt==0) {
            spanString = new SpannableString(norm + dayInt + activity.getResources().getString(R.string.kkal));
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), i, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * Rounds a numeric string to a whole number, so "1850.6" becomes "1851"; non-numeric input
     * throws NumberFormatException.
     */
    private String reformatString(final String number) {
        return String.format("%.0f", Float.parseFloat(number));
    }

    public static class ViewHolder {
        public TextView txtKkal;
        public TextView txtDate;
        public TextView txtResult;

    }
}

/*
 * Shows one row per daily statistics record with its date and its kilocalorie, protein, fat and
 * carbohydrate strings exactly as stored, with no rounding. Rows are recycled through a ViewHolder
 * kept in the view's tag, and the constructor and getCount log the list size each time they run.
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

public class AdapterDayStat extends BaseAdapter
{
    private Activity activity;
    private List<StatisticKonstrExport> listProduct;

    public AdapterDayStat(Activity activity, List<StatisticKonstrExport> listProduct) {
        this.listProduct = listProduct;
        this.activity = activity;
        // Logging the size dereferences the list, so a null list fails at construction instead of
        // at first layout.
        Log.i("poipoi", "AdapterDaySt: "+this.listProduct.size());
    }

    @Override
    public int getCount() {
        Log.i("poipoi", "AdapterDayStasdf: "+listProduct.size());
        return listProduct.size();
    }

    @Override
    public String getItem(int position) {
        // The row's item is its kilocalorie string.
        return listProduct.get(position).getKkal();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = null;

        // Only a fresh inflate looks up the five cells; a recycled view hands back its holder from
        // the tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_stat_by_date, null);
            holder.txtKkal = (TextView) convertView.findViewById(R.id.textView366);
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView134);
            holder.txtProt = (TextView) convertView.findViewById(R.id.textView367);
            holder.txtFat = (TextView) convertView.findViewById(R.id.textView368);
            holder.txtCarb = (TextView) convertView.findViewById(R.id.textView369);


            convertView.setTag(holder);
        } else{

            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("poipoi", "txtDate: "+listProduct.get(position).getDate());
        // An unparsable date is logged, and the cell keeps whatever text the recycled view already
        // had.
        try {
            holder.txtDate.setText(formatDateCell(listProduct.get(position).getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // These values go in unchanged, so no number parsing happens here and a non-numeric string
        // cannot throw.
        holder.txtKkal.setText(listProduct.get(position).getKkal());
        holder.txtProt.setText(listProduct.get(position).getProtein());
        holder.txtFat.setText(listProduct.get(position).getFat());
        holder.txtCarb.setText(listProduct.get(position).getCarbon());
        return convertView;
    }

    private SpannableString formatDateCell(String dateBD) throws ParseException {
        String day =  DateFormat.format("dd MMM", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();
        // "EEE" gives the abbreviated weekday name, which is drawn at 0.8 size in grey from the
        // newline onward.
        String weekDay = DateFormat.format("EEE", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateBD)).toString();

        SpannableString spanString = new SpannableString(day+"\n"+weekDay);
        spanString.setSpan(new RelativeSizeSpan(0.8f), day.length(),spanString.length(), 0); // set size
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")),day.length(),spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Holds the five cell views of one inflated row so reuse skips findViewById.
     */
    public static class ViewHolder {
        public TextView txtKkal;
        public TextView txtDate;
        public TextView txtProt;
        public TextView txtFat;
        public TextView txtCarb;

    }
}

/*
 * Lists a day's food entries from StatisticKonstrExport in the row_energy layout. Each row shows
 * the product title, its calories, its weight in grams, and fat, protein and carbs as a label
 * followed by a bold, coloured value with one decimal. The list is held by reference and rows are
 * recycled through a ViewHolder kept in each view's tag. Numeric fields arrive as strings and are
 * parsed in getView on each bind.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

public class GridviewAdapterDayStat extends BaseAdapter {

    private Activity activity;
    private List<StatisticKonstrExport> list;
    private Resources res ;
    public GridviewAdapterDayStat(Activity act,
                                  List<StatisticKonstrExport> list ) {
        super();
// The resources are cached here so that getView can look up labels and units without fetching them
// each time.
res = act.getResources();
        this.list = list;

        activity = act;
        Log.i("oiuoiu", "GridviewAdapterDayStat: "+ this.list.size());
    }

    @Override
    public int getCount() {

        return   list.size();
    }

    @Override
    public String getItem(int position) {

        // getItem returns the entry's fat string rather than the entry itself.
        return list.get(position).getFat();
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are declared, but every position reports type 1, so all rows share one
        // recycling pool; a type must stay below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){


        View rootView=convertView;
        ViewHolder holder;

        LayoutInflater inflater = (activity).getLayoutInflater();
        // Child views are looked up once per inflated row; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();

                rootView = inflater.inflate(R.layout.row_energy, null);
                holder.txtViewTitle = (TextView) rootView
                        .findViewById(R.id.textView18);
                holder.txtViewKKall = (TextView) rootView
                        .findViewById(R.id.textView17);

                holder.txtViewProtein = (TextView) rootView
                        .findViewById(R.id.textView19);
                holder.txtViewFat = (TextView) rootView
                        .findViewById(R.id.textView9);

                holder.txtViewCarbon = (TextView) rootView
                        .findViewById(R.id.textView8);
                holder.txtViewWeight = (TextView) rootView
                        .findViewById(R.id.textView16);



            rootView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }

        Log.i("sdfoiuoiu", "GridviewAdapterDayStat: "+list.get(position).getTm());
        // Fat and protein must be numeric text, since only carbon gets an empty-string fallback;
        // "%.1f" turns "12.345" into "12.3", using the default locale's decimal separator.
        SpannableString span = new SpannableString(res.getString(R.string.fat)+" "+ String.format("%.1f",Float.parseFloat(list.get(position).getFat())));
        int len = span.length();
        // The span starts at the label's length, so a label "Fat" gives "Fat 12.3" with indices 3
        // to 8, " 12.3", styled; exclusive ends keep text typed at either edge unstyled.
        span.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.fat).length(), len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Add colored spans to the same text
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), res.getString(R.string.fat).length(), len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString span1 = new SpannableString(res.getString(R.string.protein)+" "+ String.format("%.1f",Float.parseFloat(list.get(position).getProtein())));
        int len1 = span1.length();
        span1.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.protein).length(), len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Add colored spans to the same text
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), res.getString(R.string.protein).length(), len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // An empty carbon value becomes "0", which then shows as "0.0".
        String carb = list.get(position).getCarbon().length()>0?list.get(position).getCarbon():"0";
        SpannableString span2 = new SpannableString(res.getString(R.string.carbon)+" "+ String.format("%.1f",Float.parseFloat(carb)));
        int len2 = span2.length();
        span2.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.carbon).length(), len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Add colored spans to the same text
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), res.getString(R.string.carbon).length(), len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.txtViewTitle.setText(list.get(position).getProduct());

    // The int cast truncates, so "152.7" shows 152 plus the unit, while an empty kkal shows "0"
    // with no unit.
    holder.txtViewKKall.setText(list.get(position).getKkal().length()>0?(int)Float.parseFloat(list.get(position).getKkal())+" "+res.getString(R.string.kkal):"0");
        // The weight is shown exactly as stored, followed by the gram label.
        holder.txtViewWeight.setText(list.get(position).getMasa()+" "+res.getString(R.string.gram));
        holder.txtViewProtein.setText(span1);
        holder.txtViewFat.setText(span);
        holder.txtViewCarbon.setText(span2);


        return rootView;

    }

    public static class ViewHolder {

        public TextView txtViewTitle;
        public TextView txtViewWeight;
        public TextView txtViewKKall;
        public TextView txtViewProtein;
        public TextView txtViewFat;
        public TextView txtViewCarbon;

    }



}

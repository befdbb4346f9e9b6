/*
 * Lists logged StatisticKonstrExport entries. Each row shows the product name, whole kkal, the
 * weight followed by the gr_oz label, and protein, fat and carbon values to one decimal place, in
 * bold coloured text after their labels. The gr_oz label is read once in the constructor. getView
 * inflates row_energy only when no recycled view is passed in and keeps the looked-up text views
 * in a ViewHolder stored in the tag.
 */
package com.quaroto.usa.energy.old.threads;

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

import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.ktln.ExtensionsKt;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.util.List;

public class GridviewAdapterDayStat extends BaseAdapter {


    private Resources res;
    private List<StatisticKonstrExport> list;
    private Activity activity;



    /**
     * Unit text shown after each weight, fetched once from ExtensionsKt.gr_oz.
     */
    private final String gr_oz;


    public GridviewAdapterDayStat(Activity activity, List<StatisticKonstrExport> items) {
        this.res = activity.getResources();

        list = items;
        this.activity = activity;
        gr_oz = ExtensionsKt.gr_oz(activity);

        Log.i("oiuoiu", "GridviewAdapterDayStat: "+list.size());

    }



    public static class ViewHolder
    {


        public TextView txtViewTitle;
        public TextView txtViewKKall;
        public TextView txtViewProtein;
        public TextView txtViewFat;
        public TextView txtViewCarbon;
        public TextView txtViewWeight;

    }





    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int pos) {
        // Returns the entry's fat string, not the entry itself.
        return list.get(pos).getFat();
    }

    @Override
    public long getItemId(int pos) {
        return 0L;
    }

    /**
     * Every row reports type 1, which is inside the range 0 to getViewTypeCount() - 1 that the
     * list requires; type 0 is never used.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Count of different layouts
    }



    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        View rowView = view;
        LayoutInflater inflater = activity.getLayoutInflater();



        ViewHolder viewHolder = null;
        if (rowView == null) {

            viewHolder = new ViewHolder();

            rowView = inflater.inflate(R.layout.row_energy, null);

            viewHolder.txtViewTitle = (TextView)
                    rowView.findViewById(R.id.textView18);

            viewHolder.txtViewKKall = (TextView)
                    rowView.findViewById(R.id.textView17);

            viewHolder.txtViewProtein = (TextView)
                    rowView.findViewById(R.id.textView19);

            viewHolder.txtViewFat = (TextView)
                    rowView.findViewById(R.id.textView9);

            viewHolder.txtViewCarbon = (TextView)
                    rowView.findViewById(R.id.textView8);

            viewHolder.txtViewWeight = (TextView)
                    rowView.findViewById(R.id.textView16);


            rowView.setTag(viewHolder);


        }
        else  viewHolder = (ViewHolder) rowView.getTag();

        Log.i("sdfoiuoiu", "GridviewAdapterDayStat: "+list.get(pos).getTm());


            String strFat = res.getString(R.string.fat);
            // Float.parseFloat throws on an empty or null fat or protein string; only carbon and
            // kkal are checked for being empty.
            String fatFormat =  String.format("%.1f", Float.parseFloat(list.get(pos).getFat()));


            SpannableString fat = new SpannableString(strFat+" "+fatFormat);

            // Spans start at the label length, so the space and the number are bold and coloured;
            // for example, label Fat with 3.456 gives "Fat 3.5". String.format uses the default
            // locale's decimal separator.
            fat.setSpan(new StyleSpan(Typeface.BOLD), strFat.length(), fat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fat.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), strFat.length(), fat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String strProt = res.getString(R.string.protein);
            String protFormat =  String.format("%.1f", Float.parseFloat(list.get(pos).getProtein()));

            SpannableString protein = new SpannableString(strProt+" "+protFormat);
            protein.setSpan(new StyleSpan(Typeface.BOLD), strProt.length(), protein.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            protein.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), strProt.length(), protein.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String strCarbon = res.getString(R.string.carbon);
            // An empty carbon string counts as 0.
            String carbFormat = list.get(pos).getCarbon().length()>0 ? list.get(pos).getCarbon() : "0";

            SpannableString carbon = new SpannableString(strCarbon+" " + String.format("%.1f", Float.parseFloat(carbFormat)));
            carbon.setSpan(new StyleSpan(Typeface.BOLD), strCarbon.length(), carbon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            carbon.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), strCarbon.length(), carbon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.txtViewTitle.setText(list.get(pos).getProduct());
            // The int cast truncates, so "152.9" shows 152 with the kkal label; an empty value
            // shows "0" without the label.
            viewHolder.txtViewKKall.setText(list.get(pos).getKkal().length()>0 ? (int) Float.parseFloat(list.get(pos).getKkal()) + " "+res.getString(R.string.kkal) : "0");
            // Weight is shown exactly as stored, with no formatting.
            viewHolder.txtViewWeight.setText(list.get(pos).getMasa()+" "+gr_oz);

            viewHolder.txtViewProtein.setText(protein);
            viewHolder.txtViewFat.setText(fat);
            viewHolder.txtViewCarbon.setText(carbon);




        return rowView;
    }







}

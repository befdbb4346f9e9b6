package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import static com.quaroto.usa.energy.PrefHelper.number;

/**
 * Product list rows showing nutrition per 100 g: from FoodKonstr entries, or from the parallel
 * lists MyProductActivity keeps (title, weight, kcal, fat, carbon, protein; index i of each is the
 * same product; every row is per 100 g, so the weights list is not read). Both are read live, so refilling the caller's lists and calling
 * notifyDataSetChanged shows the new rows.
 */
public class GridviewAdapterEnergy extends BaseAdapter {

    private Activity activity;
    private ArrayList<FoodKonstr> list;
    private ArrayList<String> titles, kkals, fats, carbons, proteins;
    private Resources res ;
    public GridviewAdapterEnergy(Activity act,
                                 ArrayList<FoodKonstr>  list) {
        super();
res = act.getResources();
        this.list = list;

        activity = act;

    }

    public GridviewAdapterEnergy(Activity act, ArrayList<String> titles, ArrayList<String> weights,
                                 ArrayList<String> kkals, ArrayList<String> fats,
                                 ArrayList<String> carbons, ArrayList<String> proteins) {
        super();
        res = act.getResources();
        activity = act;
        this.titles = titles;
        this.kkals = kkals;
        this.fats = fats;
        this.carbons = carbons;
        this.proteins = proteins;
    }

    /** The product at position, whichever form the adapter was given. */
    private FoodKonstr row(int position) {
        if (list != null) {
            return list.get(position);
        }
        FoodKonstr food = new FoodKonstr();
        food.title = titles.get(position);
        food.kkal = kkals.get(position);
        food.fat = fats.get(position);
        food.carbon = carbons.get(position);
        food.prot = proteins.get(position);
        return food;
    }

    @Override
    public int getCount() {

        return list != null ? list.size() : titles.size();
    }

    @Override
    public String getItem(int position) {

        // Returns the title, which is the value callers receive from getItem.
        return row(position).title;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public int getViewTypeCount() {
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

        FoodKonstr food = row(position);
        // Missing or unreadable numbers show as 0.0. "%.1f" follows the default locale's decimal
        // separator.
        SpannableString span = new SpannableString(res.getString(R.string.fat)+" "+ String.format("%.1f", number(food.fat)));
        int len = span.length();
        // The span starts after the label, so the bold colored part is the space plus the number.
        // For "Fat 2.5", that is chars 3–7.
        span.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.fat).length(), len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Add colored spans to the same text
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), res.getString(R.string.fat).length(), len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString span1 = new SpannableString(res.getString(R.string.protein)+" "+ String.format("%.1f", number(food.prot)));
        int len1 = span1.length();
        span1.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.protein).length(), len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Add colored spans to the same text
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), res.getString(R.string.protein).length(), len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString span2 = new SpannableString(res.getString(R.string.carbon)+" "+ String.format("%.1f", number(food.carbon)));
        int len2 = span2.length();
        span2.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.carbon).length(), len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Add colored spans to the same text
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), res.getString(R.string.carbon).length(), len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.txtViewTitle.setText(food.title);

        // kkal is rounded, so "152.7" shows 153. An empty kkal shows "0" with no unit.
        holder.txtViewKKall.setText(food.kkal != null && food.kkal.length() > 0 ? Math.round(number(food.kkal)) + " " + res.getString(R.string.kkal) : "0");
        // Values are per 100 g, so the weight is always labelled 100 g.
        holder.txtViewWeight.setText("100"+" "+res.getString(R.string.gram));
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

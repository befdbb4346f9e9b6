/*
 * Shows a list of strings, one per row, in the date text view of a row_date_statisctic layout.
 * getView inflates a row only when no recycled view is passed in and keeps its ViewHolder in the
 * view tag. On reuse it only sets the text for the position.
 */
package com.quaroto.usa.energy.old.threads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

import java.util.ArrayList;

public class GridviewAdapterDatestatistic extends BaseAdapter {



    private ArrayList<Integer> imgList;
    private ArrayList<String> listProduct;
    private Activity activity;


    PrefHelper helper;





    Context context;



    /**
     * Keeps the caller's list itself, so items the caller adds show up after notifyDataSetChanged.
     */
    public GridviewAdapterDatestatistic(Activity activity, ArrayList<Integer> imgList, ArrayList<String> string) {
        this.imgList = imgList;

        listProduct = string;
        this.activity = activity;
        helper = new PrefHelper();
    }



    /**
     * Only txtDate is bound in getView; the other fields stay null.
     */
    public static class ViewHolder
    {


        public TextView txtDate;
        public TextView txtResultKkkal;
        public ProgressBar barProt;
        public ProgressBar barFat;
        public ProgressBar barCarb;



    }



    @Override
    public int getCount() {
        return listProduct.size();
    }

    @Override
    public String getItem(int pos) {
        return listProduct.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0L;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        View rowView = view;
        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder viewHolder = null;
        if (rowView == null) {

            viewHolder = new ViewHolder();

            rowView = inflater.inflate(R.layout.row_date_statisctic, null);

            viewHolder.txtDate = (TextView)
                    rowView.findViewById(R.id.textView258);

            rowView.setTag(viewHolder);


        }
        else  viewHolder = (ViewHolder) rowView.getTag();


        // Each row shows the string at pos unchanged.
        viewHolder.txtDate.setText(listProduct.get(pos));






        return rowView;
    }






}

/*
 * Adapter for a list of date rows that shows each string of listProduct in the row_date_statisctic
 * layout. Both lists are held by reference, so the caller can change them and call
 * notifyDataSetChanged to refresh the rows. Row views are recycled through a ViewHolder stored in
 * each view's tag.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewAdapterDatestatistic extends BaseAdapter {

    private Activity activity;
    private ArrayList<Integer> imgList;

    private ArrayList<String> listProduct;
    PrefHelper helper;
    /**
     * The lists are not copied, so later changes by the caller show up on the next refresh.
     */
    public GridviewAdapterDatestatistic(Activity act,
                                ArrayList<Integer> imgList,
                                ArrayList<String> listProduct) {
        super();
        this.imgList = imgList;
        this.listProduct= listProduct;
        activity = act;
        helper = new PrefHelper();
    }

    @Override
    public int getCount() {

       // The row count follows listProduct alone.
       return   listProduct.size();
    }

    @Override
    public String getItem(int position) {

        return listProduct.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView=convertView;
        ViewHolder holder;
        LayoutInflater inflater = (activity).getLayoutInflater();

        // A view is inflated and its children looked up only once; a recycled view supplies the
        // same holder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();

                // Inflating with a null parent means the layout_* attributes on the row's root are
                // not applied.
                rootView = inflater.inflate(R.layout.row_date_statisctic, null);
                holder.txtDate = (TextView) rootView
                        .findViewById(R.id.textView258);

                holder.txtResultKkkal = (TextView) rootView
                        .findViewById(R.id.textView259);


            holder.barProt = (ProgressBar) rootView
                    .findViewById(R.id.progressBar7);
            holder.barFat = (ProgressBar) rootView
                    .findViewById(R.id.progressBar8);
            holder.barCarb = (ProgressBar) rootView
                    .findViewById(R.id.progressBar9);

            rootView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }

        // The date is set on every call, because a recycled row may still show the text of another
        // position.
        holder.txtDate.setText(listProduct.get(position));


return rootView;

    }



    public static class ViewHolder {

        public TextView txtDate;
        public TextView txtResultKkkal;
        public ProgressBar barProt;
        public ProgressBar barFat;
        public ProgressBar barCarb;
    }
}

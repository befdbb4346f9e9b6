/*
 * Fills a menu list where each row shows an icon from imgList and a title from listProduct at the
 * same index. The row at position 6 is highlighted with a pink background behind its title and
 * icon and white title text. Because those colours are applied only when a row is inflated, each
 * holder records whether it is highlighted, and getView inflates a fresh row whenever a recycled
 * one does not match its position.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.graphics.Color;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewAdapterMenu extends BaseAdapter {

    private Activity activity;
    private ArrayList<Integer> imgList;

    private ArrayList<String> listProduct;
    private PrefHelper helper;
    public GridviewAdapterMenu(Activity act,
                               ArrayList<Integer> imgList,
                               ArrayList<String> listProduct) {
        super();
        this.imgList = imgList;
        this.listProduct= listProduct;
        activity = act;
        // This process-wide switch lets setImageResource load vector drawables from resources on
        // older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public int getCount() {

        // imgList must be at least as long as listProduct, since getView reads both lists at each
        // position.
        return   listProduct.size();
    }

    @Override
    public String getItem(int position) {

        return listProduct.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView=convertView;
        ViewHolder holder;
        LayoutInflater inflater = (activity).getLayoutInflater();

        // A recycled view is reused only when its highlight matches the position; for example, the
        // highlighted row-6 view offered for position 2 fails this check and a new row is
        // inflated.
        if (convertView == null || ((ViewHolder) convertView.getTag()).highlighted != (position == 6)) {
            holder = new ViewHolder();

                rootView = inflater.inflate(R.layout.alert_menu, null);
                holder.txtViewTitle = (TextView) rootView
                        .findViewById(R.id.textView63);

            holder.img = (ImageView) rootView
                    .findViewById(R.id.imageView17);

            // The colours are set once at inflation and a recycled view keeps them, which is why
            // the highlight check above is needed.
            if(position==6&&position !=0){
                holder.txtViewTitle.setBackgroundColor(Color.parseColor("#ec4a67"));
                holder.txtViewTitle.setTextColor(Color.parseColor("#ffffff"));
                holder.img.setBackgroundColor(Color.parseColor("#ec4a67"));
                holder.highlighted = true;
            }




            rootView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
        }

        // The title and icon are rebound on every call, so a reused row shows its current
        // position's content.
        holder.txtViewTitle.setText(listProduct.get(position));

        holder.img.setImageResource(imgList.get(position));

return rootView;

    }

    public static class ViewHolder {

        public ImageView img;
        public TextView txtViewTitle;
        /**
         * This is false unless the row was inflated for position 6.
         */
        public boolean highlighted;
    }
}

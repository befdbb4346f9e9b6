/*
 * Shows a plain list of strings, one per row, each written into the row's single text view. The
 * caller's list is kept by reference and read on every getCount and getView call, so edits to it
 * appear once the list view is refreshed. New rows are inflated from row_fav and their views are
 * found once; recycled rows reuse the ViewHolder kept in the view's tag.
 */
package com.quaroto.usa.energy.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.ImageLoader;
import com.quaroto.usa.energy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterFavList extends BaseAdapter {
    private Activity activity;
    private List<String> listProduct;
    private ImageLoader imageLoader;

    public AdapterFavList(Activity activity, List<String> listProduct) {
        this.listProduct = listProduct;
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        Log.i("poipoi", "AdapterDaySt: " + listProduct.size());
    }

    @Override
    public int getCount() {
        Log.i("poipoi", "AdapterDayStasdf: " + listProduct.size());
        return listProduct.size();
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
    public View getView(int position, View cv, ViewGroup parent) {
        View mView;
        ViewHolder mViewHolder;
        LayoutInflater Inflater = activity.getLayoutInflater();
        if (cv == null) {

            mViewHolder = new ViewHolder();
            mView = Inflater.inflate(R.layout.row_fav, null);
            mViewHolder.txtProd = mView.findViewById(R.id.textView15);

            mView.setTag(mViewHolder);
        } else {
            mView = cv;
            // A recycled row carries the holder set when it was first inflated, so the cast holds.
            mViewHolder = (ViewHolder) mView.getTag();
        }
        mViewHolder.txtProd.setText(listProduct.get(position));

        return mView;
    }

    public static class ViewHolder {
        public CircleImageView imageView;

        public TextView txtProd;


    }
}

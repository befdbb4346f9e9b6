/*
 * Fills a list view with chat entries: each KonstrChat in the supplied list becomes one row
 * showing its text and date, with its photo handed to ImageLoader for the round image view. The
 * adapter keeps the caller's list by reference, so the caller changes rows by editing that list
 * and then notifying the adapter. Rows are recycled through the ViewHolder stored as the view's
 * tag.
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
import com.quaroto.usa.energy.konstr.KonstrChat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterChat extends BaseAdapter {
    private Activity activity;
    private List<KonstrChat> listProduct;
    private ImageLoader imageLoader;

    public AdapterChat(Activity activity, List<KonstrChat> listProduct) {
        this.listProduct = listProduct;
        this.activity = activity;
        // One loader per adapter, created with the activity as its context, serves every row's
        // photo.
        imageLoader = new ImageLoader(activity);
        // A null list fails here, since size() is called at once.
        Log.i("poipoi", "AdapterDaySt: " + listProduct.size());
    }

    @Override
    public int getCount() {
        Log.i("poipoi", "AdapterDayStasdf: " + listProduct.size());
        return listProduct.size();
    }

    @Override
    public String getItem(int position) {
        // The item handed out for a row is the entry's email, not the entry itself.
        return listProduct.get(position).email;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        View mView;
        ViewHolder mViewHolder;
        LayoutInflater Inflater = activity.getLayoutInflater();
        if (cv == null) {

            mViewHolder = new ViewHolder();
            // Inflating with a null parent means the layout parameters of the row's XML root are
            // not applied.
            mView = Inflater.inflate(R.layout.row_chat, null);
            mViewHolder.name = mView.findViewById(R.id.textView380);
            mViewHolder.imageView = mView.findViewById(R.id.imageView171);
            mViewHolder.txt = mView.findViewById(R.id.textView381);
            mViewHolder.date = mView.findViewById(R.id.textView382);

            mView.setTag(mViewHolder);
        } else {
            mView = cv;
            mViewHolder = (ViewHolder) mView.getTag();
        }


        mViewHolder.txt.setText(listProduct.get(position).getTxt());
        mViewHolder.date.setText(listProduct.get(position).getDate());
        imageLoader.DisplayImage(listProduct.get(position).getPhoto(), mViewHolder.imageView);

        return mView;
    }

    public static class ViewHolder {
        public CircleImageView imageView;

        public TextView name, txt, date, txtProt;


    }
}

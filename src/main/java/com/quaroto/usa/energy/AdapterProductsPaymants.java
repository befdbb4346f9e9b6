/*
 * Shows one row per string in the list passed to the constructor, each with a title and a button
 * that shows a toast naming the row's position. getView inflates a row only when no recycled view
 * is offered. It caches the row's child views in a ViewHolder stored as the row's tag. Recycled
 * rows reuse that holder, so only the title text and the button's position tag change per call.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AdapterProductsPaymants extends BaseAdapter {

	private Activity activity;
	private ArrayList<String> listProduct;
	private ArrayList<Integer> imgList;
	Context context;
	PrefHelper helper;
	
	public AdapterProductsPaymants(Activity activity, ArrayList<String> listTlt) {

		super();
		this.listProduct = listTlt;
		this.activity = activity;
		helper = new PrefHelper(activity);
		
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		LayoutInflater inflator = activity.getLayoutInflater();
			// A null convertView means no row is free to reuse, so a new one is inflated and wired
			// up once here.
			if (convertView == null) {
				final ViewHolder viewHolder = new ViewHolder(); 
				view = inflator.inflate(R.layout.row_products_paymants, null);

				viewHolder.txtViewTitle = (TextView) view
						.findViewById(R.id.textView163);
				viewHolder.img = (ImageView) view
						.findViewById(R.id.imageView75);
				viewHolder.txtBt = (TextView) view
						.findViewById(R.id.textView164);
				// The click handler reads the position back from this tag instead of capturing it.
				// Updating the tag when a row is reused therefore keeps the toast right: tapping
				// the button in row 3 shows "Click button 3".
				viewHolder.txtBt.setTag(position);
				viewHolder.txtBt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Integer realPosition = (Integer) v.getTag();
							Toast.makeText(activity, "Click button " +realPosition, Toast.LENGTH_SHORT).show();
					}

				});
				view.setTag(viewHolder);
			} else {
				view = convertView;
				// A reused row's button now stands for this position.
				((ViewHolder) view.getTag()).txtBt.setTag(position);
			}
			((ViewHolder) view.getTag()).txtViewTitle.setText(listProduct.get(position));
		return view;
	}
	
	public static class ViewHolder{

		public TextView txtViewTitle;
		public ImageView img;
		public TextView txtBt;
	}

}

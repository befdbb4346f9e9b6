/*
 * Shows a list of FoodKonstr items in rows of the row_basket layout, one per item, through a
 * ViewHolder reused with recycled views. Each row puts two raw strings from the item into its two
 * TextViews as they are, without parsing or formatting.
 */
package com.quaroto.usa.energy.old.threads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.R;

import java.util.ArrayList;

public class GridviewCategory extends BaseAdapter {
	private ArrayList<FoodKonstr> listProduct;
	private Context context; 
	private Resources res;
	private Activity activity;
	public GridviewCategory(Activity activity, ArrayList<FoodKonstr> listProduct) {
		super();
		this.listProduct = listProduct;
		res = activity.getResources();
		this.activity = activity;
	}
	public int getCount() {
		return listProduct.size();
	}
	/**
	 * Returns the item's kkal string; getItemId is 0 for every row.
	 */
	public String getItem(int position) {

		return listProduct.get(position).kkal;
	}
	public long getItemId(int position) {
		return 0;
	}
	
	public static class ViewHolder{
		public TextView txtViewTitle;
		public TextView txtViewKkal;
    }
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
        ViewHolder holder;
		
		LayoutInflater inflater = activity.getLayoutInflater();
		
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_basket, null);
			holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView132);
			holder.txtViewKkal = (TextView) convertView.findViewById(R.id.textView289);
			convertView.setTag(holder);
		} 
		else 
	    {
			
			holder = (ViewHolder) convertView.getTag();
		}

		// The first view gets the item's prot field and the second its kkal field, passed through
		// unchanged, so an empty string shows an empty view.
		holder.txtViewTitle.setText(listProduct.get(position).prot); 
		holder.txtViewKkal.setText(listProduct.get(position).kkal); 

		return convertView;
	}
	
}

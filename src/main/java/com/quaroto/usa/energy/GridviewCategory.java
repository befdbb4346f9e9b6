/*
 * Shows a list of FoodKonstr entries as row_basket rows with two text fields. getView either takes
 * a recycled row's ViewHolder from its tag or inflates a new row and caches its two TextViews. It
 * then fills them from the entry at that position.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewCategory extends BaseAdapter
{
	private ArrayList<FoodKonstr> listProduct;
	private Resources res;
	private Activity activity;
	private Context context;
	
	public GridviewCategory(Activity activity, ArrayList<FoodKonstr> listProduct) 
	{
		this.listProduct = listProduct;
		res = activity.getResources();
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return listProduct.size();
	}

	@Override
	public String getItem(int position)
	{
		// Returns the entry's kkal string, the same value put into the second TextView.
		return listProduct.get(position).kkal;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	public static class ViewHolder
	{
		public TextView txtViewTitle, txtViewKkal;
	}
	

    @Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

    	ViewHolder viewHolder;
		final LayoutInflater inflater = activity.getLayoutInflater();
 
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_basket, null);
			
			viewHolder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView132);
			viewHolder.txtViewKkal = (TextView) convertView.findViewById(R.id.textView289);
			
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
 
		// The title field receives the entry's prot value.
		viewHolder.txtViewTitle.setText(listProduct.get(position).prot);
		viewHolder.txtViewKkal.setText(listProduct.get(position).kkal);
		
		
		return convertView;
	}
}

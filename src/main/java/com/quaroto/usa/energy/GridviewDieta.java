/*
 * Lists the diets from the diet_array resource and marks the one selected in preferences. The
 * constructor reads the "dieta" preference once and precomputes one background color per diet, so
 * a later change to that preference only shows in a new adapter. getView inflates or recycles a
 * row_dieta view and sets its image background from that color list. It fills three TextViews from
 * the values PrefHelper.getDieteProcent returns for the row's index.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewDieta extends BaseAdapter
{
	private Resources res;
	private Activity activity;
	private String[] arrDiete;
	private PrefHelper helper;
	private int dieta; 
	private ArrayList<String> lsColors;
	
	public GridviewDieta(Activity activity) 
	{
		res = activity.getResources();
		this.activity = activity;
		arrDiete = res.getStringArray(R.array.diet_array);
		helper = new PrefHelper();
		// The preference must hold an integer string; anything else makes parseInt throw, and the
		// adapter is never built.
		dieta = Integer.parseInt(helper.getPreference("dieta"));
		
		lsColors = colr();
	}
	
	// Highlights the currently selected diet (stored 1-based), others stay transparent
	private ArrayList<String> colr()
	{
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 0; i < arrDiete.length; i++)
		{
			String node = "";	
			// Example: dieta 2 colors index 1; a dieta of 0 or above the array length highlights
			// no row.
			if(((dieta - 1) == i)) node = "#e17c05";
			else node = "#00000000";
			
			ls.add(node);
		}
		return ls;
	}

	@Override
	public int getCount()
	{
		return arrDiete.length;
	}

	@Override
	public String getItem(int position)
	{
		return arrDiete[position];
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	public static class ViewHolder
	{
		public TextView txtViewTitle, txtViewProtein, txtViewFat, txtViewCarbon;
		public ImageView relativeLayout;
	}
	
	@Override
	public int getItemViewType(int position) 
	{
        return 1;
    }

    @Override
    public int getViewTypeCount() 
    {
        return 2;
    }
    
    @Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

    	ViewHolder viewHolder;
		final LayoutInflater inflater = activity.getLayoutInflater();
 
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_dieta, null);
			
			viewHolder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView293);
			viewHolder.txtViewProtein = (TextView) convertView.findViewById(R.id.textView297);
			viewHolder.txtViewFat = (TextView) convertView.findViewById(R.id.textView298);
			viewHolder.txtViewCarbon = (TextView) convertView.findViewById(R.id.textView299);
			viewHolder.relativeLayout = (ImageView) convertView.findViewById(R.id.imageView130);
			
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The color list has one entry per diet, so every valid position has a color.
		viewHolder.relativeLayout.setBackgroundColor(Color.parseColor(lsColors.get(position)));
		viewHolder.txtViewTitle.setText(arrDiete[position]);
		// getDieteProcent is called once per field; its elements 0, 1 and 2 go to protein, fat and
		// carbon, joined with slashes.
		viewHolder.txtViewProtein.setText(String.valueOf(helper.getDieteProcent(position).get(0)) + "/");
		viewHolder.txtViewFat.setText(String.valueOf(helper.getDieteProcent(position).get(1)) + "/");
		viewHolder.txtViewCarbon.setText(String.valueOf(helper.getDieteProcent(position).get(2)));
		
		
		return convertView;
	}
}

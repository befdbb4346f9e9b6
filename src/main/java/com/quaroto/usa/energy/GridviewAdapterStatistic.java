/*
 * Adapts a list of StatisticKonstrExport records into grid rows, each showing a shortened date,
 * eaten against daily calories, weight and three nutrient totals. getView inflates row_st only
 * when no recycled view is passed, caching its six TextViews in a ViewHolder stored as the view's
 * tag. On every call it rebuilds styled SpannableStrings from the record at that position. Numeric
 * fields arrive as strings and go through Float.parseFloat, so a non-numeric value makes getView
 * throw. The adapter keeps the list reference it was given, so changes to that list show once the
 * grid is notified.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

public class GridviewAdapterStatistic extends BaseAdapter
{
	private ArrayList<StatisticKonstrExport> listProduct;
	private Resources res;
	private Activity activity;
	
	public GridviewAdapterStatistic(Activity activity, ArrayList<StatisticKonstrExport> listProduct) 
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
		// Returns the record's daily value string, not the record itself.
		return listProduct.get(position).getDaily();
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Holds the row's TextView lookups so a recycled view skips findViewById.
	 */
	public static class ViewHolder
	{
		public TextView txtViewWeight;
		public TextView txtViewCarbon;
		public TextView txtViewProtein;
		public TextView txtViewFat;
		public TextView txtDaily;
		public TextView txtdate;
	}
	
	@Override
	public int getItemViewType(int position) 
	{
        // Every row reports type 1, inside the 0..1 range that a type count of 2 allows, so any
        // recycled view fits any row.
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
 
		// A null convertView means no recycled row is available; otherwise its tag already holds
		// the ViewHolder built in this branch.
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_st, null);
			
			viewHolder.txtDaily = (TextView) convertView.findViewById(R.id.textView247);
			viewHolder.txtdate = (TextView) convertView.findViewById(R.id.textView248);
			viewHolder.txtViewProtein = (TextView) convertView.findViewById(R.id.textView250);
			viewHolder.txtViewFat = (TextView) convertView.findViewById(R.id.textView251);
			viewHolder.txtViewCarbon = (TextView) convertView.findViewById(R.id.textView252);
			viewHolder.txtViewWeight = (TextView) convertView.findViewById(R.id.textView249);
			
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
 
		
		// Label plus the value rounded to a whole number; the spans start at the label's length,
		// so bold and color cover the space and the number, e.g. label "Fat" and value "12.6" give
		// "Fat 13" with " 13" styled.
		SpannableString s_fat = new SpannableString(res.getString(R.string.fat) + " " + String.format("%.0f", Float.parseFloat(listProduct.get(position).getFat())));
		s_fat.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.fat).length(), s_fat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		s_fat.setSpan(new ForegroundColorSpan(Color.parseColor("#A5823B")), res.getString(R.string.fat).length(), s_fat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		SpannableString s_protein = new SpannableString(res.getString(R.string.protein) + " " + String.format("%.0f", Float.parseFloat(listProduct.get(position).getProtein())));
		s_protein.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.protein).length(), s_protein.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		s_protein.setSpan(new ForegroundColorSpan(Color.parseColor("#A3363D")), res.getString(R.string.protein).length(), s_protein.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		SpannableString s_carbon = new SpannableString(res.getString(R.string.carbon) + " " + String.format("%.0f", Float.parseFloat(listProduct.get(position).getCarbon())));
		s_carbon.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.carbon).length(), s_carbon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		s_carbon.setSpan(new ForegroundColorSpan(Color.parseColor("#388B30")), res.getString(R.string.carbon).length(), s_carbon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Weight is shown as stored, without parsing, and only its own characters are styled, not
		// the unit string that follows.
		SpannableString s_weight = new SpannableString(listProduct.get(position).getWeight() + " " + res.getString(R.string.kg));
		int length = listProduct.get(position).getWeight().length();
		s_weight.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		s_weight.setSpan(new ForegroundColorSpan(Color.parseColor("#017d7f")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		// Builds eaten, slash, daily, then the unit, e.g. kkal "1520.4" and daily "2000" give
		// "1520/2000" plus the unit; qualityLength is then 4, so the first four characters are
		// bold and colored and everything from the slash on is drawn at 70% size.
		SpannableString s_daily = new SpannableString(String.format("%.0f", Float.parseFloat(listProduct.get(position).getKkal())) + "/" + String.format("%.0f", Float.parseFloat(listProduct.get(position).getDaily())) + " " + res.getString(R.string.kkal));
		int qualityLength = String.format("%.0f", Float.parseFloat(listProduct.get(position).getKkal())).length();
		s_daily.setSpan(new RelativeSizeSpan(0.7f), qualityLength, s_daily.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s_daily.setSpan(new StyleSpan(Typeface.BOLD), 0, qualityLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s_daily.setSpan(new ForegroundColorSpan(Color.parseColor("#017d7f")), 0, qualityLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		
		// Drops the last four characters of the stored date, e.g. a 10-character string shows its
		// first 6; a date shorter than four characters makes substring throw.
		viewHolder.txtdate.setText(listProduct.get(position).getDate().substring(0, listProduct.get(position).getDate().length() - 4));
		viewHolder.txtDaily.setText(s_daily);
		viewHolder.txtViewWeight.setText(s_weight);
		viewHolder.txtViewProtein.setText(s_protein);
		viewHolder.txtViewFat.setText(s_fat);
		viewHolder.txtViewCarbon.setText(s_carbon);
		
		
		return convertView;
	}
}

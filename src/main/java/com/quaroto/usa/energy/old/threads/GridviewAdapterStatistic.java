/*
 * Binds StatisticKonstrExport records to rows of the row_st layout, one row per record, showing a
 * shortened date, eaten against target calories, weight and fat, protein and carbon. getView
 * reuses rows through a ViewHolder tagged on the inflated view, then builds five styled strings
 * from the record's string getters. Every numeric getter except the weight is parsed with
 * Float.parseFloat, so each must hold a number, or binding that row throws. Numbers are rounded to
 * whole values with "%.0f" in the default locale.
 */
package com.quaroto.usa.energy.old.threads;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.util.ArrayList;

/**
 * The list passed in is kept as is, so getCount and getView read the caller's current contents.
 */
public class GridviewAdapterStatistic extends BaseAdapter {

	private ArrayList<StatisticKonstrExport> listProduct;
	private Resources res;
	private Activity activity;

	public GridviewAdapterStatistic(Activity activity, ArrayList<StatisticKonstrExport> mBProduct) {
		super();
		this.listProduct = mBProduct;
		res = activity.getResources();
		this.activity = activity;
	}
	public int getCount() {
		return this.listProduct.size();
	}
	
	/**
	 * Two view types are reported, while every position returns type 1, so all rows recycle within
	 * one pool.
	 */
	public int getViewTypeCount()
	{
		return 2;
	}
	
	public int getItemViewType(int position)
	{
        return 1;
    }
	
	/**
	 * getItem returns the daily target string of the record, not the record itself.
	 */
	public String getItem(int position) {
		return this.listProduct.get(position).getDaily();
	}
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Caches the six TextViews of one inflated row; its fields are filled only in the convertView
	 * == null branch.
	 */
	public static class ViewHolder{
		public TextView txtdate;
		public TextView txtDaily;
		public TextView txtViewProtein;
		public TextView txtViewFat;
		public TextView txtViewCarbon;
		public TextView txtViewWeight;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		
		
		LayoutInflater inflater = this.activity.getLayoutInflater();
		
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_st, null);
			holder.txtDaily = (TextView) convertView.findViewById(R.id.textView247);
			holder.txtdate = (TextView) convertView.findViewById(R.id.textView248);
			holder.txtViewProtein = (TextView) convertView.findViewById(R.id.textView250);
			holder.txtViewFat = (TextView) convertView.findViewById(R.id.textView251);
			holder.txtViewCarbon = (TextView) convertView.findViewById(R.id.textView252);
			holder.txtViewWeight = (TextView) convertView.findViewById(R.id.textView249);
			convertView.setTag(holder);
		} 
		else 
	    {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The nutrient value is rounded to a whole number: "12.6" becomes "13". Bold and colour
		// start at the label's length, covering the space and the digits.
		SpannableString texPr = new SpannableString(res.getString(R.string.fat) + " " + String.format("%.0f",Float.parseFloat(listProduct.get(position).getFat())));
		int fein =  (texPr.length());
		texPr.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.fat).length(), fein, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String col = "#A5823B";
		texPr.setSpan(new ForegroundColorSpan(Color.parseColor(col)), res.getString(R.string.fat).length(), fein, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		SpannableString texPr1 = new SpannableString(res.getString(R.string.protein) + " " + String.format("%.0f",Float.parseFloat(listProduct.get(position).getProtein())));
		int fein1 =  (texPr1.length());
		texPr1.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.protein).length(), fein1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String col1 = "#A3363D";
		texPr1.setSpan(new ForegroundColorSpan(Color.parseColor(col1)), res.getString(R.string.protein).length(), fein1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		SpannableString texPr2 = new SpannableString(res.getString(R.string.carbon) + " " + String.format("%.0f",Float.parseFloat(listProduct.get(position).getCarbon())));
		int fein2 =  (texPr2.length());
		texPr2.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.carbon).length(), fein2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String col2 = "#388B30";
		texPr2.setSpan(new ForegroundColorSpan(Color.parseColor(col2)), res.getString(R.string.carbon).length(), fein2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Only the weight text is styled: the spans run from 0 to the weight string's length, so
		// for "70.5" they cover four characters and leave the space and the unit label plain.
		SpannableString mass = new SpannableString(listProduct.get(position).getWeight() + " " + res.getString(R.string.kg));
		int fein3 =  listProduct.get(position).getWeight().length();
		mass.setSpan(new StyleSpan(Typeface.BOLD), 0, fein3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String col3 = "#017d7f";
		mass.setSpan(new ForegroundColorSpan(Color.parseColor(col3)), 0, fein3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// The text is eaten calories, a slash, the daily target and the unit label. With kkal
		// "1850.4" and daily "2000" it is "1850/2000 " plus the label; fein4 is 4 because the same
		// "%.0f" formatting is done again. The first 4 characters are bold and coloured, and from
		// the slash on the text is drawn at 0.7 size.
		SpannableString daily = new SpannableString(String.format("%.0f",Float.parseFloat(listProduct.get(position).getKkal())) + "/" + String.format("%.0f",Float.parseFloat(listProduct.get(position).getDaily())) + " " + res.getString(R.string.kkal));
		int fein4 =  String.format("%.0f",Float.parseFloat(listProduct.get(position).getKkal())).length();
		daily.setSpan(new RelativeSizeSpan(0.7f),fein4,daily.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		daily.setSpan(new StyleSpan(Typeface.BOLD), 0, fein4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String col4 = "#017d7f";
		daily.setSpan(new ForegroundColorSpan(Color.parseColor(col4)), 0, fein4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// The date is shown without its last four characters, so a 10-character date shows its
		// first 6; a date shorter than 4 characters makes substring throw.
		holder.txtdate.setText(listProduct.get(position).getDate().substring(0, (listProduct.get(position).getDate().length() - 4))); 
		holder.txtDaily.setText(daily); 
		holder.txtViewWeight.setText(mass);
		holder.txtViewProtein.setText(texPr1);
		holder.txtViewFat.setText(texPr);
		holder.txtViewCarbon.setText(texPr2);

		return convertView;
	}
	
}

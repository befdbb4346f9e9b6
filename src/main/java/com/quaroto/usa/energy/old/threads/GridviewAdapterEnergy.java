/*
 * Binds a list of FoodKonstr items to rows of the row_energy layout, each showing the title,
 * rounded calories, a fixed 100 gram weight and fat, protein and carbon values. The constructor
 * keeps the activity, its Resources and the caller's list; getCount and getItem read that list
 * directly, so changes the caller makes to it appear on the next bind. getView inflates a row only
 * when no recycled view is given and caches its TextViews in a ViewHolder stored as the view's
 * tag. Each bind then builds three styled strings in which the number after each nutrient label is
 * bold and tinted.
 */
package com.quaroto.usa.energy.old.threads;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.FoodKonstr;
import com.quaroto.usa.energy.R;

import java.util.ArrayList;

public class GridviewAdapterEnergy extends BaseAdapter {

	/**
	 * Holds the six TextViews found once per inflated row, so a recycled row is rebound without
	 * repeating findViewById.
	 */
	public static class ViewHolder{
		public TextView txtViewTitle;
		public TextView txtViewKKall;
		public TextView txtViewProtein;
		public TextView txtViewFat;
		public TextView txtViewCarbon;
		public TextView txtViewWeight;
	}
	private ArrayList<FoodKonstr> list;
	private Resources res;
	private Activity activity;

	public GridviewAdapterEnergy(Activity activity, ArrayList<FoodKonstr> mList) {
		super();
		// save our list of items
		res = activity.getResources();
		this.list = mList;
		this.activity = activity;
	}
	public int getCount() {
		// return the number of records in your ArrayList
		return this.list.size();
	}
	
	/**
	 * Reports two view types, but getItemViewType gives 1 for every position, so all rows share
	 * one pool of recycled views.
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
	 * Returns only the title string, and getItemId gives 0 for every row, so ids cannot tell rows
	 * apart.
	 */
	public String getItem(int position) {
		// return the title of the item at 'position'
		return this.list.get(position).title;
	}
	public long getItemId(int position) {
		return 0;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		final LayoutInflater inflater = this.activity.getLayoutInflater();
		
		// A null convertView means nothing can be recycled; the new row is inflated without a
		// parent and tagged with its holder, and the else branch reads that tag back.
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_energy, null);
			holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView18);
			holder.txtViewKKall = (TextView) convertView.findViewById(R.id.textView17);
			holder.txtViewProtein = (TextView) convertView.findViewById(R.id.textView19);
			holder.txtViewFat = (TextView) convertView.findViewById(R.id.textView9);
			holder.txtViewCarbon = (TextView) convertView.findViewById(R.id.textView8);
			holder.txtViewWeight = (TextView) convertView.findViewById(R.id.textView16);
			convertView.setTag(holder);
		} 
		else 
	    {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The label, a space and the fat value to one decimal in the default locale are joined;
		// the bold and colour spans start at the label's length, so they cover the space and the
		// number. For fat "12.345" the text ends in " 12.3". fat must parse as a float, or
		// Float.parseFloat throws.
		SpannableString texPr = new SpannableString(res.getString(R.string.fat) + " " + String.format("%.1f",Float.parseFloat(list.get(position).fat)));
		int fein =  (texPr.length());
		texPr.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.fat).length(), fein, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		String col = "#A5823B";
		texPr.setSpan(new ForegroundColorSpan(Color.parseColor(col)), res.getString(R.string.fat).length(), fein, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Built the same way as the fat string, from prot, which must also parse as a float.
		SpannableString texPr1 = new SpannableString(res.getString(R.string.protein) + " " + String.format("%.1f",Float.parseFloat(list.get(position).prot)));
		int fein1 =  (texPr1.length());
		texPr1.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.protein).length(), fein1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		String col1 = "#A3363D";
		texPr1.setSpan(new ForegroundColorSpan(Color.parseColor(col1)), res.getString(R.string.protein).length(), fein1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		String col2 = "#388B30";
		// An empty carbon string falls back to "0", so it shows as 0.0 instead of reaching
		// Float.parseFloat, which would throw on "".
		String dat = "0";
		if (list.get(position).carbon.length() > 0)
		{
			dat = list.get(position).carbon;
		}
		SpannableString texPr2 = new SpannableString(res.getString(R.string.carbon) + " " + String.format("%.1f",Float.parseFloat(dat)));
		int fein2 =  (texPr2.length());
		texPr2.setSpan(new StyleSpan(Typeface.BOLD), res.getString(R.string.carbon).length(), fein2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		texPr2.setSpan(new ForegroundColorSpan(Color.parseColor(col2)), res.getString(R.string.carbon).length(), fein2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		holder.txtViewTitle.setText(this.list.get(position).title); 
		  
		// A non-empty kkal is parsed and rounded to the nearest whole number before the unit label
		// is added: "152.6" shows as "153" plus the label. An empty kkal shows a bare "0" with no
		// unit.
		if (this.list.get(position).kkal.length() > 0)
		{
			holder.txtViewKKall.setText(Math.round(Float.parseFloat(this.list.get(position).kkal)) + " " + res.getString(R.string.kkal)); 
		}
		else
		{
			holder.txtViewKKall.setText("0"); 
		} 

		// The weight text is the same for every item and is not read from the data.
		holder.txtViewWeight.setText("100" + " " + res.getString(R.string.gram));
		holder.txtViewProtein.setText(texPr1);
		holder.txtViewFat.setText(texPr);
		holder.txtViewCarbon.setText(texPr2);
        return convertView;
	}
}

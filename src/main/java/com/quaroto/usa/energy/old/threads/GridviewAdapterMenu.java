/*
 * Fills a grid of menu entries, each an icon from imgList and a title from names, taken at the
 * same position from both lists. getCount follows the names list, so imgList must hold at least as
 * many entries. Rows are inflated from alert_menu and reused through a ViewHolder. Position 6 is
 * drawn with a solid background colour and white title text, and every other position is reset to
 * the colours saved when its view was first inflated.
 */
package com.quaroto.usa.energy.old.threads;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;

import java.util.ArrayList;

public class GridviewAdapterMenu extends BaseAdapter 
{
	/**
	 * Besides the two views, keeps their original backgrounds and text colours, which the reset
	 * branch of getView reapplies to a recycled view.
	 */
	public static class ViewHolder{
		public TextView txtViewTitle;
		public ImageView img;
		public Drawable titleBackground;
		public Drawable imgBackground;
		public ColorStateList titleColors;
    }
	
	private PrefHelper helper;
	
	private Activity activity;
	private ArrayList<String> listProduct;
	private ArrayList<Integer> imgList;

	
	public GridviewAdapterMenu(Activity act, ArrayList<Integer> imgListi, ArrayList<String> names)
    {
        this.imgList = imgListi;
        this.listProduct = names;
        activity = act;

        // Turns on a process-wide AppCompat setting that allows vector drawables to be loaded from
        // resources, so each adapter created sets it again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }	
	
	public int getCount() 
	{
		return this.listProduct.size();
	}
	
	/**
	 * Returns the title at the position; getItemId gives 0 for every entry.
	 */
	public String getItem(int position) {
		return this.listProduct.get(position);
	}
	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
        ViewHolder holder;
		
		LayoutInflater inflater = activity.getLayoutInflater();
		
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.alert_menu, null);
			holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textView63);
			holder.img = (ImageView) convertView.findViewById(R.id.imageView17);

			// Keep the default colors so a reused view can be restored when it is not row 6.
			holder.titleBackground = holder.txtViewTitle.getBackground();
			holder.imgBackground = holder.img.getBackground();
			holder.titleColors = holder.txtViewTitle.getTextColors();

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Row 6 gets the highlight colors on every bind; other rows get the defaults back.
		if ((position == 6) && (position != 0))
		{
			holder.txtViewTitle.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ec4a67")));
			holder.txtViewTitle.setTextColor(Color.parseColor("#ffffff"));
			holder.img.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ec4a67")));
		}
		else
		{
			holder.txtViewTitle.setBackgroundDrawable(holder.titleBackground);
			holder.txtViewTitle.setTextColor(holder.titleColors);
			holder.img.setBackgroundDrawable(holder.imgBackground);
		}

		holder.txtViewTitle.setText(listProduct.get(position)); 
		// The image resource id comes from imgList at the same index as the title, so the two
		// lists must stay aligned.
		holder.img.setImageResource(imgList.get(position));

        return convertView;
	}
	
	
}

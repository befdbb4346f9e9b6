/*
 * Builds a fixed list of product rows once, in the constructor, from one of three queries chosen
 * by the preferences. It then serves that list through the BaseAdapter methods. getView draws each
 * row: the calories rounded to a whole number with a smaller gray unit label under it, and the
 * title with every occurrence of the search text coloured. Nothing reloads the list, so a new
 * search or filter needs a new adapter.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Product rows (title and kcal per 100 g) for the pickers, filtered by the "filter_favor" and
 * "filter_my" preferences: favourites are the products eaten most often, "my" the user's own
 * products (category "tagu"), otherwise every product of the product base. A null search lists
 * them all; otherwise titles containing the search text. Loaded from the databases as it is
 * built, on the calling thread.
 */
public class GridviewAdapterBasket extends BaseAdapter {

    private final Activity activity;
    private final Resources res;
    /**
     * Kept for getView's highlighting; null or empty means no highlight.
     */
    private final String search;
    private final List<KonstrFoodDB> listProduct = new ArrayList<>();

    public GridviewAdapterBasket(Activity activity, String search) {
        this.activity = activity;
        this.search = search;
        res = activity.getResources();
        PrefHelper helper = new PrefHelper(activity);
        // A null search becomes "%%", which every non-null title matches under LIKE; "pie" becomes
        // "%pie%", a match anywhere in the title.
        String like = "%" + (search == null ? "" : search) + "%";
        Cursor cursor;
        // The favourites filter wins when both preferences are "1". If a product's masa entries
        // sum to zero, SQLite's division yields NULL, which getView shows as 0.
        if (helper.getPreference("filter_favor").equals("1")) {
            // kcal of 100 g from the eaten entries of each product
            cursor = DataDB.getInstance(activity).getOpenHelper().getReadableDatabase().query(
                    "SELECT product AS title, SUM(kkal) * 100 / SUM(masa) AS kkal, COUNT(*) AS Total FROM com_stat " +
                            "WHERE product LIKE ? GROUP BY product ORDER BY Total DESC LIMIT 150", new Object[]{like});
        } else if (helper.getPreference("filter_my").equals("1")) {
            cursor = ParametrsDB.getInstance().getOpenHelper().getReadableDatabase().query(
                    "SELECT title, kkal FROM com_prod WHERE category = 'tagu' AND title LIKE ? GROUP BY title ORDER BY title ASC LIMIT 300",
                    new Object[]{like});
        } else {
            cursor = ParametrsDB.getInstance().getOpenHelper().getReadableDatabase().query(
                    "SELECT title, kkal FROM com_prod WHERE title LIKE ? GROUP BY title ORDER BY title ASC LIMIT 500",
                    new Object[]{like});
        }
        // moveToFirst is false on an empty result, so the list stays empty instead of reading a
        // missing row.
        if (cursor.moveToFirst()) {
            do {
                KonstrFoodDB product = new KonstrFoodDB();
                product.title = cursor.getString(0);
                product.kkal = cursor.getString(1);
                listProduct.add(product);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public int getCount() {
        return listProduct.size();
    }

    @Override
    public KonstrFoodDB getItem(int pos) {
        return listProduct.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View rowView, ViewGroup parent) {
        // A recycled row is reused as it is, and every field it shows is overwritten below.
        if (rowView == null) {
            rowView = activity.getLayoutInflater().inflate(R.layout.row_basket, parent, false);
        }
        KonstrFoodDB product = listProduct.get(pos);
        // Null or empty kcal counts as 0, and "%.0f" rounds half up, so "52.6" shows as "53".
        String kkal = String.format("%.0f", Float.parseFloat(product.kkal == null || product.kkal.isEmpty() ? "0" : product.kkal));
        SpannableString kkalText = new SpannableString(kkal + "\n " + res.getString(R.string.kkal));
        // Both spans start at the end of the number, so the newline and the unit label are drawn
        // at 60% size in gray while the number keeps full size.
        kkalText.setSpan(new RelativeSizeSpan(0.6f), kkal.length(), kkalText.length(), 0);
        kkalText.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), kkal.length(), kkalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) rowView.findViewById(R.id.textView289)).setText(kkalText);

        // Titles are HTML-escaped before Html.fromHtml, so a < or & in a product name shows
        // literally.
        String title = TextUtils.htmlEncode(product.title);
        if (search != null && !search.isEmpty()) {
            // Pattern.quote makes the search match literally, and limit -1 keeps trailing empty
            // parts. "Apple pie" split on "pie" gives ["Apple ", ""], and joining the parts with
            // the coloured search text restores the match at the end.
            String[] parts = product.title.split(Pattern.quote(search), -1);
            for (int i = 0; i < parts.length; i++) parts[i] = TextUtils.htmlEncode(parts[i]);
            title = TextUtils.join("<font color='#017d7f'>" + TextUtils.htmlEncode(search) + "</font>", parts);
        }
        ((TextView) rowView.findViewById(R.id.textView132)).setText(Html.fromHtml(title));
        return rowView;
    }
}

/*
 * Lists food products for a basket screen and draws each one as a title with a rounded kkal value.
 * The constructor loads the list once, choosing its source by index and by the saved search text.
 * Search reads the search_text preference, where "0" means no search, and fills listProduct
 * through getList. With index 3 it uses the products logged most often in com_stat, looked up in
 * com_prod; with index 2, com_prod rows of category tagu; with index 1, base products or a
 * full-text match in foodsearch. getView highlights the search words in each title and wires the
 * edit icon and the title to dialogs.
 */
package com.quaroto.usa.energy.old.threads;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.dblib.ParametrsDB;
import com.quaroto.usa.energy.interf.MyListener;
import com.quaroto.usa.energy.ktlnview.AddDialogKtln;
import com.quaroto.usa.energy.old.threads.alerts.AlertNewEditProduct;

import java.util.ArrayList;
import java.util.List;

public class GridviewAdapterBasket extends BaseAdapter implements View.OnClickListener {


    /**
     * Rows currently shown; for index 2 and 3 Search replaces it with a new list, while for index
     * 1 it clears it and adds to it.
     */
    private List<KonstrFoodDB> listProduct;
    private Activity activity;
    private Resources res;
    /**
     * Search text split by getArrWords; when it has exactly two parts, getView highlights both.
     */
    private String[] massivSearch;
    /**
     * Whole lowercased search text with quotes escaped, or "0" when no search is set.
     */
    private String search1;
    /**
     * Stays false in the code shown, so getList reads kkal from column 2 in search mode.
     */
    private boolean isMyProd;


    /**
     * Readable handles opened in the constructor: the dataDB one is queried for com_stat, and the
     * parametrsDB one for com_prod and foodsearch.
     */
    private SupportSQLiteDatabase dataDB_Helper;
    private SupportSQLiteDatabase parametrsDB_Helper;
    private DataDB dataDB;
    private ParametrsDB parametrsDB;
    private MyListener myListener;
    private PrefHelper helper;
    /**
     * Selects the data source in Search (1, 2 or 3); any other value leaves the list empty.
     */
    private int index;
    private int countIndex;


    /**
     * Caches the three views of a row_basket row, so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        private TextView txtViewTitle;
        private TextView txtViewKkal;

        private ImageView imEdit;

    }

    /**
     * Search runs here and nowhere else, so the search_text preference must be set before
     * construction; a changed search needs a new adapter.
     */
    public GridviewAdapterBasket(Activity activity, MyListener myListener, int index)
    {

        this.index = index;
        this.myListener = myListener;

        res = activity.getResources();
        this.helper = new PrefHelper();

        listProduct = new ArrayList<>();

        this.activity = activity;
        dataDB_Helper = DataDB.getInstance(activity).getOpenHelper().getReadableDatabase();
        parametrsDB_Helper = ParametrsDB.getInstance().getOpenHelper().getReadableDatabase();
        Search();

    }

    @Override
    public int getCount() {
        return listProduct.size();
    }

    /**
     * Returns the product's kkal string, not the product itself.
     */
    @Override
    public String getItem(int pos) {
        return listProduct.get(pos).kkal;
    }

    /**
     * Every row reports id 0, so ids do not distinguish rows.
     */
    @Override
    public long getItemId(int pos) {
        return 0L;
    }




    @Override
    public void onClick(View v) {
        Log.i("sdfffffw", "onClick: "+v.toString());
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        View rowView = view;
        LayoutInflater inflater = activity.getLayoutInflater();


        ViewHolder viewHolder = null;
        // A recycled row carries its ViewHolder in its tag, so the views are looked up only when a
        // row is first inflated.
        if (rowView == null) {

            viewHolder = new ViewHolder();

            rowView = inflater.inflate(R.layout.row_basket, null);

            viewHolder.txtViewTitle = (TextView)
                    rowView.findViewById(R.id.textView132);

            viewHolder.txtViewKkal = (TextView)
                    rowView.findViewById(R.id.textView289);

            viewHolder.imEdit = (ImageView)
                    rowView.findViewById(R.id.imageView152);

            rowView.setTag(viewHolder);


        }
        else  viewHolder = (ViewHolder) rowView.getTag();

        String ff = listProduct.get(pos).kkal;


        String currentText = "";
        String kkalText = "";
        if (ff != null)  kkalText = res.getString(R.string.kkal);

        // Listeners are set again on every bind because a recycled row may now show a different
        // pos.
        viewHolder.imEdit.setOnClickListener(v -> {

            Log.i("lkjsd", "onClick: "+listProduct.get(pos).idbase);

            new AlertNewEditProduct(activity, listProduct.get(pos).getIdbase(), myListener).show();



        });

        // Opens the add dialog for this product and skips rows that have no idbase.
        viewHolder.txtViewTitle.setOnClickListener(v -> {

            if (listProduct.get(pos) !=null && listProduct.get(pos).getIdbase() !=null) {
                final AddDialogKtln ktln = new AddDialogKtln(activity, null, listProduct.get(pos).getIdbase());
                ktln.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlideRight;
                if (!ktln.isShowing())ktln.show();
            }
        });

        SpannableString mySpannable = null;

            // Example: kkal "52.6" gives "53\n " followed by the kkal label, and the span from 2
            // to the end shrinks and greys the unit; a null kkal shows "0" with no unit text.
            mySpannable = new SpannableString(formatData(listProduct.get(pos).kkal) + "\n " + kkalText);

        int start = formatData(listProduct.get(pos).kkal).length();
        int end = mySpannable.length();

            mySpannable.setSpan(new RelativeSizeSpan(0.6f), start, end, 0);
            mySpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#595959")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.txtViewKkal.setText(mySpannable);


        // Cuts the title at the first portion suffix; for example "Bread, по 1 slice" becomes
        // "Bread". The comma forms are tried first so that the comma is dropped as well.
        String txt = listProduct.get(pos).title.split(", по 1")[0].split("по 1")[0].split(", по 2")[0].split("по 2")[0];
        // With exactly two search parts, each is wrapped in a coloured font tag; otherwise the
        // whole search text is wrapped, unless it is "0". The replace is case-sensitive, and
        // Html.fromHtml below turns the tags into colour.
        if (massivSearch.length ==2) {
            for (int i = 0; i < massivSearch.length; i++) {
                    currentText = txt.replace(massivSearch[0], "<font color='#017d7f'>" + massivSearch[0] + "</font>").
                            replace(massivSearch[1], "<font color='#017d7f'>" + massivSearch[1] + "</font>");

            }
        } else {
            currentText = "0".equals(search1) ? txt : txt.replace(search1, "<font color='#017d7f'>" + search1 + "</font>");
        }

        viewHolder.txtViewTitle.setText(Html.fromHtml(currentText));






        return rowView;
    }

    private void Search() {


        if (index != 1) {
            helper.getPreference("filter_favor");
        }

        // Lowercased, with single quotes doubled and double quotes removed, because this text is
        // pasted into SQL string literals below.
        String search_text = helper.getPreference("search_text").toLowerCase().
                replaceAll("\'","''").replaceAll("\"","");



        massivSearch = getArrWords(search_text);
        search1 = search_text;

        // Groups com_stat by product and keeps up to 150 groups with the highest row count;
        // getList reads these rows by column position.
        if (index == 3) {


            Cursor cursor = dataDB_Helper.query("SELECT *" +
                    " , COUNT(*) AS Total " +
                    "FROM com_stat " +
                    " GROUP BY product " +
                    "ORDER BY Total DESC " +
                    "LIMIT 150");
            ArrayList<KonstrFoodDB> list = getList(cursor);
            cursor.close();

            // If nothing has been logged, listProduct stays empty.
            if (!list.isEmpty()){

                // Looks those titles up in com_prod, one row per title and at most 300; with a
                // search, only titles that start with the text are kept, sorted by title.
                String query = "select * from com_prod where title in ("+getInStr(list)+") group by title limit 300";

                if (!search_text.equals("0")) {
                    query = "select * from com_prod where title in ("+getInStr(list)+") and title like '" +
                            search_text
                            + "%' group by title ORDER BY title ASC limit 300";

                }

                Cursor cursor1 = parametrsDB_Helper.query(query);
                listProduct.clear();
                listProduct = getList(cursor1);
                cursor1.close();
                notifyDataSetChanged();

            }

        }
        else if (index == 2){

            // Tagu-category products, one row per title, sorted, at most 300; a search keeps
            // titles that contain the text anywhere.
            String query = "select * from com_prod where category = 'tagu' group by title ORDER BY title ASC limit 300";

            if (!search_text.equals("0")) {


                query = "select * from com_prod where category = 'tagu' and title like '%" + search_text
                        + "%' group by title ORDER BY title ASC limit 300";
            }

            Cursor cursor = parametrsDB_Helper.query(query);
            listProduct.clear();
            listProduct = getList(cursor);
            cursor.close();
            notifyDataSetChanged();

        } else if (index == 1){


            listProduct.clear();
            // Without a search, up to 500 base-category products. With a search, an FTS MATCH on
            // foodsearch, where ^ anchors the term to the start of the title column and the
            // trailing * makes it a prefix, so "mil" finds "milk".
            String query = "select * from com_prod where category = 'base' group by title ORDER BY title ASC LIMIT 500";

            if (!search_text.equals("0")) {

                query = "select DISTINCT * from foodsearch where title match '^" + search_text +
                        "*' group by title order by title asc";

            }

            Cursor cursor = parametrsDB_Helper.query(query);

            if (cursor.getCount() !=0) {
                listProduct.addAll(getList(cursor));
            }
            cursor.close();


            // nothing found by prefix: retry matching the text anywhere in the title
            if (!search_text.equals("0") && listProduct.isEmpty()) {

                Log.i("sdfff", "Search2: cursor2   "+String.format("*%s*", search_text));
                // For search text "ilk" the MATCH pattern built here is *ilk*.
                query = "select DISTINCT * from foodsearch where title match '" + String.format("*%s*", search_text) + "' group by title order by title asc";

                Cursor cursor2 = parametrsDB_Helper.query(query);

                listProduct.addAll(getList(cursor2));
                cursor2.close();

            }



            notifyDataSetChanged();



        }



    }

    /**
     * Joins the words with "* AND "; for example "red apple" gives "red* AND apple", with no star
     * after the last word.
     */
    private String reformatSearch(String search_text) {

        String sdff = "";
        String[] search = getArrWords(search_text);

        for (int i = 0; i < search.length; i++) {

            if (i == 0) sdff = search[i];
            else sdff = sdff + "* AND " + search[i];

        }

        return sdff;
    }


    /**
     * Builds the quoted list for an SQL IN clause, doubling single quotes inside titles; for
     * example, titles Tea and Jo's give 'Tea' , 'Jo''s'. An empty list gives an empty string.
     */
    private String getInStr(ArrayList<KonstrFoodDB> list) {

        String query = "";

        for (int i = 0; i < list.size(); i++) {

            if (i == 0) query = "'"+list.get(i).title.replace("\'","''")+"' ";
            else query = query + ", '" + list.get(i).title.replace("\'","''") + "'";
        }

        return query;

    }


    /**
     * Chooses the column layout from the search_text preference rather than from the query. In
     * search mode only idbase, title and kkal are read, from columns 0, 1 and 2, which matches
     * foodsearch's column order. Otherwise columns 0 to 10 are read as idbase, title, protein,
     * fat, carbon, kkal, water, sugar, category, barcode and weight.
     */
    private ArrayList<KonstrFoodDB> getList(Cursor cursor) {
        KonstrFoodDB objectProd = null;
        ArrayList<KonstrFoodDB> list = new ArrayList<>();

        boolean isSearch = !helper.getPreference("search_text").equals("0");

        // An empty cursor gives an empty list.
        if (cursor.moveToFirst()) {
            do {

                if (isSearch) {


                    objectProd = new KonstrFoodDB();
                    objectProd.idbase = cursor.getString(0);
                    objectProd.title = cursor.getString(1);

                    objectProd.kkal = cursor.getString(isMyProd ? 5 : 2);
                    Log.i("kkal3", "getList: "+objectProd.kkal);
                    list.add(objectProd);



                } else {
                    objectProd = new KonstrFoodDB();
                    objectProd.idbase = cursor.getString(0);
                    objectProd.title = cursor.getString(1);
                    objectProd.protein = cursor.getString(2);
                    objectProd.fat = cursor.getString(3);
                    objectProd.carbon = cursor.getString(4);
                    objectProd.kkal = cursor.getString(5);
                    objectProd.water = cursor.getString(6);
                    objectProd.sugar = cursor.getString(7);
                    objectProd.category = cursor.getString(8);
                    objectProd.barcode = cursor.getString(9);
                    objectProd.weight = cursor.getString(10);

                    list.add(objectProd);
                }

            } while (cursor.moveToNext());
        }
        return list;
    }


    /**
     * Rounds to a whole number, and a null or empty string counts as 0; for example "52.6" gives
     * "53". A non-numeric value throws.
     */
    private String formatData(String f){

        f = (f == null || f.isEmpty()) ? "0" : f;

        return String.format("%.0f", Float.parseFloat(f));
    }


    private String[] getArrWords(String search_text) {
        // splits on spaces and around colons
        String pattern = "((?<=:)|(?=:))" +"|( )";

        // Example: "milk 2:5" gives milk, 2, :, 5, because the lookaround split keeps each colon
        // as a separate element; "0" gives a single element.
        return search_text.split(pattern);
    }


    private void checkOnDuplicate() {
    }


}

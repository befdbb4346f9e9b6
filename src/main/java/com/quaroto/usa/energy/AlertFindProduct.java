/*
 * Lets the user pick a product by typing a search, choosing a category or toggling an
 * all/my/favourite filter. Tapping a row stores that product's title in the shooseProduct
 * preference and closes the dialog, while the close controls store "0" instead. Typing replaces
 * the list adapter with a GridviewAdapterBasket built for the text. A chosen category runs
 * SearchInfo against the com_all table and shows the match count in the title. Category and filter
 * state live in PrefHelper preferences, and onCreate resets the category every time the dialog is
 * built. getFromStatistic separately copies com_stat rows into com_all, scaled to 100 units of
 * their mass.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaroto.usa.energy.dblib.KonstrFoodDB;

import java.util.ArrayList;
import java.util.List;

public class AlertFindProduct extends Dialog {

    /**
     * Host activity: supplies resources, the input method service and database helpers, and is the
     * parent of the category dialog.
     */
    private Activity activity;

    private FireStoreWrite fireStoreWrite;

    private TextView tvTitleText, tvFilterAll, tvFilterMy, tvFilterFavor;
    /**
     * Filled by reloadListFavor with the entries of list_ex whose title is not in list_all.
     */
    private List<KonstrFoodDB> list_;
    /**
     * list_all_filtered is replaced by each SearchInfo result in searchFiltered.
     */
    private ArrayList<KonstrFoodDB> list_ex, list_all_filtered;
    private ArrayList<String> list_all;
    /**
     * Replaced with a new instance whenever the search text or a filter changes, rather than being
     * updated in place.
     */
    private GridviewAdapterBasket adapterBasket;
    private PrefHelper helper;
    private ListView listView;
    /**
     * True after a category search and false again once the search text is cleared.
     */
    private boolean isSearch;

    public AlertFindProduct(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        list_all_filtered = new ArrayList<>();
        helper = new PrefHelper();

        list_all = new ArrayList<>();
        fireStoreWrite = new FireStoreWrite();
        list_ = new ArrayList<>();
    }

    /**
     * Queries com_all through SearchInfo and writes only the result count into the title. The list
     * view keeps its current adapter.
     */
    private void searchFiltered(String search) {
        isSearch = true;
        list_all_filtered.clear();
        list_all_filtered = SearchInfo(search);

        SpannableString spannable;
        // Category "0" means no category is chosen; any other value is the category name itself.
        if (!helper.getPreference("category").equals("0")) {
            tvTitleText.setText(helper.getPreference("category") + ": " + list_all_filtered.size());
            spannable = new SpannableString(helper.getPreference("category") + ": " + list_all_filtered.size());
            // The bold span starts one character past the category name, so it skips the colon.
            // For example, "Fruit: 12" bolds " 12".
            spannable.setSpan(new StyleSpan(Typeface.BOLD), helper.getPreference("category").length() + 1, spannable.length(), 0);

        } else {
            spannable = new SpannableString(activity.getResources().getString(R.string.find_num_items) + " " + list_all_filtered.size());
            // The bold span starts right after the find_num_items text, so only the space and the
            // count are bold.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), activity.getResources().getString(R.string.find_num_items).length(), spannable.length(), 0);

        }
        tvTitleText.setText(spannable);
    }

    private void searchProduct(String search) {

    }

    /**
     * Highlights exactly one label when the state matches a case: "all" when both preferences are
     * "0", otherwise favourites if filter_favor is "1", which wins over filter_my. Any other
     * combination leaves the styles as they are.
     */
    public void FilterButtons() {
        String favor_btns = helper.getPreference("filter_favor");
        String my_btns = helper.getPreference("filter_my");

        if (favor_btns.equals("0") && my_btns.equals("0")) {
            tvFilterAll.setTextColor(Color.WHITE);
            tvFilterAll.setTypeface(Typeface.DEFAULT_BOLD);
            // An alpha of 0x50 makes the inactive labels translucent white.
            tvFilterMy.setTextColor(Color.parseColor("#50ffffff"));
            tvFilterFavor.setTextColor(Color.parseColor("#50ffffff"));
            tvFilterMy.setTypeface(Typeface.DEFAULT);
            tvFilterFavor.setTypeface(Typeface.DEFAULT);
        } else if (favor_btns.equals("1")) {
            tvFilterAll.setTextColor(Color.parseColor("#50ffffff"));
            tvFilterMy.setTextColor(Color.parseColor("#50ffffff"));
            tvFilterAll.setTypeface(Typeface.DEFAULT);
            tvFilterMy.setTypeface(Typeface.DEFAULT);
            tvFilterFavor.setTextColor(Color.WHITE);
            tvFilterFavor.setTypeface(Typeface.DEFAULT_BOLD);

        } else if (my_btns.equals("1")) {
            tvFilterAll.setTextColor(Color.parseColor("#50ffffff"));
            tvFilterFavor.setTextColor(Color.parseColor("#50ffffff"));
            tvFilterAll.setTypeface(Typeface.DEFAULT);
            tvFilterFavor.setTypeface(Typeface.DEFAULT);
            tvFilterMy.setTextColor(Color.WHITE);
            tvFilterMy.setTypeface(Typeface.DEFAULT_BOLD);

        }
    }

    // Скрыть клавиатуру при нажатии вне поля ввода
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();

        // Acts only when an EditText has focus, only on finger up or move, and never for webkit
        // views.
        if (view != null
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText
                && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinates used by getLeft/getTop. For
            // example, with the view at screen x 100 and left 20, a touch at raw x 90 gives 90 +
            // 20 - 100 = 10, which is below 20, so it counts as outside.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight()
                    || y < view.getTop() || y > view.getBottom()) {

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Takes the window token from this dialog's decor view, because the focused field
                // lives in the dialog's window and not the activity's.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Turns decimal commas into dots so Float.parseFloat accepts values such as "12,5".
     */
    private String changeSimbol(String c) {
        c = c.replace(",", ".");
        return c;
    }

    /**
     * Reads every com_stat row whose product equals the given name and inserts a per-100 copy of
     * each into com_all. It returns a FoodKonstr built from the raw values of the last row read,
     * or null when no row matches.
     */
    public FoodKonstr getFromStatistic(String string_search_product) {
        FoodKonstr foodKonstr = null;
        SQLHelp dbHelper = new SQLHelp(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String selectQuery = "SELECT * FROM com_stat WHERE product = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(string_search_product)});
        if (c.moveToFirst()) {
            int titleindex = c.getColumnIndex("product");
            int kkalindex = c.getColumnIndex("kkal");
            int proteinindex = c.getColumnIndex("protein");
            int carbonindex = c.getColumnIndex("carbon");
            int fatindex = c.getColumnIndex("fat");
            int masaindex = c.getColumnIndex("masa");

            do {
                String kkals = changeSimbol(c.getString(kkalindex));
                String proteins = changeSimbol(c.getString(proteinindex));
                String fats = changeSimbol(c.getString(fatindex));
                String carbons = changeSimbol(c.getString(carbonindex));
                String masas = changeSimbol(c.getString(masaindex));

                // The returned object keeps the unscaled values and the original mass. Only the
                // com_all copy is scaled.
                foodKonstr = new FoodKonstr(changeSimbol(c.getString(kkalindex)), changeSimbol(c.getString(proteinindex)),
                        changeSimbol(c.getString(carbonindex)), changeSimbol(c.getString(fatindex)), c.getString(titleindex), changeSimbol(c.getString(masaindex)), "", "", "");

                // Scales each value to 100 units of mass. For example, kkal 250 with masa 200
                // gives 250 * 100 / 200 = 125.00. A masa of 0 gives Infinity or NaN, because float
                // division does not throw.
                float kkal = (Float.parseFloat(kkals) * 100) / Float.parseFloat(masas);
                float protein = (Float.parseFloat(proteins) * 100) / Float.parseFloat(masas);
                float fat = (Float.parseFloat(fats) * 100) / Float.parseFloat(masas);
                float carbon = (Float.parseFloat(carbons) * 100) / Float.parseFloat(masas);

                // Stored under category "tagu" with weight "100". Each call inserts again, so
                // calling it twice for one product leaves two rows.
                SetDataBase(c.getString(titleindex), String.format("%.2f", kkal), String.format("%.2f", protein), String.format("%.2f", carbon), String.format("%.2f", fat), "tagu", "", "100", "", "");
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return foodKonstr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_find_product);
        // Clears any category left from an earlier opening, so the first search is not limited to
        // that category.
        helper.setPreference("category", "0");
        tvTitleText = findViewById(R.id.textView265);

        EditText autoCompleteTextView = findViewById(R.id.autoCompleteTextView3);

        tvFilterMy = findViewById(R.id.textView347);
        tvFilterFavor = findViewById(R.id.textView349);
        tvFilterAll = findViewById(R.id.textView348);

        fireStoreWrite.synhroMyPref();


        listView = findViewById(R.id.listlike);
        // A null search string is what the code passes whenever the search field is empty.
        adapterBasket = new GridviewAdapterBasket(activity, null);
        listView.setAdapter(adapterBasket);


        // Clears the search text before opening the category picker. Its dismiss listener searches
        // only when a category other than "0" was saved.
        findViewById(R.id.imageView129).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                autoCompleteTextView.setText("");
                AlertCategory alertCategory = new AlertCategory(activity);
                alertCategory.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                alertCategory.show();
                alertCategory.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!helper.getPreference("category").equals("0")) {
                            Log.i("category", "onDismiss: " + helper.getPreference("category"));

                            // With an empty search string, SearchInfo selects every row of the
                            // chosen category.
                            searchFiltered("");
                        }
                    }
                });
            }
        });
        // Same behaviour as the icon above, attached to the text label.
        findViewById(R.id.textView182).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoCompleteTextView.setText("");
                AlertCategory alertCategory = new AlertCategory(activity);
                alertCategory.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                alertCategory.show();
                alertCategory.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!helper.getPreference("category").equals("0")) {
                            Log.i("category", "onDismiss: " + helper.getPreference("category"));
                            searchFiltered("");
                        }
                    }
                });
            }
        });
        findViewById(R.id.imageView149).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers the text watcher, which restores the unfiltered list
                // and the default title.
                if (autoCompleteTextView.getText().length() > 0)
                    autoCompleteTextView.setText("");
            }
        });

        findViewById(R.id.imageView110).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" marks that no product was chosen.
                helper.setPreferenceOffline("shooseProduct", "0");
                dismiss();
            }
        });
        findViewById(R.id.textView265).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title view doubles as a close control, with the same "0" result.
                helper.setPreferenceOffline("shooseProduct", "0");
                dismiss();
            }
        });


        // The chosen product is passed back only through the shooseProduct preference, not through
        // a callback.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name comes from the row's textView132 view, not from the adapter's data.
                String product = ((TextView) view.findViewById(R.id.textView132)).getText().toString();
                Log.i("k;lksdsd", "onItemClick: "  + product);
                helper.setPreferenceOffline("shooseProduct", product);
                dismiss();
            }
        });


        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // True only for empty text. The second test repeats the first.
                if (!(s.toString().length() > 0) || s.toString().isEmpty()) {
                    isSearch = false;
                    adapterBasket = new GridviewAdapterBasket(activity, null);
                    listView.setAdapter(adapterBasket);
                    tvTitleText.setText(activity.getResources().getString(R.string.choose_product));
                } else {
                    adapterBasket = new GridviewAdapterBasket(activity, s.toString());
                    listView.setAdapter(adapterBasket);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Styles the filter labels from the saved preferences before any of their click handlers
        // can run.
        FilterButtons();
        tvFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both preferences are always written together, so FilterButtons finds exactly one
                // of its cases.
                helper.setPreferenceOffline("filter_favor", "0");
                helper.setPreferenceOffline("filter_my", "0");
                FilterButtons();
                adapterBasket = new GridviewAdapterBasket(activity, null);
                listView.setAdapter(adapterBasket);
            }
        });
        tvFilterMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setPreferenceOffline("filter_favor", "0");
                helper.setPreferenceOffline("filter_my", "1");
                FilterButtons();

                // The list is rebuilt with a null search string even when the field still holds
                // text.
                adapterBasket = new GridviewAdapterBasket(activity, null);
                listView.setAdapter(adapterBasket);

            }
        });


        tvFilterFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setPreferenceOffline("filter_favor", "1");
                helper.setPreferenceOffline("filter_my", "0");

                FilterButtons();

                adapterBasket = new GridviewAdapterBasket(activity, null);
                listView.setAdapter(adapterBasket);
            }
        });
    }

    /**
     * Keeps list_ex entries whose title is absent from list_all. Each check is a linear indexOf,
     * so the cost grows with both list sizes.
     */
    private void reloadListFavor() {
        list_.clear();
        for (int i = 0; i < list_ex.size(); i++) {
            if (list_all.indexOf(list_ex.get(i).title) == -1) {
                list_.add(list_ex.get(i));
            }
        }

    }


    /**
     * Inserts one com_all row and opens and closes its own database connection each time. The cold
     * argument is not stored.
     */
    private void SetDataBase(String title, String kkal, String protein, String carbon, String fat, String category, String barcode, String weight, String cold, String water) {

        SQLHelpAll dbHelper = new SQLHelpAll(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("kkal", kkal);
        cv.put("protein", protein);
        cv.put("carbon", carbon);
        cv.put("fat", fat);
        cv.put("category", category);
        cv.put("barcode", barcode);
        cv.put("weight", weight);
        cv.put("water", water);

        // SQLiteDatabase.insert returns -1 on failure, which only reaches the log.
        long rowID = db.insert("com_all", null, cv);
        Log.i("start_instersdf", "SetDataBase: rowID: " + rowID);

        db.close();
    }


    /**
     * Builds a LIKE query from the words of the search and returns the matching titles with their
     * kkal. Prefix matches come first; the category preference narrows or replaces the search.
     */
    private ArrayList<KonstrFoodDB> SearchInfo(String product) {
        ArrayList<KonstrFoodDB> arrayList = new ArrayList<>();
        String selectQuery, q1 = "", q2 = "";
        int titleIndex, kkalIndex;

        List<String> q1Args = new ArrayList<>();
        List<String> q2Args = new ArrayList<>();
        List<String> args = new ArrayList<>();

        String[] arr_pr = getArrWords(product);
        boolean isMyProducts = false;
        // Single word: q2 matches titles that start with it and q1 matches titles that contain it.
        // For example, "app" binds "app%" and "%app%". User-typed % or _ still act as LIKE
        // wildcards.
        if (arr_pr.length == 1 && arr_pr[0].length() > 0) {
            q1 = "LIKE ?";
            q1Args.add("%" + arr_pr[0] + "%");
            q2 = "LIKE ?";
            q2Args.add(arr_pr[0] + "%");
        } else if (arr_pr.length > 1) {
            q1 = "LIKE ?";
            q1Args.add("%" + arr_pr[0] + "%");
            for (int i = 1; i < arr_pr.length; i++) {
                q1 = q1 + " AND `title` LIKE ?";
                q1Args.add("%" + arr_pr[i] + "%");
                q2 = q2 + " AND `title` LIKE ?";
                q2Args.add(arr_pr[i] + "%");
            }
        } else {
            // Reached for an empty search, where split yields a single empty word, so q1 stays
            // empty and the category-only branch can apply.
            q1 = product;
        }

        SQLHelpAll dbHelper = new SQLHelpAll(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        // The user's own products are selected by this category name, but they are stored under
        // "tagu".
        if (helper.getPreference("category").equals("Мои добавленные продукты")) {
            isMyProducts = true;
            Log.i("checklll", "category: " + isMyProducts);
        }

        // A category with no search words lists the whole category, shortest titles first.
        if ((!helper.getPreference("category").equals("0") && q1.isEmpty())) {
            // Собственные продукты пользователя хранятся с категорией "tagu"
            String category = isMyProducts ? "tagu" : helper.getPreference("category");

            Log.i("checklll", "cat: " + category);
            selectQuery = "SELECT `title`,`kkal`, `id` FROM com_all WHERE " +
                    " `category` = ?  order by length(title)";
            args.add(category);

        } else if (!helper.getPreference("category").equals("0")) {
            String category = isMyProducts ? "tagu" : helper.getPreference("category");
            Log.i("checklll", "cat2: " + category);

            // UNION ALL keeps prefix matches ahead of the contains matches. GROUP BY belongs to
            // the second SELECT only, while LIMIT 24 caps the combined result.
            selectQuery = "SELECT `title`,`kkal`, `id`  FROM com_all WHERE `category` = ? AND `title` " + q2 +
                    " UNION ALL " + "SELECT `title`,`kkal`  FROM com_all WHERE `category` = ? AND `title` " + q1 +
                    "  GROUP BY `title`  limit 24";
            args.add(category);
            args.addAll(q2Args);
            args.add(category);
            args.addAll(q1Args);


        } else {
            selectQuery = "SELECT `title`,`kkal`, `id`  FROM com_all WHERE `title` " + q2 +
                    " UNION ALL " + "SELECT `title`,`kkal`, `id`  FROM com_all WHERE `title` " + q1 +
                    "  GROUP BY `title` limit 24";
            args.addAll(q2Args);
            args.addAll(q1Args);

        }

        // The argument list is filled in the same order as the placeholders: category and prefix
        // words first, then category and contains words.
        Cursor c = db.rawQuery(selectQuery, args.toArray(new String[0]));
        if (c.moveToFirst()) {
            titleIndex = c.getColumnIndex("title");
            kkalIndex = c.getColumnIndex("kkal");
            c.getColumnIndex("id");

            do {
                // Only the title and kkal are kept. The other KonstrFoodDB fields are left empty.
                arrayList.add(new KonstrFoodDB(c.getString(titleIndex), "", "", "", c.getString(kkalIndex), "", "", "", "", "", ""));
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return arrayList;
    }


    /**
     * Splits on spaces and on the zero-width points around each colon, so the colon becomes its
     * own token. For example, "milk:2%" gives "milk", ":" and "2%".
     */
    private String[] getArrWords(String product) {
        return product.split("((?<=:)|(?=:))|( )");
    }
}

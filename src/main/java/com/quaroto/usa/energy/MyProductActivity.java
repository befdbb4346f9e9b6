/*
 * Lists food products from the com_energy table, either every row or only rows tagged 'tagu', and
 * lets the user add, edit, delete and search them. Seven parallel lists hold one product per
 * index. ContentInfo and ContentInfoAll refill them from the database, and FilterList copies
 * matching entries into a second, filtered set. isSearch tells the swipe-menu handler which set a
 * row position indexes. A nested dialog saves through PrefHelper and reloads whichever source
 * isMyList names, and several actions re-set the search text so the TextWatcher reruns the filter.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quaroto.usa.energy.NoteFoodExtra.DecimalDigitsInputFilter;

import java.util.ArrayList;

public class MyProductActivity extends AppCompatActivity {

    /**
     * Index i in each of these seven lists describes the same product, so they are cleared and
     * filled together in the same order.
     */
    ArrayList<String> tagKallor = new ArrayList<String>();
    ArrayList<String> tagProduct = new ArrayList<String>();
    ArrayList<String> tagWeight = new ArrayList<String>();
    ArrayList<String> tagProtein = new ArrayList<String>();
    ArrayList<String> tagFat = new ArrayList<String>();
    ArrayList<String> tagCarbon = new ArrayList<String>();
    ArrayList<String> tagId = new ArrayList<String>();

    /**
     * Entries of the full lists whose name matches the search text, kept in the same parallel
     * order by FilterList. They are read instead of the full lists while isSearch is true.
     */
    ArrayList<String> tagKallorFiltered = new ArrayList<String>();
    ArrayList<String> tagProductFiltered = new ArrayList<String>();
    ArrayList<String> tagWeightFiltered = new ArrayList<String>();
    ArrayList<String> tagProteinFiltered = new ArrayList<String>();
    ArrayList<String> tagFatFiltered = new ArrayList<String>();
    ArrayList<String> tagCarbonFiltered = new ArrayList<String>();
    ArrayList<String> tagIdFiltered = new ArrayList<String>();

    SwipeMenuCreator creator;
    TextView btChoose, tv_title, tvMy, tvAll, tvBarCode;
    SwipeMenuListView listView;

    /**
     * True only while non-empty search text matched at least one product and the filtered adapter
     * is attached.
     */
    boolean isSearch = false;
    boolean IsAdd;
    /**
     * Records which source the full lists came from: true after ContentInfo (tag 'tagu' only),
     * false after ContentInfoAll (every row).
     */
    boolean isMyList = false;

    PrefHelper helper;

    GridviewAdapterEnergy adapterEnergy;

    EditText textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product);

        // The up arrow this enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (SwipeMenuListView) findViewById(R.id.listmyprod);
        tv_title = (TextView) findViewById(R.id.textView212);
        btChoose = (TextView) findViewById(R.id.textView211);
        tvAll = (TextView) findViewById(R.id.textView244);
        tvMy = (TextView) findViewById(R.id.textView212);

        // createList assigns creator, so it must run before setMenuCreator.
        createList();

        listView.setMenuCreator(creator);

        textView = (EditText) findViewById(R.id.editText6);
        textView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // "All" is the starting view, so its label starts highlighted; the All and My handlers
        // swap the two colors.
        tvAll.setTextColor(Color.parseColor("#e17c05"));

        btChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields with isNew true open the dialog in add mode.
                SpinnerDialog_Custom_MSG msg = new SpinnerDialog_Custom_MSG(MyProductActivity.this, "", "", "", "", "", "", true);
                msg.show();
            }
        });

        // The adapter must exist before ContentInfoAll, which calls notifyDataSetChanged on
        // adapterEnergy.
        adapterEnergy = new GridviewAdapterEnergy(this, tagProduct, tagWeight, tagKallor, tagFat, tagCarbon, tagProtein);
        listView.setAdapter(adapterEnergy);
        ContentInfoAll();

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which attaches a full-list adapter and
                // reloads using the old isMyList. The explicit call below then loads every product
                // and clears the flag.
                textView.setText("");
                ContentInfoAll();

                isMyList = false;
                tvAll.setTextColor(Color.parseColor("#e17c05"));
                tvMy.setTextColor(Color.parseColor("#017d7f"));
            }
        });

        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("");
                // ContentInfo sets isMyList to true itself, so this handler does not touch the
                // flag.
                ContentInfo();

                tvAll.setTextColor(Color.parseColor("#017d7f"));
                tvMy.setTextColor(Color.parseColor("#e17c05"));
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                final SpinnerDialog_Custom_MSG msg;
                // Index 0 is the edit item and 1 the delete item, in the order createList adds
                // them.
                switch (index) {
                    case 0:
                        // position counts rows of the attached adapter, so during a search it
                        // indexes the filtered lists. For example, if only full-list row 5
                        // matches, position 0 reads tagIdFiltered.get(0), which holds row 5's id.
                        if (isSearch) {
                            msg = new SpinnerDialog_Custom_MSG(MyProductActivity.this, tagProductFiltered.get(position)
                                    , tagKallorFiltered.get(position), tagProteinFiltered.get(position), tagCarbonFiltered.get(position), tagFatFiltered.get(position), tagIdFiltered.get(position), false);
                        } else {
                            msg = new SpinnerDialog_Custom_MSG(MyProductActivity.this, tagProduct.get(position)
                                    , tagKallor.get(position), tagProtein.get(position), tagCarbon.get(position), tagFat.get(position), tagId.get(position), false);
                        }
                        msg.show();
                        break;
                    case 1:
                        // Each delete branch removes the row by database id and reloads the
                        // current source. It then sets the search text to itself, which fires the
                        // TextWatcher so the filter reruns on the fresh lists, or the full lists
                        // are restored if the text is empty.
                        if (isSearch) {
                            if (isMyList) {
                                DeleteFood(tagIdFiltered.get(position));
                                ContentInfo();
                                textView.setText(textView.getText().toString());
                            } else {
                                DeleteFood(tagIdFiltered.get(position));
                                ContentInfoAll();
                                textView.setText(textView.getText().toString());
                            }
                        } else {
                            if (isMyList) {
                                DeleteFood(tagId.get(position));
                                ContentInfo();
                                textView.setText(textView.getText().toString());
                            } else {
                                DeleteFood(tagId.get(position));
                                ContentInfoAll();
                                textView.setText(textView.getText().toString());
                            }
                        }
                        break;
                }
                return false;
            }
        });

        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters; empty text attaches a full-list adapter and reloads
                // from the source isMyList names.
                if (s.toString().length() > 0) {
                    FilterList(s.toString());
                } else {
                    isSearch = false;
                    adapterEnergy = new GridviewAdapterEnergy(MyProductActivity.this, tagProduct, tagWeight, tagKallor, tagFat, tagCarbon, tagProtein);
                    listView.setAdapter(adapterEnergy);
                    if (isMyList) {
                        ContentInfo();
                    } else {
                        ContentInfoAll();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds the filtered lists with a case-sensitive substring match on the product name, so
     * "Milk" matches "Milk 2.5%" but not "milk". If nothing matches, the full lists are shown and
     * isSearch stays false, so swipe positions index the full lists again.
     */
    private void FilterList(String item) {
        tagProductFiltered.clear();
        tagKallorFiltered.clear();
        tagProteinFiltered.clear();
        tagCarbonFiltered.clear();
        tagFatFiltered.clear();
        tagIdFiltered.clear();
        tagWeightFiltered.clear();

        for (int i = 0; i < tagProduct.size(); i++) {
            if (tagProduct.get(i).contains(item)) {
                tagProductFiltered.add(tagProduct.get(i));
                tagKallorFiltered.add(tagKallor.get(i));
                tagProteinFiltered.add(tagProtein.get(i));
                tagCarbonFiltered.add(tagCarbon.get(i));
                tagFatFiltered.add(tagFat.get(i));
                tagIdFiltered.add(tagId.get(i));
                // The weight column is a fixed label, not copied from tagWeight.
                tagWeightFiltered.add("На 100");
                Log.i("MyProd", "onTextChangedSearch: " + tagProduct.get(i));
            }
        }
        // A fresh adapter is built over whichever set of lists is shown, and isSearch is set to
        // match.
        if (!tagProductFiltered.isEmpty()) {
            isSearch = true;
            adapterEnergy = new GridviewAdapterEnergy(MyProductActivity.this, tagProductFiltered, tagWeightFiltered, tagKallorFiltered, tagFatFiltered, tagCarbonFiltered, tagProteinFiltered);
            listView.setAdapter(adapterEnergy);
        } else {
            isSearch = false;
            adapterEnergy = new GridviewAdapterEnergy(MyProductActivity.this, tagProduct, tagWeight, tagKallor, tagFat, tagCarbon, tagProtein);
            listView.setAdapter(adapterEnergy);
        }
    }

    /**
     * Reloads the full lists with only the rows whose tag column is 'tagu', the tag the dialog
     * passes to SetDataBase for new products. The lists are cleared and refilled in place and the
     * attached adapter is notified. An empty result shows a toast with duration 1, the value of
     * Toast.LENGTH_LONG.
     */
    private void ContentInfo() {
        tagProduct.clear();
        tagKallor.clear();
        tagProtein.clear();
        tagCarbon.clear();
        tagFat.clear();
        tagId.clear();
        tagWeight.clear();

        SQLHelpFoodFull help = new SQLHelpFoodFull(MyProductActivity.this);
        SQLiteDatabase db = help.getWritableDatabase();
        Cursor c = db.query("com_energy", null, "tag = 'tagu'", null, null, null, null);
        // moveToFirst is false on an empty result, so the loop runs only when there is at least
        // one row. Column indexes are looked up once by name before it starts.
        if (c.moveToFirst()) {
            int name_title = c.getColumnIndex("title");
            int name_kallor = c.getColumnIndex("kallor");
            int name_fat = c.getColumnIndex("fat");
            int name_protein = c.getColumnIndex("protein");
            int name_carbon = c.getColumnIndex("carbon");
            int name_id = c.getColumnIndex("_id");
            do {
                tagProduct.add(c.getString(name_title));
                tagKallor.add(c.getString(name_kallor));
                tagFat.add(c.getString(name_fat));
                tagCarbon.add(c.getString(name_carbon));
                tagProtein.add(c.getString(name_protein));
                tagId.add(c.getString(name_id));
                tagWeight.add("На 100");
            } while (c.moveToNext());
        }
        // The cursor and database are opened anew on each reload and closed here.
        c.close();
        db.close();
        Log.i("start_mylist", "load: " + "ssss1");

        // Setting the flag here keeps isMyList in step with the loaded source for every caller.
        isMyList = true;
        adapterEnergy.notifyDataSetChanged();
        if (tagProduct.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Вы еще не добавили свои продукты", 1).show();
        }
    }

    /**
     * Same steps as ContentInfo but with no selection, so every row of com_energy is loaded and
     * isMyList is cleared.
     */
    private void ContentInfoAll() {
        tagProduct.clear();
        tagKallor.clear();
        tagProtein.clear();
        tagCarbon.clear();
        tagFat.clear();
        tagId.clear();
        tagWeight.clear();
        SQLHelpFoodFull help = new SQLHelpFoodFull(MyProductActivity.this);
        SQLiteDatabase db = help.getWritableDatabase();
        Cursor c = db.query("com_energy", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            int name_title = c.getColumnIndex("title");
            int name_kallor = c.getColumnIndex("kallor");
            int name_fat = c.getColumnIndex("fat");
            int name_protein = c.getColumnIndex("protein");
            int name_carbon = c.getColumnIndex("carbon");
            int name_id = c.getColumnIndex("_id");
            do {
                tagProduct.add(c.getString(name_title));
                tagKallor.add(c.getString(name_kallor));
                tagFat.add(c.getString(name_fat));
                tagCarbon.add(c.getString(name_carbon));
                tagProtein.add(c.getString(name_protein));
                tagId.add(c.getString(name_id));
                tagWeight.add("На 100");
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        Log.i("start_alllist", "load: " + "ssss1");

        isMyList = false;
        adapterEnergy.notifyDataSetChanged();
        if (tagProduct.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Вы еще не добавили свои продукты", 1).show();
        }
    }

    /**
     * Deletes the row whose _id equals id, passed as a bound selection argument. The lists are
     * left untouched, so callers reload them afterwards.
     */
    public void DeleteFood(String id) {
        SQLHelpFoodFull help = new SQLHelpFoodFull(MyProductActivity.this);
        SQLiteDatabase db = help.getWritableDatabase();
        db.delete("com_energy", "_id = ?", new String[]{id});
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Up navigation starts NoteFoodExtra as a new activity instead of finishing this one,
            // and reports the event as handled.
            case android.R.id.home:
                Intent intent_enter = new Intent(this, NoteFoodExtra.class);
                startActivity(intent_enter);
                break;

            default:
                result = super.onOptionsItemSelected(item);

                break;
        }

        return result;
    }

    /**
     * Converts density-independent pixels to pixels for the current screen, truncating the result:
     * 70 dp at density 2.0 gives 140.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds the swipe menu. The first item (index 0) edits and the second (index 1) deletes,
     * matching the switch in onMenuItemClick, and both are 70 dp wide icon buttons.
     */
    private void createList() {
        // create a MenuCreator with "edit" and "delete" items
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.parseColor("#e17c06")));
                openItem.setWidth(dp2px(70));
                openItem.setIcon(R.drawable.edit_icon);
                openItem.setTitleSize(0);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#e17c06")));
                deleteItem.setWidth(dp2px(70));
                deleteItem.setIcon(R.drawable.delete_icon);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    /**
     * Dialog that adds a product when isNew is true and edits one when it is false. As an inner
     * class it can reload the activity's lists and reset its search field after saving.
     */
    public class SpinnerDialog_Custom_MSG extends Dialog {

        ListView lv;
        TextView txtv;
        String[] title;
        Activity activity;
        String namePr, kkal_, prot_, carb_, fat_, id_;
        boolean isNew;
        PrefHelper helper;


        /**
         * Stores the values used to prefill the fields in edit mode. In add mode the caller passes
         * empty strings, and id is not used.
         */
        public SpinnerDialog_Custom_MSG(final Activity a, String namePr_, String kkal, String prot, String carb, String fat, String id, boolean isNew_) {
            super(a, R.style.AlertDialogPro_Material);
            activity = a;

            isNew = isNew_;
            namePr = namePr_;
            kkal_ = kkal;
            prot_ = prot;
            carb_ = carb;
            fat_ = fat;
            id_ = id;

            helper = new PrefHelper(activity);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
            // Clearing FLAG_DIM_BEHIND turns off the default dimming, leaving only this
            // background.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.alert_add_edit_prod);

            ImageView view = (ImageView) findViewById(R.id.imageView102);
            TextView msg2 = (TextView) findViewById(R.id.textView234);
            final EditText edNameProduct = (EditText) findViewById(R.id.editText7);
            final EditText edkal = (EditText) findViewById(R.id.editText14);
            final EditText edprot = (EditText) findViewById(R.id.editText15);
            final EditText edfat = (EditText) findViewById(R.id.editText17);
            final EditText edcarb = (EditText) findViewById(R.id.editText16);
            Button btokey = (Button) findViewById(R.id.button11);
            Button btcancel = (Button) findViewById(R.id.button10);
            tvBarCode = (TextView) findViewById(R.id.textView241);

            // Edit mode prefills the fields with the swiped product's values.
            if (!isNew) {
                edNameProduct.setText(namePr);
                edkal.setText(kkal_);
                edprot.setText(prot_);
                edcarb.setText(carb_);
                edfat.setText(fat_);

                msg2.setText("Вы хотите отредактировать продукт ?");
            } else {
                msg2.setText("Добавление нового продукта");
            }

            // Per 100 g: at most 3000 kcal and 100 g of each macro, with one decimal.
            edkal.setFilters(new InputFilter[]{new InputFilterMinMax("0", "3000"), new DecimalDigitsInputFilter(5, 2)});
            edprot.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100"), new DecimalDigitsInputFilter(4, 2)});
            edfat.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100"), new DecimalDigitsInputFilter(4, 2)});
            edcarb.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100"), new DecimalDigitsInputFilter(4, 2)});

            btokey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both modes require a name and all four numbers to be non-empty; otherwise a
                    // toast appears and the dialog stays open.
                    if (isNew) {
                        String nametemp = edNameProduct.getText().toString();
                        String Kkaltemp = edkal.getText().toString();
                        String Prottemp = edprot.getText().toString();
                        String fattemp = edfat.getText().toString();
                        String Carbtemp = edcarb.getText().toString();
                        // The dialog scans nothing, so a new product has no barcode.
                        String bartemp = "";

                        if (nametemp.length() > 0 && !Kkaltemp.equals("") && !Prottemp.equals("") && !fattemp.equals("") && !Carbtemp.equals("")) {
                            // New products get the tag 'tagu', which ContentInfo selects on, and
                            // "100" as the last argument.
                            helper.SetDataBase(nametemp,
                                    Kkaltemp,
                                    Prottemp,
                                    Carbtemp,
                                    fattemp, "tagu", bartemp, "100");
                            edNameProduct.setText("");

                            // Reloading the source currently shown keeps the list in step with the
                            // saved data before the dialog closes.
                            if (isMyList) {
                                ContentInfo();
                            } else {
                                ContentInfoAll();
                            }
                            dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "Пустое значение", 1).show();
                        }
                    } else {
                        String nametemp = edNameProduct.getText().toString();
                        String Kkaltemp = edkal.getText().toString();
                        String Prottemp = edprot.getText().toString();
                        String fattemp = edfat.getText().toString();
                        String Carbtemp = edcarb.getText().toString();
                        if (nametemp.length() > 0 && !Kkaltemp.equals("") && !Prottemp.equals("") && !fattemp.equals("") && !Carbtemp.equals("")) {
                            // The update is keyed by id_, the row id read from the list at the
                            // swiped position.
                            helper.EditDataBase(nametemp,
                                    Kkaltemp,
                                    Prottemp,
                                    Carbtemp,
                                    fattemp, id_);
                            if (isMyList) {
                                ContentInfo();
                            } else {
                                ContentInfoAll();
                            }

                            // Clearing the field first makes the TextWatcher restore the full
                            // lists, even if the text would not change. Setting the edited name
                            // then reruns FilterList, so the list shows the edited product and any
                            // other names that contain it.
                            textView.setText("");
                            textView.setText(edNameProduct.getText().toString());
                            dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "Пустое значение", 1).show();
                        }
                    }
                }
            });

            btcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
